/*
 * On click, logs a read/postClick statistics event, then passes the card's item and position to
 * the card's listener as a post click.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.view.View;

import cn.ralvitor.ecalendar.common.StatisticsUtils;

class ReadPostClickListener implements View.OnClickListener {
	final LifeArticleCard host;

	ReadPostClickListener(LifeArticleCard host) {this.host = host;}

	@Override public void onClick(View v) {
		StatisticsUtils.onEvent(host.context,
			"read",
			"postClick");
		host.listener.onPostClick(host.item, host.position);
	}
}

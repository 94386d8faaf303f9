/*
 * Handles a tap on a topic section and routes by the section's action_type. An empty type does
 * nothing, not even the stats event. Otherwise a topic_more event is logged. Then "tab" opens the
 * category screen, "webview" opens a URL and "post" opens a post detail, each carrying the same
 * md, ad_item_id, pos and args extras. Any other type logs the event but opens nothing.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.LifeDetailsActivity;
import cn.ralvitor.ecalendar.tools.pubnotice.TopicAndCategoryActivity;

class TopicClickListener implements View.OnClickListener {

    final TopicSectionView section;
    final String position;

    TopicClickListener(TopicSectionView section, String position) {
        this.section = section;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(section.topicData.action_type)) {
            return;
        }
        TongjiHelper.eventTongji("topic_more", (int) section.topicData.id, 24, 0,
                position, section.extra + "");
        if (TextUtils.equals(section.topicData.action_type, "tab")) {
            Intent intent = new Intent(section.activity, TopicAndCategoryActivity.class);
            try {
                // click_url is read as a numeric category id, e.g. "12" gives 12L. If it does not
                // parse, the extra is left out and the screen starts without it.
                intent.putExtra("categoryId", Long.parseLong(section.topicData.click_url));
            } catch (Exception e) {
                // do nothing
            }
            intent.putExtra("title", section.topicData.title);
            intent.putExtra("md", 24);
            intent.putExtra("ad_item_id", (int) section.topicData.id);
            intent.putExtra("pos", position);
            intent.putExtra("args", section.extra + "");
            intent.putExtra("topic_id", section.topicData.id);
            section.activity.startActivity(intent);
        }
        // This is a separate if rather than else-if, but "tab" cannot also equal "webview", so at
        // most one screen opens.
        if (TextUtils.equals(section.topicData.action_type, "webview")) {
            // checkIfSpecialUrl gets the first try; the WebView screen opens only when it returns
            // false.
            if (!CommonUtils.checkIfSpecialUrl(section.activity, section.topicData.click_url)) {
                Intent intent = new Intent(section.activity, WebViewActivity.class);
                intent.putExtra("webUrl", section.topicData.click_url);
                intent.putExtra("md", 24);
                intent.putExtra("ad_item_id", (int) section.topicData.id);
                intent.putExtra("pos", position);
                intent.putExtra("args", section.extra + "");
                section.activity.startActivity(intent);
            }
        } else if (TextUtils.equals(section.topicData.action_type, "post")) {
            Intent intent = new Intent(section.activity, LifeDetailsActivity.class);
            // For posts, click_url carries the post id, passed on as a string.
            intent.putExtra("tid", section.topicData.click_url);
            intent.putExtra("md", 24);
            intent.putExtra("ad_item_id", (int) section.topicData.id);
            intent.putExtra("pos", position);
            intent.putExtra("args", section.extra + "");
            section.activity.startActivity(intent);
        }
    }
}

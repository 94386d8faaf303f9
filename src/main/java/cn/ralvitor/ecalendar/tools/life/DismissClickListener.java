/*
 * Closes the article card's dialog on click, reading the dialog from the card at click time.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final LifeArticleCard parent;

	DismissClickListener(LifeArticleCard parent) {this.parent = parent;}

	@Override public void onClick(View v) {parent.dialog.dismiss();}
}

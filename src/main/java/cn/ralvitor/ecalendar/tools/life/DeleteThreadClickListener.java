/*
 * Acts as the positive button of the delete-thread dialog built by ShareItemListener; a click runs
 * the details activity's thread deletion.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.view.View;

class DeleteThreadClickListener implements View.OnClickListener {
	final ShareItemListener parent;

	DeleteThreadClickListener(ShareItemListener parent) {this.parent = parent;}

	@Override public void onClick(View v) {
		parent.activity.doDeleteThread();
	}
}

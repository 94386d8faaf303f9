/*
 * Dispatches share panel items on the details screen by type code: 3 saves the post as a note, 10
 * hands off to the shared share utility, 1 reports the thread, and 2 asks for confirmation before
 * deleting it.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.view.View;

import cn.ralvitor.ecalendar.common.ConfirmDialog;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.share.ShareListeners;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;

class ShareItemListener implements ShareListeners.ItemClickListener {
	final LifeDetailsActivity activity;

	ShareItemListener(LifeDetailsActivity activity) {this.activity = activity;}

	@Override public void onItemClick(View view, int type) {
		// Type codes with no case fall through the switch and do nothing.
		switch (type) {
		case 3: {
			activity.saveAsNote();
			break;
		}
		case 10: {
			ShareDialog.shareUtils.doShare("other_share_type");
			break;
		}
		case 1: {
			activity.reportThread();
			break;
		}
		case 2: {// DELETE
			ConfirmDialog dialog = new ConfirmDialog(activity);
			dialog.setMessage(R.string.delete_my_thread_notice);
			// Deletion runs only through the dialog's positive button.
			dialog.setPositiveButton(R.string.btn_delete, new DeleteThreadClickListener(this));
			dialog.setNegativeButton(R.string.btn_cancel, null);
			dialog.show();
			break;
		}
		}
	}
}

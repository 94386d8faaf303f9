/*
 * When the dialog it is attached to closes, asks the detail activity hasNewChallenge and, only if
 * true, posts a DismissPostDelayRunnable to the activity's handler to run 400 ms later.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {

    final ShareResultCallback owner;

    DialogDismissListener(ShareResultCallback callback) {
        this.owner = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (this.owner.activity.hasNewChallenge()) {
            this.owner.activity.handler.postDelayed(new DismissPostDelayRunnable(this), 400L);
        }
    }
}

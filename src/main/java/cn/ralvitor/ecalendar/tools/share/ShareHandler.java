package cn.ralvitor.ecalendar.tools.share;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * ShareDialog's messages: 12 a share is done (after the share sign-in task, if any), 4 the share
 * link state changed and the tips row is redrawn.
 */
class ShareHandler extends Handler {
    final ShareDialog dialog;

    ShareHandler(ShareDialog dialog) {
        super(Looper.getMainLooper());
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 12) {
            if (dialog.listener != null) {
                dialog.listener.onShareSuccess();
            }
        } else if (msg.what == 4) {
            dialog.updateShareUi();
        }
    }
}

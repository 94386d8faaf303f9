package cn.ralvitor.ecalendar.tools.share;

import android.widget.Toast;

import cn.ralvitor.ecalendar.tools.share.channel.ShareCallback;

/**
 * Result of a WeChat share (friend or moments) for ShareDialog.
 */
class WxShareCallback extends ShareCallback {
    final ShareDialog dialog;

    WxShareCallback(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess() {
        dialog.checkAndComplete();
    }

    @Override
    public void onFail(int shareType, String msg) {
        if (dialog.listener == null) {
            return;
        }
        // WXEntryActivity reports 1 for a cancelled share.
        if (shareType == 1) {
            dialog.listener.onShareCancel();
        } else {
            dialog.listener.onShareFailed();
        }
    }

    @Override
    public void onStartShare() {
        dialog.setReady(true);
    }

    @Override
    public void onToastMessage(String msg) {
        Toast.makeText(dialog.appContext, msg, Toast.LENGTH_SHORT).show();
    }
}

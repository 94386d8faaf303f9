package cn.ralvitor.ecalendar.tools.share;

import android.widget.Toast;

import cn.ralvitor.ecalendar.tools.share.channel.ShareCallback;

/**
 * Result of a share through another SDK (QQ, Qzone, Weibo) for ShareDialog.
 */
class SdkShareCallback extends ShareCallback {
    final ShareDialog dialog;

    SdkShareCallback(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess() {
        dialog.checkAndComplete();
    }

    @Override
    public void onFail(int shareType, String msg) {
        if (dialog.listener != null) {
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

package cn.ralvitor.ecalendar.tools.share;

import cn.ralvitor.ecalendar.sign.SignManager;

/**
 * The share sign-in task is done (or failed): the share is reported as done either way.
 */
class SignShareCallback implements SignManager.TaskCompleteCallback {
    final ShareDialog dialog;

    SignShareCallback(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(String result, boolean taskOk) {
        dialog.handler.sendEmptyMessage(12);
    }
}

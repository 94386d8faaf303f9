/*
 * When the dialog is cancelled, answers any pending file-upload callbacks, single or array, with
 * null, meaning no file was chosen. Each callback is then cleared so it is answered only once.
 */
package cn.ralvitor.ecalendar;

import android.content.DialogInterface;

class WebViewCancelListener implements DialogInterface.OnCancelListener {
    final WebViewActivity webViewActivity;

    WebViewCancelListener(WebViewActivity activity) {
        webViewActivity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (webViewActivity.uploadCallback != null) {
            webViewActivity.uploadCallback.onReceiveValue(null);
            webViewActivity.uploadCallback = null;
        }
        if (webViewActivity.uploadCallbackArray != null) {
            webViewActivity.uploadCallbackArray.onReceiveValue(null);
            webViewActivity.uploadCallbackArray = null;
        }
    }
}

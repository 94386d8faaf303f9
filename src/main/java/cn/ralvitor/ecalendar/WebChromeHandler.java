/*
 * Chrome client for WebViewActivity. It answers geolocation prompts with a dialog, copies the page
 * title and back-history state into the activity's toolbar, and sends file chooser requests to the
 * activity's own photo chooser.
 */
package cn.ralvitor.ecalendar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.common.MLog;

class WebChromeHandler extends WebChromeClient {
    final WebViewActivity activity;

    WebChromeHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // The dialog shows the requesting origin. OK grants access; Cancel or dismissing the
        // dialog denies it. Each answer passes false for retain, so the choice is not kept for
        // later requests.
        if (callback != null) {
            final String requestOrigin = origin;
            final GeolocationPermissions.Callback requestCallback = callback;
            new AlertDialog.Builder(this.activity)
                    .setMessage(requestOrigin)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestCallback.invoke(requestOrigin, true, false);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestCallback.invoke(requestOrigin, false, false);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            requestCallback.invoke(requestOrigin, false, false);
                        }
                    })
                    .show();
        }
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // The title is stored on the activity as well as shown. The close button is visible only
        // while the WebView has history to go back to.
        this.activity.webTitle = title;
        this.activity.titleText.setText(this.activity.webTitle);
        if (this.activity.webView.canGoBack()) {
            this.activity.closeButton.setVisibility(View.VISIBLE);
        } else {
            this.activity.closeButton.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
            FileChooserParams fileChooserParams) {
        MLog.d("test onShowFileChooser 5.0");
        // The callback is kept on the activity so the chosen image can be delivered later.
        // Returning true tells the WebView the app handles the chooser and will invoke that
        // callback itself.
        this.activity.uploadCallbackArray = filePathCallback;
        this.activity.showPhotoChooser();
        return true;
    }
}

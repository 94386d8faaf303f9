/*
 * Handles events raised by the credit web page on behalf of CreditActivity: copying text to the
 * clipboard and opening the login screen. Share and local-refresh events are accepted and do
 * nothing.
 */
package cn.ralvitor.ecalendar.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.WebView;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;

/**
 * 复制、登录、等js事件处理
 */
class CreditJsBridge implements CreditActivity.CreditsListener {
    final CreditActivity activity;

    CreditJsBridge(CreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCopyCode(WebView webView, String content) {
        // Below Honeycomb only the android.text ClipboardManager is available, so the clipboard
        // service is cast to whichever class the running SDK provides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            android.content.ClipboardManager cm = (android.content.ClipboardManager) activity
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(content);
        } else {
            android.text.ClipboardManager cm = (android.text.ClipboardManager) activity
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(content);
        }

        // The toast is shown after setText returns.
        CommonUtils.Toast(activity, activity.getString(R.string.copy_succuss));

    }

    @Override
    public void onLoginClick(WebView view, String url) {
        Intent intent = new Intent(activity, RegistAndLoginActivity.class);
        // The login screen is started for a result under request code 101. The page URL is not
        // passed to it.
        activity.startActivityForResult(intent, 101);
    }

    @Override
    public void onShareClick(WebView webView, String title, String content,
            String imgUrl, String link) {

    }

    @Override
    public void onLocalRefresh(WebView webView, final String url) {

    }

}

package cn.ralvitor.ecalendar.common.customviews;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralvitor.ecalendar.common.MessageDialog;

/**
 * Default client of ETWebView: asks the user before loading a page with a certificate error, and
 * runs the toolkit script on finished pages when the web view wants it.
 */
public class ETWebViewClient extends WebViewClient {

    private final ETWebView webView;

    public ETWebViewClient(ETWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.runToolkitScript();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (webView.activity == null || webView.activity.isFinishing()) {
            handler.cancel();
            return;
        }
        MessageDialog dialog = new MessageDialog(webView.activity);
        dialog.setMessage("该网页的安全证书有问题，是否继续访问？");
        dialog.setPositiveButton("继续", new SslProceedClickListener(this, handler));
        dialog.setNegativeButton("取消", new SslCancelClickListener(this, handler));
        dialog.setEnableDismissDialogWhenTouch(false);
        dialog.setCancelable(false);
        dialog.show();
    }
}

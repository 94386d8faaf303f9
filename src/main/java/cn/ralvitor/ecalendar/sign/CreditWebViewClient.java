/*
 * Routes link navigation to CreditActivity.handleUrl and drives the progress bar, the animator and
 * the handler messages at page start and page finish.
 */
package cn.ralvitor.ecalendar.sign;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class CreditWebViewClient extends WebViewClient {
    final CreditActivity activity;

    CreditWebViewClient(CreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        return activity.handleUrl(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // A finished page shows at least 50 before message 2 is sent and the animator stops; for
        // example, a bar at 30 jumps to 50.
        if (activity.progressBar.getProgress() < 50) {
            activity.progressBar.setProgress(50);
        }
        activity.handler.sendEmptyMessage(2);

        activity.progressAnimator.cancel();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // A new page resets the bar and sends message 1. The animator is cancelled and then
        // started, so it restarts from the beginning even if it was running.
        activity.progressBar.setProgress(0); // 重置进度条
        activity.handler.sendEmptyMessage(1);
        if (activity.progressAnimator != null) {
            activity.progressAnimator.cancel();
            activity.progressAnimator.start();
        }
    }
}

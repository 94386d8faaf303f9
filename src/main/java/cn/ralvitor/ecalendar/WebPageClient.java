/*
 * Drives WebViewActivity's progress bar, bottom bar and handler messages through the page
 * lifecycle, and decides how links load. onPageStarted resets progress to 0, posts message 1,
 * restarts the value animator and may schedule message 7 with the URL. onPageFinished raises
 * progress to at least 50, posts message 2, stops the animator and may schedule message 1000 for a
 * page on another host. onReceivedError chooses between retrying and showing the no-data layout.
 * shouldOverrideUrlLoading returns true on every path, so the WebView never loads a link by
 * itself.
 */
package cn.ralvitor.ecalendar;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.pay.PayRequest;

class WebPageClient extends WebViewClient {
    final WebViewActivity activity;

    WebPageClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // shareEnabled is cleared as soon as the bar is animated in, so later page finishes do not
        // repeat the animation.
        if (this.activity.newsId > -1 && this.activity.shareEnabled) {
            this.activity.shareEnabled = false;
            this.activity.animateBottomBar(true);
        }
        if (this.activity.progressBar.getProgress() < 50) {
            this.activity.progressBar.setProgress(50);
        }
        this.activity.messageHandler.sendEmptyMessage(2);
        this.activity.valueAnimator.cancel();
        // Message 1000 is queued 1.5 s later only when there is no back history, the domain is
        // set, the URL is http(s), its host differs from webUrl and nothing has been reported yet.
        // Any earlier pending 1000 is removed first, so only the newest URL is delivered.
        if (!this.activity.webView.canGoBack() && !TextUtils.isEmpty(this.activity.domain) && url.startsWith("http")
                && !this.activity.isSameHost(this.activity.webUrl, url) && !this.activity.redirectReported) {
            this.activity.messageHandler.removeMessages(1000);
            Message msg = this.activity.messageHandler.obtainMessage();
            msg.what = 1000;
            msg.obj = url;
            this.activity.messageHandler.sendMessageDelayed(msg, 1500L);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        MLog.d("---webview--- onPageStarted url:" + url);
        // Any pending message 7 is replaced. The new one is sent at once for an instant load and
        // after 1500 ms otherwise.
        if (this.activity.newsId <= 0 && this.activity.canCollect) {
            this.activity.messageHandler.removeMessages(7);
            Message msg = this.activity.messageHandler.obtainMessage(7, url);
            this.activity.messageHandler.sendMessageDelayed(msg, this.activity.webView.instantLoad ? 0 : 1500);
        }
        // A normal load drops a pending message 1000, so a report for the previous page is not
        // sent.
        if (!this.activity.webView.instantLoad) {
            this.activity.messageHandler.removeMessages(1000);
        }
        this.activity.progressBar.setProgress(0);
        this.activity.messageHandler.sendEmptyMessage(1);
        // Cancelling before starting restarts the animator from its beginning even if it was still
        // running.
        if (this.activity.valueAnimator != null) {
            this.activity.valueAnimator.cancel();
            this.activity.valueAnimator.start();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        this.activity.messageHandler.sendEmptyMessage(2);
        // fallbackUrl must be non-null, since equals is called on it. The first failure of a URL
        // hides the no-data layout and retries through handleUrl. A second failure of the same URL
        // in a row shows the layout instead, because fallbackUrl now holds that URL.
        if (this.activity.fallbackUrl.equals(failingUrl)) {
            this.activity.noDataLayout.setVisibility(View.VISIBLE);
        } else {
            this.activity.noDataLayout.setVisibility(View.GONE);
            this.activity.handleUrl(this.activity.webView, failingUrl);
        }
        this.activity.fallbackUrl = failingUrl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // In payment mode only the success and cancel URLs close the activity; any other URL falls
        // through to handleUrl.
        if (this.activity.isSSYPay) {
            MLog.d("isSSYWebPayUrl-->" + url);
            if (url.contains(PayRequest.pay_success_url)) {
                // The failure URL closes without setting a result.
                this.activity.setResult(Activity.RESULT_OK);
                this.activity.close();
                return true;
            } else if (url.contains(PayRequest.pay_cancel_url)) {
                this.activity.close();
                return true;
            }
        } else if (CommonUtils.checkIfSpecialUrl(this.activity, url)) {
            return true;
        } else {
            // For news pages, bottomVisibleAllowed is recomputed from whether the URL contains a
            // fixed live-page path, but only while readAllVisible is set and the URL is non-empty.
            // The bottom bar is then animated out.
            if (this.activity.newsId > -1) {
                if (this.activity.readAllVisible && !TextUtils.isEmpty(url)) {
                    this.activity.bottomVisibleAllowed = url.contains("laikan.motie.com/sp/live/page");
                }
                this.activity.animateBottomBar(false);
            }
        }
        // The activity loads the URL itself through handleUrl, and returning true keeps the
        // WebView from loading it a second time.
        this.activity.handleUrl(this.activity.webView, url);
        return true;
    }
}

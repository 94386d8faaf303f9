/*
 * Feeds WebView load progress into CreditActivity's progress bar, alongside the fake progress from
 * progressAnimator, and passes page titles to updateTitle.
 */
package cn.ralvitor.ecalendar.sign;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class CreditWebChromeClient extends WebChromeClient {
    final CreditActivity activity;

    CreditWebChromeClient(CreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

        // At 100 the handler gets message 2, the same message the page-finished path sends.
        if (newProgress == 100) {
            activity.handler.sendEmptyMessage(2);
        } else {
            if (activity.progressBar.getVisibility() == View.VISIBLE) {
                // Above 90 the real value is shown and the animator is stopped. The animator's own
                // values never exceed 90, so real progress takes over from here.
                if (newProgress > 90) {
                    activity.progressBar.setProgress(newProgress);
                    activity.progressAnimator.cancel();
                } else {
                    // The bar never moves backwards: a lower reported value is ignored. The
                    // animator is restarted only while the bar is still below 90.
                    if (newProgress > activity.progressBar.getProgress()) {
                        activity.progressBar.setProgress(newProgress);
                    }
                    if (!activity.progressAnimator.isStarted() && activity.progressBar.getProgress() < 90) {
                        activity.progressAnimator.start();
                    }
                }
            }
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        activity.updateTitle(view, title);
    }

}

/*
 * Touch listener for ETWebView that sets isTouchDown on a finger-down and then hands every event
 * to outerTouchListener when one is set, returning its result. Otherwise it returns false so the
 * web view still handles the touch.
 */
package cn.ralvitor.ecalendar.common.customviews;

import android.view.MotionEvent;
import android.view.View;

class WebViewTouchListener implements View.OnTouchListener {
    final ETWebView webView;

    WebViewTouchListener(ETWebView owner) {
        this.webView = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // touched is set at the first finger down.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            webView.isTouchDown = true;
        }
        if (webView.outerTouchListener != null) {
            return webView.outerTouchListener.onTouch(v, event);
        }
        return false;
    }
}

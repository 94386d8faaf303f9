/*
 * Records where a touch on the Kuaima image starts and ends so the click handler can attach those
 * coordinates to its click report.
 */
package cn.ralvitor.ecalendar.common.ad;

import android.view.MotionEvent;
import android.view.View;

class KuaimaTouchListener implements View.OnTouchListener {
    final KuaimaAdView adView;

    KuaimaTouchListener(KuaimaAdView kuaimaAdView) {
        adView = kuaimaAdView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                adView.touchDownX = event.getX();
                adView.touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                adView.touchUpX = event.getX();
                adView.touchUpY = event.getY();
                break;
        }
        // Returning false leaves the event unconsumed, so the view's click listener still fires.
        return false;
    }
}

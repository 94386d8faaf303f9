/*
 * Adds a main-thread countdown to the base ad view. bindSkip stores the skip container, its label,
 * the starting time and the callback. startCountdown posts message 1 to a CountdownHandler2, which
 * ticks once a second, and stopCountdown removes pending ticks. bindSkip must run before
 * startCountdown, because each tick uses the layout and the label.
 */
package cn.ralvitor.ecalendar.common.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.life.R;

public abstract class AdCountdownView extends AdBaseView {
    TextView skipText;
    RelativeLayout layout;
    /**
     * Milliseconds left. bindSkip replaces this default, and each tick lowers it by 1000.
     */
    long remainingMillis = 3000;
    AdCountdownCallback callback2;
    protected Handler handler = new CountdownHandler2(this, Looper.getMainLooper());

    public AdCountdownView(Activity activity, ViewGroup container, SplashAdListener callback) {
        super(activity, container, callback);
    }

    protected interface AdCountdownCallback {
        void onCountdownFinished();
        void onSkipClicked();
    }

    protected void startCountdown() {
        handler.sendEmptyMessage(1);
    }

    protected void stopCountdown() {
        handler.removeMessages(1);
    }

    protected void bindSkip(RelativeLayout skipContainer, long delay, AdCountdownCallback callback) {
        layout = skipContainer;
        remainingMillis = delay;
        callback2 = callback;
        skipText = (TextView) skipContainer.findViewById(R.id.tv_skip);
        skipContainer.setOnClickListener(new AdSkipClickListener(this));
    }
}

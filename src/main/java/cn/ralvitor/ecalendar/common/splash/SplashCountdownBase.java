/*
 * Adds a skip button and a one-second countdown on the main looper to a splash ad. initSkipLayout
 * must run first, because it stores the length, listener and views that the handler uses, and it
 * makes a tap on the skip layout call onSkipButtonClick and send an ad-skip event. startCountdown
 * posts the first tick, and each tick shows the whole seconds left and reposts itself until time
 * runs out, when it calls onCountDownStop.
 */
package cn.ralvitor.ecalendar.common.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SplashCountdownBase extends SplashAdBase {

    private TextView countdownText;
    private RelativeLayout layout;
    private long remainingMillis = 3000;
    private CountDownListener countDownListener;

    public SplashCountdownBase(Activity activity, ViewGroup container, SplashAdListener listener) {
        super(activity, container, listener);
    }

    protected void initSkipLayout(RelativeLayout skipLayout, long remainingMillis, final CountDownListener countDownListener) {
        this.layout = skipLayout;
        this.remainingMillis = remainingMillis;
        this.countDownListener = countDownListener;
        countdownText = (TextView) skipLayout.findViewById(R.id.tv_countdown);
        skipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(SplashCountdownBase.this.countDownListener != null)
                SplashCountdownBase.this.countDownListener.onSkipButtonClick();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("c_id", ad.id);
                    // Reports the seconds shown to the user: after the tick that showed 3,
                    // remainingMillis is 2000, which gives 2 + 1 = 3.
                    jsonObject.put("t_remain", (int) (SplashCountdownBase.this.remainingMillis / 1000) + 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                peacockManager.onEvent(activity, "ad-skip", jsonObject);
            }
        });
    }

    protected void startCountdown() {
        handler.sendEmptyMessage(1);
    }

    protected void stopCountdown() {
        // Removes only pending ticks; remainingMillis is kept, so a later startCountdown resumes
        // from where it stopped.
        handler.removeMessages(1);
    }

    /**
     * Each message with what 1 shows the skip layout, displays the remaining seconds and subtracts
     * 1000. For example, 3000 shows 3, 2 and 1 over three ticks, and the fourth tick, at 0, calls
     * onCountDownStop instead of reposting.
     */
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1) {
                layout.setVisibility(View.VISIBLE);
                if(remainingMillis > 0) {
                    countdownText.setText("" + (remainingMillis / 1000));
                }
                if(remainingMillis <= 0) {
                    if(countDownListener != null)
                    countDownListener.onCountDownStop();
                } else {
                    remainingMillis = remainingMillis - 1000;
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    };

    protected interface CountDownListener {
        void onSkipButtonClick();
        void onCountDownStop();
    }
}

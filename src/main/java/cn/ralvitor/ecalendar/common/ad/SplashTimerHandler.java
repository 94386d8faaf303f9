/*
 * Main-looper handler that lowers GdtSplashAd.remainingMillis by 1000 each second and finishes the
 * ad once it reaches zero or below.
 */
package cn.ralvitor.ecalendar.common.ad;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class SplashTimerHandler extends Handler {
    final GdtSplashAd splashAd;

    SplashTimerHandler(GdtSplashAd splashAd, Looper looper) {
        super(looper);
        this.splashAd = splashAd;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1) {
            // With 3500 ms the ticks leave 2500, 1500, 500 and -500, so finishAd runs on the fifth
            // message, about four seconds in.
            if (splashAd.remainingMillis <= 0) {
                splashAd.finishAd();
            } else {
                splashAd.remainingMillis = splashAd.remainingMillis - 1000;
                splashAd.timerHandler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    }
}

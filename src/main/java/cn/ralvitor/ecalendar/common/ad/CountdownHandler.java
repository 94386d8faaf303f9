/*
 * Counts a splash ad down in one-second steps on the owner's looper, lowering the owner's
 * countdownMillis and calling finishAd once it reaches zero or below.
 */
package cn.ralvitor.ecalendar.common.ad;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 开屏广告倒计时计数
 *
 */
class CountdownHandler extends Handler {
    final SplashAdView owner;

    CountdownHandler(SplashAdView owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        switch (what) {
            case 1:
                //倒计时已经到0了，直接结束开屏广告
                if (owner.countdownMillis <= 0) {
                    owner.finishAd();
                } else {
                    // With 5000 ms the value goes 4000, 3000, 2000, 1000, 0, so finishAd runs on
                    // the sixth message, about five seconds after the first.
                    owner.countdownMillis -= 1000;
                    owner.countdownHandler.sendEmptyMessageDelayed(1, 1000);
                }
                break;
        }
    }
}

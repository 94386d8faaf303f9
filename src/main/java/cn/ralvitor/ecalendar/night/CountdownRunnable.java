/*
 * Runs the herald view's once-a-second countdown on its handler. Each run decrements the shared
 * seconds counter, reposts itself and shows hours, minutes and seconds as separate digit views. At
 * zero it notifies the listener, hides the time row and stops rescheduling.
 */
package cn.ralvitor.ecalendar.night;

import android.view.View;

import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * 倒计时Runnable
 */
class CountdownRunnable implements Runnable {
    final NightHeraldView herald;

    CountdownRunnable(NightHeraldView herald) {
        this.herald = herald;
    }

    @Override
    public void run() {
        try {
            // Zero ends the loop: nothing is reposted, and removeCallbacks also drops any pending
            // copy of this runnable.
            if (herald.mCountdownSeconds <= 0) {
                if (herald.mListener != null) {
                    herald.mListener.onCountDownFinish();
                }
                if (herald.mLlTime != null) {
                    herald.mLlTime.setVisibility(View.GONE);
                }
                herald.mHandler.removeCallbacks(herald.mCountDownRunnable);
                return;
            }
            // The counter is decremented before display, so a value of 60 shows 00:00:59 on that
            // run.
            herald.mCountdownSeconds--;
            herald.mHandler.postDelayed(herald.mCountDownRunnable, 1000L);
            // For example, 3725 seconds gives h = 1, m = 2 and s = 5, shown as 01:02:05.
            int h = (int) (herald.mCountdownSeconds / 3600);
            int m = (int) ((herald.mCountdownSeconds - h * 3600) / 60);
            int s = (int) (herald.mCountdownSeconds - (h * 3600) - (m * 60));
            String hStr = CommonUtils.intTo2String(h);
            // Each two-character string is split so that its first character goes to the tens view
            // and the rest goes to the units view.
            herald.mTvHour1.setText(hStr.substring(0, 1));
            herald.mTvHour2.setText(hStr.substring(1));
            String mStr = CommonUtils.intTo2String(m);
            herald.mTvMin1.setText(mStr.substring(0, 1));
            herald.mTvMin2.setText(mStr.substring(1));
            String sStr = CommonUtils.intTo2String(s);
            herald.mTvSecond1.setText(sStr.substring(0, 1));
            herald.mTvSecond2.setText(sStr.substring(1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

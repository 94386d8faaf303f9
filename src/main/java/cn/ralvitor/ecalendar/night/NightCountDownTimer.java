/*
 * Connects an Android CountDownTimer to the timer dialog: each tick formats the remaining
 * milliseconds through the dialog and shows that text, and finishing clears the text to an empty
 * string.
 */
package cn.ralvitor.ecalendar.night;

import android.os.CountDownTimer;

/**
 * 倒计时，用于更新计时器显示
 */
class NightCountDownTimer extends CountDownTimer {
    final NightTimerDialog dialog;

    NightCountDownTimer(NightTimerDialog dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        String timeText = dialog.formatCountdown(millisUntilFinished);
        dialog.updateCountdownText(timeText);
    }

    @Override
    public void onFinish() {
        dialog.updateCountdownText("");
    }
}

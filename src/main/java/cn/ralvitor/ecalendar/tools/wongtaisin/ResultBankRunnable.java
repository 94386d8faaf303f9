package cn.ralvitor.ecalendar.tools.wongtaisin;

import cn.ralvitor.ecalendar.common.ScreenShotUtil;

/**
 * Runnable that hands the result activity to ScreenShotUtil.shoot.
 */
class ResultBankRunnable implements Runnable {
    final ResultActivity activity;

    ResultBankRunnable(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ScreenShotUtil.shoot(activity);
    }
}

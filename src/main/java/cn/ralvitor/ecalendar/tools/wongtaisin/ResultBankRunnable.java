package cn.ralvitor.ecalendar.tools.wongtaisin;

import cn.ralvitor.ecalendar.common.BitmapSaver;

/**
 * Runnable that hands the result activity to BitmapSaver.save.
 */
class ResultBankRunnable implements Runnable {
    final ResultActivity activity;

    ResultBankRunnable(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BitmapSaver.save(activity);
    }
}

package cn.ralvitor.ecalendar.tools.dream;

import cn.ralvitor.ecalendar.common.ScreenShotUtil;

/**
 * Saves the screen to the temp dir's shot.jpg, the image the share dialog sends.
 */
class ShareDelayTask implements Runnable {
    final DreamSecondActivity activity;

    ShareDelayTask(DreamSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ScreenShotUtil.shoot(activity);
    }
}

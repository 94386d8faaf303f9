package cn.ralvitor.ecalendar.tools.alarm;

import cn.ralvitor.ecalendar.common.ScreenShotUtil;

class AlarmMenuRunnable implements Runnable {
    final AlarmMenuCallback menuCallback;

    AlarmMenuRunnable(AlarmMenuCallback menuCallback) {
        this.menuCallback = menuCallback;
    }

    /**
     * Takes a screenshot through ScreenShotUtil, reported to the fragment's handler with code 12. It is posted to the UI
     * thread when the share dialog opens.
     */
    @Override
    public void run() {
        ScreenShotUtil.shoot(menuCallback.longPressListener.fragment.activity,
                menuCallback.longPressListener.fragment.handler, 12);
    }
}

package cn.ralvitor.ecalendar.manager;

import cn.ralvitor.ecalendar.common.ScreenShotUtil;

/**
 * When run, passes the owner's context to ScreenShotUtil.shoot.
 */
class DelayedRunnable implements Runnable {
    final BirthdayItemOpener owner;

    DelayedRunnable(BirthdayItemOpener outer) {
        owner = outer;
    }

    @Override
    public void run() {
        ScreenShotUtil.shoot(owner.context);
    }
}

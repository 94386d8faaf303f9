package cn.ralvitor.ecalendar.manager;

import cn.ralvitor.ecalendar.common.BitmapSaver;

/**
 * When run, passes the owner's context to BitmapSaver.save.
 */
class DelayedRunnable implements Runnable {
    final BirthdayItemOpener owner;

    DelayedRunnable(BirthdayItemOpener outer) {
        owner = outer;
    }

    @Override
    public void run() {
        BitmapSaver.save(owner.context);
    }
}

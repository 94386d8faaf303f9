package cn.ralvitor.ecalendar.tools.notice;

import cn.ralvitor.ecalendar.common.ScreenShotUtil;

class ShowNoticeRunnable implements Runnable {
    final ActionMenuListener owner;

    ShowNoticeRunnable(ActionMenuListener actionMenuListener) {
        this.owner = actionMenuListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Takes a screenshot of the activity; the result goes to the fragment's handler with code 12.
        ScreenShotUtil.shoot(this.owner.owner.owner.activity, this.owner.owner.owner.handler, 12);
    }
}

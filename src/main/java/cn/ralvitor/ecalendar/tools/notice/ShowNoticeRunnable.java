package cn.ralvitor.ecalendar.tools.notice;

import cn.ralvitor.ecalendar.common.BitmapSaver;

class ShowNoticeRunnable implements Runnable {
    final ActionMenuListener owner;

    ShowNoticeRunnable(ActionMenuListener actionMenuListener) {
        this.owner = actionMenuListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Passes the item layout and the activity's save path to BitmapSaver.
        BitmapSaver.save(this.owner.owner.activity.savePath, this.owner.owner.activity.itemLayout, 12);
    }
}

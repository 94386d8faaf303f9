package cn.ralvitor.ecalendar.service;

/**
 * 界面恢复后开始两侧图标的闪烁动画
 */
class NoticeAdRunnable implements Runnable {

    final NoticeRemindActivity activity;

    NoticeAdRunnable(NoticeRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.leftAnimation.start();
        activity.rightAnimation.start();
    }
}

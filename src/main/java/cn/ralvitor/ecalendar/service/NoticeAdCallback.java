package cn.ralvitor.ecalendar.service;

/**
 * 提醒界面向PeacockManager.getAlarmADView请求广告时交出的监听，持有所在的界面
 */
class NoticeAdCallback {

    final NoticeRemindActivity activity;

    NoticeAdCallback(NoticeRemindActivity activity) {
        this.activity = activity;
    }
}

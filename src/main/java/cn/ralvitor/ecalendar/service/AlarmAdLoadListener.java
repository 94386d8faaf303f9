package cn.ralvitor.ecalendar.service;

/**
 * 闹钟界面向PeacockManager.getAlarmADView请求广告时交出的监听，持有所在的界面
 */
class AlarmAdLoadListener {

    final AlarmRemindFgmActivity activity;

    AlarmAdLoadListener(AlarmRemindFgmActivity activity) {
        this.activity = activity;
    }
}

package cn.ralvitor.ecalendar.service;

/**
 * 摇动三次关闭闹钟，其间显示还需摇动的次数
 */
class ShakeListener implements ShakeView.OnShakeListener {

    final AlarmRemindFgmActivity activity;

    ShakeListener(AlarmRemindFgmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShake() {
        activity.pendingCount++;
        int left = 3 - activity.pendingCount;
        if (left > 0) {
            activity.shakeNumText.setText("还需摇动" + left + "次");
        } else {
            activity.close();
        }
    }
}

package cn.ralvitor.ecalendar.remind;

import android.content.Intent;
import android.view.View;

import cn.ralvitor.ecalendar.ECalendar;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.service.RingService;

/**
 * 滑动监听
 *
 */
class SlideListener extends UnLockView.OnSlideListener {

    final DailyRemindActivity activity;
    int slideThreshold; // 50dp对应的像素

    SlideListener(DailyRemindActivity activity){
        this.activity = activity;
        slideThreshold = CommonUtils.dip2px(
                activity.getApplicationContext(), 50.0F);
    }

    /**
     * Pull-up is triggered only after the drag passes 50dp. Shorter drags are left to the base
     * class.
     */
    @Override
    public void onMove(int disY) {
        super.onMove(disY);
        if (activity.cardView != null && disY > slideThreshold)
            activity.cardView.onPullUp();
    }

    @Override
    public void onReset() {
    }

    /**
     * With openType 1 this hands off to the main calendar screen, tagged with this class name, and
     * closes. Otherwise the panel is hidden, the card is stopped and reset, and the ring service
     * is stopped unless ring type is 0.
     */
    @Override
    public void onUnlock() {
        if (activity.openType == 1) {
            Intent intent = new Intent(activity, ECalendar.class);
            intent.putExtra(ECalendar.fromClassName, DailyRemindActivity.class.getName());
            activity.startActivity(intent);
            activity.close();
        } else {
            activity.unlockPanel.setVisibility(View.GONE);
            if (activity.cardView != null) {
                activity.cardView.stop();
                activity.cardView.reset();
            }

            if (activity.settings.getRingType() != 0) {
                activity.stopService(new Intent(activity, RingService.class));
            }
        }
    }
}

/*
 * Reacts to drags on the activity's unlock view. A drag beyond 50dp asks lifeView to load its
 * timeline data. A completed unlock either opens the main ECalendar screen and closes, or hides
 * the unlock view and resumes the life view.
 */
package cn.ralvitor.ecalendar.remind;

import android.content.Intent;
import android.view.View;

import cn.ralvitor.ecalendar.ECalendar;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.service.RingService;

/**
 * 滑动监听
 *
 */
class SlideListener extends UnLockView.UnLockListener {

    final DailyRemindActivity activity;
    int slideThreshold; // 50dp对应的像素

    SlideListener(DailyRemindActivity activity){
        this.activity = activity;
        slideThreshold = CommonUtils.dip2px(
                activity.getApplicationContext(), 50.0F);
    }

    @Override
    public void onScroll(int disY) {
        super.onScroll(disY);
        if (activity.lifeView != null && disY > slideThreshold)
            activity.lifeView.getTimeLineData();
    }

    @Override
    public void onScrollToLock() {
    }

    @Override
    public void onScrollToUnlock() {
        // lockJump 1 starts ECalendar with this activity's class name as from_class_name, then
        // closes; any other value stays on this screen.
        if (activity.lockJump == 1) {
            Intent intent = new Intent(activity, ECalendar.class);
            intent.putExtra(ECalendar.from_class_name, DailyRemindActivity.class.getName());
            activity.startActivity(intent);
            activity.close();
        } else {
            activity.unlockView.setVisibility(View.GONE);
            if (activity.lifeView != null) {
                activity.lifeView.tongjiView();
                activity.lifeView.onResume();
            }

            // A nonzero daily-remind way stops RingService once the unlock view is hidden; way 0
            // does not stop it.
            if (AppPreferences.getInstance(activity).getDailyRemindWay() != 0) {
                activity.stopService(new Intent(activity, RingService.class));
            }
        }
    }
}

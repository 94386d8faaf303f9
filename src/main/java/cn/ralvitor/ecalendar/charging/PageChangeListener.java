/*
 * Reacts to ViewPager page changes by highlighting the matching indicator dot; for page 1 it also
 * lets the unlock view intercept touches, resumes the calendar view and reports a click event.
 */
package cn.ralvitor.ecalendar.charging;

import androidx.viewpager.widget.ViewPager;

import cn.ralvitor.ecalendar.common.CustomCircleView;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;

class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ChargingActivity activity;

    PageChangeListener(ChargingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        for (int i = 0; i < activity.dotsLayout.getChildCount(); ++i) {
            CustomCircleView dot = (CustomCircleView) activity.dotsLayout.getChildAt(i);
            // Dots are matched to pages by child index, so dot i is fully opaque only when i
            // equals the selected position and half transparent otherwise.
            dot.setAlpha(i == position ? 1.0f : 0.5f);
        }
        if (position == 1) {
            activity.unlockView.setDisallowInterceptTouchEvent(false);
            // The disallow-intercept area is 50 dp, converted to pixels for the device density.
            activity.unlockView.setDisAllowInterceptTouchEventArea(CommonUtils.dip2px(activity, 50.0f));
            if (null != activity.calendarView) {
                activity.calendarView.onResume();
                activity.calendarView.delayViewTongji();
            }

            TongjiHelper.eventTongji("click", -104L, 34, 1, "", "");
        } else {
            // Every page other than 1 stops the unlock view from intercepting touches.
            activity.unlockView.setDisallowInterceptTouchEvent(true);
        }
    }
}

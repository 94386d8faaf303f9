/*
 * When the background fade-in ends, shows the background picture by URL if one is set, and
 * otherwise falls back to the user's chosen bitmap or plain colour.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.text.TextUtils;
import android.view.animation.Animation;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.life.R;

/**
 * 背景图淡入动画监听器，动画结束后按设置显示背景图或背景色
 */
class BackgroundAnimationListener implements Animation.AnimationListener {

    final WeatherMainActivity activity;

    BackgroundAnimationListener(WeatherMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (!TextUtils.isEmpty(activity.bgPicUrl)) {
            activity.bgImage.setImageUrl(activity.bgPicUrl, R.drawable.blank);
        } else {
            activity.bgImage.setImageUrl("", R.drawable.blank);
            int index = activity.getBackgoundImage();
            // Background index 0 or 2 uses the user's bitmap; any other value blanks the image and
            // shows the user's background colour behind it.
            if (index == 0 || index == 2) {
                activity.bgImage.setImageBitmap(ApplicationManager.getInstance().getUserBgBitmap());
            } else {
                activity.bgImage.setImageResource(R.drawable.blank);
                activity.bgImage.setBackgroundColor(ApplicationManager.getInstance().getUserBgColor());
            }
        }
    }
}

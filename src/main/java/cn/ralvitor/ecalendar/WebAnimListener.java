/*
 * Listener for WebViewActivity's bottom-bar show animation: the area turns visible at the start so
 * the animation can draw it, and bottomAnimLocked is held until the end.
 */
package cn.ralvitor.ecalendar;

import android.view.View;
import android.view.animation.Animation;

import cn.ralvitor.ecalendar.common.TongjiHelper;

class WebAnimListener implements Animation.AnimationListener {
    final WebViewActivity activity;

    WebAnimListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.activity.bottomAnimLocked = true;
        this.activity.bottomArea.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.bottomAnimLocked = false;
        // A view event with statsJson is reported at each show end, but only for a news page
        // (newsId 0 or more) with readAllVisible set.
        if (this.activity.newsId > -1 && this.activity.readAllVisible) {
            TongjiHelper.eventTongji("view", -22L, 26, 0, "", this.activity.statsJson.toString());
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

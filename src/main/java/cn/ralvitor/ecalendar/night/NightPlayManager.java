/*
 * Shows a NightPlayView over a root layout and cross-fades it with a NightGuideView. showPlayView
 * builds the play view, adds it to root at full size and turns off the pull view's horizontal
 * scrolling and clicks. PlayStartCallback turns them back on, and ViewRemovingAnimationListener
 * later removes the view and clears playView. guideView is dropped after its exit animation or
 * when it leaves the window.
 */
package cn.ralvitor.ecalendar.night;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import cn.ralvitor.ecalendar.MainBgView;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshImageBg;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.night.bean.RadioItemBean;

import org.json.JSONException;
import org.json.JSONObject;

public class NightPlayManager implements NightGuideView.OnDetachedListener {
    /**
     * Package-private so the callback and the animation listener can reach it. It is null until
     * showPlayView runs and again after removal.
     */
    NightPlayView playView;

    private NightGuideView guideView;

    /**
     * Registers itself as the detach listener, so the guide reference is cleared once the view
     * leaves the window.
     */
    public NightPlayManager(NightGuideView guideView) {
        this.guideView = guideView;
        if (this.guideView != null) {
            this.guideView.setOnDetachedFromWindowListener(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        guideView = null;
    }

    /**
     * progress is read on a 0 to 255 scale, so 51 gives the guide alpha 0.8 and the play view
     * alpha 0.2. The play view is made visible first so that its fade shows.
     */
    public void setTransitionProgress(int progress) {
        if (guideView != null) {
            guideView.setAlpha((255f - progress) / 255f);
        }

        if (playView != null) {
            if (playView.getVisibility() != View.VISIBLE) {
                playView.setVisibility(View.VISIBLE);
            }
            playView.setAlpha(progress / 255f);
        }
    }

    /**
     * Plays the exit animation once, because nulling guideView makes later calls do nothing.
     */
    public void releaseGuide() {
        if (guideView != null) {
            guideView.showExitAnim();
            guideView = null;
        }
    }
    /**
     *  展示播放页面
     */
    public void showPlayView(ViewGroup root, final PullToRefreshImageBg pullView, final MainBgView config, int mode, RadioItemBean radio) {
        // Nothing is shown without a todayBean. The given radio fills currentBean only when
        // none is set, and it does so even if root or pullView is null.
        if(NightRadioManager.todayBean == null){
            return;
        }
        if(NightRadioManager.currentBean == null){
            NightRadioManager.currentBean = radio;
        }
        if (root == null || pullView == null) {
            return;
        }
        final Context context = root.getContext();
        playView = new NightPlayView(context);
        playView.setMode(NightPlayView.MODE_VIEW);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        root.addView(playView, params);
        // Mode 0 adds the view hidden, to be revealed later by setTransitionProgress or
        // updatePlayVisibility. Mode 1 shows it with a magnify animation and logs a page view with
        // source 2. Any other mode leaves the view visible with no animation.
        if (mode == 0) {
            playView.setVisibility(View.GONE);
        } else if (mode == 1) {
            playView.setVisibility(View.VISIBLE);
            playView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_center_magnify));
            JSONObject object = new JSONObject();
            try {
                object.put("source", 2);
                TongjiHelper.eventTongji("page_view", -402L, 10, 0, "", object.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The listener keeps radio, config and pullView so that a scale click can save the radio
        // and restore them.
        playView.setOnActionListener(new PlayStartCallback(this, context, radio, config, pullView));
        // These stay off until PlayStartCallback.onClickScaleView turns them back on.
        pullView.setAllowRespondLeftRightScroll(false);
        pullView.setAllowRespondClick(false);

        // config moves to mode 1, and its cover URL becomes the play view's dialog background. A
        // scale click later sets mode 2.
        if (config != null) {
            config.setMode(1);
            playView.setDialogBgUrl(config.getCoveUrl());
        }
    }

    /**
     * Mode 1 first releases the guide, then shows the play view, refreshes its play button and
     * logs the same page view as showPlayView. Any other mode hides the view. Without a playView,
     * only the guide release happens.
     */
    public void updatePlayVisibility(int mode) {
        if (mode == 1) {
            releaseGuide();
        }

        if (playView != null) {
            if (mode == 1) {
                playView.setVisibility(View.VISIBLE);
                playView.updatePlayButton();
                JSONObject object = new JSONObject();
                try {
                    object.put("source", 2);
                    TongjiHelper.eventTongji("page_view", -402L, 10, 0, "", object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                playView.setVisibility(View.GONE);
            }
        }
    }
}

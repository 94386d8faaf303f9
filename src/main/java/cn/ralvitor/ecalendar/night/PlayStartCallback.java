/*
 * Handles actions on the play view that NightPlayManager.showPlayView sets up. A scale click saves
 * the radio id, moves config to mode 2 and starts a shrink animation whose end removes the view.
 * It also gives scrolling and clicks back to the pull view.
 */
package cn.ralvitor.ecalendar.night;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.ralvitor.ecalendar.MainBgView;
import cn.ralvitor.ecalendar.common.CalendarPrefs;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshImageBg;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.night.bean.RadioItemBean;

class PlayStartCallback extends NightActionAdapter {
  final RadioItemBean radio;

  final NightPlayManager owner;

  final Context context;

  final MainBgView config;

  final PullToRefreshImageBg pullView;

  PlayStartCallback(NightPlayManager owner, Context context, RadioItemBean radio,
      MainBgView config, PullToRefreshImageBg pullView) {
    this.owner = owner;
    this.context = context;
    this.radio = radio;
    this.config = config;
    this.pullView = pullView;
  }

  @Override
  public void onClickScaleView() {
    super.onClickScaleView();
    // Stores radio.id as a string under night_pull_play, and radio must not be null here.
    CalendarPrefs.getInstance(context).saveStringApply("night_pull_play", radio.id + "");
    if (config != null) {
      config.setMode(2);
    }
    // Blocks further clicks while the animation runs, because the view is removed only when it
    // ends.
    owner.playView.setClickable(false);
    Animation scaleAnimation = AnimationUtils.loadAnimation(owner.playView.getContext(), R.anim.scale_night_view);
    scaleAnimation.setAnimationListener(new ViewRemovingAnimationListener(this));
    owner.playView.startAnimation(scaleAnimation);
    pullView.setAllowRespondLeftRightScroll(true);
    pullView.setAllowRespondClick(true);
  }

  @Override
  public void onClickBack() {
    super.onClickBack();
  }
}

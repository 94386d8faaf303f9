package cn.ralvitor.ecalendar.tools.almanac;

import android.annotation.TargetApi;
import android.view.animation.Animation;

class HideAnimationEndListener implements Animation.AnimationListener
{
  final AlmanacModernChineseActivity activity;

  HideAnimationEndListener(AlmanacModernChineseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onAnimationStart(Animation animation)
  {
  }

  @Override
  @TargetApi(11)
  public void onAnimationEnd(Animation animation)
  {
    // 8 is View.GONE, so the view stops taking layout space once the animation ends.
    activity.navScrollView.setVisibility(8);
  }

  @Override
  public void onAnimationRepeat(Animation animation)
  {
  }
}

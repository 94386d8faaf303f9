/*
 * Animation listener that sets the activity's navScrollView to GONE when the animation it is
 * attached to finishes; start and repeat events are ignored.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.animation.Animation;
import android.view.View;

class HideAnimationEndListener implements Animation.AnimationListener
{
  final AlmanacModernChineseActivity activity;

  HideAnimationEndListener(AlmanacModernChineseActivity activity)
  {
    this.activity = activity;
  }

  /**
   * The view stays visible while the animation plays, so nothing is needed here.
   */
  @Override
  public void onAnimationStart(Animation animation)
  {
  }

  @Override
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public void onAnimationEnd(Animation animation)
  {
    // The view stops taking layout space once the animation ends.
    activity.navScrollView.setVisibility(View.GONE);
  }

  @Override
  public void onAnimationRepeat(Animation animation)
  {
  }
}

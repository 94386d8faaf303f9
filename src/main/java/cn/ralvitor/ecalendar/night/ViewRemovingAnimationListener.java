/*
 * When the scale animation started by PlayStartCallback ends, removes the play view from its
 * parent and clears NightPlayManager.playView, so later manager calls skip it. The start and
 * repeat callbacks do nothing.
 */
package cn.ralvitor.ecalendar.night;

import android.view.ViewGroup;
import android.view.animation.Animation;

class ViewRemovingAnimationListener implements Animation.AnimationListener {
  final PlayStartCallback owner;

  ViewRemovingAnimationListener(PlayStartCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    ((ViewGroup) owner.owner.playView.getParent()).removeView(owner.owner.playView);
    owner.owner.playView = null;
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}

/*
 * Animation listener that, once the animation it watches ends, plays a 200 ms scale on the
 * activity's animatedView from 115% back to full size, pivoting on the view's centre.
 */
package cn.ralvitor.ecalendar.sign;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

class BounceAnimationListener implements Animation.AnimationListener {
	final ScoresRecordActivity activity;

	BounceAnimationListener(ScoresRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Pivot values are fractions of the view's own size, so 0.5F and 0.5F place the pivot at
		// its centre.
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.15F, 1.0F, 1.15F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		scaleAnimation.setDuration(200L);
		activity.animatedView.startAnimation(scaleAnimation);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}

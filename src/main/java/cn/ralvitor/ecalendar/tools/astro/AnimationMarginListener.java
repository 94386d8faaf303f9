/*
 * Animates a dragged view vertically: on each animator frame the animated integer becomes the top
 * margin of the layout's moveView, and the params are reapplied so the view moves.
 */
package cn.ralvitor.ecalendar.tools.astro;

import com.nineoldandroids.animation.ValueAnimator;

class AnimationMarginListener implements ValueAnimator.AnimatorUpdateListener {
	final AstroRelativeLayout layout;

	AnimationMarginListener(AstroRelativeLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		int dragMargin = (Integer) valueAnimator.getAnimatedValue();
		layout.moveParams.topMargin = dragMargin;
		layout.moveView.setLayoutParams(layout.moveParams);
	}
}

package cn.ralvitor.ecalendar.tools.astro;

import c.h.a.H;

class AnimationMarginListener implements H.b_2 {
	final AstroRelativeLayout layout;

	AnimationMarginListener(AstroRelativeLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onAnimationUpdate(H valueAnimator) {
		// The animated integer becomes the content top margin. The params are set again so the
		// change takes effect.
		int dragMargin = (Integer) valueAnimator.i();
		layout.contentParams.topMargin = dragMargin;
		layout.contentView.setLayoutParams(layout.contentParams);
	}
}

/*
 * Passes each animated integer height to the scroll view's setZoom, so the zoomed header follows
 * the animator frame by frame.
 */
package cn.ralvitor.ecalendar.tools.astro;

import android.animation.ValueAnimator;

// 监听高度动画的使用
class ZoomAnimationListener implements ValueAnimator.AnimatorUpdateListener {
	final DropZoomScrollView view;

	ZoomAnimationListener(DropZoomScrollView view) {
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		int currentHeight = (Integer) valueAnimator.getAnimatedValue();
		view.setZoom(currentHeight);
	}
}

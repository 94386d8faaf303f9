/*
 * Shows a toast-like view by adding it to the activity's content FrameLayout with slide
 * animations, instead of using the system toast window. setText borrows the text view from a
 * system Toast and keeps it as customView. show posts showRunnable to attach it, and after the
 * duration posts hideRunnable to animate it out and remove it. If the activity is null or
 * finishing, container and layoutParams stay null, so setGravity and showView skip their work.
 */
package cn.ralvitor.ecalendar.toast;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * Toast的一种替代方案
 */
public class AnimatedToast implements ToastApi {

	private static Handler handler = new Handler();

	/**
	 * customView is what the next show displays; view is what is currently attached, or null.
	 */
	private View customView;
	private View view;
	private long duration;

	private Activity activity;
	private FrameLayout container;
	private FrameLayout.LayoutParams layoutParams;
	private Animation inAnimation;
	private Animation outAnimation;

	public AnimatedToast(Activity activity) {
		if (activity != null && !activity.isFinishing()) {
			this.activity = activity;
			Window window = this.activity.getWindow();
			if (window == null) return;

			View decorView = window.getDecorView();
			if (decorView == null) return;

			View contentView = decorView.findViewById(android.R.id.content);
			container = (FrameLayout) contentView;

			layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			layoutParams.gravity = Gravity.CENTER;

			inAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.custom_toast_slide_in_bottom);
			outAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.custom_toast_slide_out_bottom);
		}
	}

	public static ToastApi makeText(Activity activity, String text, long duration) {
		// Bottom-centred, raised by 64 dp converted to pixels.
		return new AnimatedToast(activity).setText(text).setDuration(duration).setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM
		        , 0, CommonUtils.dip2px(activity, 64.0f));
	}

	private void hideView() {
		if (view != null && container != null) {
			if (view.getParent() != null) {
				final View animatedView = view;
				animatedView.startAnimation(outAnimation);
				// Removal waits until the out-animation ends. view is cleared by then, so the
				// check only fails when showView has re-attached this same view in the meantime,
				// and that view must stay.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (view != animatedView) {
							container.removeView(animatedView);
						}
					}
				}, outAnimation.computeDurationHint());
			}
			view = null;
		}
	}

	private void showView() {
		// Showing the view that is already attached does nothing. Detaching it from an old parent
		// first keeps addView from rejecting a view that already has a parent.
		if (view != customView) {
			hideView();
			view = customView;
			if (container != null) {
				if (view.getParent() != null) {
					container.removeView(view);
				}
				container.addView(view, layoutParams);
				view.startAnimation(inAnimation);
			}
		}
	}

	@Override
	public ToastApi setText(String text) {
		Toast toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT);
		View toastView = toast.getView();
		if (toastView != null) {
			// If the toast has no view or no message TextView, customView keeps its previous
			// value.
			TextView textView = toastView.findViewById(android.R.id.message);
			if (textView != null) {
				textView.setText(text);
				setView(toastView);
			}
		}
		return this;
	}

	@Override
	public ToastApi setDuration(long duration) {
		if (duration < 0) {
			this.duration = 0;
		}
		// 0 and 1 are Toast.LENGTH_SHORT and LENGTH_LONG, mapped to 2000 and 3500 ms; any other
		// value is taken as milliseconds, e.g. 5000 stays 5000.
		if (duration == 0) {
			this.duration = 2000;
		} else if (duration == 1) {
			this.duration = 3500;
		} else {
			this.duration = duration;
		}
		return this;
	}

	/**
	 * Set gravity
	 * @param gravity
	 * @param xOffset not supported
	 * @param yOffset is set as both top-margin and bottom-margin
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Override
	public ToastApi setGravity(int gravity, int xOffset, int yOffset) {
		if (layoutParams == null) {
			return this;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			// Turns relative START/END gravity into LEFT/RIGHT for the view's layout direction.
			gravity = Gravity.getAbsoluteGravity(gravity, customView.getContext().getResources().getConfiguration().getLayoutDirection());
		}
		this.layoutParams.gravity = gravity;

		this.layoutParams.bottomMargin = yOffset;
		this.layoutParams.topMargin = yOffset;

		return this;
	}

	@Override
	public ToastApi setMargin(float x,float y) {
		return this;
	}

	@Override
	public ToastApi setView(View view) {
		customView = view;
		return this;
	}

	@Override
	public void show() {
		handler.post(showRunnable);
		// The hide delay starts when show is called, so the in-animation counts toward the visible
		// time.
		handler.postDelayed(hideRunnable, duration);
	}

	@Override
	public void cancel() {
		hideView();
		customView = null;
	}

	private final Runnable showRunnable = new Runnable() {
		@Override
		public void run() {
			try {//添加View时的异常在此捕获
				showView();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private final Runnable hideRunnable = new Runnable() {
		@Override
		public void run() {
			hideView();
		}
	};
}

/*
 * Shows a number counting from a start value to an end value inside a TextView. withNumber sets
 * the range and chooses int or float mode, and start() must follow it. start() cancels any run in
 * progress, shows the start value and drives a ValueAnimator whose frames set the text and report
 * to the number-change listener. endAdapter marks the run stopped and calls the end listener.
 * Float frames are formatted with two decimals.
 */
package cn.ralvitor.ecalendar.tools.astro.wishing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class RiseNumberTextView extends TextView {
	private float endValue, startValue;
	/**
	 * The duration in milliseconds is read when an animator is built, so setDuration affects only
	 * the next start().
	 */
	private long duration = 1500;// 1.5s
	/**
	 * setNumberRange always switches this to int mode.
	 */
	private int animMode = 2;// 1int方式 2 float方式
	OnEndListener endListener = null;
	OnNumberChangeListener numberChangeListener = null;
	int animState = 0;// 0 停止，1运行
	/**
	 * The formatter always shows two decimals and at least one integer digit: 3.5 → "3.50", and
	 * 1234.567 → "1234.57" with the default half-even rounding.
	 */
	DecimalFormat decimalFormat = new DecimalFormat("##0.00");
	private ValueAnimator currentAnimator;

	public interface OnEndListener {
		void onEnd();
	}

	public interface OnNumberChangeListener {
		void onNumberChange(String text, float number);
	}

	public RiseNumberTextView(Context context) {
		super(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public RiseNumberTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RiseNumberTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	static final int[] DIGIT_LIMITS = { 9, 99, 999, 9999, 99999, 999999, 9999999, 99999999, 999999999, Integer.MAX_VALUE };

	public boolean isRunning() {
		return animState == 1;
	}

	private void startFloatAnimation() {
		try {
			ValueAnimator animator = ValueAnimator.ofFloat(startValue, endValue);
			currentAnimator = animator;
			animator.setDuration(duration);
			animator.addUpdateListener(new AnimatorUpdateListener() {

				@Override
				public void onAnimationUpdate(ValueAnimator animation) {

					// The text is set before notifyNumberChange, so the listener's text argument
					// is this frame's formatted text.
					RiseNumberTextView.this.setText(decimalFormat.format((Float) animation.getAnimatedValue()));
					notifyNumberChange((Float) animation.getAnimatedValue());
				}
			});
			animator.addListener(endAdapter);
			animator.start();
		} catch (Exception e) {
			animState = 0;
			if (endListener != null) {
				endListener.onEnd();
			}
		}

	}

	private void startIntAnimation() {
		try {
			// Int mode truncates the stored floats toward zero, so a start of 7.9 animates from 7.
			ValueAnimator animator = ValueAnimator.ofInt((int) startValue, (int) endValue);
			currentAnimator = animator;
			animator.setDuration(duration);
			animator.addUpdateListener(new AnimatorUpdateListener() {

				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					RiseNumberTextView.this.setText(String.valueOf(animation.getAnimatedValue()));
					notifyNumberChange((Integer) animation.getAnimatedValue());
				}
			});
			animator.addListener(endAdapter);
			animator.start();
		} catch (Exception e) {
			animState = 0;
			if (endListener != null) {
				endListener.onEnd();
			}
		}

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The formatter is rebuilt with the same pattern once the view is inflated from XML.
		decimalFormat = new DecimalFormat("##0.00");
	}

	public void start() {
		if (isRunning()) {
			// The listeners are removed before cancel(). Cancelling a ValueAnimator also fires
			// onAnimationEnd, and this way the old run cannot reset the state or call the end
			// listener for the new one.
			clearAnimation();
			if (currentAnimator != null) {
				currentAnimator.removeAllListeners();
				currentAnimator.removeAllUpdateListeners();
				currentAnimator.cancel();
			}
			animState = 0;
		}

		// This is always true after the reset above, so every call begins a new run.
		if (!isRunning()) {
			animState = 1;
			// The first frame concatenates a float, so in int mode a start of 5 briefly shows
			// "5.0".
			setText(startValue + "");
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				if (animMode == 1) {
					startIntAnimation();
				} else {
					startFloatAnimation();
				}
			} else {
				// Below Honeycomb there is no animator, and the text jumps straight to the end
				// value.
				this.setText(String.valueOf(endValue));
			}
		}

	}

	public void withNumber(int start, int end) {

		// The ints are stored in float fields; values above 16777216 (2^24) may lose precision
		// before int mode casts them back.
		this.endValue = end;
		startValue = start;
		animMode = 1;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setOnEndListener(OnEndListener endListener) {
		this.endListener = endListener;
	}

	/** The count-up has ended: the state is reset and the end listener told. */
	private final AnimatorListenerAdapter endAdapter = new AnimatorListenerAdapter() {
		@Override
		public void onAnimationEnd(Animator animation) {
			animState = 0;
			if (endListener != null) {
				endListener.onEnd();
			}
		}
	};

	private void notifyNumberChange(float number) {
		if (numberChangeListener != null) {
			numberChangeListener.onNumberChange(getText().toString(), number);
		}
	}

	/** Other numbers count up as floats. */
	public void withNumber(float start, float end) {
		this.startValue = start;
		this.endValue = end;
		animMode = 2;
	}

	public void setNumberChangeListener(OnNumberChangeListener listener) {
		this.numberChangeListener = listener;
	}

}

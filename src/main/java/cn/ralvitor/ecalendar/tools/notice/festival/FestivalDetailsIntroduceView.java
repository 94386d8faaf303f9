/*
 * Shows summary text with a fold/unfold toggle. setSummary sets the text and, after layout, shows
 * the toggle row only if the text runs past five lines. Each tap flips collapsed, updates the
 * toggle label, and animates the text height from its current value toward five lines or the full
 * line count over 500 ms while rotating the arrow.
 */
package cn.ralvitor.ecalendar.tools.notice.festival;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;

public class FestivalDetailsIntroduceView extends LinearLayout implements View.OnClickListener {
	private Context context;
	private TextView summaryView;
	private LinearLayout toggleLayout;
	private TextView toggleTextView;
	private ImageView arrowView;
	private boolean collapsed = true;
	/**
	 * This line count decides both whether the toggle is shown and the folded height.
	 */
	private final int collapsedLines = 5;
	private int collapsedHeight;
	private int heightDelta;
	private Handler handler = new Handler();
	private RotateAnimation expandAnimation;
	private RotateAnimation collapseAnimation;
	/**
	 * Sets the height to the start height plus delta times progress: with a start of 400 and a
	 * delta of -200, the height is 300 halfway through and 200 at the end.
	 */
	private Animation heightAnimation = new Animation() {
		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			summaryView.setHeight((int) (collapsedHeight + heightDelta * interpolatedTime));
		}
	};

	public FestivalDetailsIntroduceView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public FestivalDetailsIntroduceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		View view = LayoutInflater.from(context).inflate(R.layout.festival_details_introduce_view, this);
		summaryView = (TextView) view.findViewById(R.id.tv_summary);
		toggleTextView = (TextView) view.findViewById(R.id.tv_toggle);
		toggleLayout = (LinearLayout) view.findViewById(R.id.ll_toggle);
		toggleLayout.setOnClickListener(this);
		arrowView = (ImageView) view.findViewById(R.id.iv_toggle_image);
	}

	private void toggleExpand() {
		// Stopping any running animation first lets getHeight return the height already reached,
		// which becomes the new start point.
		summaryView.clearAnimation();
		collapsedHeight = summaryView.getHeight();
		if (collapsed) {
			// The folding target is five lines: a line height of 40 and a current height of 400
			// give a delta of -200.
			heightDelta = summaryView.getLineHeight() * collapsedLines - collapsedHeight;
			if (expandAnimation == null) {
				// Built once and reused; fill-after keeps the arrow at its final angle.
				expandAnimation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				expandAnimation.setFillAfter(true);
				expandAnimation.setDuration(500L);
			}
			arrowView.startAnimation(expandAnimation);
		} else {
			// The unfolding target is every line: 10 lines of 40 starting from 200 give a delta of
			// +200.
			heightDelta = summaryView.getLineHeight() * summaryView.getLineCount() - collapsedHeight;
			if (collapseAnimation == null) {
				collapseAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				collapseAnimation.setFillAfter(true);
				collapseAnimation.setDuration(500L);
			}
			arrowView.startAnimation(collapseAnimation);
		}
		heightAnimation.setDuration(500L);
		summaryView.startAnimation(heightAnimation);
	}

	@Override
	public void onClick(View v) {
		if (toggleLayout == v) {
			collapsed = !collapsed;
			toggleTextView.setText(collapsed ? R.string.unfold : R.string.fold);
			toggleExpand();
		}
	}

	public void setSummary(String summary) {
		summaryView.setText(summary);
		// The line count is known only after layout, so the check is posted to the handler instead
		// of running at once.
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (summaryView.getLineCount() > collapsedLines) {
					toggleLayout.setVisibility(View.VISIBLE);
				} else {
					toggleLayout.setVisibility(View.GONE);
				}
			}
		});
	}

}

/*
 * Shows a summary text that folds to four lines or opens to its full length, with a tap area whose
 * label and arrow follow the state. setSummary sets the text and, after layout, shows the tap area
 * only when the text runs past four lines. A tap flips the flag, swaps the label and calls
 * toggleAnimation, which changes the text height and turns the arrow together over 500 ms.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;

public class ExpandableSummaryView implements View.OnClickListener {
    private Activity activity;
    private View rootView;
    private ImageView accentBar;
    private TextView toggleTextView, summaryView;
    private LinearLayout expandArea;
    private ImageView arrowView;
    private RotateAnimation expandAnimation;
    private RotateAnimation collapseAnimation;
    private int foldDistance;
    private int startHeight;
    /**
     * Read after a tap has flipped it: true shrinks the text to four lines and false grows it to
     * every line, so the first tap grows the text.
     */
    private boolean expanded = true;
    private final int collapsedLines = 4;
    private final int animDuration = 500;
    /**
     * Each frame sets the height between startHeight and startHeight + foldDistance, and the last
     * height stays on the view after the animation ends.
     */
    private Animation heightAnimation = new Animation() {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            summaryView.setHeight((int) (startHeight + foldDistance * interpolatedTime));
        }
    };

    public ExpandableSummaryView(Activity activity) {
        this.activity = activity;
        init();
    }

    private void init() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_expandable_summary, null);
        accentBar = (ImageView)rootView.findViewById(R.id.imageview);
        accentBar.setBackgroundColor(AppConstants.theme_IconColor);
        summaryView = (TextView) rootView.findViewById(R.id.tv_detail);
        toggleTextView = (TextView) rootView.findViewById(R.id.expand_text_view);
        expandArea = (LinearLayout) rootView.findViewById(R.id.button_layout);
        expandArea.setOnClickListener(this);
        arrowView = (ImageView) rootView.findViewById(R.id.arrow_view);
    }

    private void toggleAnimation() {
        // Stopping any running change first lets getHeight read where it stopped, so a tap in
        // mid-animation continues from the current height.
        summaryView.clearAnimation();
        startHeight = summaryView.getHeight();
        if (expanded) {
            // E.g. with a line height of 40 px and a current height of 400 px, the distance is 160
            // - 400 = -240, which shrinks the text to four lines.
            foldDistance = summaryView.getLineHeight() * collapsedLines - startHeight;
            if(expandAnimation == null) {
                // The arrow animations are built once and reused; setFillAfter keeps the arrow at
                // its end angle.
                expandAnimation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                expandAnimation.setFillAfter(true);
                expandAnimation.setDuration(animDuration);
            }
            arrowView.startAnimation(expandAnimation);
        } else {
            foldDistance = summaryView.getLineHeight() * summaryView.getLineCount() - startHeight;
            if(collapseAnimation == null) {
                collapseAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                collapseAnimation.setFillAfter(true);
                collapseAnimation.setDuration(animDuration);
            }
            arrowView.startAnimation(collapseAnimation);
        }
        heightAnimation.setDuration(animDuration);
        summaryView.startAnimation(heightAnimation);
    }

    public View getRoot() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (expandArea == v) {
            expanded = !expanded;
            toggleTextView.setText(expanded ? R.string.pub_unfold : R.string.pub_fold);
            toggleAnimation();
        }
    }

    public void setSummary(String summary) {
        summaryView.setText(summary);
        // The line count is known only after layout, so the check runs in a posted task.
        summaryView.post(new Runnable() {
            @Override
            public void run() {
                if (summaryView.getLineCount() > collapsedLines) {
                    expandArea.setVisibility(View.VISIBLE);
                } else {
                    expandArea.setVisibility(View.GONE);
                }
            }
        });
    }

    public void unfoldText(){
        // Each call flips the state just as a tap does, and nothing happens while the tap area is
        // hidden.
        if(expandArea.getVisibility() == View.VISIBLE){
            onClick(expandArea);
        }
    }
}

/*
 * Draws the header of a pull-to-refresh list: a title text and an arrow image whose state follows
 * calls from the owning list. pullToRefresh and releaseToRefresh swap the title and turn the arrow
 * to 0 or 180 degrees through setRotate. refreshing spins the arrow without end, and
 * refreshComplete stops the spin and resets both the arrow state and the title. The three label
 * fields hold the texts; setLabels and the single setters change them for later state calls.
 */
package cn.ralvitor.ecalendar.tools.pull;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.life.R;

public class PullHeaderView extends FrameLayout {
    private final TextView titleText;
    private ImageView arrowImage;
    private RelativeLayout arrowContainer;
    private Animation rotateAnimation = null;
    private Animation reverseAnimation = null;
    private Context context;
    private boolean isNeedShowAnim = true;
    /**
     * Angle of the last rotation started by setRotate, used as the start angle of the next one;
     * refreshComplete puts it back to 0.
     */
    private float currentRotation = 0;
    /**
     * True while a 200 ms setRotate animation runs; requests that arrive during it are dropped,
     * not queued.
     */
    private boolean isRotating = false;
    private String releaseLabel;
    private String pullLabel;
    private String refreshingLabel;

    public PullHeaderView(Context context, int loadedType, final String releaseLabel, final String pullLabel, final String refreshingLabel) {
        super(context);
        this.context = context;
        ViewGroup headerView = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.cw_custom_pull_to_refresh_header, this);
        titleText = (TextView) headerView.findViewById(R.id.ptrlHeaderTextTitle);
        arrowContainer = (RelativeLayout) headerView.findViewById(R.id.rl_pullheadView);
        arrowImage = (ImageView) headerView.findViewById(R.id.ptrlHeaderImageView);
        // One full turn from 180 to 540 degrees around the arrow's centre, so the spin begins
        // where releaseToRefresh leaves the arrow; it repeats until refreshComplete clears it.
        rotateAnimation = new RotateAnimation(180, 540, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setStartOffset(-1);

        this.releaseLabel = releaseLabel;
        this.pullLabel = pullLabel;
        this.refreshingLabel = refreshingLabel;

        this.titleText.setText(this.pullLabel);
    }

    private void startArrowAnimation() {
        arrowImage.startAnimation(rotateAnimation);
    }

    public void pullToRefresh() {
        this.titleText.setText(this.pullLabel);
        setRotate(0);
    }

    public void refreshComplete() {
        // Clearing the animation also drops the fill-after angle, so the arrow is back at 0 to
        // match currentRotation; resetting isRotating keeps setRotate from staying blocked if a
        // short rotation was cut off.
        arrowImage.clearAnimation();
        currentRotation = 0;
        isRotating = false;
        reset();
    }

    public void refreshing() {
        this.titleText.setText(this.refreshingLabel);
        // startAnimation replaces the held fill-after rotation; unlike setRotate, this spin is not
        // gated by isNeedShowAnim.
        startArrowAnimation();
    }

    public void releaseToRefresh() {
        this.titleText.setText(this.releaseLabel);
        setRotate(180);
    }

    public void reset() {
        this.titleText.setText(this.pullLabel);
    }

    public void setIsNeedShowAnim(boolean isNeedShowAnim) {
        this.isNeedShowAnim = isNeedShowAnim;
        // INVISIBLE keeps the arrow's space in the layout; while the flag is false, setRotate does
        // nothing.
        arrowContainer.setVisibility(isNeedShowAnim ? View.VISIBLE : View.INVISIBLE);
    }

    public void setLabels(final String releaseLabel, final String pullLabel, final String refreshingLabel) {
        this.releaseLabel = releaseLabel;
        this.pullLabel = pullLabel;
        this.refreshingLabel = refreshingLabel;
        // An empty pull label is stored but leaves the shown text as it was, whereas setPullLabel
        // always shows its argument.
        if (!TextUtils.isEmpty(pullLabel)) {
            this.titleText.setText(pullLabel);
        }
    }

    public void setPullLabel(final String pullLabel) {
        this.pullLabel = pullLabel;
        this.titleText.setText(pullLabel);
    }

    public void setRefreshingLabel(final String refreshingLabel) {
        // Stored only; it appears on the next refreshing call.
        this.refreshingLabel = refreshingLabel;
    }

    public void setReleaseLabel(final String releaseLabel) {
        // Stored only; it appears on the next releaseToRefresh call.
        this.releaseLabel = releaseLabel;
    }

    /**
     * Turns the arrow from currentRotation to the given angle in 200 ms. Example: after
     * releaseToRefresh, currentRotation is 180, so pullToRefresh animates 180 to 0; calling
     * releaseToRefresh twice animates only once, because the second target equals currentRotation.
     */
    public void setRotate(float rotate) {
        if (isNeedShowAnim) {
            if (!isRotating) {
                if (rotate == currentRotation) {
                    return;
                }
                isRotating = true;

                RotateAnimation animation = new RotateAnimation(currentRotation, rotate, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(200);
                // Holds the arrow at the end angle after the animation finishes, since a
                // RotateAnimation does not change the view's own rotation.
                animation.setFillAfter(true);
                animation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        isRotating = false;
                    }
                });
                this.arrowImage.startAnimation(animation);
                // Set when the animation starts, so once it ends a request for the same angle is a
                // no-op.
                currentRotation = rotate;
            }
        }
    }

    public void setTextColor(int color) {
        this.titleText.setTextColor(color);
    }

    public void setTextColorType(int colorType) {
        // 1 selects white text and the white arrow; every other value falls back to black.
        if (colorType == 1) {
            this.titleText.setTextColor(context.getResources().getColor(R.color.white));
            arrowImage.setImageResource(R.drawable.refresh_arrow_white);
        } else {
            this.titleText.setTextColor(context.getResources().getColor(R.color.black));
            arrowImage.setImageResource(R.drawable.refresh_arrow_black);
        }
    }
}

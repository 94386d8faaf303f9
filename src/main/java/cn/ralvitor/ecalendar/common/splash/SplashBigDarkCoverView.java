/*
 * Lays a dark cover over a splash ad, with a light image that sweeps across it and an animated tip
 * image. The constructor inflates and binds the layout and builds the sweep animator.
 * onAttachedToWindow starts both animations, and onAdDismiss stops them. After setCoverClick
 * registers taps, onClick forwards only taps on the two right-hand views to the skip listener, and
 * only while clicks are not blocked. setIsFullscreen and setShowTxt adjust the content block's
 * bottom margin and its two text lines.
 */
package cn.ralvitor.ecalendar.common.splash;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.util.StringUtils;

public class SplashBigDarkCoverView extends ConstraintLayout implements View.OnClickListener {
    @BindView(R.id.anim_tip_img)
    ImageView mAnimTipImg;
    @BindView(R.id.first_click_layout)
    View mFirstClickLayout;
    @BindView(R.id.sec_click_layout)
    View mSecClickLayout;
    @BindView(R.id.third_click_layout)
    View mThirdClickLayout;
    @BindView(R.id.forth_click_layout)
    View mForthClickLayout;
    @BindView(R.id.fif_click_layout)
    View mFifClickLayout;
    @BindView(R.id.top_right_view)
    View mTopRightView;
    @BindView(R.id.bottom_right_view)
    View mBottomRightView;
    @BindView(R.id.light_img)
    ImageView mLightImg;
    @BindView(R.id.title_txt)
    TextView mTitleTxt;
    @BindView(R.id.sub_title_txt)
    TextView mSubTitleTxt;
    @BindView(R.id.content_layout)
    RelativeLayout mContentLayout;
    public static final int SHOW_TYPE = 2;
    private Context context;
    private ObjectAnimator lightAnimator;
    private AnimationDrawable coverAnimation;
    private SplashBigDarkCoverSkipListener skipListener;
    /**
     * When true, onClick drops every tap, including those on the two right-hand views. Only
     * setCoverClick sets it.
     */
    private boolean clickBlocked;

    public SplashBigDarkCoverView(Context context) {
        this(context, null);
    }

    public SplashBigDarkCoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashBigDarkCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, inflate returns this view, so binding searches this view's own
        // children. Binding has to come before the animator below, which reads mLightImg.
        View view = LayoutInflater.from(context).inflate(R.layout.view_big_dark_splash_cover_skip, this, true);
        ButterKnife.bind(this, view);
        this.context = context;
        // Moves the light image from -500 px to AppConstants.main_screenWidth, a value read only
        // here. The run is 1000 ms with 10 restarts, so the sweep plays 11 times, about 11 s,
        // unless it is cancelled.
        lightAnimator = ObjectAnimator.ofFloat(mLightImg, View.TRANSLATION_X, new float[]{-500, AppConstants.main_screenWidth});
        lightAnimator.setDuration(1000);
        lightAnimator.setRepeatMode(ValueAnimator.RESTART);
        lightAnimator.setRepeatCount(10);
    }

    /**
     * coverAnimation stays null until the first attach, so a call before then cancels only the
     * sweep. A later attach starts both animations again.
     */
    public void onAdDismiss() {
        if (lightAnimator != null) {
            lightAnimator.cancel();
        }

        if (coverAnimation != null) {
            coverAnimation.stop();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAnimTipImg != null) {
            // The tip image's drawable must be an AnimationDrawable or null, because any other
            // drawable type makes this cast throw.
            coverAnimation = (AnimationDrawable) mAnimTipImg.getDrawable();
            if (coverAnimation != null) {
                coverAnimation.start();
            }
        }

        if (lightAnimator != null) {
            lightAnimator.start();
        }
    }

    @Override
    public void onClick(View v) {
        // The five numbered click layouts also route taps here after setCoverClick, but their ids
        // fail this test, so those taps are dropped.
        if ((v.getId() == R.id.top_right_view || v.getId() == R.id.bottom_right_view) && !clickBlocked) {
            if (skipListener != null) {
                skipListener.onSplashSkip();
            }
        }
    }

    /**
     * blocked is stored even when hasQuotation is true and no listener is set. Listeners set by an
     * earlier call with false are never removed.
     */
    public void setCoverClick(boolean hasQuotation, boolean blocked) {
        this.clickBlocked = blocked;
        if (!hasQuotation) {
            mFirstClickLayout.setOnClickListener(this);
            mSecClickLayout.setOnClickListener(this);
            mThirdClickLayout.setOnClickListener(this);
            mForthClickLayout.setOnClickListener(this);
            mFifClickLayout.setOnClickListener(this);
            mTopRightView.setOnClickListener(this);
            mBottomRightView.setOnClickListener(this);
        }
    }

    public void setIsFullscreen(boolean isFullscreen) {
        // The cast needs mContentLayout's params to be ConstraintLayout.LayoutParams. Passing the
        // params back through setLayoutParams applies the new margin: common_dp_50 for true,
        // common_dp_25 for false.
        ConstraintLayout.LayoutParams params = (LayoutParams) mContentLayout.getLayoutParams();
        params.bottomMargin = context.getResources().getDimensionPixelSize(isFullscreen ? R.dimen.common_dp_50 : R.dimen.common_dp_25);
        mContentLayout.setLayoutParams(params);
    }

    public void setShowTxt(String titleTxt, String subTitle) {
        // A string StringUtils.isEmptyOrNull rejects leaves the layout's own text in place.
        if (!StringUtils.isEmptyOrNull(titleTxt)) {
            mTitleTxt.setText(titleTxt);
        }
        if (!StringUtils.isEmptyOrNull(subTitle)) {
            mSubTitleTxt.setText(subTitle);
        }
    }

    public interface SplashBigDarkCoverSkipListener {
        void onSplashSkip();
    }

    public void setSkipListener(SplashBigDarkCoverSkipListener listener) {
        skipListener = listener;
    }
}

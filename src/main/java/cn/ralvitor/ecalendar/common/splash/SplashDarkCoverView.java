/*
 * Lays a dark cover with a single text line over a splash ad. A light image sweeps across it, and
 * a tip image plays a frame animation. The constructor inflates the layout, binds the fields and
 * builds the sweep animator. onAttachedToWindow starts both animations, and onAdDismiss stops
 * them. After setCoverClick registers the taps, only taps on the two right-hand views reach the
 * skip listener, and only while clicks are not blocked. setIsFullscreen moves the content block's
 * bottom margin.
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

public class SplashDarkCoverView extends ConstraintLayout implements View.OnClickListener {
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
    @BindView(R.id.content_layout)
    RelativeLayout mContentLayout;
    public static final int DARK_SHOW_TYPE = 1;
    private Context context;
    private ObjectAnimator lightAnimator;
    private AnimationDrawable coverAnimation;
    private SplashDarkCoverSkipListener skipListener;
    /**
     * When true, onClick ignores all taps. Only setCoverClick sets it.
     */
    private boolean clickBlocked;

    public SplashDarkCoverView(Context context) {
        this(context, null);
    }

    public SplashDarkCoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashDarkCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // inflate with attachToRoot true returns this view, so ButterKnife searches this view's
        // children. mLightImg is bound before the animator below targets it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_dark_splash_cover_skip, this, true);
        ButterKnife.bind(this, view);

        // Sweeps the light image from -500 px to AppConstants.main_screenWidth, a width taken only
        // at construction. The run is 1000 ms with 10 restarts, giving 11 passes, about 11 s in
        // all.
        lightAnimator = ObjectAnimator.ofFloat(mLightImg, View.TRANSLATION_X, new float[]{-500, AppConstants.main_screenWidth});
        lightAnimator.setDuration(1000);
        lightAnimator.setRepeatMode(ValueAnimator.RESTART);
        lightAnimator.setRepeatCount(10);
    }

    /**
     * Before the first attach coverAnimation is still null, so only the sweep is cancelled.
     * Reattaching restarts both animations.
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
            // The cast requires the tip image's drawable to be an AnimationDrawable or null; any
            // other type throws here.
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
        // Taps on the five numbered click layouts also arrive once setCoverClick registers them,
        // but they fail this id test and are dropped.
        if ((v.getId() == R.id.top_right_view || v.getId() == R.id.bottom_right_view) && !clickBlocked) {
            if (skipListener != null) {
                skipListener.onSplashSkip();
            }
        }
    }

    /**
     * With hasQuotation true, only the blocked flag changes. Listeners attached by an earlier
     * false call stay in place.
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
        // mContentLayout's params must be ConstraintLayout.LayoutParams for this cast to work.
        // Setting them back makes the margin change take effect: for example, false gives
        // common_dp_25.
        ConstraintLayout.LayoutParams params = (LayoutParams) mContentLayout.getLayoutParams();
        params.bottomMargin = context.getResources().getDimensionPixelSize(isFullscreen ? R.dimen.common_dp_50 : R.dimen.common_dp_25);
        mContentLayout.setLayoutParams(params);
    }

    /**
     * titleTxt is not read. This layout's only text view shows subTitle, and a value
     * StringUtils.isEmptyOrNull rejects keeps the layout text.
     */
    public void setShowTxt(String titleTxt, String subTitle) {
        if (!StringUtils.isEmptyOrNull(subTitle)) {
            mTitleTxt.setText(subTitle);
        }
    }

    public interface SplashDarkCoverSkipListener {
        void onSplashSkip();
    }

    public void setSkipListener(SplashDarkCoverSkipListener listener) {
        skipListener = listener;
    }
}

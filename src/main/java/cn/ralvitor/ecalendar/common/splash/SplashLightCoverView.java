/*
 * Lays a light cover over a splash ad, with a Lottie tap hint and a click block that pulses on a
 * main-thread timer. Attaching to the window plays the Lottie animation and queues a message. Each
 * message starts one scale pulse on mClickAdLayout, and the end of each pulse queues the next
 * message. onAdDismiss sets adDismissed, which stops this loop, and cancels whatever is pending or
 * running. As in the other covers, setCoverClick registers the taps, and only taps on the two
 * right-hand views reach the skip listener while clicks are not blocked.
 */
package cn.ralvitor.ecalendar.common.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.util.StringUtils;

import com.airbnb.lottie.LottieAnimationView;

public class SplashLightCoverView extends ConstraintLayout implements View.OnClickListener {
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
    @BindView(R.id.click_ad_anim_view)
    LottieAnimationView mClickAdAnimView;
    @BindView(R.id.title_txt)
    TextView mTitleTxt;
    @BindView(R.id.sub_title_txt)
    TextView mSubTitleTxt;
    @BindView(R.id.click_ad_layout)
    RelativeLayout mClickAdLayout;
    public static final int LIGHT_SHOW_TYPE = 3;
    private Context context;
    private ScaleAnimation scaleAnimation;
    private boolean clickBlocked;
    /**
     * Breaks the pulse loop: true from onAdDismiss until the next attach resets it.
     */
    private boolean adDismissed;
    /**
     * Each message, whatever its what value, starts one pulse. Returning false lets
     * Handler.handleMessage run too, and the base Handler's version does nothing.
     */
    private Handler delayHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (scaleAnimation != null) {
                mClickAdLayout.startAnimation(scaleAnimation);
            }
            return false;
        }
    });
    private SplashLightCoverSkipListener skipListener;

    public SplashLightCoverView(Context context) {
        this(context, null);
    }

    public SplashLightCoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashLightCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.view_light_splash_cover_skip, this, true);
        ButterKnife.bind(this, view);
        this.context = context;
        initScaleAnimation();
    }

    private void initScaleAnimation() {
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so the layout grows from 1.0 to 1.1 around
        // its own centre. With 100 ms and 3 reverse repeats it plays grow, shrink, grow, shrink,
        // 400 ms in all, and ends at normal size.
        scaleAnimation = new ScaleAnimation(1f, 1.1f, 1f, 1.1f, 1, 0.5f, 1, 0.5f);
        scaleAnimation.setDuration(100);
        scaleAnimation.setRepeatCount(3);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Queues the next pulse 1200 ms after this one ends, so pulses start every 1600
                // ms. adDismissed stops this after a dismiss.
                if (delayHandler != null && !adDismissed) {
                    delayHandler.sendEmptyMessageDelayed(1, 1200);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void onAdDismiss() {
        // Set before the cancels, so an end callback fired while they run cannot queue another
        // pulse.
        adDismissed = true;
        if (mClickAdAnimView != null) {
            mClickAdAnimView.cancelAnimation();
        }
        if (delayHandler != null) {
            // Passing null removes every pending message and callback on this handler, including a
            // pulse already queued.
            delayHandler.removeCallbacksAndMessages(null);
        }
        if (scaleAnimation != null) {
            scaleAnimation.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reattaching after a dismiss restarts the cycle: the first pulse starts 1000 ms after
        // attach, and later ones follow at 1600 ms intervals.
        adDismissed = false;
        if (mClickAdAnimView != null) {
            mClickAdAnimView.playAnimation();
        }
        if (delayHandler != null) {
            delayHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps on the five numbered click layouts also arrive here after setCoverClick, but their
        // ids fail this test and nothing happens.
        if ((v.getId() == R.id.top_right_view || v.getId() == R.id.bottom_right_view) && !clickBlocked) {
            if (skipListener != null) {
                skipListener.onSplashSkip();
            }
        }
    }

    /**
     * blocked is stored whether or not listeners are set. With hasQuotation true nothing is
     * registered, and nothing from an earlier call is removed.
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
        // Moves mClickAdLayout rather than a content layout. Its params must be
        // ConstraintLayout.LayoutParams. true sets common_dp_50, false sets common_dp_25.
        ConstraintLayout.LayoutParams params = (LayoutParams) mClickAdLayout.getLayoutParams();
        params.bottomMargin = context.getResources().getDimensionPixelSize(isFullscreen ? R.dimen.common_dp_50 : R.dimen.common_dp_25);
        mClickAdLayout.setLayoutParams(params);
    }

    public void setShowTxt(String titleTxt, String subTitle) {
        // A string StringUtils.isEmptyOrNull rejects keeps the layout's own text.
        if (!StringUtils.isEmptyOrNull(titleTxt)) {
            mTitleTxt.setText(titleTxt);
        }
        if (!StringUtils.isEmptyOrNull(subTitle)) {
            mSubTitleTxt.setText(subTitle);
        }
    }

    public interface SplashLightCoverSkipListener {
        void onSplashSkip();
    }

    public void setSkipListener(SplashLightCoverSkipListener listener) {
        skipListener = listener;
    }
}

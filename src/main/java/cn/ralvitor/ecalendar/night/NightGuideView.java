/*
 * Shows a guide overlay that inflates its own layout, plays a hand animation while attached to a
 * window, and removes itself from its parent after an exit animation when the close image is
 * clicked. The owner adds the view to a ViewGroup and may call showEnterAnim, setNightTopic and
 * setOnDetachedFromWindowListener. Removal by the exit animation detaches the view, which stops
 * the hand animation and then calls the registered listener.
 */
package cn.ralvitor.ecalendar.night;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvitor.ecalendar.R;

public class NightGuideView extends FrameLayout {

    @BindView(R.id.tv_night_topic)
    TextView mTvNightTopic;
    @BindView(R.id.iv_pull_hand)
    ImageView mIvPullHand;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    /**
     * Called at the end of every onDetachedFromWindow; while null, nobody is told.
     */
    private OnDetachedListener mDetachListener;

    public NightGuideView(@NonNull Context context) {
        this(context, null);
    }

    public NightGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NightGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NightGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Every constructor ends here, and the order matters: the inflate must come before
     * ButterKnife.bind, which looks up tv_night_topic, iv_pull_hand and iv_close among the
     * children the inflate adds to this view.
     */
    private void initView() {
        inflate(getContext(), R.layout.layout_night_guide, this);
        ButterKnife.bind(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The hand animation is loaded fresh on each attach, so a view that is detached and
        // attached again restarts it.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.radio_guide_pull_hand_out);
        if (mIvPullHand != null) {
            mIvPullHand.startAnimation(animation);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mIvPullHand != null) {
            // Stops the hand animation so it does not keep running on a view that is no longer in
            // a window.
            mIvPullHand.clearAnimation();
        }
        if (mDetachListener != null) {
            mDetachListener.onDetachedFromWindow();
        }
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        showExitAnim();
    }

    public void setNightTopic(String topic) {
        // A null or empty topic leaves whatever text the layout or an earlier call set.
        if (!TextUtils.isEmpty(topic)) {
            mTvNightTopic.setText(topic);
        }
    }

    public void setOnDetachedFromWindowListener(OnDetachedListener listener) {
        mDetachListener = listener;
    }

    public void showEnterAnim() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.radio_guide_in);
        startAnimation(animation);
    }

    public void showExitAnim() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.radio_guide_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removing the view from its parent detaches it, which runs onDetachedFromWindow
                // and so the detach listener; a view without a ViewGroup parent stays where it is.
                ViewParent parent = getParent();
                if (parent != null && parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(NightGuideView.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(animation);
    }

    interface OnDetachedListener {
        void onDetachedFromWindow();
    }

}

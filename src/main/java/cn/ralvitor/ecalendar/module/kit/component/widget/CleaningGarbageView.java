/*
 * Plays the cleaning screen. startClean shows the running views, spins the icon, plays the
 * background Lottie and ticks the remaining size down every 100 ms on the main thread. Each tick
 * lowers the shown size and can switch the background between three colour bands. When the ticks
 * run out, the running views hide, the finished Lottie fades in and plays, and its end calls the
 * caller's CompleteCallback. cancelAnim stops the background Lottie, the spin and any pending
 * ticks.
 */
package cn.ralvitor.ecalendar.module.kit.component.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvitor.ecalendar.common.util.MemorySizeUtils;
import cn.ralvitor.ecalendar.life.R;

import com.airbnb.lottie.LottieAnimationView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * @描述: 清理动画界面
 */
public class CleaningGarbageView extends FrameLayout {
    /**
     * Called from the end of the finished Lottie once the tick stream has completed.
     */
    public interface CompleteCallback {
        void onComplete();
    }

    @BindView(R.id.iv_cleaning) ImageView mCleaningView;
    @BindView(R.id.tv_cleaning_space) TextView mCleaningTitle;
    @BindView(R.id.tv_cleaning) TextView mCleaningGarbage;
    @BindView(R.id.gcv_cleaning_garbage) GarbageSizeView mGarbageSizeView;
    @BindView(R.id.lav_bg_layout) LottieAnimationView mAnimationView;
    @BindView(R.id.lav_finished) LottieAnimationView mDoneAnimView;
    @BindView(R.id.tv_cleaning_tips) TextView mCleanCountTxt;
    private Context context;
    /**
     * Last background colour applied by setCleanBg, kept so the view repaints only when the band
     * changes.
     */
    @ColorInt
    private int cleanBgColor;
    private ObjectAnimator rotateAnimator;
    CompleteCallback completeCallback;
    /**
     * Holds the tick subscription. cancelAnim clears it, which unsubscribes but leaves it usable
     * for a later startClean.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public CleaningGarbageView(@NonNull Context context) {
        this(context, null);
    }

    public CleaningGarbageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CleaningGarbageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_cleaning_garbage, this);
        ButterKnife.bind(this);
        // Starts on the small band colour. cleanBgColor is still 0 here, so the first setCleanBg
        // call repaints even if it picks this same colour.
        setBackgroundColor(ContextCompat.getColor(this.context, R.color.cleaning_small_bg));
    }

    @ColorInt
    private int colorForSize(long size) {
        if (size < 20971520L) {
            return ContextCompat.getColor(context, R.color.cleaning_small_bg);
        } else if (size < 52428800L) {
            return ContextCompat.getColor(context, R.color.cleaning_media_bg);
        } else {
            return ContextCompat.getColor(context, R.color.cleaning_large_bg);
        }
    }

    private void showCleaningViews() {
        mCleaningTitle.setVisibility(VISIBLE);
        mGarbageSizeView.setVisibility(VISIBLE);
        mCleaningGarbage.setVisibility(VISIBLE);

        // Hides the finished-size text at once so showCleanDone can fade it in from 0.
        mCleanCountTxt.setAlpha(0);
        // 完成View渐渐消失
        mDoneAnimView.animate().alpha(0f).setDuration(500).start();
    }

    private void updateProgress(long totalSize, long step, Long tick) {
        // Ticks past the end can drive this negative. The label is clamped to 0, but the raw value
        // still picks the colour, and negatives fall in the small band.
        long nowSize = totalSize - step * tick;
        if (nowSize >= 0) {
            mGarbageSizeView.setGarbageSize(nowSize);
        } else {
            mGarbageSizeView.setGarbageSize(0);
        }
        setCleanBg(nowSize);
    }

    private void showCleanDone() {
        mCleaningTitle.setVisibility(GONE);
        mGarbageSizeView.setVisibility(GONE);
        mCleaningGarbage.setVisibility(GONE);

        mCleanCountTxt.animate().alpha(1f).setDuration(500).start();
        // 完成View渐渐显示
        mDoneAnimView.animate().alpha(1f).setDuration(500).start();
        mDoneAnimView.playAnimation();
        // Drops listeners from an earlier run so a repeated startClean does not fire the callback
        // more than once per end.
        mDoneAnimView.removeAllAnimatorListeners();
        mDoneAnimView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (completeCallback != null) {
                    completeCallback.onComplete();
                }
            }
        });
    }

    private void startCleanAnimation() {
        // One full turn per second at a linear rate, repeating until cancelAnim cancels it.
        rotateAnimator = ObjectAnimator.ofFloat(mCleaningView, "rotation", 0f, 360f);
        rotateAnimator.setDuration(1000L);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.start();

        mAnimationView.setVisibility(VISIBLE);
        mAnimationView.playAnimation();
    }

    private void setCleanBg(long nowSize) {
        final int color = colorForSize(nowSize);
        if (cleanBgColor != color) {
            this.cleanBgColor = color;
            setBackgroundColor(color);
        }
    }

    public void cancelAnim() {
        // Clearing the subscriptions stops pending ticks, so doOnCompleted never runs and the
        // callback is not reached after a cancel.
        mAnimationView.cancelAnimation();
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    public void setCleaningText(String text) {
        mCleaningGarbage.setText(text);
    }

    public void setCleaningTitle(String cleaningTitle) {
        mCleaningTitle.setText(cleaningTitle);
    }

    public void setGarbageUnit(String unit) {
        mGarbageSizeView.setGarbageUnit(unit);
    }

    public void startClean(long totalSize, CompleteCallback callback) {
        // step spreads totalSize over 30 ticks as 100×size/3000. For example, 31457280 bytes gives
        // a step of 1048576: tick 10 leaves 20971520 (medium band) and tick 30 leaves 0.
        this.completeCallback = callback;
        final long total = 3000L;
        final long step = 100L * totalSize / total;
        mGarbageSizeView.setGarbageSize(totalSize);
        mCleanCountTxt.setText(context.getString(R.string.cleaning_size, MemorySizeUtils.byte2FitMemorySize(totalSize)));

        showCleaningViews();

        startCleanAnimation();

        // Emits ticks 0 to 31, 32 items 100 ms apart, handled on the main thread. The two ticks
        // after 29 let a step rounded down still reach zero, since the remainder at tick 30 is
        // under 30 bytes and tick 31 subtracts one more step.
        subscriptions.add(Observable.interval(0, 100L, TimeUnit.MILLISECONDS)
                .take((int) (total / 100L) + 2)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(() -> showCleanDone())
                .subscribe(tick -> updateProgress(totalSize, step, tick), Throwable::printStackTrace));
    }

}

/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.footer.ClassicsFooter).
 * Not served in this form: 1.x was published on JCenter only; 2.x (io.github.scwang90) lives in
 * another package with another API.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

/**
 * Footer with an arrow, a spinning progress image and a title: "pull up", "release", the loading
 * text while loading, and the nothing-more text once setNoMoreData(true).
 */
public class ClassicsFooter extends InternalAbstract implements RefreshFooter {
    /** Shared by all footers; the app replaces them with its own strings. */
    public static String REFRESH_FOOTER_LOADING = "正在加载...";
    public static String REFRESH_FOOTER_NOTHING = "没有更多数据了";
    private static final String REFRESH_FOOTER_PULLING = "上拉加载更多";
    private static final String REFRESH_FOOTER_RELEASE = "释放立即加载";
    private static final String REFRESH_FOOTER_FINISH = "加载完成";

    protected TextView mTitleText;
    protected ImageView mArrowView;
    /** The progress image beside the title; named s because that is the name subclasses use. */
    protected ImageView s;
    protected int mFinishDuration = 500;
    protected boolean mNoMoreData = false;
    private final RotateAnimation spin;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LinearLayout center = new LinearLayout(context);
        center.setOrientation(LinearLayout.HORIZONTAL);
        center.setGravity(Gravity.CENTER_VERTICAL);
        int size = dp(20);
        mArrowView = new ImageView(context);
        mArrowView.setRotation(180);
        center.addView(mArrowView, new LinearLayout.LayoutParams(size, size));
        s = new ImageView(context);
        s.setVisibility(GONE);
        center.addView(s, new LinearLayout.LayoutParams(size, size));
        mTitleText = new TextView(context);
        mTitleText.setText(REFRESH_FOOTER_PULLING);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.leftMargin = dp(8);
        center.addView(mTitleText, titleParams);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerParams.addRule(CENTER_IN_PARENT);
        addView(center, centerParams);
        setMinimumHeight(dp(50));
        spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(800);
        spin.setRepeatCount(Animation.INFINITE);
        spin.setInterpolator(new LinearInterpolator());
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public ClassicsFooter setArrowResource(int resId) {
        mArrowView.setImageResource(resId);
        return this;
    }

    public ClassicsFooter setProgressResource(int resId) {
        s.setImageResource(resId);
        return this;
    }

    /** Title size in sp. */
    public ClassicsFooter setTextSizeTitle(float size) {
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    /** Arrow size in dp. */
    public ClassicsFooter setDrawableArrowSize(float size) {
        mArrowView.getLayoutParams().width = mArrowView.getLayoutParams().height = dp(size);
        mArrowView.requestLayout();
        return this;
    }

    /** Progress image size in dp. */
    public ClassicsFooter setDrawableProgressSize(float size) {
        s.getLayoutParams().width = s.getLayoutParams().height = dp(size);
        s.requestLayout();
        return this;
    }

    /** How long (ms) the finished text stays before the footer hides. */
    public ClassicsFooter setFinishDuration(int delay) {
        mFinishDuration = delay;
        return this;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            stopSpin();
            mArrowView.setVisibility(noMoreData ? GONE : VISIBLE);
            mTitleText.setText(noMoreData ? REFRESH_FOOTER_NOTHING : REFRESH_FOOTER_PULLING);
        }
        return true;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (mNoMoreData) {
            return;
        }
        switch (newState) {
            case None:
            case PullUpToLoad:
                stopSpin();
                mArrowView.setVisibility(VISIBLE);
                mArrowView.animate().rotation(180);
                mTitleText.setText(REFRESH_FOOTER_PULLING);
                break;
            case ReleaseToLoad:
                mArrowView.animate().rotation(0);
                mTitleText.setText(REFRESH_FOOTER_RELEASE);
                break;
            case LoadReleased:
            case Loading:
                mArrowView.setVisibility(GONE);
                if (s.getVisibility() != VISIBLE) {
                    s.setVisibility(VISIBLE);
                    s.startAnimation(spin);
                }
                mTitleText.setText(REFRESH_FOOTER_LOADING);
                break;
            case LoadFinish:
                stopSpin();
                mTitleText.setText(REFRESH_FOOTER_FINISH);
                break;
            default:
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        stopSpin();
        return mFinishDuration;
    }

    private void stopSpin() {
        s.clearAnimation();
        s.setVisibility(GONE);
    }
}

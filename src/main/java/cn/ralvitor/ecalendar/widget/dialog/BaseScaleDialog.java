/*
 * Base for dialogs sized as a fraction of the screen. The constructor removes the title and makes
 * the window transparent, dimmed and centred. onCreate measures the display and builds a vertical
 * LinearLayout. setWidthScale turns the width and height fractions into that layout's size. The
 * fluent setters return the dialog so calls can be chained before show.
 */
package cn.ralvitor.ecalendar.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import cn.ralvitor.ecalendar.common.util.ScreenUtils;

public abstract class BaseScaleDialog extends Dialog {
    protected float mWidthScale = 0.8f;
    protected float mHeightScale;
    protected LinearLayout mLlControlHeight;
    protected DisplayMetrics mDisplayMetrics;
    protected float mMaxHeight;
    protected OnBtnClickListener mOnLeftBtnClick, mOnRightBtnClick;
    protected Context mContext;


    public BaseScaleDialog(@NonNull Context context) {
        this(context, 0);
    }

    public BaseScaleDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        // Called from the constructor because requestWindowFeature only works before content is
        // set on the window.
        setDialogTheme();
        mContext = context;
        setCanceledOnTouchOutside(true);
    }

    /**
     * 设置dialog宽度占屏比 如：dialog宽为 2/3*屏幕宽 则 widthScale = 0.667
     *
     * @param widthScale
     */
    public BaseScaleDialog widthScale(float widthScale) {
        this.mWidthScale = widthScale;
        return this;
    }

    public BaseScaleDialog heightScale(float heightScale) {
        this.mHeightScale = heightScale;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after the constructor's setCanceledOnTouchOutside(true), so from creation on
        // this non-cancelable setting is the one in force.
        setCancelable(false);
        mDisplayMetrics = mContext.getResources().getDisplayMetrics();
        // The usable height excludes the status bar; for example, a 1920 px tall display with a 60
        // px status bar gives 1860.
        mMaxHeight = mDisplayMetrics.heightPixels - ScreenUtils.getStatusBarHeight(mContext);
        mLlControlHeight = new LinearLayout(mContext);
        mLlControlHeight.setOrientation(LinearLayout.VERTICAL);
    }

    protected void setDialogTheme() {
        Window window = getWindow();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setGravity(Gravity.CENTER);
        }
    }

    protected Drawable cornerDrawable(int color, float cornerRadius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(cornerRadius);
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }

    public interface OnBtnClickListener {
        void onBtnClick();
    }

    /**
     * (可选)
     *
     * @param onBtnClicks 数量为一，则表示只有一个按钮，在左边，数量为2，第一个为左，第二个为右
     */
    public BaseScaleDialog setOnBtnClickListener(OnBtnClickListener... onBtnClicks) {
        // Any count other than one or two leaves both listeners as they were, and a single
        // listener leaves the right one unchanged.
        if (onBtnClicks.length == 1) {
            mOnLeftBtnClick = onBtnClicks[0];
        } else if (onBtnClicks.length == 2) {
            mOnLeftBtnClick = onBtnClicks[0];
            mOnRightBtnClick = onBtnClicks[1];
        }
        return this;
    }

    /**
     * Must run after onCreate, which creates mDisplayMetrics and mLlControlHeight. A scale of 0
     * means wrap content, and a height scale of 1 takes the full mMaxHeight. On a 1080 px wide
     * screen the default 0.8 gives 864 px, and a height scale of 0.5 with mMaxHeight 1860 gives
     * 930 px.
     */
    protected void setWidthScale() {
        int w = mWidthScale == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : (int) (mDisplayMetrics.widthPixels * mWidthScale);
        int h = mHeightScale == 0 ? WindowManager.LayoutParams.WRAP_CONTENT
                : (int) (mHeightScale == 1 ? mMaxHeight : (mMaxHeight * mHeightScale));
        mLlControlHeight.setLayoutParams(new FrameLayout.LayoutParams(w, h));
    }

    /**
     * Does nothing when the activity is finishing or destroyed, since Android cannot show a dialog
     * whose activity window is gone.
     */
    public void show(Activity activity) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        show();
    }
}

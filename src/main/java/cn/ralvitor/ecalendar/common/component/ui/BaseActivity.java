/*
 * Abstract activity base that builds its presenter by reflection in onCreate and tears it down in
 * onDestroy. The subclass supplies the presenter class and a view type, and the presenter's
 * constructor receives this activity as that view. A lazily created main-thread Handler carries
 * delayed runnables, and onDestroy drops every pending post. The remaining methods are helpers for
 * the soft keyboard, toasts, guide overlays and closing the page.
 */
package cn.ralvitor.ecalendar.common.component.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.mvp.presenter.Clearable;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * 通用Activity 基类
 */
public abstract class BaseActivity<T extends Clearable, K> extends EFragmentActivity {

    /**
     * Created on first use by handleEventDelay or removeHandlerCallbacks and bound to the main
     * looper, so posted runnables run on the UI thread.
     */
    private Handler mHandler;
    /**
     * Stays null when initPresenter fails, so callers and onDestroy must tolerate null.
     */
    public T mPresenter;

    public void finishActivity() {
        close();
    }

    /**
     * The runnable runs on the main thread after delayMillis, unless it is removed first or the
     * activity is destroyed, which clears every pending post.
     */
    public void handleEventDelay(Runnable runnable, long delayMillis) {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * activity 隐藏软键盘
     */
    public void hideSoftInputFromWindow(View editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && editText != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Looks up a public constructor of getPresenterClass() whose single parameter type is exactly
     * getViewClass() and passes this activity to it. For example, a presenter
     * FooPresenter(FooView) needs getViewClass() to return FooView.class, and this activity must
     * implement FooView. If anything fails, the error is logged and mPresenter keeps its old
     * value.
     */
    protected void initPresenter() {
        try {
            mPresenter = getPresenterClass().getConstructor(getViewClass()).newInstance(this);
        } catch (Exception e) {
            MLog.e("Init presenter throw an error : [" + e.getMessage() + "]");
            e.printStackTrace();
        }
    }

    /**
     * Builds a tag from the pager id and the item id, for example pagerId 5 and itemId 2 give
     * "android:switcher:5:2".
     */
    protected String makeFragmentTag(int pagerId, long itemId) {
        return "android:switcher:" + pagerId + ":" + itemId;
    }

    public void onBackImgClick() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the presenter exists once a subclass's own onCreate has
        // returned from its super call.
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.clear();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Creates the handler if needed, so this is valid even before anything was posted; it removes
     * only pending posts of this exact runnable.
     */
    public void removeHandlerCallbacks(Runnable runnable) {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.removeCallbacks(runnable);
    }

    /**
     * activity 展示引导层
     */
    public void showGuide(View rootView) {
        ViewGroup contentView = findViewById(android.R.id.content);
        // The view is added only when it has no parent, so a repeated call with the same view does
        // nothing instead of throwing. It is appended as the last child of the content frame,
        // which draws it above the page.
        if (rootView != null && rootView.getParent() == null) {
            contentView.addView(rootView);
        }
    }

    /**
     * 网络异常
     */
    public void showNetworkError() {
        showToast(R.string.data_error_toast);
    }

    /**
     * 网络不可用
     */
    public void showNetworkUnAvailable() {
        showToast(R.string.network_error_toast);
    }

    /**
     * activity 弹起软键盘
     */
    public void showSoftInputFromWindow(View editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && editText != null) {
            /**
             * 如果要立即显示软件盘，需要同时调用editText.requestFocus()
             */
            editText.requestFocus();
            imm.showSoftInput(editText, 0);
        }
    }

    public void showToast(String msg) {
        CommonUtils.Toast(this, msg);
    }

    public void showToast(int resId) {
        CommonUtils.Toast(this, resId);
    }

    /**
     * 获取presenter的类型
     */
    protected abstract Class<T> getPresenterClass();

    /**
     * 获取view的类型
     */
    protected abstract Class<K> getViewClass();
}

package cn.ralvitor.ecalendar.common.component.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.mvp.presenter.Clearable;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.logger.Logger;

/**
 * Same presenter contract as BaseActivity, plus a lazy load per view gated on visibility.
 */
public abstract class BaseFragment<T extends Clearable, K> extends Fragment {

    private Handler mHandler;
    /**
     * The lazy-load flags: onLazyLoad runs once per view, only after both onActivityCreated and a
     * true visibility hint, in whichever order they arrive.
     */
    private boolean hasLoaded = false;
    private boolean isCreated = false;
    private boolean isVisibleToUser = false;
    protected T mPresenter;

    public void finishActivity() {
        // No-op when detached. The cast requires the host activity to be an EFragmentActivity.
        if (!isAdded() || getActivity() == null) {
            return;
        }
        ((EFragmentActivity) getActivity()).close();
    }

    public void handleEventDelay(Runnable runnable, long delayMillis) {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.postDelayed(runnable, delayMillis);
    }

    protected void initPresenter() {
        try {
            // Passes this fragment as the view. On failure mPresenter stays null.
            mPresenter = getPresenterClass().getConstructor(getViewClass()).newInstance(this);
        } catch (Exception e) {
            Logger.e("Init presenter throw an error : [" + e.getMessage() + "]");
            e.printStackTrace();
        }
    }

    public boolean isHasLoaded() {
        return hasLoaded;
    }

    public void lazyLoad() {
        // If the hint turns true before the view exists, this call is skipped and
        // onActivityCreated calls it again. hasLoaded is set only after onLazyLoad returns, and
        // onDestroyView resets it.
        if (isVisibleToUser && isCreated && !hasLoaded) {
            onLazyLoad();
            hasLoaded = true;
        }
    }

    protected String makeFragmentTag(int pagerId, long itemId) {
        return "android:switcher:" + pagerId + ":" + itemId;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isCreated = true;
        lazyLoad();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears at view teardown and builds a new presenter for the next view, since
        // subclasses use it from onCreateView on.
        if (mPresenter != null) {
            mPresenter.clear();
            initPresenter();
        }
        hasLoaded = false;
        isCreated = false;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public void onLazyLoad() {
    }

    public void removeHandlerCallbacks(Runnable runnable) {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.removeCallbacks(runnable);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    public void showNetworkError() {
        showToast(R.string.data_error_toast);
    }

    public void showNetworkUnAvailable() {
        showToast(R.string.network_error_toast);
    }

    public void showToast(String msg) {
        CommonUtils.Toast(getActivity(), msg);
    }

    public void showToast(int resId) {
        CommonUtils.Toast(getActivity(), resId);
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

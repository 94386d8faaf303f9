package cn.ralvitor.ecalendar.common;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import de.greenrobot.event.EventBus;
import cn.ralvitor.ecalendar.event.InterstitialState;

/**
 * Description: 首页 Fragment 基类。onCreate 里建好视图(initViews)并注册到事件总线，
 * onDestroy 里注销；插屏状态事件(InterstitialState)交给 onInterstitialEvent。
 */
public abstract class BaseFragment extends Fragment {

    public ApplicationManager appManager = ApplicationManager.getInstance();
    /**
     * fragment 是否对用户可见
     */
    public boolean isVisibleToUser = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (appManager == null) {
            appManager = ApplicationManager.getInstance();
        }
        initViews();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 建立视图，onCreate 中调用一次
     */
    public abstract void initViews();

    public void onEventMainThread(InterstitialState event) {
        onInterstitialEvent(event);
    }

    public void onInterstitialEvent(InterstitialState event) {
        if (shouldShowInterstitial(event)) {
            onInterstitialClosed();
        }
    }

    public void onInterstitialClosed() {
    }

    public boolean shouldShowInterstitial(InterstitialState event) {
        return true;
    }

    /**
     * 返回键是否由 fragment 处理
     */
    public boolean shouldInterceptBack() {
        return false;
    }
}

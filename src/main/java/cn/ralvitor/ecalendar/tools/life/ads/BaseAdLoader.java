/*
 * Holds the per-SDK ad queue that every loader shares. getOneAd serves a reusable or cached ad
 * when it can. Otherwise it queues the request in pendingAds and starts a load with a timeout. A
 * subclass stores the loaded batch in ads and calls dispatchAds to hand ads to queued requests in
 * order. If the timeout fires first, TimeoutHandler passes the queue to AdManager.jumpToOtherAd.
 * Requests that arrive during a dispatch or jump wait in deferredAds and are merged back
 * afterwards.
 */
package cn.ralvitor.ecalendar.tools.life.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.bean.AdsBean;

import java.util.ArrayList;
import java.util.List;
import cn.ralvitor.ecalendar.common.MLog;

public abstract class BaseAdLoader {
    /**
     * Cache lifetime applied by resetState after each successful load: 20 * 60 * 1000 ms, or 20
     * minutes. The load timeout comes from getTimeoutMs instead.
     */
    protected static long timeoutMs = 20 * 60 * 1000L;
    protected static int timeoutMsg = 1000;
    protected Activity activity;
    protected Handler handler;
    /** 缓存广告的有效截止时间，超过后不再直接使用缓存中的广告 */
    protected long expireTime;
    /**
     * 上次发起加载的时间，用于限制重复加载
     */
    protected long lastLoadTime = 0;
    /**
     * Every scheduleTimeout resets this to true, so setting it false suppresses only the next
     * timer.
     */
    public boolean needTimeOut = true;
    /**
     * Requests waiting for this loader's next batch, in arrival order; getOneAd fills the list,
     * and dispatchAds or a jump drains it.
     */
    protected List<AdManager.AdRequest> pendingAds;
    /**
     * Requests that arrived while isJumping or isDispatching was set; they are merged into
     * pendingAds once that ends.
     */
    protected List<AdManager.AdRequest> deferredAds;
    protected boolean isJumping = false;
    protected boolean isDispatching = false;
    protected List<AdsBean> ads;
    protected AppPreferences adConfig;

    /** 加载广告，由子类实现 */
    protected abstract void loadAds();

    /** 是否清空缓存, 由子类实现 */
    protected abstract boolean clearsCachedAds();

    protected abstract int getTimeoutMs();

    protected AdManager adManager;

    /**
     * Passes a null activity, so loaders built this way keep a null activity field.
     */
    public BaseAdLoader(AdManager manager) {
        this(null, manager);
    }

    public BaseAdLoader(Activity activity, AdManager manager) {
        adManager = manager;
        this.activity = activity;
        ads = new ArrayList<>();
        // A no-argument Handler binds to the constructing thread's looper, so timeouts are
        // delivered on that thread.
        handler = new TimeoutHandler();
        adConfig = AppPreferences.getInstance(activity);
    }

    /**
     * Does nothing while a jump runs. Otherwise it gives cached ads to pending requests first-in
     * first-out, each marked as shown once. If ads run out while requests still wait, it tries one
     * load and stops, and the next batch calls this again.
     */
    protected void dispatchAds() {
        if (isJumping) {
            return;
        }
        // Callbacks inside the loop may call getOneAd again, and this flag sends those requests to
        // deferredAds instead of changing pendingAds mid-loop.
        isDispatching = true;
        try {
            while (pendingAds != null && pendingAds.size() > 0) {
                if (ads != null && ads.size() > 0) {
                    AdsBean ad = ads.remove(0);
                    ad.showNum = 1;
                    AdManager.AdRequest req = pendingAds.remove(0);
                    if (req.listener != null) {
                        req.listener.onGetOneAd(req.adType, req.sdkOrder, ad);
                    }
                } else {
                    tryLoadAds();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            isDispatching = false;
            if (deferredAds != null && deferredAds.size() > 0) {
                pendingAds.addAll(deferredAds);
                deferredAds.clear();
                dispatchAds();
            }
        }
    }

    /**
     * 有网络时加载广告并启动超时计时，距上次加载不足超时时间则跳过
     */
    protected void tryLoadAds() {
        // Without a network nothing is loaded and no timer starts. With a 6000 ms timeout, a load
        // started at time T blocks further loads until more than 6010 ms have passed, unless
        // resetState or a timeout first sets lastLoadTime back to 0.
        if (CommonUtils.isNetworkAvailable(ApplicationManager.ctx)) {
            if (lastLoadTime == 0) {
                lastLoadTime = System.currentTimeMillis();
                scheduleTimeout();
                loadAds();
            } else if (System.currentTimeMillis() - lastLoadTime > (getTimeoutMs() + 10)) {
                lastLoadTime = System.currentTimeMillis();
                scheduleTimeout();
                loadAds();
            }
        }
    }

    public AdsBean getOneAd(AdsBean preAd, AdManager.AdCallback listener, String sdkOrder, String nextSdkOrder) {
        MLog.d("jdoe adType = " + sdkOrder + "  sdkOrder = " + nextSdkOrder);
        try {
            // With a show limit of 3, the same ad is returned while showNum is 1 or 2 on entry and
            // is bumped each time. At 3, a fresh ad is sought.
            if (preAd != null && preAd.showNum < adConfig.getOneAdShowTimes()) {
                preAd.showNum++;
                return preAd;
            }
            // A null result here means the callback will be served after the running dispatch or
            // jump finishes.
            if (isJumping || isDispatching) {
                AdManager.AdRequest req0 = new AdManager.AdRequest(listener, sdkOrder, nextSdkOrder);
                if (deferredAds == null) {
                    deferredAds = new ArrayList<>();
                }
                if (!deferredAds.contains(req0)) {
                    deferredAds.add(req0);
                }
                return null;
            }
            AdsBean ad;
            if (ads != null && ads.size() > 0) {
                // Cached ads past expireTime are left in place, and the request falls through to a
                // new load.
                if (System.currentTimeMillis() < expireTime) {
                    ad = ads.remove(0);
                    ad.showNum = 1;
                    // Loaders that replace their cache on every load refill it as soon as it is
                    // emptied.
                    if (clearsCachedAds() && ads.size() == 0) {
                        tryLoadAds();
                    }
                    return ad;
                }
            }
            AdManager.AdRequest req = new AdManager.AdRequest(listener, sdkOrder, nextSdkOrder);
            if (pendingAds == null) {
                pendingAds = new ArrayList<>();
            }
            if (!pendingAds.contains(req)) {
                pendingAds.add(req);
            }
            tryLoadAds();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 预加载，同tryLoadAds，区别在于不启动超时计时。
     */
    protected void tryPreloadAds() {
        if (CommonUtils.isNetworkAvailable(ApplicationManager.ctx)) {
            if (lastLoadTime == 0) {
                lastLoadTime = System.currentTimeMillis();
                loadAds();
            } else if (System.currentTimeMillis() - lastLoadTime > (getTimeoutMs() + 10)) {
                lastLoadTime = System.currentTimeMillis();
                loadAds();
            }
        }
    }

    /**
     * Called when a batch arrives. It stops the pending timeout, makes the cache valid for 20
     * minutes and lets the next load start at once.
     */
    protected void resetState() {
        cancelTimeout();
        expireTime = System.currentTimeMillis() + timeoutMs;
        lastLoadTime = 0;
        if (clearsCachedAds()) {
            if (ads != null) {
                ads.clear();
            }
        }
    }

    /** 取消超时计时器 */
    protected void cancelTimeout() {
        if (handler == null) {
            handler = new TimeoutHandler();
        }
        // isJumping is cleared only when a timeout was still queued, which leaves the handler's
        // own setting alone once it has fired.
        if (handler.hasMessages(timeoutMsg)) {
            isJumping = false;
            handler.removeMessages(timeoutMsg);
        }
    }

    /** 启动超时计时器 */
    protected void scheduleTimeout() {
        if (needTimeOut) {
            cancelTimeout();
            handler.sendEmptyMessageDelayed(timeoutMsg, getTimeoutMs());
        }
        needTimeOut = true;
    }

    /**
     * Makes the fallback jump happen now rather than after getTimeoutMs, by replacing any queued
     * timeout with an immediate one.
     */
    protected void fireTimeoutNow() {
        if (handler == null) {
            handler = new TimeoutHandler();
        }
        cancelTimeout();
        handler.sendEmptyMessage(timeoutMsg);
    }

    protected class TimeoutHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (msg.what == timeoutMsg) {
                    // While this is set, requests that jumpToOtherAd routes back to this same
                    // loader are deferred instead of being added to the list being drained.
                    isJumping = true;
                    adManager.jumpToOtherAd(pendingAds);
                    isJumping = false;
                    // Cleared so that the retry below, and the next request, can load without
                    // waiting out the throttle.
                    lastLoadTime = 0;
                    if (deferredAds != null && deferredAds.size() > 0) {
                        pendingAds.addAll(deferredAds);
                        deferredAds.clear();
                        tryLoadAds();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected abstract void release();

    /**
     * Relies on listener-only equality, so the empty types here still match every queued request
     * of that callback.
     */
    public void removeCallBack(AdManager.AdCallback listener) {
        try {
            AdManager.AdRequest req = new AdManager.AdRequest(listener, "", "");
            if (pendingAds != null && pendingAds.size() > 0) {
                while (pendingAds.contains(req)) {
                    pendingAds.remove(req);
                }
            }
            if (deferredAds != null && deferredAds.size() > 0) {
                while (deferredAds.contains(req)) {
                    deferredAds.remove(req);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void destoryData() {
        try {
            adManager = null;
            activity = null;
            if (ads != null) {
                ads.clear();
                ads = null;
            }
            if (pendingAds != null) {
                pendingAds.clear();
                pendingAds = null;
            }
            if (deferredAds != null) {
                deferredAds.clear();
                deferredAds = null;
            }
            if (handler != null) {
                cancelTimeout();
                handler = null;
            }
            release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

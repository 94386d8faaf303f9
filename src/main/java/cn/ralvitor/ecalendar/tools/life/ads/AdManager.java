/*
 * Routes feed-ad requests across ad SDK loaders in priority order. The position key and the order
 * string are filtered down to known SDK names. The first name picks a cached loader, and the rest
 * travels with the request. When that loader times out or gets no ad, it hands its waiting
 * requests to jumpToOtherAd, which takes the next name and retries. Each call reports the loader's
 * immediate result to onGetOneAd. That result may be null when the ad will arrive later through
 * the loader's dispatch.
 */
package cn.ralvitor.ecalendar.tools.life.ads;

import android.app.Activity;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.bean.AdsBean;
import cn.ralvitor.ecalendar.tools.life.bean.KuaiMaAdsBean;

import java.util.HashMap;
import java.util.List;
import cn.ralvitor.ecalendar.common.MLog;

/**
 * 管理多个广告SDK的加载器，sdk顺序以“,”分隔表示优先级；
 * 某个SDK超时后按顺序跳转到下一个SDK获取广告。
 */
public class AdManager {

    public static final boolean isSupportGuangDianTong = true;

    private static AdManager instance;

    /**
     * Lazy singleton: only the activity from the first call is kept, and later calls ignore theirs
     * until ondestory clears the instance.
     */
    public static AdManager getInstance(Activity activity) {
        if (null == instance) {
            instance = new AdManager(activity);
        }
        return instance;
    }

    /**
     * Tears down every cached loader and drops the singleton, so the next getInstance builds a
     * fresh manager with a new activity.
     */
    public static void ondestory() {
        if (null != instance) {
            instance.destoryData ();
        }
        instance = null;
    }

    public void clickOnAd(AdsBean adsBean, ETADLayout linearLayout) {
        try {
            // KuaiMa beans report a click with the layout's getMd() value instead of the layout
            // itself, and either way the layout then records the click.
            if (adsBean instanceof KuaiMaAdsBean) {
                KuaiMaAdsBean kuaiMaAdsBean = (KuaiMaAdsBean) adsBean;
                kuaiMaAdsBean.onClicked(linearLayout.getMd());
            } else {
                adsBean.onClicked(linearLayout);
            }
            linearLayout.tongjiClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void destoryData() {
        try {
            if (loaderCache != null) {
                // Each loader cancels its timer, empties its queues and releases its SDK object
                // before the cache is dropped.
                for (BaseAdLoader loader : loaderCache.values()) {
                    loader.destoryData();
                }
                if (loaderCache != null) {
                    loaderCache.clear();
                    loaderCache = null;
                }
            }
            activity = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from a loader's timeout with that loader's own pending list, which this method
     * drains. Example: sdkOrder "kuaima,gdt" gives adType "kuaima" and forwards "gdt" as the
     * remainder. "gdt" alone gives an empty remainder. An empty order gives adType "", which still
     * resolves to a GDT loader.
     */
    public void jumpToOtherAd(List<AdRequest> pendingAds) {
        try {
            String adType;
            String sdkOrder;
            StringBuffer buffer = new StringBuffer();
            while (pendingAds.size() > 0) {
                // The buffer is reused for each request, so it is emptied before the next
                // remainder is built.
                buffer.delete(0, buffer.length());
                AdRequest req = pendingAds.remove(0);
                AdCallback listener = req.listener;
                sdkOrder = req.sdkOrder;
                if (TextUtils.isEmpty(sdkOrder)) {
                    adType = "";
                } else if (sdkOrder.contains(",")) {
                    int pos = sdkOrder.indexOf(",");
                    adType = sdkOrder.substring(0, pos);
                    buffer.append(sdkOrder);
                    buffer.delete(0, pos + 1);
                } else {
                    adType = sdkOrder;
                }
                // Jumps pass no slot id and grid 0, so they reach the default loader for that SDK
                // type.
                BaseAdLoader loader = getLoader(adType, "",0);
                boolean prevNeedTimeOut = loader.needTimeOut;
                if (TextUtils.isEmpty(adType)) {
                    // With no SDK left the chain ends, so the load started for this request must
                    // not arm another timeout that would jump again.
                    loader.needTimeOut = false;
                }
                MLog.d("jdoe jump adType = " + adType + "  sdkOrder = " + buffer.toString());
                AdsBean ad = loader.getOneAd(null, listener, adType, buffer.toString());
                // A request deferred by the loader's own jump keeps the flag for the load that
                // follows the jump.
                if (TextUtils.isEmpty(adType) && !loader.isJumping && !loader.isDispatching) {
                    loader.needTimeOut = prevNeedTimeOut;
                }
                if (listener != null) {
                    listener.onGetOneAd(adType, buffer.toString(), ad);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: posKey "gdt" with orders "kuaima,other,toutiao" normalizes to "gdt,kuaima,toutiao".
     * That gives adType "gdt", with "kuaima,toutiao" carried as the fallback order. preAd lets the
     * loader reuse an ad already shown until its show limit is reached.
     */
    public void getOneAd(AdsBean preAd, AdCallback listener, String posKey, String orders,  String pid,  int grid) {
        try {
            orders = normalizeSdkOrder(posKey, orders);
            String adType;
            String sdkOrder;
            if (TextUtils.isEmpty(orders)) {
                adType = "";
                sdkOrder = "";
            }else{
                int position = orders.indexOf(",");
                if (position >= 0) {
                    adType = orders.substring(0, position);
                    sdkOrder = orders.substring(position + 1, orders.length());
                }else{
                    adType = orders;
                    sdkOrder = "";
                }
            }

            // A grid of 1 selects the grid slot id and a GDT loader that loads a single ad.
            BaseAdLoader loader = getLoader(adType, pid, grid);
            AdsBean ad = loader.getOneAd(preAd, listener, adType, sdkOrder);
            if (listener != null) {
                listener.onGetOneAd(adType, sdkOrder, ad);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keyed by SDK type plus resolved slot id; it is created on the first getLoader and set to
     * null by destoryData.
     */
    private HashMap<String, BaseAdLoader> loaderCache = null;
    private Activity activity;

    private AdManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Warms the first SDK's loader cache through tryPreloadAds, which arms no timeout, so a
     * preload never triggers a fallback jump.
     */
    public void mainDataListLoadAD(String posKey, String orders,  String pid) {
        try {
            orders = normalizeSdkOrder(posKey, orders);
            String adType;
            if (TextUtils.isEmpty(orders)) {
                adType = "";
            } else if (orders.contains(",")) {
                adType = orders.substring(0, orders.indexOf(","));
            } else {
                adType = orders;
            }
            BaseAdLoader loader = getLoader(adType, pid, 0);
            loader.tryPreloadAds();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Removes every request queued for this callback from all loaders, so later dispatches skip
     * it.
     */
    public void removeCallBack(AdCallback req) {
        try {
            if (loaderCache != null) {
                for (BaseAdLoader loader : loaderCache.values()) {
                    loader.removeCallBack(req);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //统计展现事件
    public void viewOnAd(AdsBean adsBean, ETADLayout linearLayout, int isShowNow, int tongji) {
        try {
            // The bean is attached to the layout first, because tongjiViewAd is not handed the
            // bean directly.
            linearLayout.adsBean = adsBean;
            linearLayout.tongjiViewAd(isShowNow, tongji, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Types containing "kuaima" or "toutiao" get their own loader for each slot id. Any other
     * type, including an empty one, shares a GDT loader stored under "gdt" plus the slot id.
     */
    private BaseAdLoader getLoader(String type, String adspaceId, int grid) {
        if (type == null)
            type = "";
        if (loaderCache == null) {
            loaderCache = new HashMap<>();
        }
        String tempAdspaceId = resolveSdkId(type, adspaceId, grid);
        // For a type that is neither KuaiMa nor TouTiao, this key only matches when the type is
        // exactly "gdt". Other GDT names fall through to the shared "gdt" key below.
        String key = type + tempAdspaceId;
        BaseAdLoader loader;
        if (loaderCache.containsKey(key)) {
            loader = loaderCache.get(key);
        } else {
            if (type.contains("kuaima")) {
                loader = new KuaiMaAdLoader(activity, type, tempAdspaceId, this);
                loaderCache.put(key, loader);
            }else if(type.contains("toutiao")){
                loader = new TouTiaoFeedLoader(activity, tempAdspaceId, this);
                loaderCache.put(key, loader);
            } else {
                key = "gdt" + tempAdspaceId;
                if (loaderCache.containsKey(key)) {
                    loader = loaderCache.get(key);
                } else {
                    loader = new GdtAdLoader(activity, tempAdspaceId, this, grid == 1);
                    loaderCache.put(key, loader);
                }
            }
        }
        return loader;
    }

    /**
     * KuaiMa and TouTiao keep a passed slot id and use a fixed one only when it is empty. The GDT
     * branch always replaces it with one of two fixed ids, chosen by grid == 1.
     */
    private String resolveSdkId(String type, String adspaceId, int grid) {
        if (type.contains("kuaima")) {
            if (TextUtils.isEmpty(adspaceId)) {
                adspaceId = "YOUR_KUAIMA_AD_ID";
            }
        } else if (type.contains("toutiao")){
            if (TextUtils.isEmpty(adspaceId)) {
                adspaceId = "YOUR_TOUTIAO_FEED_ID";
            }
        } else {
            if (grid == 1) {
                adspaceId = "YOUR_GDT_GRID_POS_ID";
            } else {
                adspaceId = "YOUR_GDT_FEED_POS_ID";
            }
        }
        return adspaceId;
    }

    /**
     * Keeps only the comma-separated entries that name a known SDK, with the position key first.
     * Example: posKey "" and orders "toutiao,x,gdt" become ",toutiao,x,gdt", which splits into "",
     * "toutiao", "x", "gdt" and returns "toutiao,gdt". Both inputs empty return "".
     */
    private String normalizeSdkOrder(String posKey, String orders) {
        if (posKey==null) {
            posKey = "";
        }
        if (orders==null) {
            orders = "";
        }
        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(posKey) || !TextUtils.isEmpty(orders)) {
            String sdkOrder = posKey + "," + orders;
            String[] array = sdkOrder.split(",");
            for (String anArray : array) {
                if (anArray.contains("gdt") || anArray.contains("kuaima") || anArray.contains("toutiao")) {
                    buffer.append(anArray);
                    buffer.append(",");
                }
            }
            if (buffer.length() > 0) {
                buffer.deleteCharAt(buffer.lastIndexOf(","));
            }
        }
        return buffer.toString();

    }

    /**
     * A queued ad request: the callback plus the SDK type and the remaining order to report back
     * with the ad.
     */
    public static class AdRequest {
        public AdCallback listener;
        public String adType;
        public String sdkOrder;

        public AdRequest(AdCallback listener, String adType, String sdkOrder) {
            this.listener = listener;
            this.adType = adType;
            this.sdkOrder = sdkOrder;
        }

        /**
         * Equality looks only at the listener, so contains and remove in the loaders match any
         * request from the same callback, whatever its types.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            try {
                if (!(o instanceof AdRequest)) return false;
                AdRequest req = (AdRequest) o;
                return listener == req.listener;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    public interface AdCallback {
        void onGetOneAd(String adType, String sdkOrder, AdsBean ad);
    }
}

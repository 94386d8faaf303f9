package cn.ralvitor.ecalendar.tools.life.ad;

import android.app.Activity;

import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.ads.AdManager;
import cn.ralvitor.ecalendar.tools.life.bean.AdsBean;
import cn.ralvitor.ecalendar.tools.life.item.FeedAd;
import cn.ralvitor.ecalendar.tools.life.item.GdtAd;
import cn.ralvitor.ecalendar.tools.life.item.LifeAd;

/**
 * 信息流 SDK 广告的加载入口: 交给 AdManager 按 sdk 顺序取广告, 取到的广告包装成 LifeAd 回调.
 */
public class AdLoader {

    private static AdLoader instance;
    private final AdManager manager;

    public interface AdLoadListener {
        /**
         * sdk 为取到广告的 sdk, order 为剩下的备选顺序; 没有广告时 ad 为 null.
         */
        void onAdLoaded(String sdk, String order, LifeAd ad);
    }

    private AdLoader(Activity activity) {
        manager = AdManager.getInstance(activity);
    }

    public static synchronized AdLoader getInstance(Activity activity) {
        if (instance == null) {
            instance = new AdLoader(activity);
        }
        return instance;
    }

    /**
     * sdk 为首选 sdk, order 为以逗号分隔的备选 sdk, adId 为广告位 id.
     */
    public void loadAd(LifeAd preAd, final AdLoadListener listener, String sdk, String order, String adId, int grid) {
        manager.getOneAd(null, new AdManager.AdCallback() {
            @Override
            public void onGetOneAd(String adType, String sdkOrder, AdsBean ad) {
                if (listener != null) {
                    listener.onAdLoaded(adType, sdkOrder, wrap(ad));
                }
            }
        }, sdk, order, adId, grid);
    }

    /**
     * 只为首选 sdk 预加载, 没有回调.
     */
    public void preloadAd(String sdk, String order, String adId) {
        manager.mainDataListLoadAD(sdk, order, adId);
    }

    /**
     * 广告所在的 layout 在 top 与 bottom 之间时算作展示.
     */
    public void recordExposure(LifeAd ad, ETADLayout layout, int top, int bottom) {
        if (ad != null && layout != null && layout.checkIsItemLocalRight(top, bottom)) {
            ad.onDisplay(layout);
        }
    }

    /**
     * 点击由 SDK 在 registerView 注册的监听处理, 这里只做点击统计.
     */
    public void onAdClick(LifeAd ad, ETADLayout layout) {
        if (ad != null && layout != null) {
            layout.tongjiClick();
        }
    }

    static LifeAd wrap(AdsBean ad) {
        if (ad == null) {
            return null;
        }
        if (ad.getTouTiaoAd() != null) {
            return new FeedAd(ad.getTouTiaoAd());
        }
        if (ad.getGDTMediaAd() != null) {
            return new GdtAd(ad.getGDTMediaAd());
        }
        return null;
    }
}

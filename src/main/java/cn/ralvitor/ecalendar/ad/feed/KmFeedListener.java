package cn.ralvitor.ecalendar.ad.feed;

import base.app.log.AppLogger;

import cn.ralvitor.ecalendar.ad.core.AdItem;
import cn.ralvitor.ecalendar.ad.core.FeedAdListener;
import cn.ralvitor.ecalendar.ad.core.KuaimaItem;
import cn.ralvitor.ecalendar.tools.life.item.DirectAd;

import java.util.List;

/**
 * Kuaima feed result handler. Errors and empty fills move the loader on to its next configured ad.
 */
class KmFeedListener implements FeedAdListener {
    final FeedAdLoader loader;
    final AdItem adConfig;

    KmFeedListener(FeedAdLoader loader, AdItem adConfig) {
        this.loader = loader;
        this.adConfig = adConfig;
    }

    @Override
    public void onError() {
        AppLogger.log("loadKmFeedAd error");
        loader.onAdFailed(adConfig);
    }

    @Override
    public void onNoAd() {
        AppLogger.log("loadKmFeedAd no ad");
        loader.onAdFailed(adConfig);
    }

    @Override
    public void onADLoaded(List<KuaimaItem> alist) {
        // A null or empty list reports nothing and does not advance the loader.
        if (alist == null || alist.isEmpty()) {
            return;
        }
        if (loader.callback != null) {
            // Only the first item is used, without the title filter that the other feeds apply.
            loader.callback.onAdReady(new DirectAd(alist.get(0)));
        }
    }
}

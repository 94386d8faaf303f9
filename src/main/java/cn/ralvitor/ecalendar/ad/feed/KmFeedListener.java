/*
 * Receives kuaima feed results for FeedAdLoader: an error and no fill both make the loader try its
 * next source, and a loaded list hands its first item, wrapped as a DirectAd, to the loader's
 * callback.
 */
package cn.ralvitor.ecalendar.ad.feed;


import cn.ralvitor.ecalendar.ad.AdInfo;
import cn.ralvitor.ecalendar.ad.AdListener;
import cn.ralvitor.ecalendar.ad.AdItem;
import cn.ralvitor.ecalendar.tools.life.item.DirectAd;

import java.util.List;
import cn.ralvitor.ecalendar.common.MLog;

class KmFeedListener implements AdListener {
    final FeedAdLoader loader;
    final AdInfo adConfig;

    KmFeedListener(FeedAdLoader loader, AdInfo adConfig) {
        this.loader = loader;
        this.adConfig = adConfig;
    }

    @Override
    public void onADError() {
        MLog.d("loadKmFeedAd error");
        loader.onAdFailed(adConfig);
    }

    @Override
    public void onNoAD() {
        MLog.d("loadKmFeedAd no ad");
        loader.onAdFailed(adConfig);
    }

    @Override
    public void onADLoaded(List<AdItem> alist) {
        // An empty or null list makes no call, so the loader neither reports an ad nor moves on.
        if (alist == null || alist.isEmpty()) {
            return;
        }
        if (loader.callback != null) {
            loader.callback.onAdReady(new DirectAd(alist.get(0)));
        }
    }
}

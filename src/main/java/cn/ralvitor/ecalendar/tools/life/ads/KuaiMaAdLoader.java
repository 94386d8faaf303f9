/*
 * Loads ads through the KuaiMa loader. Each result is appended to the cache and dispatched to
 * waiting requests. A missing ad or an error triggers the fallback jump at once instead of waiting
 * out the 10-second timeout.
 */
package cn.ralvitor.ecalendar.tools.life.ads;

import android.app.Activity;

import cn.ralvitor.ecalendar.ad.AdItem;
import cn.ralvitor.ecalendar.ad.AdListener;
import cn.ralvitor.ecalendar.ad.AdLoader;
import cn.ralvitor.ecalendar.tools.life.bean.AdsBean;
import cn.ralvitor.ecalendar.tools.life.bean.KuaiMaAdsBean;

import java.util.ArrayList;
import java.util.List;

public class KuaiMaAdLoader extends BaseAdLoader {
    private AdLoader kuaiMaAd;

    public KuaiMaAdLoader(Activity activity, String adKey, String adPosId, AdManager manager) {
        super(manager);
        // Both constructors pass a null activity to the base class. The activity only reaches the
        // KuaiMa loader, keyed by a slot id string here or by a page id below.
        kuaiMaAd = new AdLoader(activity, adKey, adPosId, new KuaiMaAdListener());
    }

    public KuaiMaAdLoader(Activity activity, String adKey, int pageId, AdManager manager) {
        super(manager);
        kuaiMaAd = new AdLoader(activity, adKey, pageId, new KuaiMaAdListener());
    }

    @Override
    protected void release() {
        kuaiMaAd = null;
    }

    @Override
    protected void loadAds() {
        if (kuaiMaAd != null) {
            kuaiMaAd.loadAD();
        }
    }

    @Override
    protected boolean clearsCachedAds() {
        // False keeps unused ads across loads: resetState leaves them in place, new items are
        // appended, and emptying the cache does not trigger a reload.
        return false;
    }

    @Override
    protected int getTimeoutMs() {
        return 10000;
    }

    private class KuaiMaAdListener implements AdListener {
        @Override
        public void onADLoaded(List<AdItem> list) {
            try {
                resetState();
                int len = list != null ? list.size() : 0;
                for (int i = 0; i < len; ++i) {
                    AdItem adData = list.get(i);
                    AdsBean ad = new KuaiMaAdsBean(adData);
                    if (ads == null) {
                        ads = new ArrayList<>();
                    }
                    ads.add(ad);
                }
                if (ads != null && ads.size() > 0) {
                    dispatchAds();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onNoAD() {
            // Replaces the pending timer with an immediate one, so queued requests move to the
            // next SDK now.
            fireTimeoutNow();
        }

        @Override
        public void onADError() {
            onNoAD();
        }
    }
}

/*
 * Receives gdt feed ads for FeedAdLoader: it picks one ad for the loader's callback, or on no fill
 * makes the loader move to its next source.
 */
package cn.ralvitor.ecalendar.ad.feed;


import cn.ralvitor.ecalendar.ad.AdInfo;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.manager.HolidayManager;
import cn.ralvitor.ecalendar.tools.life.item.GdtAd;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;
import cn.ralvitor.ecalendar.common.MLog;

class GdtFeedListener implements NativeADUnifiedListener {
    final FeedAdLoader loader;
    final AdInfo adConfig;

    GdtFeedListener(FeedAdLoader loader, AdInfo adConfig) {
        this.loader = loader;
        this.adConfig = adConfig;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> data) {
        // A null or empty list ends here with neither a ready call nor a failed call.
        if (data == null || data.isEmpty()) {
            return;
        }
        NativeUnifiedADData ad = null;
        // Sends the first ad whose title HolidayManager does not forbid; if every title is
        // forbidden, the first ad is sent anyway, so a non-empty list yields exactly one onAdReady
        // when a callback is set.
        for (int i = 0; i < data.size(); i++) {
            if (HolidayManager.checkIsForbidden(data.get(i).getTitle(), ApplicationManager.appContext)) continue;
            ad = data.get(i);
            if (loader.callback != null) {
                loader.callback.onAdReady(new GdtAd(data.get(i)));
            }
            break;
        }
        if (ad == null) {
            if (loader.callback != null) {
                loader.callback.onAdReady(new GdtAd(data.get(0)));
            }
        }
    }

    @Override
    public void onNoAD(AdError error) {
        MLog.d("loadGdtFeedAd error=" + error.getErrorMsg());
        loader.onAdFailed(adConfig);
    }
}

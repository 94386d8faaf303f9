/*
 * Receives toutiao feed ads for FeedAdLoader: an error makes the loader try its next source, and a
 * loaded list gives one ad, wrapped as a FeedAd, to the loader's callback.
 */
package cn.ralvitor.ecalendar.ad.feed;


import cn.ralvitor.ecalendar.ad.AdInfo;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.manager.HolidayManager;
import cn.ralvitor.ecalendar.tools.life.item.FeedAd;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.List;
import cn.ralvitor.ecalendar.common.MLog;

class TtFeedListener implements TTAdNative.FeedAdListener {
    final FeedAdLoader loader;
    final AdInfo adConfig;

    TtFeedListener(FeedAdLoader loader, AdInfo adConfig) {
        this.loader = loader;
        this.adConfig = adConfig;
    }

    @Override
    public void onError(int code, String message) {
        MLog.d("loadTtFeedAd error=" + message + " code=" + code);
        loader.onAdFailed(adConfig);
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> list) {
        // A null or empty list makes no call at all.
        if (list == null || list.isEmpty()) {
            return;
        }
        TTFeedAd ad = null;
        // Sends the first ad whose title HolidayManager does not forbid; if every title is
        // forbidden, the first ad is sent anyway, so a non-empty list yields exactly one onAdReady
        // when a callback is set.
        for (int i = 0; i < list.size(); i++) {
            if (HolidayManager.checkIsForbidden(list.get(i).getTitle(), ApplicationManager.appContext)) continue;
            ad = list.get(i);
            if (loader.callback != null) {
                loader.callback.onAdReady(new FeedAd(list.get(i)));
            }
            break;
        }
        if (ad == null) {
            if (loader.callback != null) {
                loader.callback.onAdReady(new FeedAd(list.get(0)));
            }
        }
    }
}

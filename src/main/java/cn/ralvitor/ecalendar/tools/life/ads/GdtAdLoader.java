/*
 * Loads native ads from the GDT SDK. loadAds asks the SDK for a batch. The listener replaces the
 * cache with the returned items, leaving out those whose titles HolidayManager.checkIsForbidden
 * flags, and then dispatches them to waiting requests. A failed load is only logged, so queued
 * requests move to the next SDK only when an armed 6-second timeout fires.
 */
package cn.ralvitor.ecalendar.tools.life.ads;

import android.app.Activity;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.HolidayManager;
import cn.ralvitor.ecalendar.tools.life.bean.AdsBean;
import cn.ralvitor.ecalendar.tools.life.bean.GDTMediaAdsBean;
import cn.ralvitor.logger.Logger;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import cn.ralvitor.ecalendar.common.MLog;

public class GdtAdLoader extends BaseAdLoader {
    private NativeUnifiedAD sdkAd;
    private boolean loadOneOnly;
    public static final String AppId = "YOUR_GDT_APP_ID";

    public GdtAdLoader(Activity activity, String posId, AdManager manager, boolean loadOne) {
        // The one-argument super constructor leaves the base activity null, and the activity only
        // reaches the SDK object.
        super(manager);
        loadOneOnly = loadOne;
        sdkAd = new NativeUnifiedAD(activity, posId, new GdtAdListener());
    }

    @Override
    protected void release() {
        sdkAd = null;
    }

    @Override
    protected void loadAds() {
        if (sdkAd != null) {
            // loadOneOnly comes from grid == 1 in AdManager; otherwise the batch size comes from
            // preferences.
            if (loadOneOnly) {
                sdkAd.loadData(1);
            } else {
                sdkAd.loadData(adConfig.getGDTADLoadNum());
            }
        }
    }

    @Override
    protected boolean clearsCachedAds() {
        // True makes resetState drop leftover ads before each new batch, and makes getOneAd reload
        // when the cache empties.
        return true;
    }

    @Override
    protected int getTimeoutMs() {
        return 6000;
    }

    private class GdtAdListener implements NativeADUnifiedListener {
        @Override
        public void onADLoaded(List<NativeUnifiedADData> list) {
            try {
                // Runs before the loop, so the cache holds only this batch and the timeout cannot
                // jump requests that this batch will serve.
                resetState();
                int len = list != null ? list.size() : 0;

                for (int i = 0; i < len; ++i) {
                    NativeUnifiedADData adData = list.get(i);
                    if (HolidayManager.checkIsForbidden(adData.getTitle(), ApplicationManager.ctx)) {
                        continue;
                    }

                    AdsBean ad = new GDTMediaAdsBean(adData);
                    if (ads == null) {
                        ads = new ArrayList<>();
                    }
                    MLog.d(
                            "jdoe gdt media ad "
                                    + ad.getDesc()
                                    + "  "
                                    + (adData.getAdPatternType() == 2));
                    ads.add(ad);
                }

                // If the batch is empty or fully filtered, nothing is dispatched. Since the
                // timeout is already cancelled, pending requests stay queued until a later load.
                if (ads != null && ads.size() > 0) {
                    dispatchAds();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            Logger.e("gdt media ad error=" + adError.getErrorMsg());
        }
    }
}

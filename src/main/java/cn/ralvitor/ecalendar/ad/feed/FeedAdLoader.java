/*
 * Loads one feed ad by trying a queue of sources in order until one reports an ad. load builds the
 * queue from an AdBean's target and backup sources plus a fixed toutiao source, and loadNext
 * starts the head with the matching SDK. That SDK's listener either hands an ad to the
 * FeedAdCallback or calls onAdFailed, which drops the source and tries the next. When the queue
 * runs empty, the callback gets an error.
 */
package cn.ralvitor.ecalendar.ad.feed;

import android.app.Activity;


import cn.ralvitor.ecalendar.ad.AdInfo;
import cn.ralvitor.ecalendar.ad.AdLoader;
import cn.ralvitor.ecalendar.bean.AdBean;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.ads.TouTiaoSdkHelper;
import cn.ralvitor.ecalendar.tools.life.item.LifeAd;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.qq.e.ads.nativ.NativeUnifiedAD;

import java.util.ArrayList;
import java.util.List;
import cn.ralvitor.ecalendar.common.MLog;

public class FeedAdLoader {
    FeedAdCallback callback;
    private Activity activity;
    /**
     * Sources still to try, the head being the one loading now; each call to load replaces it with
     * a new list.
     */
    private List<AdInfo> pendingAds;

    public FeedAdLoader(Activity activity) {
        this.activity = activity;
    }

    private void loadKuaima(AdInfo item) {
        AdLoader loader = new AdLoader(activity, item.sdkType, item.adId, new KmFeedListener(this, item));
        loader.loadAD();
    }

    private void loadToutiao(AdInfo item) {
        TTAdNative adNative = TouTiaoSdkHelper.get().createAdNative(activity);
        // Asks for one ad, with images accepted at 690×388 and deep links allowed.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(item.adId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(690, 388)
                .setAdCount(1)
                .build();
        adNative.loadFeedAd(slot,new TtFeedListener(this,item));
    }

    /**
     * Called by the listeners on an error or no fill; the source is removed by AdInfo equality,
     * the new head loads, and any exception is only logged.
     */
    final void onAdFailed(AdInfo item) {
        try {
            if (pendingAds != null && !pendingAds.isEmpty()) {
                pendingAds.remove(item);
            }
            loadNext();
        } catch (Exception e) {
            MLog.e(e.getMessage());
        }
    }

    public void setCallback(FeedAdCallback callback) {
        this.callback = callback;
    }

    public void load(AdBean item) {
        if (item == null) {
            if (callback != null) {
                // A null bean fails at once with an empty code and message.
                callback.onAdError("", "");
            }
            return;
        }
        MLog.d("Feed :\ntargetAdId=" + item.targetAdId + "\ntargetSdk=" + item.targetSdk + "\nbackupAdId=" + item.backupAdId + "\nbackupSdk=" + item.backupSdk);
        pendingAds = new ArrayList<>();
        boolean hasToutiao = false;
        // A source is added only when both its sdk name and its ad id are non-empty.
        if (!StringUtils.isEmptyOrNull(item.targetSdk) && !StringUtils.isEmptyOrNull(item.targetAdId)) {
            hasToutiao = StringUtils.isContentEqual(item.targetSdk, "toutiao");
            pendingAds.add(new AdInfo(item.targetSdk, item.targetAdId));
        }
        if (!StringUtils.isEmptyOrNull(item.backupSdk) && !StringUtils.isEmptyOrNull(item.backupAdId)) {
            hasToutiao |= StringUtils.isContentEqual(item.backupSdk, "toutiao");
            pendingAds.add(new AdInfo(item.backupSdk, item.backupAdId));
        }
        // A toutiao source with a fixed ad id is appended only when neither configured source is
        // toutiao; for example, target gdt and backup kuaima give the order gdt, kuaima, toutiao,
        // so toutiao is tried last.
        if (!hasToutiao) {
            pendingAds.add(new AdInfo("toutiao", "900564730"));
        }
        loadNext();
    }

    private void loadNext() {
        if (pendingAds == null || pendingAds.isEmpty()) {
            if (callback != null) {
                callback.onAdError("", activity.getString(R.string.ad_get_failed));
            }
            return;
        }
        AdInfo item = pendingAds.get(0);
        if (item == null) {
            return;
        }
        // An sdk name other than toutiao, gdt or kuaima fails over to the next source.
        if (StringUtils.isContentEqual(item.sdkType, "toutiao")) {
            // enter toutiao ad
            loadToutiao(item);
        } else if (StringUtils.isContentEqual(item.sdkType, "gdt")) {
            // enter gdt ad
            loadAds(item);
        } else if (StringUtils.isContentEqual(item.sdkType, "kuaima")) {
            //enter kuaima ad
            loadKuaima(item);
        } else {
            onAdFailed(item);
        }

    }

    private void loadAds(AdInfo item) {
        NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(activity, item.adId, new GdtFeedListener(this, item));
        nativeUnifiedAD.loadData(1);
    }

    public interface FeedAdCallback {
        void onAdReady(LifeAd ad);

        void onAdError(String code, String error);
    }
}

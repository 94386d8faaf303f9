/*
 * Picks one feed (native) ad for an Activity by trying ad sources in order until one delivers.
 * loadAd builds the source list from an AdDex24Bean's primary and backup settings, and appends a
 * default toutiao slot when neither of them is toutiao. loadFromFirstSource then sends the head of
 * the list to the loader for its sdkType. Each SDK loader wraps a usable result in an AdsBean for
 * the FeedAdListener, or calls onSourceFailed, which drops the head and recurses until the list is
 * empty and the failure callback fires. Results only reach the caller if setAdListener was called
 * before they arrive.
 */
package cn.ralvitor.ecalendar.ad.interaction;

import android.app.Activity;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.ad.AdInfo;
import cn.ralvitor.ecalendar.ad.AdItem;
import cn.ralvitor.ecalendar.ad.AdListener;
import cn.ralvitor.ecalendar.ad.AdLoader;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.HolidayManager;
import cn.ralvitor.ecalendar.tools.life.ads.TouTiaoSdkHelper;
import cn.ralvitor.ecalendar.tools.life.bean.AdsBean;
import cn.ralvitor.ecalendar.tools.life.bean.GDTMediaAdsBean;
import cn.ralvitor.ecalendar.tools.life.bean.KuaiMaAdsBean;
import cn.ralvitor.ecalendar.tools.life.bean.TopOnAdsBean;
import cn.ralvitor.ecalendar.tools.life.bean.TouTiaoAdsBean;
import cn.ralvitor.logger.Logger;

import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedAdLoader {
    private Activity activity;
    /**
     * Ordered queue of the remaining sources, where index 0 is the source being tried. Each loadAd
     * call replaces it with a fresh list.
     */
    private List<AdInfo> adSources;
    /**
     * Kept as a field because onNativeAdLoaded reads the loaded ad back from this same instance.
     * Each TopOn attempt replaces it.
     */
    private ATNative topOnNative;
    /**
     * May be null; every callback checks it first and otherwise drops the result.
     */
    private FeedAdListener adListener;


    public FeedAdLoader(Activity activity) {
        this.activity = activity;
    }

	/**
	 * Dispatches on the sdkType of the head source. An unrecognised type goes straight to
	 * onSourceFailed, so the call recurses synchronously until a known type is reached or the list
	 * runs out. An empty or null list reports failure with the get_failed string.
	 */
	private void loadFromFirstSource() {
        if (adSources != null && !adSources.isEmpty()) {
            AdInfo adInfo = adSources.get(0);
            if (adInfo != null) {
                if (StringUtils.equals(adInfo.sdkType, "toutiao")) {
                    loadTtFeedAd(adInfo);
                }else if (StringUtils.equals(adInfo.sdkType, "gdt")) {
                    loadGdtFeedAd(adInfo);
                }else if (StringUtils.equals(adInfo.sdkType, "kuaima")) {
                    loadKuaiMaFeedAd(adInfo);
                }else if (StringUtils.equals(adInfo.sdkType, "topon")) {
                    loadTopOnFeedAd(adInfo);
                }else {
                    onSourceFailed(adInfo);
                }

            }

        }else {
            if (adListener != null) {
                adListener.onGetFeedAdFailed("", activity.getString(R.string.get_failed));
            }
        }
    }
    private void loadGdtFeedAd(AdInfo adInfo) {
        // Requests GDT unified native ads; the listener below chooses which returned ad to report.
        NativeUnifiedAD feedADManager = new NativeUnifiedAD(activity, adInfo.adId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                if (list != null && !list.isEmpty()) {
                    NativeUnifiedADData filterAd = null;
                    for (int i = 0; i < list.size(); i++) {
                        // Skips ads whose title HolidayManager.checkIsForbidden rejects. The first
                        // ad that passes is reported and the loop stops, so the loop delivers at
                        // most one success.
                        if (HolidayManager.checkIsForbidden(list.get(i).getTitle(), ApplicationManager.ctx)){
                            continue;
                        }else {
                            filterAd = list.get(i);
                            if (adListener != null) {
                                adListener.onGetFeedAdSuccess(new GDTMediaAdsBean(list.get(i)));
                            }
                            break;
                        }
                    }
                    // Every ad was filtered out: fall back to the first one
                    if (filterAd == null && adListener != null) {
                        adListener.onGetFeedAdSuccess(new GDTMediaAdsBean(list.get(0)));
                    }

                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // A no-ad result moves on to the next source.
                Logger.d("loadGdtFeedAd error=" + adError.getErrorMsg());
				onSourceFailed(adInfo);
            }
        });
		// Asks for a single ad.
		feedADManager.loadData(1);
    }

    private void loadKuaiMaFeedAd(AdInfo adInfo) {
        // AdLoader gets this source's sdkType and id. Both the error and the no-ad outcome advance
        // to the next source, while a non-empty list reports only its first item.
        AdLoader adLoader = new AdLoader(activity, adInfo.sdkType, adInfo.adId, new AdListener() {
            @Override
            public void onADError() {
                Logger.d("loadKmFeedAd error");
                onSourceFailed(adInfo);
            }

            @Override
            public void onADLoaded(List<AdItem> list) {
                if (list != null && !list.isEmpty()) {
                    if (adListener != null) {
                        adListener.onGetFeedAdSuccess(new KuaiMaAdsBean(list.get(0)));
                    }
                }
            }

            @Override
            public void onNoAD() {
                Logger.d("loadKmFeedAd no ad");
                onSourceFailed(adInfo);
            }
        });
        adLoader.loadAD();
    }

    private void loadTopOnFeedAd(AdInfo adInfo) {
        topOnNative = new ATNative(activity, adInfo.adId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoadFail(com.anythink.core.api.AdError adError) {
                Logger.e("loadTopOnFeedAd onNativeAdLoadFail: " + (adError != null ? adError.getFullErrorInfo() : ""));
                onSourceFailed(adInfo);
            }

            @Override
            public void onNativeAdLoaded() {
                // The ad is read back from the field; a null result counts as a failure of this
                // source.
                NativeAd nativeAd = topOnNative.getNativeAd();
                if (nativeAd != null) {
                    if (adListener != null) {
                        adListener.onGetFeedAdSuccess(new TopOnAdsBean(nativeAd));
                    }
                }else {
                    onSourceFailed(adInfo);
                }
            }
        });
        // Render size hints: the width is the screen width minus 50dp, and the height is 240dp,
        // both converted to pixels by dip2px. For example, if dip2px gives 150 for 50dp on a
        // 1080px-wide screen, key_width is 930.
        Map<String, Object> localExtra = new HashMap<String, Object>();
        localExtra.put("key_width", AppConstants.main_screenWidth - CommonUtils.dip2px(activity, 50.0F));
        localExtra.put("key_height", CommonUtils.dip2px(activity, 240.0F));
        topOnNative.setLocalExtra(localExtra);
        // The extras are attached before makeAdRequest so the request carries them.
        topOnNative.makeAdRequest();
    }

    private void loadTtFeedAd(AdInfo adInfo) {
        // The slot asks for one ad of this code id, with deep links supported and a 690x388 image
        // size.
        TTAdNative ttAdNative = TouTiaoSdkHelper.get().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(adInfo.adId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(690, 388)
                .setAdCount(1)
                .build();
        TTAdNative.FeedAdListener listener = new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.d("loadTtFeedAd error=" + message + " code=" + code);
				onSourceFailed(adInfo);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                if (list != null && !list.isEmpty()) {
                    TTFeedAd filterAd = null;
                    for (int i = 0; i < list.size(); i++) {
                        // Same title filter as the GDT path; here the wrapper for the chosen ad
                        // also carries the source's sdkType.
                        if (HolidayManager.checkIsForbidden(list.get(i).getTitle(), ApplicationManager.ctx)){
                            continue;
                        }else {
                            filterAd = list.get(i);
                            if (adListener != null) {
                                adListener.onGetFeedAdSuccess(new TouTiaoAdsBean(list.get(i),adInfo.sdkType));
                            }
                            break;
                        }
                    }
                    if (filterAd == null && adListener != null) {
                        adListener.onGetFeedAdSuccess(new TouTiaoAdsBean(list.get(0)));
                    }
                }
            }
        };
        ttAdNative.loadFeedAd(adSlot, listener);
    }

	// Drops the failed source and tries the next one
	private void onSourceFailed(AdInfo adInfo) {
        // Exceptions from the removal or from the next attempt are caught and logged rather than
        // thrown into the SDK callback that called this.
        try {
            if (adSources != null && !adSources.isEmpty()) {
                // Removing the failed entry makes the next source index 0 for the following
                // loadFromFirstSource call.
                adSources.remove(adInfo);
            }
            loadFromFirstSource();
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }


	public void loadAd(AdDex24Bean adDex24Bean) {
        // A null config reports failure with an empty code and message. This differs from the
        // exhausted-list case, which passes the get_failed text.
        if (adDex24Bean == null) {
            if (adListener != null) {
                adListener.onGetFeedAdFailed("", "");
            }
            return;
        }
        Logger.d("Feed :\n" + "targetAdId=" + adDex24Bean.adId + "\n" + "targetSdk=" + adDex24Bean.sdk_type
                + "\n" + "backupAdId=" + adDex24Bean.backupAdId + "\n" + "backupSdk=" + adDex24Bean.backupSdk);
        adSources = new ArrayList<>();
        // hasToutiao is set when either source is toutiao. Primary toutiao with backup gdt gives
        // [toutiao, gdt] with no default.
        boolean hasToutiao = false;
        // A source is added only when both its sdk type and its id are non-empty. The primary goes
        // first, so it is tried first. For example, primary gdt with no backup gives [gdt, default
        // toutiao].
        if (!StringUtils.isEmptyOrNull(adDex24Bean.sdk_type) && !StringUtils.isEmptyOrNull(adDex24Bean.adId)) {
            hasToutiao = StringUtils.equals(adDex24Bean.sdk_type, "toutiao");
            adSources.add(new AdInfo(adDex24Bean.sdk_type, adDex24Bean.adId));
        }
        if (!StringUtils.isEmptyOrNull(adDex24Bean.backupSdk) && !StringUtils.isEmptyOrNull(adDex24Bean.backupAdId)) {
            hasToutiao |= StringUtils.equals(adDex24Bean.backupSdk, "toutiao");
            adSources.add(new AdInfo(adDex24Bean.backupSdk, adDex24Bean.backupAdId));
        }
        // Append a default TouTiao slot as the last fallback
        if (!hasToutiao) {
            adSources.add(new AdInfo("toutiao", "YOUR_TOUTIAO_CODE_ID"));
        }
        // Starts the chain; the outcome arrives later through adListener.
        loadFromFirstSource();
    }

    public void setAdListener(FeedAdListener listener) {
        // Replaces any earlier listener. With null, loads still run but report nothing.
        adListener = listener;
    }


    /**
     * Success carries the SDK ad wrapped as an AdsBean. Failure receives an error code and a
     * message, either of which may be empty.
     */
    public interface FeedAdListener {
        void onGetFeedAdSuccess(AdsBean adsBean);
        void onGetFeedAdFailed(String errorCode, String errorMsg);
    }
}

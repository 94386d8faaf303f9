/*
 * Preloads ad images so they are already downloaded before they are shown. Each public method
 * reads one or more ad slots from PeacockManager as JSON and parses them into AdCardData. It
 * rewrites each chosen item's image URL through ScreenImageLoader for a target width and, for http
 * or ftp URLs, starts a download through its Volley image loader with a listener that ignores or
 * only logs the result. All three methods run only when the network is available and WiFi is
 * active, and they print any exception instead of throwing it. The methods share only the context
 * and the image loader, so they can be called in any order.
 */
package cn.ralvitor.ecalendar.common.ad;

import android.content.Context;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.AdCardData;
import cn.ralvitor.ecalendar.bean.AdItem;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.CalendarPrefs;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.manager.ScreenImageLoader;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.psea.sdk.PeacockManager;

import java.util.Calendar;

/**
 * 广告图片预加载类
 *
 */
public class SplashAdPreloader {
    private Context context;
    private ScreenImageLoader imageLoader;

    public SplashAdPreloader(Context context) {
        this.context = context;
        // The same ScreenImageLoader both rewrites image URLs and supplies the Volley loader used
        // for every download here.
        this.imageLoader = ScreenImageLoader.getInstance(context);
    }

    /**
     * 预加载两种分享广告
     */
    public void preloadShareAds() {
        // Without a network or with WiFi inactive, the method does nothing, so no ad data is read.
        if (NetworkUtils.isNetworkAvailable(context) && NetworkUtils.isWiFiActive(context)) {
            try {
                PeacockManager mPeacockManager = PeacockManager.getInstance(context, AppConstants.exitPageDir);
                // Only the first item of this slot is preloaded; any other items are ignored.
                String ad = mPeacockManager.getCommonADJSONData(context, 61, "normal_share");
                if (!TextUtils.isEmpty(ad)) {
                    AdCardData data = AdCardData.parse(ad, CalendarPrefs.getInstance(context));
                    if (data != null && data.items.size() > 0) {
                        AdItem mAdItem = data.items.get(0);
                        if (mAdItem != null && !TextUtils.isEmpty(mAdItem.imageUrl)) {
                            // The URL is rewritten for a 750-pixel width, and the same 750 is
                            // passed to loadImage.
                            String newUrl = imageLoader.getTheTargetScreenImageNoLocal(mAdItem.imageUrl, 750);
                            if (!TextUtils.isEmpty(newUrl)) {
                                // Only URLs starting with http, which also matches https, or with
                                // ftp are fetched; any other result is skipped.
                                if (newUrl.startsWith("http") || newUrl.startsWith("ftp")) {
                                    imageLoader.getVolleyImageLoader().loadImage(newUrl, new NormalShareImageListener(this),
                                            750, cn.ralvitor.eloader.http.Request2.ProgressListener.AUTO, false, true);
                                }
                            }
                        }
                    }
                }

                // This slot shares the try block with normal_share, so an exception while handling
                // normal_share skips it too.
                ad = mPeacockManager.getCommonADJSONData(context, 61, "income_share");
                if (!TextUtils.isEmpty(ad)) {
                    AdCardData data = AdCardData.parse(ad, CalendarPrefs.getInstance(context));
                    if (data != null && data.items.size() > 0) {
                        AdItem mAdItem = data.items.get(0);
                        if (mAdItem != null && !TextUtils.isEmpty(mAdItem.imageUrl)) {
                            String newUrl = imageLoader.getTheTargetScreenImageNoLocal(mAdItem.imageUrl, 750);
                            if (!TextUtils.isEmpty(newUrl)) {
                                if (newUrl.startsWith("http") || newUrl.startsWith("ftp")) {
                                    imageLoader.getVolleyImageLoader().loadImage(newUrl, new IncomeShareImageListener(this),
                                            750, cn.ralvitor.eloader.http.Request2.ProgressListener.AUTO, false, true);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 预加载屏保广告图片
     */
    public void preloadDropScreenAds() {
        if (NetworkUtils.isNetworkAvailable(context) && NetworkUtils.isWiFiActive(context)) {
            try {
                PeacockManager mPeacockManager = PeacockManager.getInstance(context, AppConstants.exitPageDir);
                // Unlike the share slots, every item here can be preloaded, filtered only by its
                // start time.
                String ad = mPeacockManager.getCommonADJSONData(context, 28, "drop_screen", false);
                if (!TextUtils.isEmpty(ad)) {
                    AdCardData data = AdCardData.parse(ad, CalendarPrefs.getInstance(context));
                    if (data != null && data.items.size() > 0) {
                        //只预加载时间不早于今天零点的广告
                        Calendar calendar = Calendar.getInstance();
                        // MILLISECOND is reset too, so zero is exactly today's midnight.
                        calendar.set(Calendar.HOUR_OF_DAY, 0);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        long zero = calendar.getTimeInMillis();
                        for (int i = 0; i < data.items.size(); i++) {
                            AdItem mAdItem = data.items.get(i);
                            // Example: when run at 15:30, zero is today's 00:00, so an item
                            // starting yesterday at 23:00 is skipped and one starting today at
                            // 08:00 or on a later day is loaded.
                            if (mAdItem.startTime >= zero) {
                                String newUrl = imageLoader.getTheTargetScreenImageNoLocal(mAdItem.imageUrl, AppConstants.main_screenWidth);
                                MLog.e("预加载屏保的newUrl--->" + i + "-->" + newUrl);
                                if (!TextUtils.isEmpty(newUrl)) {
                                    if (newUrl.startsWith("http") || newUrl.startsWith("ftp")) {
                                        imageLoader.getVolleyImageLoader().loadImage(newUrl, new PreloadLogListener(this),
                                                AppConstants.main_screenWidth, cn.ralvitor.eloader.http.Request2.ProgressListener.AUTO, false, true);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 预加载广告图片并缓存
     */
    public void preloadAds() {
        // Same network and WiFi rule as the other methods, written as early returns.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        if (!NetworkUtils.isWiFiActive(context)) {
            return;
        }

        try {
            PeacockManager mPeacockManager = PeacockManager.getInstance(context, AppConstants.exitPageDir);
            String ad = mPeacockManager.getCommonADJSONData(context, 9, "", false);
            if (!TextUtils.isEmpty(ad)) {
                AdCardData data = AdCardData.parse(ad, CalendarPrefs.getInstance(context));
                // Unlike the other methods, items is also checked for null here.
                if (data != null && data.items != null && data.items.size() > 0) {
                    for (AdItem mAdItem : data.items) {
                        // TextUtils.equals is null-safe, so an item with a null sourceType is
                        // kept; only items whose sourceType is exactly "dsp" are skipped.
                        if (!TextUtils.equals(mAdItem.sourceType, "dsp")) {

                            if (!TextUtils.isEmpty(mAdItem.imageUrl)) {
                                String newUrl = imageLoader.getTheTargetScreenImageNoLocal(mAdItem.imageUrl, AppConstants.main_screenWidth);
                                if (!TextUtils.isEmpty(newUrl)) {
                                    if (newUrl.startsWith("http") || newUrl.startsWith("ftp")) {
                                        imageLoader.getVolleyImageLoader().loadImage(newUrl, new SilentImageListener(this),
                                                AppConstants.main_screenWidth, cn.ralvitor.eloader.http.Request2.ProgressListener.AUTO, false, true);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An exception, including a parse failure, stops preloading for the remaining items
            // and is only printed.
            e.printStackTrace();
        }
    }
}

/*
 * Downloads ad images ahead of time so they are already loaded when a splash, screen-saver or
 * coin-page share background is shown later. Each public method returns early unless a network is
 * available and Wi‑Fi is active. It then reads ad JSON from the PeacockManager singleton, parses
 * it with AdDex24ListBean.parseData, and resolves each banner to a width-specific URL through
 * ScreenImageLoader. The image is then requested through that loader's Volley image loader. The
 * object keeps only the context and the loader singleton, so calls share no state, and any
 * exception inside a method is printed and ends that method.
 */
package cn.ralvitor.ecalendar.common.splash;

import android.content.Context;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.manager.ScreenImageLoader;
import cn.ralvitor.eloader.http.Request2;
import cn.ralvitor.eloader.http.VolleyError;
import cn.ralvitor.eloader.image.ImageLoader;
import cn.psea.sdk.PeacockManager;

import java.util.Calendar;

public class SplashPreloader {

    /**
     * Singleton taken once in the constructor; it resolves sized banner URLs and supplies the
     * image loader used for every request below.
     */
    private ScreenImageLoader imageManager;

    private Context context;

    public SplashPreloader(Context context) {
        this.context = context;
        this.imageManager = ScreenImageLoader.getInstance(this.context);
    }

    /**
     * 预加载开屏广告图片
     */
    public void preLoadSplash() {
        // Both checks are needed: the first returns when there is no network at all, the second
        // when there is a network but Wi‑Fi is not active, so preloading only runs on Wi‑Fi.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        if (!NetworkUtils.isWiFiActive(context)) {
            return;
        }
        try {
            PeacockManager peacockManager = PeacockManager.getInstance(context, AppConstants.exitPageDir);
            // Ad data is requested with the arguments 9 and an empty key; an empty or null result
            // skips all parsing and loading.
            String data = peacockManager.getCommonADJSONData(context, 9, "", false);
            if (!TextUtils.isEmpty(data)) {
                AdDex24ListBean adDex24ListBean = AdDex24ListBean.parseData(data, AppPreferences.getInstance(context));
                // All three checks guard the loop: a failed parse, a missing list or an empty list
                // all end the method without a request.
                if (adDex24ListBean != null && adDex24ListBean.adDex24Beans != null && adDex24ListBean.adDex24Beans.size() > 0) {
                    for (AdDex24Bean bean : adDex24ListBean.adDex24Beans) {
                        // Entries whose key is "dsp" are never preloaded, and entries without a
                        // banner have nothing to resolve, so both go straight to the next entry.
                        if (TextUtils.equals(bean.key, "dsp")) {
                            continue;
                        }
                        if (TextUtils.isEmpty(bean.banner)) {
                            continue;
                        }
                        // The banner is mapped to the variant for the main screen width; the
                        // result can be empty or not a remote URL, which the next check filters.
                        String newUrl = imageManager.getTheTargetScreenImage(bean.banner, AppConstants.main_screenWidth);
                        if (!TextUtils.isEmpty(newUrl) && (newUrl.startsWith("http") || newUrl.startsWith("ftp"))) {
                            // Both callbacks are empty; the call is made only for the side effect
                            // of loading the image, and the same width is passed again as the
                            // request size.
                            imageManager.getVolleyImageLoader().get(newUrl, new ImageLoader.ImageResponseListener() {
                                        @Override
                                        public void onResponse(ImageLoader.ImageResponse response, boolean isFromCache) {
                                        }

                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                        }
                                    }, AppConstants.main_screenWidth, Request2.ProgressListener.AUTO, false,
                                    true);
                        }

                    }
                }
            }
        } catch (Exception e) {
            // Because the loop sits inside the try, an exception on one entry also stops every
            // later entry.
            e.printStackTrace();
        }
    }

    /**
     * 预加载屏保广告图片
     */
    public void preLoadScreen() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        if (!NetworkUtils.isWiFiActive(context)) {
            return;
        }
        try {
            PeacockManager peacockManager = PeacockManager.getInstance(context, AppConstants.exitPageDir);
            // The screen-saver data uses the arguments 28 and the key "drop_screen"; the rest of
            // the flow mirrors preLoadSplash, without the key and banner checks.
            String data = peacockManager.getCommonADJSONData(context, 28, "drop_screen", false);
            if (!TextUtils.isEmpty(data)) {
                AdDex24ListBean adDex24ListBean = AdDex24ListBean.parseData(data, AppPreferences.getInstance(context));
                if (adDex24ListBean != null && adDex24ListBean.adDex24Beans.size() > 0) {
                    // currentTime becomes the start of today in local time. Hour, minute,
                    // second and milliseconds are set to 0.
                    Calendar c = Calendar.getInstance();
                    c.set(Calendar.HOUR_OF_DAY, 0);
                    c.set(Calendar.MINUTE, 0);
                    c.set(Calendar.SECOND, 0);
                    c.set(Calendar.MILLISECOND, 0);
                    long currentTime = c.getTimeInMillis();
                    for (int i = 0; i < adDex24ListBean.adDex24Beans.size(); i++) {
                        AdDex24Bean bean = adDex24ListBean.adDex24Beans.get(i);
                        // Only entries starting at or after today's midnight are loaded; for
                        // example, an ad starting yesterday at 18:00 is skipped, while one
                        // starting today at 08:00 or next week is loaded.
                        if (bean.startTime >= currentTime) {
                            String newUrl = imageManager.getTheTargetScreenImage(bean.banner, AppConstants.main_screenWidth);
                            // Logs the list index with the resolved URL, so each entry can be
                            // matched to its outcome in the log.
                            MLog.e("预加载屏保的newUrl--->" + i + "-->" + newUrl);
                            if (!TextUtils.isEmpty(newUrl) && (newUrl.startsWith("http") || newUrl.startsWith("ftp"))) {
                                imageManager.getVolleyImageLoader().get(newUrl, new ImageLoader.ImageResponseListener() {
                                    @Override
                                    public void onResponse(ImageLoader.ImageResponse response, boolean isFromCache) {
                                        // Logs the URL of each image that loaded, whether or not
                                        // it came from the cache.
                                        MLog.e("预加载屏保成功-->" + response.getRequestUrl());
                                    }

                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                    }
                                }, AppConstants.main_screenWidth, Request2.ProgressListener.AUTO, false,
                                        true);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 预加载领币页分享背景
     */
    public void preLoadCoinShareBg() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        if (!NetworkUtils.isWiFiActive(context)) {
            return;
        }
        try {
            PeacockManager peacockManager = PeacockManager.getInstance(context, AppConstants.exitPageDir);
            // The two-argument overload is used here with the key "normal_share"; only the first
            // entry of the parsed list is preloaded.
            String dataNormal = peacockManager.getCommonADJSONData(context, 61, "normal_share");
            if (!TextUtils.isEmpty(dataNormal)) {
                AdDex24ListBean adDex24ListBean = AdDex24ListBean.parseData(dataNormal, AppPreferences.getInstance(context));
                if (adDex24ListBean != null && adDex24ListBean.adDex24Beans.size() > 0) {
                    AdDex24Bean bean = adDex24ListBean.adDex24Beans.get(0);
                    if (bean != null) {
                        if (!TextUtils.isEmpty(bean.banner)) {
                            // A fixed width of 750 is used instead of the screen width, both to
                            // resolve the URL and as the request size below.
                            String newUrl = imageManager.getTheTargetScreenImage(bean.banner, 750);
                            if (!TextUtils.isEmpty(newUrl) && (newUrl.startsWith("http") || newUrl.startsWith("ftp"))) {
                                imageManager.getVolleyImageLoader().get(newUrl, new ImageLoader.ImageResponseListener() {
                                    @Override
                                    public void onResponse(ImageLoader.ImageResponse response, boolean isFromCache) {
                                    }

                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                    }
                                }, 750, Request2.ProgressListener.AUTO, false, true);
                            }
                        }
                    }
                }
            }

            // A second, independent lookup with the key "income_share" follows the same
            // first-entry flow; as both share one try, an exception in the first lookup skips this
            // one.
            String data50Max = peacockManager.getCommonADJSONData(context, 61, "income_share");
            if (!TextUtils.isEmpty(data50Max)) {
                AdDex24ListBean adDex24ListBean = AdDex24ListBean.parseData(data50Max, AppPreferences.getInstance(context));
                if (adDex24ListBean != null && adDex24ListBean.adDex24Beans.size() > 0) {
                    AdDex24Bean bean = adDex24ListBean.adDex24Beans.get(0);
                    if (bean != null) {
                        if (!TextUtils.isEmpty(bean.banner)) {
                            String newUrl = imageManager.getTheTargetScreenImage(bean.banner, 750);
                            if (!TextUtils.isEmpty(newUrl) && (newUrl.startsWith("http") || newUrl.startsWith("ftp"))) {
                                imageManager.getVolleyImageLoader().get(newUrl, new ImageLoader.ImageResponseListener() {
                                    @Override
                                    public void onResponse(ImageLoader.ImageResponse response, boolean isFromCache) {
                                    }

                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                    }
                                }, 750, Request2.ProgressListener.AUTO, false, true);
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

/*
 * Lazily initializes the ad SDK once per process and hands out its TTAdManager. get() checks a
 * volatile flag without locking and only then enters the synchronized initSdk. initSdk checks the
 * flag again, so concurrent first callers run TTAdSdk.init a single time. The flag is set true as
 * soon as init returns, before the asynchronous start result arrives, and a failed start clears it
 * so the next get() tries again. buildConfig supplies the app identity and a custom controller
 * that decides which device data the SDK may read.
 */
package cn.ralvitor.ecalendar.tools.life.ads;

import android.content.Context;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.logger.Logger;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;

public class TouTiaoSdkHelper {

    private static volatile boolean isInitialized = false;

    /**
     * Uses ApplicationManager.ctx as the Context. buildConfig calls getString on it, so that field
     * has to be set before the first call.
     */
    public static TTAdManager get() {
        if (!isInitialized) {
            init(ApplicationManager.ctx);
        }
        return TTAdSdk.getAdManager();
    }

    private static TTAdConfig buildConfig(Context context) {
        // In the controller, phone state, location and alist are always refused. Wi-Fi state and
        // Android ID are allowed only while CommonUtils.isBlockLoadAds() returns false. OAID,
        // Android ID and MAC are read from AppSettings when ApplicationManager.ctx exists, and
        // otherwise fall back to the SDK's defaults.
        return new TTAdConfig.Builder()
                .appId("YOUR_TT_APP_ID")
                .appName(context.getString(R.string.module_calendar_android))
                .titleBarTheme(1)
                .allowShowNotify(true)
                .directDownloadNetworkType(4)
                .supportMultiProcess(false)
                .customController(new TTCustomController() {

                    @Override
                    public boolean isCanUsePhoneState() {
                        return false;
                    }

                    @Override
                    public String getDevOaid() {
                        if (ApplicationManager.ctx != null)
                            return AppSettings.getInstance(ApplicationManager.ctx).getUserOaid();
                        else
                            return super.getDevOaid();
                    }

                    @Override
                    public String getAndroidId() {
                        if (ApplicationManager.ctx != null)
                            return AppSettings.getInstance(ApplicationManager.ctx).getAndroidId();
                        else
                            return super.getAndroidId();
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        return !CommonUtils.isBlockLoadAds();
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        return !CommonUtils.isBlockLoadAds();
                    }

                    @Override
                    public String getMacAddress() {
                        if (ApplicationManager.ctx != null)
                            return AppSettings.getInstance(ApplicationManager.ctx).getUserMac();
                        else
                            return super.getMacAddress();
                    }

                    @Override
                    public boolean alist() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseLocation() {
                        return false;
                    }
                })
                .build();
    }

    private static synchronized void initSdk(Context context) {
        if (!isInitialized) {
            TTAdSdk.init(context, buildConfig(context));
            // Set before start reports back, so callers arriving in the meantime do not call init
            // again. success re-asserts the flag and fail clears it.
            isInitialized = true;
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    isInitialized = true;
                    Logger.d("init ttAd sdk success");
                }

                @Override
                public void fail(int code, String msg) {
                    Logger.e("init ttAd sdk fail " + msg + ", " + code);
                    isInitialized = false;
                }
            });
        }
    }

    /**
     * Delegates to the synchronized initSdk, so calling it again after initialization has
     * succeeded does nothing.
     */
    public static void init(Context context) {
        initSdk(context);
    }
}

/*
 * Sets the GDT SDK privacy switches from a privacy level, then initializes and starts the SDK with
 * the app id and logs the start result.
 */
package cn.ralvitor.ecalendar.tools.life.ads;

import android.content.Context;

import cn.ralvitor.logger.Logger;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.HashMap;
import java.util.Map;

public class GdtSdkInitializer {
        public static void init(Context context, int privacyLevelInt) {
            // Levels above 2 allow the MAC and IP fields; for example, 3 allows them and 2 does
            // not. Cell id and install-status collection stay off at every level.
            boolean isAllowed = privacyLevelInt > 2;
        Map<String, Boolean> map = new HashMap<>();
        map.put("mac_address", isAllowed);
        map.put("cell_id", false);
        map.put("mipaddr", isAllowed);
        map.put("wipaddr", isAllowed);
        GlobalSetting.setAgreeReadPrivacyInfo(map);
        GlobalSetting.setEnableCollectAppInstallStatus(false);
        // The settings above are applied before the SDK is initialized, and start runs only after
        // initWithoutStart.
        GDTAdSdk.initWithoutStart(context, GdtAdLoader.AppId);
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
                Logger.d("GdtAdSDK init start success.");
            }

            @Override
            public void onStartFailed(Exception e) {
                Logger.d("GdtAdSDK init error " + e.getMessage());
            }
        });
    }
}

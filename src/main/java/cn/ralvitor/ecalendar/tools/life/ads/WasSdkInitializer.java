package cn.ralvitor.ecalendar.tools.life.ads;

import android.content.Context;
import android.location.Location;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.utils.StrUtil;
import cn.ralvitor.logger.Logger;

import dorlalin.was.sdk.core.b_2;
import dorlalin.was.sdk.core.c_2;
import dorlalin.was.sdk.core.d_2;
import dorlalin.was.sdk.core.e_2;

/**
 * Configures and starts the other ad SDK. Its controller denies wifi state, phone state, Android
 * ID and location use.
 */
public class WasSdkInitializer {

    public WasSdkInitializer() {
    }

    public static void init(Context context) {
        e_2 sdkConfig = new e_2.b_2().isDebug(false).setWasCustomController(new b_2() {

            @Override
            public c_2 getLocation() {
                // A missing coordinate becomes 0. A value that fails to parse is logged, and the
                // SDK default location is returned instead.
                try {
                    String strLat = AppSettings.getInstance(ApplicationManager.ctx).getLocationLat();
                    String strLon = AppSettings.getInstance(ApplicationManager.ctx).getLocationLon();
                    Location location = new Location("gps");
                    location.setLatitude(StrUtil.isNull(strLat) ? 0 : Double.parseDouble(strLat));
                    location.setLongitude(StrUtil.isNull(strLon) ? 0 : Double.parseDouble(strLon));

                    return new c_2(StrUtil.isNull(strLat) ? 0 : Double.parseDouble(strLat),
                            StrUtil.isNull(strLon) ? 0 : Double.parseDouble(strLon));
                } catch (Exception e) {
                    Logger.e(e.getMessage());
                    return super.getLocation();
                }
            }

            @Override
            public boolean isCanUseWifiState() {
                return false;
            }

            @Override
            public boolean isCanUsePhoneState() {
                return false;
            }

            @Override
            public String getDevImei() {
                return super.getDevImei();
            }

            @Override
            public boolean isCanUseAndroidId() {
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
            public boolean alist() {
                return false;
            }

            @Override
            public boolean isCanUseLocation() {
                return false;
            }

        }).build();

        // Initializes on every call. There is no guard against running it twice.
        d_2.getInstance().initialize(context, "YOUR_WAS_APP_ID", sdkConfig);
    }
}

/*
 * Configures and starts a second ad SDK with a custom controller that limits which device data it
 * may read. init builds a non-debug SdkConfig on each call and passes it, with the app id, to
 * WasSdk.getInstance().initialize. The controller refuses Wi-Fi state, phone state, Android ID,
 * location and alist. It takes the OAID from AppSettings when ApplicationManager.ctx is set, and
 * reports a location built from stored coordinates.
 */
package cn.ralvitor.ecalendar.tools.life.ads;

import android.content.Context;
import android.location.Location;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.logger.Logger;

import dorlalin.was.sdk.core.CustomController;
import dorlalin.was.sdk.core.GeoPoint;
import dorlalin.was.sdk.core.WasSdk;
import dorlalin.was.sdk.core.SdkConfig;

public class WasSdkInitializer {

    public WasSdkInitializer() {
    }

    public static void init(Context context) {
        SdkConfig sdkConfig = new SdkConfig.SdkConfigBuilder().isDebug(false).setWasCustomController(new CustomController() {

            @Override
            public GeoPoint getLocation() {
                try {
                    // Coordinates are stored as strings, and a null or empty value becomes 0. For
                    // example, a missing latitude with a stored longitude of "116.4" gives
                    // GeoPoint(0, 116.4).
                    String strLat = AppSettings.getInstance(ApplicationManager.ctx).getLocationLat();
                    String strLon = AppSettings.getInstance(ApplicationManager.ctx).getLocationLon();
                    Location location = new Location("gps");
                    location.setLatitude(StringUtils.isEmptyOrNull(strLat) ? 0 : Double.parseDouble(strLat));
                    location.setLongitude(StringUtils.isEmptyOrNull(strLon) ? 0 : Double.parseDouble(strLon));

                    return new GeoPoint(StringUtils.isEmptyOrNull(strLat) ? 0 : Double.parseDouble(strLat),
                            StringUtils.isEmptyOrNull(strLon) ? 0 : Double.parseDouble(strLon));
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
                // Without an application context, the SDK's own default OAID is used.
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

        WasSdk.getInstance().initialize(context, "YOUR_WAS_APP_ID", sdkConfig);
    }
}

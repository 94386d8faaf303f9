/*
 * Sets the privacy controls for the TT, GDT and KS ad adapters, then starts ATSDK with the
 * application context. The TT and KS controllers are anonymous subclasses that refuse location and
 * other device access and read MAC, OAID and saved coordinates from AppSettings through
 * ApplicationManager.ctx. The stored launch count gates MAC and IP access, which is allowed only
 * when it exceeds 2. All controller and GDT setup runs before ATSDK.init, so the adapters have
 * these settings when the SDK starts.
 */
package cn.ralvitor.ecalendar.common.ads;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.logger.Logger;

import com.anythink.core.api.ATSDK;
import com.anythink.network.gdt.GDTATInitManager;
import com.anythink.network.ks.KSATCustomController;
import com.anythink.network.ks.KSATInitManager;
import com.anythink.network.toutiao.TTATInitManager;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.kwad.sdk.api.KsCustomController;

import java.util.HashMap;
import java.util.Map;

public class AdSdkInitializer {
    public static void initSDK(Context context){
        ATSDK.setNetworkLogDebug(false);
        // Tells ATSDK not to upload the listed device-info keys; this must run before the init
        // call at the end of the method.
        ATSDK.deniedUploadDeviceInfo("bil_deny", "mac", "ip_v4", "ip_v6");
        TTCustomController ttCustomController = new TTCustomController() {

            @Override
            public boolean isCanUseLocation() {
                return false;
            }

            @Override
            public String getMacAddress() {
                // ApplicationManager.ctx is checked each time the SDK asks, not when the
                // controller is built; while it is null the base class value is returned.
                if (ApplicationManager.ctx != null){
                    return AppSettings.getInstance(ApplicationManager.ctx).getUserMac();
                }
                return super.getMacAddress();
            }

            @Override
            public String getDevOaid() {
                if (ApplicationManager.ctx != null){
                    return AppSettings.getInstance(ApplicationManager.ctx).getUserOaid();
                }
                return super.getDevOaid();
            }

            @Override
            public boolean isCanUsePhoneState() {
                return false;
            }

            @Override
            public boolean alist() {
                return false;
            }
        };
        TTATInitManager.getInstance().setTtCustomController (ttCustomController);
        // Read once and captured by the KS controller below. A stored count of 3 gives 3 > 2, so
        // MAC and IP access are allowed; a count of 2 keeps them all false.
        int launchTime = AppPreferences.getInstance(ApplicationManager.ctx).getAppLunchTime();
        //GDT
        Map<String, Object> map = new HashMap<>();
        //启动次数大于2时允许获取
        map.put("mac_address", launchTime > 2);
        //禁止获取，需要在初始化之前调用
        map.put("cell_id", false);
        //启动次数大于2时允许获取
        map.put("mipaddr", launchTime > 2);
        //启动次数大于2时允许获取
        map.put("wipaddr", launchTime > 2);
        GDTATInitManager.getInstance().initSDK(context, map );
        KSATInitManager.getInstance().setKSATCustomController(new KSATCustomController() {
            @Override
            public KsCustomController getKsCustomeController() {
                return new KsCustomController(){
                    @Override
                    public boolean canUseMacAddress() {
                        return launchTime > 2;
                    }

                    @Override
                    public boolean canReadLocation() {
                        return false;
                    }

                    @Override
                    public boolean canReadInstalledPackages() {
                        return false;
                    }

                    @Override
                    public Location getLocation() {
                        Location location;
                        try {
                            String strLat = AppSettings.getInstance(ApplicationManager.ctx).getLocationLat();
                            String strLon = AppSettings.getInstance(ApplicationManager.ctx).getLocationLon();
                            location = new Location(LocationManager.GPS_PROVIDER);
                            // A missing latitude or longitude becomes 0 rather than an error. A
                            // non-numeric string makes parseDouble throw NumberFormatException,
                            // which is logged, and the base class location is returned instead.
                            location.setLatitude(!StringUtils.isEmptyOrNull(strLat)?Double.parseDouble(strLat):0);
                            location.setLongitude(!StringUtils.isEmptyOrNull(strLon)?Double.parseDouble(strLon):0);
                        } catch (Exception e) {
                            Logger.e(e.getMessage());
                            return super.getLocation();
                        }
                        return location;
                    }
                };
            }
        });

        // Passes the application context rather than the given context, which may be an Activity.
        ATSDK.init(context.getApplicationContext(), "YOUR_TOPON_APP_ID", "YOUR_TOPON_APP_KEY");
        Logger.d("init topOn sdk version is: " + ATSDK.getSDKVersionName());
    }
}

// Stand-in for the GDT ad SDK's SDKStatus: no ad service here; the version names the stand-in.
package com.qq.e.comm.managers.status;

public class SDKStatus {

    public static String getIntegrationSDKVersion() {
        return "stub";
    }
}

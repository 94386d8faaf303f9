// Stand-in for the Kuaishou ad SDK's KsAdSDK: no ad service here; the version names the stand-in.
package com.kwad.sdk.api;

public class KsAdSDK {

    public static String getSDKVersion() {
        return "stub";
    }
}

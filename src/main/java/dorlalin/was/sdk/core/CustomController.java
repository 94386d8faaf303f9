package dorlalin.was.sdk.core;

/**
 * What the app lets the SDK read from the device. Each method may be overridden (SdkConfig takes
 * one through setWasCustomController); by default the SDK may read everything it asks for and has
 * no location, IMEI or OAID of its own.
 */
public abstract class CustomController {

    public boolean isCanUseLocation() {
        return true;
    }

    public GeoPoint getLocation() {
        return null;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public String getDevImei() {
        return null;
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public String getDevOaid() {
        return null;
    }

    /**
     * Whether the SDK may read the list of installed apps.
     */
    public boolean alist() {
        return true;
    }
}

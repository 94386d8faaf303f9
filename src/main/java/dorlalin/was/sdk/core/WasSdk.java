/*
 * Provides a process-wide singleton that starts the SDK once. initialize stores the app id and
 * debug flag and builds the shared AdRequestBuilder from the config. It then starts the crash
 * handler and logging and sets default HTTP headers for the app id, a per-instance user id and the
 * WebView user agent. getBaseData returns null until initialize has run.
 */
package dorlalin.was.sdk.core;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import dorlalin.was.sdk.crash.CrashHandler;
import dorlalin.was.sdk.http.AdRequestBuilder;
import dorlalin.was.sdk.http.HttpHelper;
import dorlalin.was.sdk.util.WasLog;

public class WasSdk {
    public static final String SDK_VERSION_NAME = "WAS SDK";
    private static WasSdk instance;
    private boolean initialized = false;
    private boolean debug = false;
    private final Map<String, String> headers = new HashMap<>();
    private AdRequestBuilder baseData;
    private String appId;
    /**
     * Random UUID made once per instance, so the X-User-ID header changes with every new process.
     */
    private final String userId;


    private WasSdk() {
        userId = generateUuid();
    }

    private String generateUuid() {
        return UUID.randomUUID().toString();
    }

    private void setupHttpHeaders(Context context) {
        // The WebView is created only to read the system's default user-agent string for the HTTP
        // header.
        WebView webView = new WebView(context);
        WebSettings settings = webView.getSettings();
        String ua = settings.getUserAgentString();
        WasLog.debug("user-agent", ua);
        // Relies on appId having been set before this call, so initialize must assign it first.
        HttpHelper.getInstance().setDefaultHeader("X-App-ID", appId);
        HttpHelper.getInstance().setDefaultHeader("X-User-ID", userId);
        HttpHelper.getInstance().setDefaultHeader("user-agent", ua);
    }


    public static synchronized WasSdk getInstance() {
        if (instance == null) {
            instance = new WasSdk();
        }
        return instance;
    }

    public String getAppId() {
        return appId;
    }

    public AdRequestBuilder getBaseData() {
        // Before initialize, this only logs an error and still returns null, so callers must check
        // the result.
        if (baseData == null) {
            WasLog.error("WasSdk未初始化，请先调用initialize方法");
        }
        return baseData;
    }

    public void initialize(Context context, String appId) {
        this.initialize(context, appId, new SdkConfig.SdkConfigBuilder().build());
    }

    public void initialize(Context context, String appId, SdkConfig config) {
        // A second call returns early, so a different appId or config passed later is ignored.
        if (initialized) {
            WasLog.warn("SDK已初始化，请勿重复调用");
            return;
        }
        this.appId = appId;
        this.debug = config.isDebug();

        baseData = new AdRequestBuilder(context, appId, config.getChannel(), config.getWasCustomController());

        CrashHandler.getInstance(context.getApplicationContext()).init();
        WasLog.setLogEnabled(debug);
        WasLog.printInitInfo(appId);

        setupHttpHeaders(context);
        WasLog.printInitEnd();

        // The flag is set only after every step has finished, so if an earlier step throws, the
        // SDK is not marked initialized.
        initialized = true;
    }
}

/*
 * Checks that the host app's manifest declares this FileProvider subclass correctly. It looks up
 * the provider by its own class, then compares the declared authority and the paths meta-data
 * against the expected values. It logs which check failed and returns false, and returns true only
 * when both match.
 */
package dorlalin.was.sdk.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.core.content.FileProvider;

import dorlalin.was.sdk.R;
import dorlalin.was.sdk.util.WasLog;

public class WasFileProvider extends FileProvider {
    // The provider must use the authority "<package>.WasFileProvider" and point to the SDK's file_paths resource
    public static boolean isFileProviderConfigured(Context context) {
        String desAuth = context.getPackageName() + ".WasFileProvider";
        try {
            // Asking PackageManager for a provider that is not declared throws, so the catch below
            // reports the provider as missing rather than misconfigured.
            ProviderInfo providerInfo = context.getPackageManager().getProviderInfo(new ComponentName(context, WasFileProvider.class), PackageManager.GET_META_DATA);
            if (desAuth.equals(providerInfo.authority)) {
                // Both the metaData null check and the resource id comparison must pass, so paths
                // meta-data that is absent or names a different XML both fail here.
                if (providerInfo.metaData != null && R.xml.file_paths == providerInfo.metaData.getInt("android.support.FILE_PROVIDER_PATHS"))
                    return true;
                else
                    WasLog.error("未正确配置FILE_PROVIDER_PATHS");
            } else
                WasLog.error("WasFileProvider的authority配置错误");
        } catch (Exception e) {
            WasLog.error("未配置WasFileProvider");

        }

        // Every failure branch, including the exception, falls through to false.
        return false;
    }
}

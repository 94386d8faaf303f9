/*
 * Receiver tied to one AdInfo2 that waits for that ad's package to be installed. When a
 * package-added broadcast names ad.package_name, it records install success through TrackingUtil
 * and unregisters itself, so each registration tracks at most one install. Other actions and
 * packages are ignored.
 */
package dorlalin.was.sdk.core.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import dorlalin.was.sdk.core.event.AdInfo2;
import dorlalin.was.sdk.track.TrackingUtil;
import dorlalin.was.sdk.util.WasLog;

public class WasApkInstallReceiver extends BroadcastReceiver {

    private final AdInfo2 ad;

    public WasApkInstallReceiver(AdInfo2 ad) {
        this.ad = ad;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (Intent.ACTION_PACKAGE_ADDED.equals(action)) { //应用安装的广播事件
            final Uri packageUri = intent.getData();
            if (packageUri != null) {
                final String packageName = packageUri.getSchemeSpecificPart();
                WasLog.debug("检测到新安装应用：" + packageName);
                // The comparison must match the full package name exactly; other installs are only
                // logged.
                if (ad.package_name.equals(packageName)) {
                    TrackingUtil.trackAdInstallSuccessEvent(ad);
                    WasLog.debug(packageName + "安装完成");
                    // Unregistering here stops further deliveries after the first match.
                    context.unregisterReceiver(this);
                }
            }
        }
    }
}

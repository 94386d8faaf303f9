/*
 * Reads app and device facts: the package's version and name, the device model and OS release, a
 * mobile operator name derived from the subscriber ID prefix, and the distribution channel. An
 * instance looks up its own PackageInfo once in the constructor, and the instance getters fall
 * back to defaults when that lookup failed. getOperatorCode accepts the same operator names that
 * getOperatorName returns and maps them to short codes.
 */
package cn.ralvitor.ecalendar.common.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.ChannelUtil;

public class AppInfo {
    private PackageManager packageManager = null;
    private PackageInfo packageInfo = null;

    /**
     * A failed lookup is only printed, so packageInfo stays null and every instance getter returns
     * its fallback.
     */
    public AppInfo(Context context) {
        packageManager = context.getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static String getModel() {
        return android.os.Build.MODEL;
    }

    public int getVersionCode() {
        // Without package info this returns Integer.MAX_VALUE rather than zero, so any comparison
        // against it sees the highest possible code.
        return packageInfo != null ? packageInfo.versionCode : Integer.MAX_VALUE;
    }

    public String getVersionName() {
        return packageInfo != null ? packageInfo.versionName : "";
    }

    public String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public String getPackageName() {
        return packageInfo != null ? packageInfo.packageName : "";
    }

    /**
     * 根据IMSI获取运营商名称
     */
    public static String getOperatorName(Context ctx) {
        String providerName = "";
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        String subscriberId = tm.getSubscriberId();
        // A null or empty subscriber ID skips matching and yields the empty string.
        if (subscriberId != null && !subscriberId.equals("")) {
            // Matching uses five-digit prefixes; for example an ID starting with 46001 gives the
            // second name, and any unlisted prefix leaves the empty string.
            if (subscriberId.startsWith("46000") || subscriberId.startsWith("46002")) {
                // 中国移动
                providerName = "中国移动";
            } else if (subscriberId.startsWith("46001")) {
                // 中国联通
                providerName = "中国联通";
            } else if (subscriberId.startsWith("46003")) {
                // 中国电信
                providerName = "中国电信";
            }
        }
        return providerName;
    }

    /**
     * ChannelUtil's value wins. Only when it is empty is the UMENG_CHANNEL meta-data read and
     * cached back into ChannelUtil.mChannel.
     */
    public static String getChannel(Context context) {
        String channel = ChannelUtil.getChannel(context);
        if (TextUtils.isEmpty(channel)) {
            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
                // A missing meta-data bundle or an absent key yields the empty string.
                Object value = appInfo.metaData != null ? appInfo.metaData.get("UMENG_CHANNEL") : null;
                channel = value != null ? String.valueOf(value) : "";
                // The value is written to ChannelUtil.mChannel even when it is empty; on
                // NameNotFoundException nothing is written and the empty channel is returned.
                ChannelUtil.mChannel = channel;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return channel;
    }

    public String getOperatorCode(String netWorker) {
        String code = "";
        // netWorker must not be null, since equals is called on it; any unmatched name, including
        // the empty string, maps to the empty code.
        if (netWorker.equals("中国移动")) {
            code = "CMCC";
        } else if (netWorker.equals("中国联通")) {
            code = "CUCC";
        } else if (netWorker.equals("中国电信")) {
            code = "CTCC";
        } else {
            code = "";
        }
        return code;
    }
}

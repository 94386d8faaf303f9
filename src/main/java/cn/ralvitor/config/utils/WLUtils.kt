/*
 * Reads a string meta-data value by key from the app's own manifest entry, trims leading and
 * trailing characters up to a space, and returns an empty string whenever the value is missing or
 * cannot be read.
 */
package cn.ralvitor.config.utils

import android.content.Context
import android.content.pm.PackageManager

object WLUtils {

    //读取AndroidManifest.xml的配置数据
    fun getMetaData(context: Context, key: String): String {
        try {
            val appInfo = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            // A null metaData bundle or a failed package lookup throws here and is swallowed by
            // the catch, giving "".
            var data = appInfo.metaData.getString(key)

            if (data != null) {
                // trim the whitespace
                data = data.trim { it <= ' ' }
                return data
            } else {
                ConfigLogger.d(
                    "CLIENT_CONFIG",
                    "Could not read meta-data from AndroidManifest.xml by key: $key"
                )
            }
        } catch (e: Throwable) {
            //不用处理这异常
        }

        return ""
    }
}

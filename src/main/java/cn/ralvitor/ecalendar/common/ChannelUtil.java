/*
 * Resolves the app's distribution channel id by trying, in order, a meta channel reader, the
 * VasDolly reader and a scan of the installed APK's entries. The first non-empty result is cached
 * in a static field for later calls.
 */
package cn.ralvitor.ecalendar.common;

import sdk.channel.meta.reader.MetaChannelReader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.tencent.vasdolly.helper.ChannelReaderUtil;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import cn.ralvitor.ecalendar.manager.CommonUtils;

public class ChannelUtil {
	public static String mChannel;

	public static String getChannel(Context context) {
		return getChannel(context, "");
	}

	/** 取得渠道ID **/
	public static String getChannel(Context context, String defValue) {
		// A cached value skips every lookup, but the default value is never cached, so a failed
		// lookup is retried on the next call.
		if (!TextUtils.isEmpty(mChannel)) {
			return mChannel;
		}
		mChannel = MetaChannelReader.getChannel(context);
		if (!TextUtils.isEmpty(mChannel)) {
			return mChannel;
		}
		mChannel = ChannelReaderUtil.getChannel(context);
		if (!TextUtils.isEmpty(mChannel)) {
			return mChannel;
		}
		MLog.d("dev--->getChannel start");
		long startTime = System.currentTimeMillis();
		mChannel = readChannelFromApk(context, "zhwnlchannel");
		MLog.d("dev--->getChannel time:" + (System.currentTimeMillis() - startTime));
		if (!TextUtils.isEmpty(mChannel)) {
			return mChannel;
		}
		return defValue;
	}

	/**
	 * Scans the APK zip for the first entry whose path starts with META-INF/ plus the prefix, and
	 * returns the text after that path's first underscore.
	 */
	private static String readChannelFromApk(Context context, String prefixForKey) {
		String channel = "";
		final String KEY = "META-INF/" + prefixForKey;
		String key = "";
		// 从apk包中获取
		ApplicationInfo appinfo = context.getApplicationInfo();
		String sourceDir = appinfo.sourceDir;
		ZipFile zipfile = null;
		try {
			zipfile = new ZipFile(sourceDir);
			Enumeration<?> entries = zipfile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = ((ZipEntry) entries.nextElement());
				String entryName = entry.getName();
				if (entryName.startsWith(KEY)) {
					key = entryName;
					break;
				}
			}
		} catch (IOException e) {
			// An I/O failure leaves key empty, which yields an empty channel below.
			e.printStackTrace();
		} finally {
			if (zipfile != null) {
				try {
					zipfile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		String[] split = key.split("_");
		if (split != null && split.length >= 2) {
			// For example, the entry META-INF/zhwnlchannel_abc_1 splits at its first underscore,
			// giving abc_1; an entry without an underscore, or no match at all, yields an empty
			// string.
			channel = key.substring(split[0].length() + 1);
		}
		return channel;
	}
}

/*
 * Persists a JSON record of device identifiers in two files named by temp: one under the app's own
 * TEMP_DIR and one under a system folder on external storage, plus a separate plain-text device
 * file. Readers return the first line of a file or "" and prefer the app copy unless it is empty
 * or its imei is missing, in which case they fall back to the external copy. initInfoFile rebuilds
 * the record from AppSettings and NetworkUtils only when either copy lacks usable data, writes it
 * and hands it to PeacockManager. Directory paths must end with a separator because file names are
 * appended to them directly.
 */
package cn.ralvitor.ecalendar.manager;

import android.os.Environment;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.permission.PermissionUtils;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.logger.Logger;
import cn.psea.sdk.PeacockManager;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.MLog;

public class DeviceInfoStore {

	/**
	 * Computed once at class load; the external copy of the record lives at this path plus temp.
	 */
	private final static String systemDir =
			Environment.getExternalStorageDirectory().getPath() + "/system/";
	public static String TEMP_DIR = AppConstants.appDir + "system/";
	public static String temp = "info";
	public static String device_info = "device";

	/**
	 * Overwrites TEMP_DIR + device_info with the raw string, since FileOutputStream truncates;
	 * empty or null input leaves the file untouched. The OutOfMemoryError catch covers getBytes
	 * and write on very large input.
	 */
	public static void writeDeviceData4Q(String deviceData) {
		if (TextUtils.isEmpty(deviceData)) {
			return;
		}

		File file = new File(TEMP_DIR);
		if (!file.exists()) {
			file.mkdirs();
		}

		File tempFile = new File(TEMP_DIR + device_info);
		if (!tempFile.exists()) {
			try {
				tempFile.createNewFile();
			} catch (IOException exception) {
				exception.printStackTrace();
			}
		}
		BufferedOutputStream bos = null;
		try {
			bos = new BufferedOutputStream(new FileOutputStream(tempFile));
			bos.write(deviceData.getBytes());
			bos.close();
			// Nulling after a successful close keeps the finally block from closing twice, while a
			// failed write still gets its stream closed there.
			bos = null;
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError error) {
			//ignore
		} finally {
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException ignored) {
				}
			}
		}
	}


	/**
	 * Reads only the first line, so data written with line breaks comes back truncated; a missing
	 * or empty file, where readLine returns null, gives "" rather than null.
	 */
	public static String getDeviceData4Q() {
		File file = new File(TEMP_DIR + device_info);
		String temp = "";
		if (file.exists()) {
			BufferedReader br = null;
			try {
				br = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
				temp = br.readLine();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (br != null) {
					try {
						br.close();
					} catch (IOException ignored) {
					}
				}
			}
		}

		if (!TextUtils.isEmpty(temp)) {
			return temp;
		} else {
			return "";
		}
	}

	/**
	 * Picks the app copy when iscache is true, else the external copy. Text that is not valid JSON
	 * still counts as info: "abc" gives true, while {"imei":""} gives false.
	 */
	private static boolean hasDeviceInfo(boolean iscache) {

		String result = iscache ? getAppCacheDeviceInfo()
				: getStorageDeviceInfo();
		boolean hasInfo = !TextUtils.isEmpty(result) && !isImeiMissing(result);
		return hasInfo;

	}

	/**
	 * The fallback is returned unchecked, so the result can be "" or an external record whose imei
	 * is also empty.
	 */
	public static String getMacImeiImsi() {
		String result=getAppCacheDeviceInfo();
		if(!TextUtils.isEmpty(result) && !isImeiMissing(result)){
			return result;
		}else {
			result=getStorageDeviceInfo();
			return result;
		}
	}

	public static String getAppCacheDeviceInfo(){
		File cacheFile = new File(TEMP_DIR + temp);
		return getMacImeiImsi(cacheFile);
	}

	/**
	 * Any exception while reading the external copy is logged and yields "".
	 */
	public static String getStorageDeviceInfo(){
		String deviceInfo="";
		try {
			File sysFile = new File(systemDir + temp);
			deviceInfo=getMacImeiImsi(sysFile);
		} catch (Exception e) {
			Logger.e(e.getMessage());
		}
		return deviceInfo;
	}


	/**
	 * True only for parseable JSON whose imei is empty by StringUtils.isEmptyOrNull. Empty input and
	 * invalid JSON give false.
	 */
	private static boolean isImeiMissing(String s) {
		if (!TextUtils.isEmpty(s)) {
			try {
				JSONObject obj = new JSONObject(s);
				String imei = obj.optString("imei");
				if (StringUtils.isEmptyOrNull(imei)) {
					return true;
				} else {
					return false;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return false;
	}


	/**
	 * When iscache is true the app copy is taken as already valid and is not rewritten; the
	 * external write happens whenever the storage permission check passes, whatever iscache is.
	 */
	public static void writeMacImeiImsi(boolean iscache, String jsonData) {
		if (!iscache) {
			writeMacImeiImsi(TEMP_DIR, jsonData);
		}
		if (PermissionUtils.checkStoragePermiss(ApplicationManager.ctx)){
			writeMacImeiImsi(systemDir, jsonData);
		}

	}

	/**
	 * Merges one key into the record read by getMacImeiImsi, so fields from the external fallback
	 * are carried into the app copy; the result is written only to TEMP_DIR + temp. An existing
	 * key is replaced, an empty value is ignored, and stored text that is not valid JSON leaves o
	 * null and skips the write.
	 */
	public static void writeValue(String key, String value) {
		if (TextUtils.isEmpty(value)) {
			return;
		}
		String s = getMacImeiImsi();
		JSONObject o = null;
		try {
			if (TextUtils.isEmpty(s)) {
				o = new JSONObject();
			} else {
				o = new JSONObject(s);
			}
			o.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (o == null) {
			return;
		}

		File file = new File(TEMP_DIR);
		if (!file.exists()) {
			file.mkdirs();
		}
		File tempFile = new File(TEMP_DIR + temp);
		if (!tempFile.exists()) {
			try {
				tempFile.createNewFile();
			} catch (IOException exception) {
				exception.printStackTrace();
			}
		}
		BufferedOutputStream bos = null;
		try {
			bos = new BufferedOutputStream(new FileOutputStream(tempFile));
			bos.write(o.toString().getBytes());
			bos.close();
			bos = null;
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError error) {
			//ignore
		} finally {
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException ignored) {
				}
			}
		}
	}


	public static void initInfoFile() {
		// Collects device identifiers, stores them and passes them to PeacockManager
		boolean hasDeviceInfoInCache = new File(TEMP_DIR + temp).exists() && hasDeviceInfo(true);
		boolean hasDeviceInfoInSdcard = false;
		// An exception while checking the external copy is logged and treated as no info there.
		try {
			File file = new File(systemDir + temp);
			hasDeviceInfoInSdcard = file.exists() && hasDeviceInfo(false);
		} catch (Exception e) {
			Logger.e(e.getMessage());
		}
		// Both copies holding a record with an imei means nothing to do; if either is missing,
		// empty or lacks an imei the record is rebuilt.
		boolean needOuterUpdate = hasDeviceInfoInCache && hasDeviceInfoInSdcard;
		if (needOuterUpdate) {
			return;
		}
		long startTime = System.currentTimeMillis();
		MLog.d("jdoe initInfoFile start");
		JSONObject info = new JSONObject();
		// A JSONException keeps the keys already put, so a partial record can still be written and
		// passed on.
		try {
			info.put("imei", AppSettings.getInstance(ApplicationManager.ctx).getUserImei());
			info.put("imsi", AppSettings.getInstance(ApplicationManager.ctx).getUserImsi());
			info.put("mac", AppSettings.getInstance(ApplicationManager.ctx).getUserMac());
			info.put("app_devid", NetworkUtils.getAppDevId(ApplicationManager.ctx));
			info.put("app_deviceid", NetworkUtils.getAppDeviceId(ApplicationManager.ctx));
			info.put("oaid", AppSettings.getInstance(ApplicationManager.ctx).getUserOaid());
			info.put("iccid", AppSettings.getInstance(ApplicationManager.ctx).getUserIccid());

		} catch (JSONException e) {
			e.printStackTrace();
		}
		MLog.d("jdoe initInfoFile info:" + info);
		// Passing the cache flag skips rewriting an app copy that was already valid.
		DeviceInfoStore.writeMacImeiImsi(hasDeviceInfoInCache, info.toString());
		PeacockManager.getInstance(ApplicationManager.ctx, AppConstants.exitPageDir).setCommonJSONData(info.toString());
		MLog.d("jdoe initInfoFile cost:" + (System.currentTimeMillis()-startTime));
	}

	/**
	 * Shared reader for both record copies, with the same first-line and null-to-"" rules as
	 * getDeviceData4Q.
	 */
	public static String getMacImeiImsi(File file) {
		String temp = "";
		if (file.exists()) {
			BufferedReader br = null;
			try {
				br = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
				temp = br.readLine();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (br != null) {
					try {
						br.close();
					} catch (IOException ignored) {
					}
				}
			}
		}

		if (!TextUtils.isEmpty(temp)) {
			return temp;
		} else {
			return "";
		}
	}


	/**
	 * Returns true if the path already exists, even as a plain file, otherwise the result of
	 * mkdirs; null gives false.
	 */
	public static boolean createDirectory(String directoryPath) {
		if (directoryPath == null) {
			return false;
		}
		File dir = new File(directoryPath);
		if (dir.exists()) {
			return true;
		}
		return dir.mkdirs();
	}

	/**
	 * Deletes depth-first so each directory is emptied before its own delete. Returns true once
	 * the path existed, whether or not the individual deletes succeeded, and false for null or a
	 * missing path.
	 */
	public static boolean deleteDirectory(String filePath) {
		if (filePath == null) {
			MLog.d("FileHelper", "Invalid param. filePath: " + filePath);
			return false;
		}
		File dir = new File(filePath);
		if (!dir.exists()) {
			return false;
		}

		if (dir.isDirectory()) {
			File[] files = dir.listFiles();
			for (int i = 0; i < files.length; i++) {
				MLog.d("FileHelper", "delete filePath: " + files[i].getAbsolutePath());
				if (files[i].isDirectory()) {
					deleteDirectory(files[i].getAbsolutePath());
				} else {
					files[i].delete();
				}
			}
		}
		MLog.d("FileHelper", "delete filePath: " + dir.getAbsolutePath());
		dir.delete();
		return true;
	}


	/**
	 * dir must end with a separator since temp is appended directly. Directory and file creation
	 * sit inside the try, so any failure there, including OutOfMemoryError, is printed and the
	 * write skipped.
	 */
	public static void writeMacImeiImsi(String dir, String jsonData) {
		if (TextUtils.isEmpty(jsonData)) {
			return;
		}

		BufferedOutputStream bos = null;
		try {
			File file = new File(dir);
			if (!file.exists()) {
				file.mkdirs();
			}
			File tempFile = new File(dir + temp);
			if (!tempFile.exists()) {
				try {
					tempFile.createNewFile();
				} catch (IOException exception) {
					exception.printStackTrace();
				}
			}
			bos = new BufferedOutputStream(new FileOutputStream(tempFile));
			bos.write(jsonData.getBytes());
			bos.close();
			bos = null;
		} catch (Exception | OutOfMemoryError e) {
			e.printStackTrace();
		} finally {
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException ignored) {
				}
			}
		}
	}
}

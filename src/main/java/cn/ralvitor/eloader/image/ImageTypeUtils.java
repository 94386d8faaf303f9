/*
 * Detects an image's format by reading its first three bytes and matching their hex form against a
 * fixed set of signatures, with "jpg" as the fallback for unknown data or any read failure. File
 * paths and Android resources share the same byte-sniffing routine, and resources are first
 * checked by name suffix. It also looks up a resource id by reflecting on the app's generated R
 * class.
 */
package cn.ralvitor.eloader.image;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

/**
 * 图片类型判断
 * 
 */
public class ImageTypeUtils {

	private static String bytesToHex(byte[] src) {
		StringBuilder stringBuilder = new StringBuilder();
		// Returns null for null or empty input; readImageType always passes three bytes.
		if (src == null || src.length <= 0) {
			return null;
		}
		for (int i = 0; i < src.length; i++) {
			// Masking with 0xFF treats the signed byte as 0–255, and single digits are zero-padded
			// so each byte is exactly two characters.
			String hv = Integer.toHexString(src[i] & 0xFF).toUpperCase();
			if (hv.length() < 2) {
				stringBuilder.append(0);
			}
			stringBuilder.append(hv);
		}
		return stringBuilder.toString();

	}

	private static String readImageType(InputStream is) {
		String fileType = "";
		try {
			byte[] b = new byte[3];
			// A short read leaves the rest of the buffer zero, which simply fails to match any
			// signature.
			is.read(b, 0, b.length);
			fileType = bytesToHex(b);
		} catch (Exception e) {

		}

		if (fileType.equals("FFD8FF"))
			return "jpg";
		else if (fileType.equals("89504E"))
			return "png";
		else if (fileType.equals("474946"))
			return "gif";
		else if (fileType.equals("49492A"))
			return "tif";
		else if (fileType.startsWith("424D"))
			return "bmp";
		else {
			return "jpg";
		}

	}

	public static String getFileTypeByFilePath(String filePath) {
		InputStream is = null;
		try {
			is = new FileInputStream(filePath);
			return readImageType(is);
		} catch (Exception e) {
		} finally {
			if (is != null)
				try {
					is.close();
				} catch (IOException e) {
				}
		}
		// Reached when the file cannot be opened, so a missing file reports "jpg".
		return "jpg";
	}

	public static String getFileTypeByResourceID(Context con, int resourceId) {
		InputStream is = null;
		try {
			String name = con.getResources().getResourceName(resourceId).toLowerCase();
			if (name.endsWith(".gif"))
				return "gif";
			if (name.endsWith(".png"))
				return "png";
			if (name.endsWith(".jpg") || name.endsWith(".jpeg"))
				return "jpg";
			if (name.endsWith(".bmp"))
				return "bmp";
			if (name.endsWith(".tif"))
				return "tif";
			is = con.getResources().openRawResource(resourceId);
			// Falls back to sniffing the raw resource bytes when the name has no recognized
			// suffix.
			return readImageType(is);
		} catch (Exception e) {
		} finally {

			if (is != null)
				try {
					is.close();
				} catch (IOException e) {
				}
		}
		return "jpg";
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static int getResourceID(Context con, String resourceType, String key) {
		try {
			String name = con.getPackageName() + ".R$" + resourceType;
			Class cls = Class.forName(name);
			Field field = cls.getField(key);
			// The R fields are static, so the argument passed to get is ignored; any failure
			// returns 0.
			Object value = field.get(field.getName()) ;
			return Integer.parseInt(value.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

}

/*
 * Computes lowercase hex MD5 digests of byte arrays and checks a file on disk against an expected
 * checksum. isMatchApkMd5 reads the whole file into memory with file2byte, hashes it through
 * digest and toHex, and compares the result case-insensitively.
 */
package cn.ralvitor.config.utils;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;

public class Md5Utils {
    /**
     * Returns null instead of throwing when no MD5 provider is available; toHex passes that null
     * through, so getMD5 can return null.
     */
    private static byte[] digest(byte[] src) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (digest != null) {
            digest.update(src);
            return digest.digest();
        } else {
            return null;
        }
    }
    private static String toHex(byte[] buffer) {
        if (buffer == null) {
            return null;
        }
        String hexDigits = "0123456789abcdef";
        StringBuilder builder = new StringBuilder(buffer.length * 2);
        for (int i = 0; i < buffer.length; i++) {
            // Each byte becomes two characters, high nibble first; masking with 0xf drops the sign
            // bits the shift keeps for negative bytes, so byte -1 (0xff) gives "ff".
            builder.append(hexDigits.charAt((buffer[i] >> 4) & 0xf));
            builder.append(hexDigits.charAt(buffer[i] & 0xf));
        }
        return builder.toString();
    }
    /**
     * Reads the stream to its end in 1024-byte chunks and returns null on an I/O error; the
     * finally block closes the stream on every path.
     */
    public static byte[] file2byte(FileInputStream streamIn) {
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length = -1;

            while ((length = streamIn.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            streamIn.close();
            outputStream.close();

            return outputStream.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                streamIn.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    public static String getMD5(byte[] bytes) {
        return toHex(digest(bytes));
    }
    public static boolean isMatchApkMd5(String apkFilePath, String md5) {
        // An empty expected checksum counts as a match, so a caller that has no checksum skips
        // verification.
        if(TextUtils.isEmpty(md5)) {
            return true;
        }
        if(TextUtils.isEmpty(apkFilePath)) {
            return false;
        }
        // If the file cannot be opened or read, fileMd5 stays empty, and comparing it with a
        // non-empty md5 yields false.
        String fileMd5 = "";
        try {
            byte[] bytes = file2byte(new FileInputStream(apkFilePath));
            fileMd5 = bytes == null ? "" : getMD5(bytes);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return md5.equalsIgnoreCase(fileMd5);
    }
}

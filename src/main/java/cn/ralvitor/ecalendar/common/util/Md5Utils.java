/*
 * Computes lowercase hex MD5 digests and checks a file's contents against an expected digest.
 * checkFileMd5 reads the whole file into memory with readBytes, hashes it through md5 and toHex,
 * and compares the result ignoring case. Failures are printed and turned into null or an empty
 * digest rather than thrown.
 */
package cn.ralvitor.ecalendar.common.util;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;

public class Md5Utils {

    /**
     * An empty expected digest passes without reading the file, and an empty path fails. A missing
     * or unreadable file leaves an empty or null digest, which never matches a non-empty expected
     * value.
     */
    public static boolean checkFileMd5(String filePath, String md5) {
        if (TextUtils.isEmpty(md5))
            return true;

        if (TextUtils.isEmpty(filePath))
            return false;

        String fileMD5 = "";
        try {
            byte[] bytes = readBytes(new FileInputStream(filePath));
            if (bytes != null)
                fileMD5 = md5Hex(bytes);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return md5.equalsIgnoreCase(fileMD5);
    }

    /**
     * Returns null if the MD5 algorithm cannot be obtained, and toHex passes that null on.
     */
    private static byte[] md5(byte[] source) {
        MessageDigest algorith = null;
        try {
            algorith = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (algorith != null) {
            algorith.update(source);
            return algorith.digest();
        }

        return null;
    }

    private static String toHex(byte[] source) {
        if (source == null) {
            return null;
        }

        final char[] digits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        StringBuilder sb = new StringBuilder(source.length * 2);
        for (int i = 0; i < source.length; i++) {
            // Each byte becomes two hex digits, high nibble first. Masking with 0xf after the
            // shift drops the sign bits of negative bytes, so the byte 0xA3 gives "a3".
            sb.append(digits[(source[i] >> 4) & 0xf]);
            sb.append(digits[source[i] & 0xf]);
        }

        return sb.toString();
    }

    public static String md5Hex(byte[] source) {
        return toHex(md5(source));
    }

    /**
     * Reads the stream to its end in 1024-byte chunks and closes it in every case. Returns null on
     * an IOException.
     */
    public static byte[] readBytes(FileInputStream is) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            is.close();
            baos.close();
            return baos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}

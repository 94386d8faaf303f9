/*
 * Computes lowercase hex MD5 strings for byte arrays and checks a file at a path against an
 * expected MD5. The file is read fully into memory by file2byte, digested by md5Digest, then
 * hex-encoded by toHexString. A null from an earlier step is passed through as null.
 */
package cn.ralvitor.ecalendar.common.util;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;

public class FileMd5Utils {

    /**
     * 获取二进制字节MD5签名
     *
     * @param source 二进制字节
     * @return MD5签名
     */
    private static byte[] md5Digest(byte[] source) {
        // Stays null if MD5 is unavailable; that, or a null source, makes the method return null,
        // which toHexString passes on.
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (digest != null && source != null) {
            digest.update(source);
            return digest.digest();
        }
        return null;
    }

    /**
     * 获取一串字节的MD5
     *
     * @param source 字节
     * @return 字节的md5
     */
    public static String getMD5(byte[] source) {
        return toHexString(md5Digest(source));
    }

    /**
     * 给定一串字节,返回十六进制后的结果
     *
     * @param digest 字节
     * @return 十六进制后的结果
     */
    private static String toHexString(byte[] digest) {
        if (digest == null) {
            return null;
        }
        StringBuilder hexString = new StringBuilder(digest.length * 2);
        final String HEX_CODES = "0123456789abcdef";
        // Writes two hex chars per byte, high nibble first, so a 16-byte MD5 gives 32 chars. The &
        // 0x0F removes sign extension: byte 0xAF is -81, >> 4 gives -6, and masking leaves 10,
        // which is 'a'.
        for (int i = 0; i < digest.length; i++) {
            hexString.append(HEX_CODES.charAt((digest[i] >>
                    4) & 0x0F));
            hexString.append(HEX_CODES.charAt((digest[i] & 0x0F)));
        }
        return hexString.toString();
    }

    /**
     * 将输入流转换为二进制字节
     *
     * @param inStream
     * @return 输入流对应的二进制字节
     */
    public static byte[] file2byte(FileInputStream inStream) {
        ByteArrayOutputStream bout = null;
        try {
            bout = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            // Reads 1024-byte chunks until read returns -1, so the whole stream is held in memory.
            // The finally block closes the stream in every case, and an IOException yields null.
            while ((len = inStream.read(buffer)) != -1) {
                bout.write(buffer, 0, len);
            }
            inStream.close();
            bout.close();
            return bout.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 判断md5是否和文件匹配
     *
     * @param path
     * @param fileMd5
     * @return
     */
    public static boolean isMatchApkMd5(String path, String fileMd5) {
        // An empty expected MD5 counts as a match.
        if (TextUtils.isEmpty(fileMd5)) {
            return true;
        }
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Stays empty if the file can't be opened, so the comparison below fails. equalsIgnoreCase
        // lets an uppercase expected value match the lowercase hex.
        String localMd5 = "";
        try {
            FileInputStream fis = new FileInputStream(path);
            localMd5 = FileMd5Utils.getMD5(file2byte(fis));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return fileMd5.equalsIgnoreCase(localMd5);
    }


}

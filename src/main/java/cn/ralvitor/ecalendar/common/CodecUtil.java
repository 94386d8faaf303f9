package cn.ralvitor.ecalendar.common;

import android.util.Base64;

/**
 * Encodes the auth_token the API expects: the Base64 text of the token JSON, on one line.
 */
public class CodecUtil {

    public static String encode(byte[] data) {
        if (data == null) {
            return "";
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}

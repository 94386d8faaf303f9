/*
 * Stand-in for the maker's crypto helpers (cn.weli.common.utils.AES). Not served: it belongs to the
 * maker's own closed library. Only the IV maker is used; it is a plain random IV, no secret.
 */
package cn.weli.common.utils;

import java.security.SecureRandom;

public class AES {
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A fresh random 16-byte AES IV as 32 lowercase hex digits. */
    public static String genHexIv() {
        byte[] iv = new byte[16];
        RANDOM.nextBytes(iv);
        StringBuilder hex = new StringBuilder(32);
        for (byte b : iv) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}

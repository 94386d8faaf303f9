/*
 * Stand-in for the maker's native crypto library (cn.weli.common.libs.EcalendarLib). Not served:
 * it is the maker's own closed library and its keys are the maker's secret. This is a plain
 * stand-in: nothing is encrypted or decrypted, every method returns its input unchanged, so data
 * the app writes through it (backups, stored settings) reads back as written, and what it sends to
 * servers goes as plain text.
 */
package cn.weli.common.libs;

public class EcalendarLib {
    private static EcalendarLib instance;

    public static synchronized EcalendarLib getInstance() {
        if (instance == null) {
            instance = new EcalendarLib();
        }
        return instance;
    }

    /** Stands for the maker's encryption with key number mode; returns data unchanged. */
    public String doTheEncrypt(String data, int mode) {
        return data;
    }

    /** Stands for the maker's decryption with key number mode; returns data unchanged. */
    public String doTheDecrypt(String data, int mode) {
        return data;
    }

    /** Stands for AES encryption with the maker's key number keyIndex and the hex IV; returns data unchanged. */
    public String doTheAESEncrypt(String data, String hexIv, int keyIndex) {
        return data;
    }
}

package cn.ralvitor.ecalendar.manager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a bundled asset as text.
 */
public class AssetUtil {

    public static String readString(InputStream in) throws IOException {
        return AdManager.readFileByLines(in);
    }
}

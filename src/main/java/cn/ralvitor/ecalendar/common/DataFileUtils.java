package cn.ralvitor.ecalendar.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The almanac database the app ships zipped in its assets, unpacked into the app folder.
 */
public class DataFileUtils {
    public static final String DATA_FILE = "etouch_ecalendar.db";

    public static boolean hasDataFile() {
        return new File(AppConstants.appDir + DATA_FILE).exists();
    }

    /**
     * Writes every file of the zip read from in under dir; DataInitState tells afterwards whether
     * it went through.
     */
    public static void unzip(InputStream in, String dir) throws IOException {
        DataInitState.isZipExtractSuccess = false;
        File root = new File(dir);
        root.mkdirs();
        String rootPath = root.getCanonicalPath() + File.separator;
        ZipInputStream zip = new ZipInputStream(in);
        try {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(root, entry.getName());
                if (!out.getCanonicalPath().startsWith(rootPath)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                FileOutputStream fos = new FileOutputStream(out);
                try {
                    int n;
                    while ((n = zip.read(buffer)) > 0) {
                        fos.write(buffer, 0, n);
                    }
                } finally {
                    fos.close();
                }
            }
            DataInitState.isZipExtractSuccess = true;
        } finally {
            zip.close();
        }
    }
}

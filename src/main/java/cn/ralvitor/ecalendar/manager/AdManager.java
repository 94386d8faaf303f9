package cn.ralvitor.ecalendar.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.ralvitor.ecalendar.common.AppConstants;

/**
 * App-wide state of the ad screens (a dialog shown, the splash request skipped) and the file
 * helpers around them: asset text, downloaded records, copied uploads, cleared apk downloads.
 */
public class AdManager {
    /**
     * Version code the app ran with before this start; set by the splash screen.
     */
    public static int savedVersionCode = 0;
    /**
     * Record URLs being downloaded now.
     */
    public static final List<String> downList = new CopyOnWriteArrayList<String>();
    private static AdManager instance;

    private volatile boolean dialogShowing = false;
    private volatile boolean skipSplashRequest = false;

    /**
     * Told when a record file has been downloaded.
     */
    public interface RecordLoadListener {
        void recordLoadFinished(String path, String url);
    }

    private AdManager() {
    }

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * @param skipSplash the next splash starts without asking for a splash ad
     */
    public void init(boolean skipSplash) {
        skipSplashRequest = skipSplash;
    }

    public boolean shouldSkipSplashRequest() {
        return skipSplashRequest;
    }

    /**
     * Whether an ad dialog is showing, so that no second one is opened over it.
     */
    public boolean isDialogShowing() {
        return dialogShowing;
    }

    public void setDialogShowing(boolean showing) {
        dialogShowing = showing;
    }

    public boolean isShowingDialog() {
        return dialogShowing;
    }

    public boolean isShowingAd() {
        return dialogShowing;
    }

    /**
     * The whole text of the stream, lines joined by "\n"; the stream is closed.
     */
    public static String readFileByLines(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(line);
            }
        } finally {
            reader.close();
        }
        return sb.toString();
    }

    /**
     * Deletes the file, or the directory with everything in it.
     */
    public static void deleteApkPath(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteApkPath(child);
            }
        }
        file.delete();
    }

    private static String fileNameOf(String url) {
        String name = url;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }

    private static void copy(InputStream in, File to) throws IOException {
        File parent = to.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out;
        try {
            out = new FileOutputStream(to);
        } catch (IOException e) {
            in.close();
            throw e;
        }
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    /**
     * Copies an uploaded local file into dir under the file name of its URL, so that the URL is
     * found there later without a download.
     */
    public static void copyFile(String localPath, String url, String dir) throws IOException {
        copy(new FileInputStream(localPath), new File(dir, fileNameOf(url)));
    }

    /**
     * Moves the picture at path into the notebook picture folder under newName.
     */
    public static void renameFile(String path, String newName) throws IOException {
        File target = new File(AppConstants.notebookPicturePath, newName);
        File source = new File(path);
        if (source.getAbsolutePath().equals(target.getAbsolutePath())) {
            return;
        }
        if (target.getParentFile() != null && !target.getParentFile().exists()) {
            target.getParentFile().mkdirs();
        }
        if (!source.renameTo(target)) {
            copy(new FileInputStream(source), target);
        }
    }

    /**
     * Writes the image at src as a JPEG to out, scaled down to width when it is wider.
     */
    public static void copyImageWithWidth(String src, String out, int width) throws IOException {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src, opts);
        opts.inJustDecodeBounds = false;
        int sample = 1;
        while (width > 0 && opts.outWidth / (sample * 2) >= width) {
            sample *= 2;
        }
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(src, opts);
        if (bitmap == null) {
            throw new IOException("cannot decode " + src);
        }
        if (width > 0 && bitmap.getWidth() > width) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, bitmap.getHeight() * width / bitmap.getWidth(), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        OutputStream os = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } finally {
            os.close();
            bitmap.recycle();
        }
    }

    /**
     * The local file of a record: the path itself when it is a local file, else the downloaded
     * copy of the URL in the record folder. When that is missing the download starts (the
     * listener hears when it is done) and null is returned.
     */
    public static String loadRecord(final String path, final RecordLoadListener listener) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (!path.startsWith("http")) {
            return new File(path).exists() ? path : null;
        }
        final File local = new File(AppConstants.recordBasePath, fileNameOf(path));
        if (local.exists()) {
            return local.getAbsolutePath();
        }
        if (downList.contains(path)) {
            return null;
        }
        downList.add(path);
        new Thread() {
            @Override
            public void run() {
                boolean done = false;
                File temp = new File(local.getAbsolutePath() + "_temp");
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(20000);
                    if (connection.getResponseCode() == 200) {
                        copy(connection.getInputStream(), temp);
                        done = temp.renameTo(local);
                    }
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                    temp.delete();
                }
                downList.remove(path);
                if (done && listener != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.recordLoadFinished(local.getAbsolutePath(), path);
                        }
                    });
                }
            }
        }.start();
        return null;
    }
}

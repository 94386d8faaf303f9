/*
 * Fetches images by URL, caches them as files under savePath, and hands them back as decoded
 * bitmaps or file paths. Cache names come from the last path segment of the URL, with the query
 * stripped and percent-decoding applied, except in downloadTheImageToName, which hashes the URL.
 * Downloads run either on this loader's own thread pool or on ApplicationManager's runner. Results
 * come back through a Handler created on the calling thread, so the asynchronous methods must be
 * called on a thread with a Looper. Every write goes through saveBitmapToFile except in
 * downloadImg2Path, which writes straight to its target.
 */
package cn.ralvitor.ecalendar.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ImageLoader {

    /**
     * Pool used by downloadImage and loadImageRaw; closeExecutor sets it to null, after which
     * those methods cannot queue work on this instance.
     */
    public ThreadPoolExecutor executor;
    /**
     * Unbounded queue: a ThreadPoolExecutor adds threads beyond its core size only when the queue
     * refuses a task, so at most two download threads run and further tasks wait here.
     */
    private BlockingQueue<Runnable> taskQueue;

    /**
     * Joined to file names by plain string concatenation, so it must end with a separator:
     * "/cache/img/" plus "a.png" gives /cache/img/a.png, while "/cache/img" would give
     * /cache/imga.png.
     */
    public String savePath = "";
    /**
     * When true, loadImage and loadImageRaw store every URL under the one name themeicon.jpg, so
     * each new download replaces the last.
     */
    private boolean useThemeIcon = false;

    /**
     * Told the cache path that loadImage or loadImageRaw resolved, before that file is read or
     * downloaded.
     */
    private GetImgUrlListener urlListener;
    public interface GetImgUrlListener{
        void onGetImgUrl(String url);
    }

    /**
     * Sets only the cache directory; executor stays null, so downloadImage and loadImageRaw have
     * no pool to queue on, while loadImage, downloadImg2Path and downloadTheImageToName do not use
     * it.
     */
    public ImageLoader(String path) {
        savePath = path;
    }

    public ImageLoader(Context context) {
        // The directory comes from AppConstants; the context argument is not used.
        savePath = AppConstants.tempDir;
        taskQueue = new LinkedBlockingQueue<>();
        if (executor == null) {
            // Two core threads and a maximum of three; threads above the core count end after 60
            // idle seconds.
            executor = new ThreadPoolExecutor(2, 3, 60,
                    TimeUnit.SECONDS, taskQueue);
        }
    }


    public void closeExecutor() {
        if (executor != null) {
            // shutdown lets queued and running downloads finish but refuses new tasks.
            executor.shutdown();
            executor = null;
        }
    }

    /**
     * Resolves the cache file for imgUrl and reports its absolute path to callback, at once if the
     * file exists, otherwise after a background download on executor. A null or empty URL returns
     * without a callback.
     */
    public void downloadImage(String imgUrl, final ImagePathCallback callback) {
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        final String imageUrl = imgUrl;
        String imscs = imageUrl;
        // Dropping the query maps the same image requested with different query parameters to one
        // cache file.
        if (imageUrl.contains("?")) {
            imscs = imageUrl.substring(0, imageUrl.indexOf("?"));
        }
        imscs = URLDecoder.decode(imscs);
        // Example: a URL ending in /img/a%20b.png?v=2 becomes /img/a%20b.png, decodes to /img/a
        // b.png, and the cache name is a b.png.
        String imgName = imscs.substring(imscs.lastIndexOf("/") + 1);
        File path = new File(savePath);
        if (!path.exists()) path.mkdirs();
        final File file = new File(savePath + imgName);
        if (file.exists()) {
            // On a cache hit the callback runs synchronously on the caller's thread.
            if (callback != null) {
                callback.imageLoadFinished(file.getAbsolutePath());
            }
        } else {
            // Created on the calling thread, so imageLoadFinished for a download runs on that
            // thread's Looper, not on the pool thread.
            final Handler handler = new Handler() {
                public void handleMessage(Message msg) {
                    if (msg.what == 0) {
                        if (callback != null) {
                            callback.imageLoadFinished((String) msg.obj);
                        }
                    }
                }
            };
            try {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        URL url = null;
                        InputStream is = null;
                        FileOutputStream fos = null;
                        try {
                            url = new URL(imageUrl);

                            URLConnection conn = url.openConnection();
                            conn.connect();
                            is = conn.getInputStream();
                            // decodeStream returns null for data it cannot decode as an image, and
                            // then nothing is saved.
                            Bitmap bitmap = BitmapFactory.decodeStream(is);
                            if (isSDCardAvailable() && bitmap != null) {
                                // The image is written to a temporary file that is renamed to
                                // file only once the write is complete.
                                //判断保存为png还是jpg
                                Bitmap.CompressFormat imgFormat = Bitmap.CompressFormat.JPEG;
                                // The format is tested on the file name, which excludes the query.
                                if (file.getName().toLowerCase().endsWith(".png")) {
                                    imgFormat = Bitmap.CompressFormat.PNG;
                                }
                                saveBitmapToFile(bitmap, imgFormat, file);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                if (is != null) {
                                    is.close();
                                }
                                if (fos != null) {
                                    fos.close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                        // Sent after the finally block on every outcome, so the callback receives
                        // the path even when the download or save failed and must check that the
                        // file exists.
                        Message msg = handler.obtainMessage(0, file.getAbsolutePath());
                        msg.sendToTarget();

                    }
                });
            } catch (RejectedExecutionException e) {
                // A rejected or failed submission is only logged, and callback is not called for
                // this URL.
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes bitmap to a temporary file in target's directory, then renames it to target, so the
     * cache file never holds a partial write. Quality 100 matters only for JPEG, since PNG is
     * lossless. Returns false, deleting the temporary file, if compress or rename fails; an
     * IOException from creating or opening the temporary file reaches the caller.
     */
    private boolean saveBitmapToFile(Bitmap bitmap, Bitmap.CompressFormat format, File target)
            throws IOException {
        // Same directory as target so renameTo stays within one file system, where a rename can
        // succeed.
        File tmp = File.createTempFile("img", ".tmp", target.getParentFile());
        boolean saved = false;
        try {
            FileOutputStream out = new FileOutputStream(tmp);
            try {
                saved = bitmap.compress(format, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            // The rename is tried only after compress has succeeded.
            saved = saved && tmp.renameTo(target);
        } finally {
            // Also runs when an exception escapes the try, so no temporary file is left behind.
            if (!saved) {
                tmp.delete();
            }
        }
        return saved;
    }

    /**
     * 检查SD卡是否可用
     */
    public boolean isSDCardAvailable() {
        // Only MEDIA_MOUNTED counts; any other state returns false, and the download methods then
        // decode the image but do not save it.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Downloads imageUrl and writes it straight to file_path, with no temporary file, no cache
     * check and no directory creation, so the parent must already exist. Returns false for an
     * empty URL, a network or decode failure, an unavailable card, or an error while closing.
     */
    public boolean downloadImg2Path(String imageUrl, String file_path) {
        boolean isDownScuess = false;
        if (TextUtils.isEmpty(imageUrl)) {
            return false;
        }
        File file = new File(file_path);
        URL url = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            url = new URL(imageUrl);

            URLConnection conn = url.openConnection();
            conn.connect();
            is = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            if (ShareFileHelper.isSDCardAvailable() && bitmap != null) {
                fos = new FileOutputStream(file);
                //判断保存为png还是jpg
                Bitmap.CompressFormat imgFormat = Bitmap.CompressFormat.JPEG;
                // The format follows the suffix of file_path, so any name not ending in .png is
                // written as JPEG.
                if (file_path.toLowerCase().endsWith(".png")) {
                    imgFormat = Bitmap.CompressFormat.PNG;
                }
                // flush and the true result are reached only when compress reports success.
                if (bitmap.compress(imgFormat, 100, fos)) {
                    fos.flush();
                    isDownScuess = true;
                }
            }
            // This returns true only when the image was written.
        } catch (Exception e) {
            e.printStackTrace();
            isDownScuess = false;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A close error turns an otherwise successful write into a false result.
                isDownScuess = false;
            }
        }

        return isDownScuess;
    }


    /**
     * The file is named by the MD5 of the URL bytes, and name only chooses PNG or JPEG. There is
     * no cache check, so every call downloads again. null is returned if the download failed.
     * imgUrl must be non-null, because it is hashed before the try.
     */
    public String downloadTheImageToName(String imgUrl, String name) {

        File path = new File(savePath);
        if (!path.exists()) path.mkdirs();
        // This name has no extension, so only name decides the format below.
        final File file = new File(savePath + CommonUtils.getMD5(imgUrl.getBytes()));


        URL url = null;
        InputStream is = null;
        FileOutputStream fos = null;
        // Declared outside the try so the finally block can recycle it.
        Bitmap bitmap = null;
        boolean saved = false;
        try {
            url = new URL(imgUrl);
            URLConnection conn = url.openConnection();
            conn.connect();
            is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            if (isSDCardAvailable() && bitmap != null) {
                //判断保存为png还是jpg
                Bitmap.CompressFormat imgFormat = Bitmap.CompressFormat.JPEG;
                if (name.toLowerCase().endsWith(".png")) {
                    imgFormat = Bitmap.CompressFormat.PNG;
                }
                saved = saveBitmapToFile(bitmap, imgFormat, file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {

                e.printStackTrace();
            }
            // The bitmap is only written to disk and never returned, so its pixel memory is
            // released here.
            if (bitmap != null) {
                bitmap.recycle();
            }

        }
        return saved ? file.getAbsolutePath() : null;
    }


    /**
     * On a cache hit, returns the bitmap decoded from disk and does not call callback. On a miss,
     * returns null at once and later calls callback on the calling thread's Looper with the
     * downloaded bitmap, or with null if the download or decode failed.
     */
    public Bitmap loadImage(String imgUrl, final ImageBitmapCallback callback) {
        if (imgUrl == null || imgUrl.equals("")) return null;
        String imscs = imgUrl;
        if (imgUrl.contains("?")) {
            imscs = imscs.substring(0, imscs.indexOf("?"));
        }
        imscs = URLDecoder.decode(imscs);
        String imgName;
        if (this.useThemeIcon) imgName = "themeicon.jpg";
        else imgName = imscs.substring(imscs.lastIndexOf("/") + 1);

        File path = new File(savePath);
        if (!path.exists()) path.mkdirs();
        final File file = new File(savePath + imgName);
        // Fires on both hit and miss; on a miss the file does not exist yet.
        if (urlListener != null) {
            urlListener.onGetImgUrl(savePath + imgName);
        }
        Bitmap bm = null;
        if (file.exists()) {
            FileInputStream fis;
            try {
                fis = new FileInputStream(file);
                // Yields null if the cached file cannot be decoded, and that null is returned with
                // no new download.
                bm = BitmapFactory.decodeStream(fis);
                fis.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            // Any message reaches the callback here, since msg.what is not checked.
            final Handler handler = new Handler() {
                public void handleMessage(Message msg) {
                    if (callback != null) {
                        callback.ImageLoadFinished((Bitmap) msg.obj, imgUrl);
                    }

                }
            };
            // Runs on ApplicationManager's runner, not on this loader's pool, so this path does
            // not use executor.
            ApplicationManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = null;
                    URL url = null;
                    InputStream is = null;
                    FileOutputStream fos = null;
                    try {
                        url = new URL(imgUrl);

                        URLConnection conn = url.openConnection();
                        conn.connect();
                        is = conn.getInputStream();
                        bitmap = BitmapFactory.decodeStream(is);
                        if (isSDCardAvailable() && bitmap != null) {
                            //判断保存为png还是jpg
                            Bitmap.CompressFormat imgFormat = Bitmap.CompressFormat.JPEG;
                            if (file.getName().toLowerCase().endsWith(".png")) {
                                imgFormat = Bitmap.CompressFormat.PNG;
                            }
                            saveBitmapToFile(bitmap, imgFormat, file);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (is != null) {
                                is.close();
                            }
                            if (fos != null) {
                                fos.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                    // The bitmap is sent even if saving failed, so the callback still gets the
                    // image; a null bitmap means the download or decode failed.
                    Message msg = handler.obtainMessage(0, bitmap);
                    handler.sendMessage(msg);

                }
            });
        }
        return bm;
    }

    /**
     * Replaces any previous listener; passing null stops the notifications.
     */
    public void setGetImgUrlListener(GetImgUrlListener l) {
        urlListener = l;
    }

    /**
     * This is like loadImage, but a cache hit is delivered through the callback synchronously
     * instead of being returned. A miss uses this loader's executor.
     */
    public void loadImageRaw(String imgUrl, final ImageBitmapCallback callback) {
        // A null or empty URL returns without calling back.
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        String imscs = imgUrl;
        if (imgUrl.contains("?")) {
            imscs = imscs.substring(0, imscs.indexOf("?"));
        }
        imscs = URLDecoder.decode(imscs);
        String imgName;
        if (this.useThemeIcon) imgName = "themeicon.jpg";
        else imgName = imscs.substring(imscs.lastIndexOf("/") + 1);

        File path = new File(savePath);
        if (!path.exists()) path.mkdirs();
        final File file = new File(savePath + imgName);
        if (urlListener != null) {
            urlListener.onGetImgUrl(savePath + imgName);
        }
        Bitmap bm = null;
        if (file.exists()) {
            FileInputStream fis;
            try {
                fis = new FileInputStream(file);
                bm = BitmapFactory.decodeStream(fis);
                if (callback != null) {
                    // Called before fis.close, so the callback has already run when a close error
                    // is logged.
                    callback.ImageLoadFinished(bm, imgUrl);
                }
                fis.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {

            // obtainMessage(0, ...) below sets what to 0, so every download result passes this
            // check.
            final Handler handler = new Handler() {
                public void handleMessage(Message msg) {
                    if (msg.what == 0) {
                        if (callback != null) {
                            callback.ImageLoadFinished((Bitmap) msg.obj, imgUrl);
                        }
                    }
                }
            };
            try {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = null;
                        URL url = null;
                        InputStream is = null;
                        FileOutputStream fos = null;
                        try {
                            url = new URL(imgUrl);

                            URLConnection conn = url.openConnection();
                            conn.connect();
                            is = conn.getInputStream();
                            bitmap = BitmapFactory.decodeStream(is);
                            if (isSDCardAvailable() && bitmap != null) {
                                //判断保存为png还是jpg
                                Bitmap.CompressFormat imgFormat = Bitmap.CompressFormat.JPEG;
                                if (file.getName().toLowerCase().endsWith(".png")) {
                                    imgFormat = Bitmap.CompressFormat.PNG;
                                }
                                saveBitmapToFile(bitmap, imgFormat, file);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                if (is != null) {
                                    is.close();
                                }
                                if (fos != null) {
                                    fos.close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                        // Sent even when bitmap is null, so callback must handle a null image.
                        Message msg = handler.obtainMessage(0, bitmap);
                        msg.sendToTarget();

                    }
                });
            } catch (RejectedExecutionException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * url is the original argument, query string included, so a caller can match each result to
     * its request.
     */
    public interface ImageBitmapCallback {
        void ImageLoadFinished(Bitmap mBitmap, String url);
    }

    /**
     * path is the absolute path of the cache file.
     */
    public interface ImagePathCallback {
        void imageLoadFinished(String path);
    }
}

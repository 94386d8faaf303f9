/*
 * Stages files for sharing on external storage and loads images through a local file cache. The
 * copy methods write a raw resource or an existing file to fixed AppConstants paths, and each
 * returns early unless isSDCardAvailable reports a mounted card. loadImage downloads a bitmap
 * once, saves it under localPath, and serves later calls from that file.
 */
package cn.ralvitor.ecalendar.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import cn.ralvitor.ecalendar.common.AppConstants;

import cn.ralvitor.ecalendar.life.R;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;

public class ShareFileHelper {
    /**
     * 将icon拷贝到指定目录
     */
    public static void copyIconToTheDir(Context context) throws Exception {
        File localShareIcon = new File(AppConstants.sharePath);
        if (!isSDCardAvailable())
            return;
        if (localShareIcon.exists())
            return;
        InputStream shareIconStream = context.getResources().openRawResource(R.raw.share_icon);
        try {
            FileOutputStream fos = new FileOutputStream(localShareIcon);
            try {
                byte[] buffer = new byte[8192];
                int count = 0;
                while ((count = shareIconStream.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
            } finally {
                fos.close();
            }
        } finally {
            shareIconStream.close();
        }

    }

    /**
     * There is no existence check here, so share_pyq overwrites sharePyqPath on every call.
     */
    public static void copyPyqToTheDir(Context context) throws Exception {
        File localSharePYQIcon = new File(AppConstants.sharePyqPath);
        if (!isSDCardAvailable())
            return;
        InputStream shareIconStream = context.getResources().openRawResource(R.raw.share_pyq);
        try {
            FileOutputStream fos = new FileOutputStream(localSharePYQIcon);
            try {
                byte[] buffer = new byte[8192];
                int count = 0;
                while ((count = shareIconStream.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
            } finally {
                fos.close();
            }
        } finally {
            shareIconStream.close();
        }

    }

    /**
     * 拷贝文件到分享的路径
     */
    public static void copyShareToTheDir(String imgUrl) {
        // Targets the same sharePyqPath as copyPyqToTheDir, so whichever runs last decides the
        // content. Errors are printed and swallowed, which can leave a partial file.
        BufferedInputStream bufferedInputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        File localSharePYQIcon = new File(AppConstants.sharePyqPath);
        if (!isSDCardAvailable())
            return;
        File srcFile = new File(imgUrl);
        try {
            bufferedInputStream = new BufferedInputStream(new FileInputStream(srcFile));
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(localSharePYQIcon));
            byte[] buffer = new byte[5 * 1024];
            int length = -1;
            while ((length = bufferedInputStream.read(buffer)) != -1) {
                bufferedOutputStream.write(buffer, 0, length);
            }
            bufferedOutputStream.flush();
        } catch (Exception e) {

            e.printStackTrace();
        } finally {
            try {
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
                if (bufferedOutputStream != null) {
                    bufferedOutputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Only MEDIA_MOUNTED counts, so a read-only or missing card returns false.
     */
    public static boolean isSDCardAvailable() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) // 判断SD卡是否存在
        {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Synchronized on the class, so concurrent callers, downloads included, run one at a time. A
     * null or empty URL returns null.
     */
    public static synchronized Bitmap loadImage(String imageURL, String localPath) {
        if (imageURL != null && !imageURL.equals("")) {
            String getPath = imageURL;
            // Example: a URL ending in /img/b%20c.png?v=2 loses its query, decodes to .../img/b
            // c.png, and yields picName "b c.png". The one-argument decode uses the platform
            // default charset.
            if (imageURL.contains("?")) {// 路径中包含特定参数，过滤掉特殊标记
                getPath = imageURL.substring(0, imageURL.indexOf("?"));
            }
            String decodedPath = URLDecoder.decode(getPath);
            String picName = decodedPath.substring(decodedPath.lastIndexOf("/")
                    + 1);
            Bitmap bitmap = null;
            InputStream stream = null;
            FileOutputStream fos = null;
            File path = new File(localPath);
            if (!path.exists()) {
                path.mkdirs();
            }
            // No separator is added between localPath and picName, so localPath must end with one.
            File cacheFile = new File(localPath + picName);
            // A non-empty cached file is decoded with no network access.
            if (cacheFile.exists() && cacheFile.length() != 0) {
                return BitmapFactory.decodeFile(localPath + picName);
            } else {
                try {
                    // Downloads the query-free path, not the original URL.
                    URL url = new URL(getPath);
                    URLConnection conn = url.openConnection();
                    conn.connect();
                    stream = conn.getInputStream();
                    bitmap = BitmapFactory.decodeStream(stream);

                    // Without a mounted card, the bitmap is returned but not cached.
                    if (isSDCardAvailable()) {
                        fos = new FileOutputStream(
                                cacheFile);
                        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                        // A path ending in .png, in any case, gives PNG; anything else gives JPEG.
                        // Both are saved at quality 100.
                        if (getPath.toLowerCase().endsWith(
                                ".png")) {
                            format = Bitmap.CompressFormat.PNG;
                        }
                        if (bitmap.compress(format, 100, fos)) {
                            fos.flush();
                        }

                    }

                } catch (Exception e) {
                    // Any failure deletes the cache file so a partial write is never served later.
                    // This includes a null bitmap from decodeStream reaching compress. If only the
                    // write failed, the decoded bitmap is still returned.
                    cacheFile.delete();
                    e.printStackTrace();
                } finally {
                    try {
                        if (stream != null) {
                            stream.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                return bitmap;
            }

        } else {
            return null;
        }

    }

}

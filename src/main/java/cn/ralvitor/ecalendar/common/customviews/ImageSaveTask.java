/*
 * Saves an image from a web page to the gallery on whatever thread runs it. It picks a folder on
 * external storage and builds a Bitmap, either by decoding an inline base64 URL or by downloading
 * the URL. It writes the Bitmap with CommonUtils.saveBitmap and then asks the media scanner to
 * index the file. The outcome is shown as a success or failure toast posted to the web view
 * activity's UI thread. Any exception thrown along the way also ends in the failure toast.
 */
package cn.ralvitor.ecalendar.common.customviews;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

class ImageSaveTask implements Runnable {
    final String imageUrl;
    final ETWebView webView;

    ImageSaveTask(ETWebView owner, String imageUrl) {
        this.webView = owner;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        try {
            String path;
            // Prefer the camera folder, fall back to Pictures when it cannot be created
            File f = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
            if (f.exists()) {
                path = f.getAbsolutePath();
            } else if (f.mkdirs()) {
                path = f.getAbsolutePath();
            } else {
                // Reached only when DCIM/Camera is missing and cannot be created. The Pictures
                // path is used whether or not its own mkdirs succeeds.
                f = new File(Environment.getExternalStorageDirectory() + "/Pictures");
                if (!f.exists()) {
                    f.mkdirs();
                }
                path = f.getAbsolutePath();
            }
            Bitmap pic = null;
            // Any non-http URL containing base64 counts as a data URL; the payload is everything after the
            // last comma, e.g. data:image/png;base64,<payload> gives <payload>.
            if (this.imageUrl.contains("base64") && !this.imageUrl.regionMatches(true, 0, "http", 0, 4)) {
                // Flag 0 is Base64.DEFAULT. With no comma, lastIndexOf gives -1, so decoding
                // starts at index 0 and takes the whole string. Malformed base64 throws, which the
                // catch turns into the fail toast.
                byte[] bitmapArray = Base64.decode(this.imageUrl.substring(this.imageUrl.lastIndexOf(",") + 1), 0);
                pic = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
            } else {
                URLConnection conn = new URL(this.imageUrl).openConnection();
                // A non-HTTP scheme such as file: makes this cast throw, which also ends in the
                // fail toast.
                int length = ((HttpURLConnection) conn).getContentLength();
                conn.connect();
                InputStream is = conn.getInputStream();
                try {
                    // Sizes the buffer to the reported content length. getContentLength returns -1
                    // when the length is unknown, and the default buffer size is then used.
                    BufferedInputStream bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
                    Bitmap bmp = BitmapFactory.decodeStream(bis);
                    bis.close();
                    pic = bmp;
                } finally {
                    // Runs even if decoding throws, so the stream is closed and the connection
                    // released on every path.
                    is.close();
                    ((HttpURLConnection) conn).disconnect();
                }
            }
            String picUrl = CommonUtils.saveBitmap(path, pic);
            if (!TextUtils.isEmpty(picUrl)) {
                // The scan broadcast makes the new file visible to gallery apps without waiting
                // for a full media rescan.
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                scanIntent.setData(Uri.fromFile(new File(picUrl)));
                this.webView.activity.sendBroadcast(scanIntent);
            }
            // An empty path means nothing was saved, which gets the fail toast too.
            if (TextUtils.isEmpty(picUrl)) {
                this.webView.activity.runOnUiThread(new SaveToPhotoFailToast(this));
                return;
            }
            this.webView.activity.runOnUiThread(new SaveToPhotoSuccessToast(this));
        } catch (Exception e) {
            e.printStackTrace();
            this.webView.activity.runOnUiThread(new SaveToPhotoFailToast(this));
        }
    }
}

package cn.ralvitor.ecalendar.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shrinks pictures before they are shown, shared or uploaded: decodes a file no larger than the
 * given bounds, turns it upright and writes a JPEG copy.
 */
public class ImageCompressor {
    private static final float MAX_WIDTH = 720f;
    private static final float MAX_HEIGHT = 1920f;

    /**
     * Decodes the picture at path so that it fits in maxWidth x maxHeight, keeping its ratio.
     * Returns null when the file cannot be decoded.
     */
    public Bitmap compressWithBoundsPicture(String path, float maxWidth, float maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(maxWidth / bitmap.getWidth(), maxHeight / bitmap.getHeight());
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                    Math.max(1, (int) (bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        return bitmap;
    }

    /**
     * Writes a bounded copy of the picture at path, turned by orientation degrees, under the
     * notebook picture folder and returns its path; null when it cannot be read or written. With
     * deleteSource the original (a camera shot of the app's own) is removed afterwards.
     */
    public String compressImage(String path, int orientation, boolean deleteSource) {
        Bitmap bitmap = compressWithBoundsPicture(path, MAX_WIDTH, MAX_HEIGHT);
        if (bitmap == null) {
            return null;
        }
        if (orientation % 360 != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(orientation);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            bitmap = rotated;
        }
        File dir = new File(AppConstants.notebookPicturePath);
        dir.mkdirs();
        String outPath = AppConstants.notebookPicturePath + System.currentTimeMillis() + ".jpg";
        boolean written = writeJpeg(bitmap, outPath, 80);
        bitmap.recycle();
        if (!written) {
            return null;
        }
        if (deleteSource && !outPath.equals(path)) {
            new File(path).delete();
        }
        return outPath;
    }

    /**
     * Writes a copy of srcPath bounded to width x height and blurred to outPath (the page
     * background behind the translucent calendar).
     */
    public void compressWithBoundsAndBlur(String outPath, String srcPath, int width, int height) {
        Bitmap bitmap = compressWithBoundsPicture(srcPath, width > 0 ? width : MAX_WIDTH, height > 0 ? height : MAX_HEIGHT);
        if (bitmap == null) {
            return;
        }
        Bitmap blurred = boxBlur(bitmap, 8);
        bitmap.recycle();
        File out = new File(outPath);
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        writeJpeg(blurred, outPath, 90);
        blurred.recycle();
    }

    private static boolean writeJpeg(Bitmap bitmap, String path, int quality) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Two passes of a box blur (rows, then columns) with the given radius.
     */
    private static Bitmap boxBlur(Bitmap src, int radius) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] pixels = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        blurLine(pixels, tmp, w, h, radius, 1, w);
        blurLine(tmp, pixels, h, w, radius, w, 1);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * Blurs count lines of length len; step is the distance of neighbours inside a line and
     * lineStep the distance between lines.
     */
    private static void blurLine(int[] in, int[] out, int len, int count, int radius, int step, int lineStep) {
        for (int line = 0; line < count; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int c = in[base + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[base + i * step] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}

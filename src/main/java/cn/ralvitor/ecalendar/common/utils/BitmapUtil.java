/*
 * Scales a bitmap so its shorter edge equals the diameter, then crops the centered
 * diameter-by-diameter square.
 */
package cn.ralvitor.ecalendar.common.utils;

import android.graphics.Bitmap;

public class BitmapUtil {

    public static Bitmap cropCenterSquare(Bitmap source, int diameter) {
        if (source == null) {
            return null;
        } else {
            int w = source.getWidth();
            int h = source.getHeight();
            // Only images larger than the diameter on both edges are processed; any other image is
            // returned as is.
            if (w > diameter && h > diameter) {
                // For example, 400x200 with diameter 100 gives longerEdge 400*100/200 = 200, so
                // the image scales to 200x100 and is cropped at offsets (50, 0).
                int longerEdge = Math.max(w, h) * diameter / Math.min(w, h);
                int scaledWidth = w > h ? longerEdge : diameter;
                int scaledHeight = w > h ? diameter : longerEdge;
                Bitmap scaledBitmap;
                try {
                    scaledBitmap = Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, true);
                } catch (Exception e) {
                    // Any exception from scaling or cropping makes the method return null instead
                    // of throwing.
                    return null;
                }

                int xOffset = (scaledWidth - diameter) / 2;
                int yOffset = (scaledHeight - diameter) / 2;
                Bitmap result = null;

                try {
                    result = Bitmap.createBitmap(scaledBitmap, xOffset, yOffset, diameter, diameter);
                    scaledBitmap.recycle();
                } catch (Exception e) {
                    return null;
                }

                return result;
            } else {
                return source;
            }
        }
    }
}

/*
 * Exposes an in-memory encoded image for region decoding: it reads the pixel size without building
 * a bitmap, and opens a BitmapRegionDecoder over the whole array.
 */
package cn.ralvitor.ecalendar.common.customviews.imageviewer;

import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;

import java.io.IOException;

public class ByteArrayImageSource implements RegionImageSource {

    private byte[] data;

    public ByteArrayImageSource(byte[] data) {
        this.data = data;
    }

    @Override
    public int[] getImageInfo() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, no pixels are allocated and only outWidth and outHeight are
        // filled; both stay -1 if the bytes cannot be decoded.
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    @Override
    public BitmapRegionDecoder made() throws IOException {
        return BitmapRegionDecoder.newInstance(data, 0, data.length, false);
    }
}

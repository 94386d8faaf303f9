/*
 * Reads an image's size and opens a region decoder from a file path that is fixed at construction;
 * a File is reduced to its absolute path.
 */
package cn.ralvitor.ecalendar.common.customviews.imageviewer;

import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;

import java.io.File;
import java.io.IOException;

public class FileImageSource implements RegionImageSource {

    private String path;

    public FileImageSource(File file) {
        this.path = file.getAbsolutePath();
    }

    public FileImageSource(String filePath) {
        this.path = filePath;
    }

    @Override
    public int[] getImageInfo() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Only the header is read, and an unreadable path leaves both dimensions at -1 instead of
        // throwing.
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    @Override
    public BitmapRegionDecoder made() throws IOException {
        // Throws IOException when the file cannot be opened or its format cannot be
        // region-decoded.
        return BitmapRegionDecoder.newInstance(path, false);
    }
}

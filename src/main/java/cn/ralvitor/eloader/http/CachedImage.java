/*
 * Holds a decoded image bitmap together with the path of its cached file and a type string. The
 * defaults are a null bitmap, an empty path and the type "jpg", so a fresh instance already
 * reports jpg before any image or path is set.
 */
package cn.ralvitor.eloader.http;

import android.graphics.Bitmap;

public class CachedImage {
    private Bitmap imageBitmap = null;
    private String imageCachePath = "";
    private String imageType = "jpg";

    public Bitmap getImageBitmap() {
        return this.imageBitmap;
    }

    public String getImageCachePath() {
        return this.imageCachePath;
    }

    public String getImageType() {
        return this.imageType;
    }

    public void setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
    }

    public void setImageCachePath(String imageCachePath) {
        this.imageCachePath = imageCachePath;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }
}

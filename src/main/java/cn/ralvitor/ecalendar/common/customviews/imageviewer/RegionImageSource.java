/*
 * Contract for image sources: report [width, height] and open a region decoder.
 */
package cn.ralvitor.ecalendar.common.customviews.imageviewer;

import android.graphics.BitmapRegionDecoder;

import java.io.IOException;

public interface RegionImageSource {
    BitmapRegionDecoder made() throws IOException;
    int[] getImageInfo();
}

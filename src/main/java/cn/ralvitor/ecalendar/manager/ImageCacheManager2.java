package cn.ralvitor.ecalendar.manager;

import android.content.Context;

import cn.ralvitor.eloader.image.ImageLoader;

/**
 * ScreenImageLoader (the app's image loader, its request queue and caches) under the names the
 * ad code uses.
 */
public class ImageCacheManager2 {
    private static ImageCacheManager2 instance;
    private final ScreenImageLoader loader;

    private ImageCacheManager2(Context context) {
        loader = ScreenImageLoader.getInstance(context.getApplicationContext());
    }

    public static synchronized ImageCacheManager2 getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCacheManager2(context);
        }
        return instance;
    }

    public ImageLoader getImageLoader() {
        return loader.getVolleyImageLoader();
    }

    /**
     * The sized image URL for this width, or the local file when it is cached already.
     */
    public String getCachedPath(String url, int width) {
        return loader.getTheTargetScreenImage(url, width);
    }

    /**
     * The sized image URL for this width.
     */
    public String buildImageUrl(String url, int width) {
        return loader.getTheTargetScreenImageNoLocal(url, width);
    }
}

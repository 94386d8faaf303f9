package cn.ralvitor.eloader.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.ralvitor.eloader.http.CachedImage;
import cn.ralvitor.eloader.http.Request2;
import cn.ralvitor.eloader.http.RequestQueue;
import cn.ralvitor.eloader.http.Response2;
import cn.ralvitor.eloader.http.VolleyError;

/**
 * Loads images by URL: from the memory cache, then from the disk cache of the queue, then from the
 * network; decoded bitmaps are kept in the memory cache.
 */
public class ImageLoader {

    public interface ImageCache {
        Bitmap getBitmap(String key);

        void putBitmap(String key, Bitmap bitmap);
    }

    public interface ImageResponseListener extends Response2.ErrorListener {
        void onResponse(ImageResponse response, boolean isImmediate);
    }

    public interface ImageListener extends Response2.ErrorListener {
        void onResponse(ImageContainer container, boolean isImmediate);
    }

    private final RequestQueue requestQueue;
    private final ImageCache imageCache;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ImageLoader(RequestQueue queue, ImageCache imageCache) {
        this.requestQueue = queue;
        this.imageCache = imageCache;
    }

    /**
     * Same key as ScreenImageLoader uses to remove an entry: "#W" + width + "#H0" + url.
     */
    private static String getCacheKey(String url, int maxWidth) {
        return "#W" + maxWidth + "#H" + 0 + url;
    }

    /**
     * @param maxWidth         decode width (the image is sampled down to about this width)
     * @param progressListener Request2.ProgressListener.AUTO or MEMORY
     * @param syncFromDisk     an image already in the disk cache is decoded at once and answered
     *                         immediately
     * @param skipGif          a GIF is not decoded: the answer carries its cache path and type
     */
    public ImageResponse get(String requestUrl, final ImageResponseListener listener, int maxWidth,
                             Request2.ProgressListener progressListener, boolean syncFromDisk, boolean skipGif) {
        final ImageContainer response = new ImageContainer(requestUrl);
        if (TextUtils.isEmpty(requestUrl)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onErrorResponse(new VolleyError("empty url"));
                }
            });
            return response;
        }
        final String cacheKey = getCacheKey(requestUrl, maxWidth);
        Bitmap cached = imageCache.getBitmap(cacheKey);
        if (cached != null) {
            // Only decoded bitmaps are kept in memory, so a hit is never a GIF
            response.bitmap = cached;
            listener.onResponse(response, true);
            return response;
        }
        BitmapRequest request = new BitmapRequest(requestUrl, new Response2.ResponseListener<CachedImage>() {
            @Override
            public void onResponse(CachedImage image) {
                response.setImage(image);
                if (image.getImageBitmap() != null) {
                    imageCache.putBitmap(cacheKey, image.getImageBitmap());
                }
                listener.onResponse(response, false);
            }
        }, maxWidth, Bitmap.Config.ARGB_8888, listener, progressListener, skipGif);
        String path = requestQueue.getCache().getCachePath(requestUrl);
        if (syncFromDisk && path != null) {
            Response2<CachedImage> decoded = request.decodeImage(path);
            if (decoded != null && decoded.isSuccess()) {
                response.setImage(decoded.result);
                if (decoded.result.getImageBitmap() != null) {
                    imageCache.putBitmap(cacheKey, decoded.result.getImageBitmap());
                }
                listener.onResponse(response, true);
                return response;
            }
        }
        response.request = request;
        requestQueue.add(request);
        return response;
    }

    /**
     * As get, answering through an ImageListener.
     */
    public ImageContainer loadImage(String requestUrl, final ImageListener listener, int maxWidth,
                                    Request2.ProgressListener progressListener, boolean syncFromDisk, boolean skipGif) {
        return (ImageContainer) get(requestUrl, new ImageResponseListener() {
            @Override
            public void onResponse(ImageResponse response, boolean isImmediate) {
                listener.onResponse((ImageContainer) response, isImmediate);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onErrorResponse(error);
            }
        }, maxWidth, progressListener, syncFromDisk, skipGif);
    }

    /**
     * One image request and, once answered, its bitmap, cache path and file type.
     */
    public class ImageResponse {
        Bitmap bitmap;
        String imageType = "jpg";
        String imageCachePath = "";
        Request2<?> request;
        private final String requestUrl;

        ImageResponse(String requestUrl) {
            this.requestUrl = requestUrl;
        }

        void setImage(CachedImage image) {
            bitmap = image.getImageBitmap();
            imageType = image.getImageType();
            imageCachePath = image.getImageCachePath();
        }

        public void cancelRequest() {
            if (request != null) {
                request.cancel();
            }
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public String getRequestUrl() {
            return requestUrl;
        }

        public String getmImageType() {
            return imageType;
        }

        public String getmImageCachePath() {
            return imageCachePath;
        }
    }

    public class ImageContainer extends ImageResponse {
        ImageContainer(String requestUrl) {
            super(requestUrl);
        }
    }
}

/*
 * Extends ETNetImageView so that an image URL is first mapped to a screen-specific one based on
 * the view's width, using ScreenImageLoader. The mapped URL then goes to the parent's setImageUrl.
 * The same lazily fetched ScreenImageLoader supplies the ImageLoader the parent uses. Each public
 * setter routes through loadScreenImage, passing an optional ImageLoadListener and a flag that
 * requests loading from memory.
 */
package cn.ralvitor.ecalendar.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import cn.ralvitor.eloader.image.ETNetImageView;
import cn.ralvitor.eloader.image.ImageLoader;

public class ETNetworkImageView extends ETNetImageView {

    private ScreenImageLoader imageManager;

    public ETNetworkImageView(Context context) {
        super(context);
    }

    public ETNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ETNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Null or empty URLs pass through unchanged. Otherwise the mapped URL is also set as the view
     * tag, so the tag tracks the last requested image.
     */
    private String resolveScreenUrl(String url) {
        if (TextUtils.isEmpty(url))
            return url;

        int expectedWidth = getViewWidth();

        if (imageManager == null)
            imageManager = ScreenImageLoader.getInstance(getContext());

        String targetUrl = imageManager.getTheTargetScreenImageNoLocal(url, expectedWidth);
        setTag(targetUrl);
        return targetUrl;
    }

    /**
     * Exceptions from mapping or loading are printed and swallowed, and the fourth argument to the
     * parent is always false.
     */
    private void loadScreenImage(String originalUrl, int defaultImageResId, ImageLoadListener callback, boolean loadFromMemory) {
        try {
            String mappedUrl = resolveScreenUrl(originalUrl);
            super.setImageUrl(mappedUrl, defaultImageResId, callback, false, loadFromMemory);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * the net require volley image loader
     *
     * @return Image Loader
     */
    @Override
    protected ImageLoader getImageLoader() {
        // The loader is fetched on demand here and in resolveScreenUrl, whichever runs first.
        if (imageManager == null) {
            imageManager = ScreenImageLoader.getInstance(getContext());
        }
        return imageManager.getVolleyImageLoader();
    }

    /**
     * async loading a picture
     *
     * @param imageUrl          the url of Image
     */
    public void setImageUrl(String imageUrl, int errorPlaceHolder) {
        loadScreenImage(imageUrl, errorPlaceHolder, null, false);
    }

    /**
     * async loading a picture
     *
     * @param imageUrl          the url of Image
     */
    public void setImageUrl(String imageUrl, int errorPlaceHolder, ImageLoadListener loadCallback) {
        loadScreenImage(imageUrl, errorPlaceHolder, loadCallback, false);
    }

    /**
     * Load the Image from cache synchronization
     */
    public void setImageUrlSynLoadFromCache(String url, int errorId) {
        loadScreenImage(url, errorId, null, true);
    }

    /**
     * Load the Image from cache synchronization
     *
     * @param callback  loading callback
     */
    public void setImageUrlSynLoadFromCache(String url, int errorId, ImageLoadListener callback) {
        // Same as the two-argument variant, but also passes the listener through to the parent.
        loadScreenImage(url, errorId, callback, true);
    }
}

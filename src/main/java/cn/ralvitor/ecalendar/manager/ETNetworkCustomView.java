/*
 * Extends ETNetCustomView so that, before loading, an image URL is mapped to a screen-specific one
 * using the view's width through ScreenImageLoader. The mapped URL then goes to the parent's
 * setImageUrl. The same ScreenImageLoader, fetched lazily, also supplies the ImageLoader the
 * parent loads with. Every public setImageUrl variant funnels into loadScreenImage and differs
 * only in its callback and whether loading from memory is requested.
 */
package cn.ralvitor.ecalendar.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;

import cn.ralvitor.eloader.image.ETNetCustomView;
import cn.ralvitor.eloader.image.ImageLoader;

public class ETNetworkCustomView extends ETNetCustomView {

    private ScreenImageLoader imageManager;

    public ETNetworkCustomView(Context context) {
        super(context);
    }

    public ETNetworkCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ETNetworkCustomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Null or empty URLs are returned unchanged without touching the loader. The mapped URL is
     * stored as the view tag, so the tag always holds the URL last requested through this path.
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
     * Any exception from mapping or loading is printed and swallowed, so a failed load never
     * reaches the caller. The fourth argument to the parent is always false here.
     */
    private void loadScreenImage(String originalUrl, int defaultImageResId, LoadCallback callback, boolean loadFromMemory) {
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
        // The loader is fetched lazily here as well as in resolveScreenUrl, so whichever runs
        // first creates the shared reference.
        if (imageManager == null) {
            imageManager = ScreenImageLoader.getInstance(getContext());
        }
        return imageManager.getVolleyImageLoader();
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        super.setAdjustViewBounds(adjustViewBounds);
    }

    /**
     * set a Bitmap to ImageView.
     *
     * @param bm Bitmap
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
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
    public void setImageUrl(String imageUrl, int errorPlaceHolder, LoadCallback loadCallback) {
        loadScreenImage(imageUrl, errorPlaceHolder, loadCallback, false);
    }

    /**
     * Load the Image from cache synchronization
     */
    public void setImageUrlSynLoadFromCache(String url, int errorId) {
        loadScreenImage(url, errorId, null, true);
    }
}

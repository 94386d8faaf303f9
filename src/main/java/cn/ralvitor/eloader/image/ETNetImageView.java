package cn.ralvitor.eloader.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import cn.ralvitor.eloader.http.Request2;
import cn.ralvitor.eloader.http.VolleyError;

import pl.droidsonroids.gif.GifDrawable;

/**
 * ImageView that loads a network image through the ImageLoader of its subclass and caches it;
 * GIF images are shown animated. The ImageView form of ETNetCustomView.
 */
abstract public class ETNetImageView extends ETImageView {

    private ImageLoader imageLoader;
    private int placeholderResId;
    private int errorResId;
    private String imageUrl = null;
    private ImageLoader.ImageResponse currentRequest;
    private boolean animateOnShow = false;
    private boolean supportGif = true;//默认支持GIF图片
    private boolean isRecyclerView = false;
    private ImageLoadListener loadListener;

    public ETNetImageView(Context context) {
        super(context);
    }

    public ETNetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ETNetImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * get view 实际宽度
     */
    public int getViewWidth() {
        int width = getWidth();
        ViewGroup.LayoutParams params = getLayoutParams();
        if (width <= 0 && params != null) {
            width = params.width;
        }
        if (width <= 0) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        return width;
    }

    @Override
    protected void onDetachedFromWindow() {
        // In a RecyclerView the view is detached and attached again while it scrolls: its load
        // goes on.
        if (currentRequest != null && !isRecyclerView) {
            currentRequest.cancelRequest();
            currentRequest = null;
            // The URL is kept empty so that a new setImageUrl loads it again.
            imageUrl = "";
        }
        super.onDetachedFromWindow();
    }

    public void setIsRecyclerView(boolean isRecyclerView) {
        this.isRecyclerView = isRecyclerView;
    }

    /**
     * Cancels the load and drops the image shown.
     */
    public void release() {
        cancelCurrent();
        imageUrl = "";
        super.setImageDrawable(null);
    }

    public void setErrorImageResId(int errorImage) {
        this.errorResId = errorImage;
    }

    public void setIsAnimationShow(boolean animationShow) {
        animateOnShow = animationShow;
    }

    /**
     * 设置是否支持加载GIF
     */
    public void setIsSupportGif(boolean isSupport) {
        supportGif = isSupport;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        cancelCurrent();
        imageUrl = "";
        super.setImageBitmap(bitmap);
    }

    @Override
    public void setImageResource(int resId) {
        cancelCurrent();
        imageUrl = "";
        placeholderResId = resId;
        super.setImageResource(resId);
    }

    private void cancelCurrent() {
        if (currentRequest != null) {
            currentRequest.cancelRequest();
            currentRequest = null;
        }
    }

    private void showResource(int resId) {
        if (resId != 0) {
            super.setImageResource(resId);
        }
    }

    /**
     * 设置图片地址
     * @param url 图片地址
     * @param defaultImage  默认占位图图片
     * @param listener		加载图片回调
     * @param canMemory	是否先查内存缓存
     * @param canDisk		磁盘有缓存时是否立即显示
     */
    public void setImageUrl(String url, int defaultImage, ImageLoadListener listener, boolean canMemory, boolean canDisk)
            throws Exception {
        loadListener = listener;
        placeholderResId = defaultImage;
        String newUrl = (url == null) ? "" : url;
        imageLoader = getImageLoader();
        if (imageLoader == null)
            throw new Exception("Please overwrite the NetImageView and set the mImageLoader value");
        if (TextUtils.isEmpty(newUrl)) {
            cancelCurrent();
            imageUrl = "";
            showResource(placeholderResId);
            if (loadListener != null) {
                loadListener.error(this, "图片地址为空！");
            }
            return;
        }
        if (currentRequest != null && newUrl.equals(imageUrl)) {
            return;
        }
        cancelCurrent();
        imageUrl = newUrl;
        showResource(placeholderResId);
        final String requestUrl = newUrl;
        currentRequest = imageLoader.get(requestUrl, new ImageLoader.ImageResponseListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!requestUrl.equals(imageUrl)) {
                    return;
                }
                if (errorResId != 0) {
                    ETNetImageView.super.setImageResource(errorResId);
                }
                if (loadListener != null) {
                    loadListener.error(ETNetImageView.this, requestUrl);
                }
            }

            @Override
            public void onResponse(ImageLoader.ImageResponse response, boolean isImmediate) {
                if (!requestUrl.equals(imageUrl)) {
                    return;
                }
                showLoadedResult(response, isImmediate);
            }
        }, getViewWidth(), canMemory ? Request2.ProgressListener.MEMORY : Request2.ProgressListener.AUTO, canDisk, supportGif);
    }

    private void showLoadedResult(ImageLoader.ImageResponse response, boolean isImmediate) {
        if ("gif".equals(response.getmImageType()) && response.getBitmap() == null) {
            try {
                // GIFs are decoded from the cached file path, not from a bitmap.
                super.setImageDrawable(new GifDrawable(response.getmImageCachePath()));
            } catch (Exception e) {
                e.printStackTrace();
                if (loadListener != null) {
                    loadListener.error(this, imageUrl);
                }
                return;
            }
        } else if (response.getBitmap() == null) {
            showResource(placeholderResId);
            return;
        } else {
            super.setImageBitmap(response.getBitmap());
        }
        if (!isImmediate && animateOnShow) {
            AlphaAnimation animation = new AlphaAnimation(0.4f, 1.0f);
            animation.setDuration(250);
            startAnimation(animation);
        }
        if (loadListener != null) {
            loadListener.success(this);
        }
    }

    /**
     * 获取ImageLoader对象，子类实现
     */
    protected abstract ImageLoader getImageLoader();

    /**
     * 加载图片回调
     */
    public interface ImageLoadListener {
        void success(ETNetImageView imageView);

        void error(ETNetImageView imageView, String errorMessage);
    }
}

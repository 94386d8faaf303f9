package cn.ralvitor.image;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import android.graphics.drawable.Drawable;

/**
 * Loads images into ImageViews through Glide.
 */
public class ImageLoader {
    private static final String TAG = "ImageLoader";
    private static final ImageLoader instance = new ImageLoader();
    private static boolean debug = false;

    private ImageLoader() {
    }

    /**
     * @param isDebug failed loads are logged
     */
    public static void init(boolean isDebug) {
        debug = isDebug;
    }

    public static ImageLoader getInstance() {
        return instance;
    }

    /**
     * @param model an image URL or path, or a drawable resource id
     */
    public void load(Context context, ImageView imageView, Object model) {
        load(context, imageView, model, null);
    }

    public void load(Context context, ImageView imageView, Object model, ImageLoaderConfig.ScaleTypeOptions options) {
        if (context == null || imageView == null) {
            return;
        }
        // Glide refuses loads for an activity that is already gone
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(context).load(model);
        if (options != null) {
            if (options.placeholderResId != 0) {
                request = request.placeholder(options.placeholderResId);
            }
            if (options.errorResId != 0) {
                request = request.error(options.errorResId);
            }
            if (options.scaleType != null) {
                imageView.setScaleType(options.scaleType);
                request = options.scaleType == ImageView.ScaleType.CENTER_CROP ? request.centerCrop() : request.fitCenter();
            }
        }
        if (debug) {
            request = request.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object failedModel, Target<Drawable> target, boolean isFirstResource) {
                    Log.w(TAG, "load failed: " + failedModel, e);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object readyModel, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            });
        }
        request.into(imageView);
    }
}

/*
 * Shows a splash ad as a single image. doShow builds a full-size, center-cropped ImageView, asks
 * Glide to load the URL into it, and adds the view to the container. Glide's callbacks then report
 * the result to the base class through notifyFailed or notifyExposed. Skip, dispose and close do
 * nothing extra here.
 */
package dorlalin.was.sdk.render.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import dorlalin.was.sdk.core.event.ApiResult;
import dorlalin.was.sdk.splash.AdSize;
import dorlalin.was.sdk.splash.SplashAdBase;
import dorlalin.was.sdk.util.WasLog;

public class ImageAdView extends SplashAdBase {

    public ImageAdView(String mediaUrl, AdSize adSize) {
        super(mediaUrl, adSize);
    }

    @Override
    protected void doShow(ViewGroup container, String imgURL) {
        WasLog.debug("load image ad" + imgURL);
        Context context = container.getContext();
        ImageView view = new ImageView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Glide loads asynchronously, so the view is attached below before either callback runs,
        // and the result arrives only through the listener.
        Glide.with(context)
                .load(imgURL)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        WasLog.debug("load image ad" + e.getMessage());
                        // A load failure is passed on as error code 4097 with Glide's message.
                        notifyFailed(new ApiResult(4097, e.getMessage()));
                        // Returning false in both callbacks keeps Glide's default handling, so on
                        // success the drawable is still set into the view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        notifyExposed(null);
                        return false;
                    }
                }).into(view);

        container.addView(view);
    }


    @Override
    protected void doSkip() {

    }

    @Override
    protected void doDispose() {

    }

    @Override
    protected void doClose() {

    }
}

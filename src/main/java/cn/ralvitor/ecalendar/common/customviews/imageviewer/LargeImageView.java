package cn.ralvitor.ecalendar.common.customviews.imageviewer;

import android.content.Context;
import android.util.AttributeSet;

import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.eloader.image.ETNetImageView;

/**
 * Network image for long pictures: shown at the view's width, from the top.
 */
public class LargeImageView extends ETNetworkImageView {

    public LargeImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_START);
        setAdjustViewBounds(true);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_START);
        setAdjustViewBounds(true);
    }

    public void setImageUrl(String url, int errorPlaceHolder, final LoadListener listener) {
        setImageUrl(url, errorPlaceHolder, new ImageLoadListener() {
            @Override
            public void success(ETNetImageView imgView) {
                if (listener != null) {
                    listener.success(LargeImageView.this);
                }
            }

            @Override
            public void error(ETNetImageView imgView, String imageUrl) {
                if (listener != null) {
                    listener.error(LargeImageView.this, imageUrl);
                }
            }
        });
    }

    public interface LoadListener {
        void success(LargeImageView view);

        void error(LargeImageView view, String url);
    }
}

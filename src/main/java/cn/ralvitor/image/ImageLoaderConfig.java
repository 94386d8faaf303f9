package cn.ralvitor.image;

import android.widget.ImageView;

/**
 * Options of one image load.
 */
public class ImageLoaderConfig {

    /**
     * Placeholder and error images, and the scale type the loaded image is shown with.
     */
    public static class ScaleTypeOptions {
        public final int placeholderResId;
        public final int errorResId;
        public final ImageView.ScaleType scaleType;

        public ScaleTypeOptions(int placeholderResId, int errorResId) {
            this.placeholderResId = placeholderResId;
            this.errorResId = errorResId;
            this.scaleType = null;
        }

        public ScaleTypeOptions(ImageView.ScaleType scaleType) {
            this.placeholderResId = 0;
            this.errorResId = 0;
            this.scaleType = scaleType;
        }
    }
}

/*
 * Holds an immutable pixel width and height for an ad, created through Builder. Builder keeps only
 * a weak reference to a Context. It uses it to read screen size from the display metrics when a
 * side is set to FILL_SCREEN or to a fraction of the screen. A side that is never set stays 0.
 * SplashAdBase requires the container's visible area to be at least these values before it shows
 * an ad.
 */
package dorlalin.was.sdk.splash;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * 广告尺寸
 */
public class AdSize {
    // 自适应屏幕宽和高。
    public static final int FILL_SCREEN = -1;

    private final int width;

    private final int height;

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    private AdSize(Builder builder) {
        width = builder.width;
        height = builder.height;
    }
    public static class Builder {
        /**
         * The weak reference lets the Context be collected while a Builder is still held, and
         * every setter checks for that.
         */
        private final WeakReference<Context> contextRef;

        private int width = 0;

        private int height = 0;

        public Builder(Context context) {
            contextRef = new WeakReference<>(context);
        }

        public AdSize build() {
            return new AdSize(this);
        }

        /**
         * 设置广告展示所需的可见高度。单位为像素/pixel
         * 当对应参数设置为 FILL_SCREEN = -1 时，取屏幕高度。
         */
        public Builder setHeight(int height) {
            Context context = contextRef.get();
            // If the Context is already gone, FILL_SCREEN goes to the else branch and height is
            // stored as -1.
            if (height == FILL_SCREEN && context != null) {
                this.height = context.getResources().getDisplayMetrics().heightPixels;
            } else {
                this.height = height;
            }
            return this;
        }

        /**
         * 设置广告展示所需的可见高度。按照与屏幕高度的比率计算
         * @param ratioOfHeight 与屏幕高度的比率
         */
        public Builder setHeightPercent(float ratioOfHeight) {
            Context context = contextRef.get();
            if (context != null) {
                // The product is cut off by the int cast. For example, 1920 px × 0.333 = 639.36
                // gives 639. If the Context is gone, the earlier height stays unchanged.
                this.height = (int)(context.getResources().getDisplayMetrics().heightPixels * ratioOfHeight);
            }
            return this;
        }

        /**
         * 设置广告展示所需的可见宽度。单位为像素/pixel
         * 当对应参数设置为 FILL_SCREEN = -1 时，取屏幕宽度。
         */
        public Builder setWidth(int width) {
            Context context = contextRef.get();
            if (width == FILL_SCREEN && context != null) {
                this.width = context.getResources().getDisplayMetrics().widthPixels;
            } else {
                this.width = width;
            }
            return this;
        }

        /**
         * 设置广告展示所需的可见宽度。按照与屏幕宽度的比率计算。
         * @param ratioOfWidth 与屏幕宽度的比率
         */
        public Builder setWidthPercent(float ratioOfWidth) {
            Context context = contextRef.get();
            if (context != null) {
                // Works like setHeightPercent: 1080 px × 0.5 gives 540, and a collected Context
                // leaves width unchanged.
                this.width = (int)(context.getResources().getDisplayMetrics().widthPixels * ratioOfWidth);
            }
            return this;
        }
    }
}

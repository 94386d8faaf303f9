/*
 * Holds the shared display control for a splash ad. load waits for the container's pre-draw pass
 * and checks that the container is shown. Its on-screen rectangle must also be at least as large
 * as the AdSize. Only then is the container passed to the subclass's doShow with the media URL.
 * close, dispose and skip go straight to abstract hooks, and subclasses report results through
 * notifyExposed and notifyFailed.
 */
package dorlalin.was.sdk.splash;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import dorlalin.was.sdk.callback.ValueCallback2;
import dorlalin.was.sdk.core.event.ApiResult;
import dorlalin.was.sdk.util.ViewUtils;

/**
 * 开屏广告基类，实现了广告展示的核心控制逻辑。
 * 该类提供了广告展示、关闭、跳过的基本接口，并封装了广告展示的核心逻辑。
 * 子类可继承此类，以实现具体的广告展示功能。
 */
abstract public class SplashAdBase {

    private final AdSize adSize;

    private final String mediaUrl;

    private ValueCallback2<Long> exposedCallback;

    private ValueCallback2<ApiResult> failedCallback;

    public SplashAdBase(String mediaUrl, AdSize adSize) {
        this.adSize = adSize;
        this.mediaUrl = mediaUrl;
    }

    /**
     * Returns true only when the view is shown, VISIBLE, has a non-zero size, has a visible
     * rectangle and meets both required sides. Example: with an AdSize of 1080×1920 and a visible
     * rectangle of 1080×1700, the result is false.
     */
    private boolean isViewExposed(View view) {
        if (view == null || !view.isShown() || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        int measuredWidth = view.getWidth();
        int measuredHeight = view.getHeight();
        if (measuredWidth <= 0 || measuredHeight <= 0) {
            return false;
        }

        Rect rect = new Rect();
        boolean isVisible = view.getGlobalVisibleRect(rect);

        if (!isVisible) {
            return false;
        }

        int visibleWidth = rect.width();
        int visibleHeight = rect.height();

        int requiredWidth = adSize.getWidth();
        int requiredHeight = adSize.getHeight();

        // A required side of 0 or -1 is met by any visible rectangle that got this far.
        return visibleWidth >= requiredWidth && visibleHeight >= requiredHeight;
    }

    /**
     * When the container is not exposed enough, nothing is shown and this path sends no failure
     * callback.
     */
    private void checkAndShow(ViewGroup container) {
        if (isViewExposed(container)) {
            doShow(container, mediaUrl);
        }
    }


    protected abstract void doClose();

    protected abstract void doDispose();

    protected abstract void doSkip();

    protected abstract void doShow(ViewGroup container, String mediaUrl);

    /**
     * 由子类调用通知外部监听对象
     * @param costMills
     */
    protected void notifyExposed(Long costMills) {
        // The exposure listener fires at most once, because it is cleared after use. The failure
        // listener stays set and can fire again.
        if (exposedCallback != null) {
            exposedCallback.accept(costMills);
            exposedCallback = null;
        }
    }

    protected void notifyFailed(ApiResult result) {
        if (failedCallback != null) {
            failedCallback.accept(result);
        }
    }

    public void close() {
        doClose();
    }

    public void dispose() {
        doDispose();
    }

    public void load(ViewGroup container) {
        // 绘制前检查容器的可见区域，满足尺寸要求时展示广告
        ViewUtils.doOnPreDraw(container, () -> checkAndShow(container));
    }

    public void setOnExposedListener(ValueCallback2<Long> listener) {
        this.exposedCallback = listener;
    }

    public void setOnFailedListener(ValueCallback2<ApiResult> listener) {
        this.failedCallback = listener;
    }

    public void skip() {
        doSkip();
    }
}

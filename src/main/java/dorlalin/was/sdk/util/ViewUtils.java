package dorlalin.was.sdk.util;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * View helpers of the SDK.
 */
public class ViewUtils {

    /**
     * Runs the action once, just before the view is next drawn (its size is known then).
     */
    public static void doOnPreDraw(final View view, final Runnable action) {
        final ViewTreeObserver observer = view.getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (observer.isAlive()) {
                    observer.removeOnPreDrawListener(this);
                } else {
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                }
                action.run();
                return true;
            }
        });
    }
}

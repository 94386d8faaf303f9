package cn.ralvitor.ecalendar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holder of the ad that slides out over the main tabs. It holds nothing until an ad view is added,
 * and the ad services here answer no-ad.
 */
public class MainSlideOutAdView extends FrameLayout {

    public MainSlideOutAdView(Context context) {
        super(context);
    }

    public MainSlideOutAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView around one content view, which its scroll animations move and hide.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    View contentView;

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    /** After the scroll animation, the content rests where the animation left it. */
    void finishScrollAnimation() {
        if (contentView != null) {
            contentView.clearAnimation();
        }
    }
}

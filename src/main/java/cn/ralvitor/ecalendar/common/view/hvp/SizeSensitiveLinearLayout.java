package cn.ralvitor.ecalendar.common.view.hvp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout of the header pager's pages.
 */
public class SizeSensitiveLinearLayout extends LinearLayout {

    public SizeSensitiveLinearLayout(Context context) {
        super(context);
    }

    public SizeSensitiveLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

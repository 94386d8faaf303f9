package cn.ralvitor.ecalendar.common.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that shows an icon (praise, comment, share) as its text.
 */
public class ETIconTextView extends TextView {

    public ETIconTextView(Context context) {
        super(context);
    }

    public ETIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ETIconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

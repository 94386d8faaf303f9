package cn.ralvitor.ecalendar.common.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that shows an icon (praise, comment, share) as its text. The icon font's praise glyphs
 * are shown as words: \ue609 not praised, \ue611 praised.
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

    @Override
    public void setText(CharSequence text, BufferType type) {
        String glyph = String.valueOf(text);
        super.setText("\ue609".equals(glyph) ? "赞" : "\ue611".equals(glyph) ? "已赞" : text, type);
    }
}

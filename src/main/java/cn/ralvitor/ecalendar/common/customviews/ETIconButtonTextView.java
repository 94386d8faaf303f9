package cn.ralvitor.ecalendar.common.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView used as an icon button (back, share, more, ...). It is clickable, dims while pressed,
 * and setButtonType switches the icon it shows; each icon is shown as a short word.
 */
public class ETIconButtonTextView extends TextView {

    /** Pressed buttons are drawn at this alpha. */
    private static final float PRESSED_ALPHA = 0.5f;

    public ETIconButtonTextView(Context context) {
        super(context);
        init();
    }

    public ETIconButtonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ETIconButtonTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setClickable(true);
    }

    /**
     * Shows the icon of the given type: 2 back, 13 back beside the day badge, 3 collect,
     * 14 collected, 6 reminder off, 7 reminder on, 15 edit, 16 done. Other types keep the text.
     */
    public void setButtonType(int type) {
        String label = getLabel(type);
        if (label != null) {
            setText(label);
        }
    }

    private static String getLabel(int type) {
        switch (type) {
            case 2:
            case 13:
                return "返回";
            case 3:
                return "收藏";
            case 14:
                return "已收藏";
            case 6:
                return "提醒关";
            case 7:
                return "提醒开";
            case 15:
                return "编辑";
            case 16:
                return "完成";
            default:
                return null;
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        setAlpha(isPressed() ? PRESSED_ALPHA : 1f);
    }
}

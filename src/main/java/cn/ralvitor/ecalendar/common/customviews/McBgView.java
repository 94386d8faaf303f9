package cn.ralvitor.ecalendar.common.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Background of the cycle result: a column filled from the bottom up to the set height, which
 * grows with the days passed in the cycle.
 */
public class McBgView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int value = 0;

    public McBgView(Context context) {
        super(context);
        paint.setColor(Color.rgb(0xF7, 0x6C, 0x8C));
    }

    public McBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0xF7, 0x6C, 0x8C));
    }

    /** Height of the filled part, in px. */
    public void setValue(int value) {
        this.value = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = getHeight();
        int top = Math.max(0, h - value);
        canvas.drawRect(0, top, getWidth(), h, paint);
    }
}

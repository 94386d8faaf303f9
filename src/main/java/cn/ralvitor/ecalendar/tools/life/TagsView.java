/*
 * Draws a small tag as a filled rounded rectangle covering the whole view, with optional centered
 * text on top. setViewText picks background and text colors for a light or dark theme and then
 * invalidates, so onDraw repaints with the new colors and text.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.CommonUtils;

public class TagsView extends View {
    private final Context context;
    /**
     * 画笔
     */
    private final Paint paint;
    private String text = "";
    /**
     * Stored by setViewText; drawing reads only the colors derived from it.
     */
    private boolean lightTheme = true;
    private int textColor;
    private int backgroundColor;

    public TagsView(Context context) {
        this(context, null);
    }

    public TagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        backgroundColor = AppConstants.theme_TextColor;
        textColor = 0xffffffff;
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Sums the per-character widths. Because textWidth is an int, each compound addition
     * truncates, so the result can fall a few pixels below the true width.
     */
    private int measureTextWidth(Paint paint, String text) {
        int len = text.length();
        float[] widths = new float[len];
        paint.getTextWidths(text, widths);
        int textWidth = 0;
        for (int j = 0; j < len; j++) {
            textWidth += widths[j];
        }
        return textWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        paint.setColor(backgroundColor);
        RectF rect = new RectF();
        rect.left = 0;
        rect.top = 0;
        rect.right = width;
        rect.bottom = height;
        canvas.drawRoundRect(rect, CommonUtils.dip2px(context, 1), CommonUtils.dip2px(context, 1), paint);
        if (!TextUtils.isEmpty(text)) {
            paint.setTextSize(CommonUtils.dip2px(context, 14));
            paint.setColor(textColor);
            int measureTextWidth = measureTextWidth(paint, text);
            // The text starts at half the spare width. The baseline sits halfway between the view
            // height and the 14 dp text size, so a height of 40 px with 28 px text gives a
            // baseline of 34.
            canvas.drawText(text, (width - measureTextWidth) / 2, (height + CommonUtils.dip2px(context, 14)) / 2, paint);// 设置绘制的文本及位置
        }
        super.onDraw(canvas);
    }

    /**
     * The light theme uses the theme icon color with white text, and the other theme uses two
     * fixed resource colors; before the first call, the constructor's theme text color background
     * applies.
     */
    public void setViewText(boolean lightTheme, String text) {
        this.lightTheme = lightTheme;
        this.text = text;
        if (lightTheme) {
            backgroundColor = AppConstants.theme_IconColor;
            textColor = 0xffffffff;
        } else {
            backgroundColor = context.getResources().getColor(R.color.day_white_e4);
            textColor = context.getResources().getColor(R.color.day_text_color_black_000);
        }
        invalidate();
    }

}

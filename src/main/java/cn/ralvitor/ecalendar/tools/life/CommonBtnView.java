/*
 * Draws a rounded outline button in the theme text color, with optional text centered inside;
 * setViewText changes the text and redraws. The color is read once at construction and is not
 * updated later.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.CommonUtils;

public class CommonBtnView extends View {

    private final Context context;
    private final Paint paint;
    private String viewText = "";
    private int themeColor;

    public CommonBtnView(Context context) {
        this(context, null);
    }

    public CommonBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        themeColor = AppConstants.theme_TextColor;
        paint.setStyle(Paint.Style.STROKE);
    }
    /**
     * Sums each character's width after truncating it to int, so the result can fall a few pixels
     * short of the real width. For example, widths 6.7 and 6.7 give 12, not 13.4.
     */
    private int measureTextWidth(Paint paint, String s) {
        int len = s.length();
        float[] widths = new float[len];
        paint.getTextWidths(s, widths);
        int textWidth = 0;
        for (int j = 0; j < len; j++) {
            textWidth += (int) widths[j];
        }
        return textWidth;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        int width = getWidth();
        paint.setColor(themeColor);
        RectF rectF = new RectF();
        rectF.left = 0;
        rectF.top = 0;
        rectF.right = width;
        rectF.bottom = height ;
        // The outline spans the whole view with 3dp corner radii; the STROKE style set in the
        // constructor leaves the inside unfilled.
        canvas.drawRoundRect(rectF, CommonUtils.dip2px(context, 3), CommonUtils.dip2px(context, 3), paint);
        if (!TextUtils.isEmpty(viewText)) {
            paint.setTextSize(CommonUtils.dip2px(context, 12));
            paint.setColor(themeColor);
            int textWidth = measureTextWidth(paint, viewText);
            // The x value centers the text: width 200 and text width 80 give 60. The y value puts
            // the baseline 6dp below the vertical center, half the 12dp text size, so the glyphs
            // sit roughly centered.
            canvas.drawText(viewText, (width - textWidth) / 2, (height + CommonUtils.dip2px(context, 12)) / 2, paint);
        }

        super.onDraw(canvas);
    }

    public void setViewText(String text) {
        this.viewText = text;
        invalidate();
    }
}

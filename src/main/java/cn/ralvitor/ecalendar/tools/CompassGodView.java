/*
 * Draws a filled disc centred in the view, an optional stroked ring at the same radius, and one
 * line of centred text. Colours, ring width, text and text size come from XML attributes in the
 * two-argument constructor or from the setters. Both routes end by configuring the three Paint
 * objects, which onDraw only reads.
 */
package cn.ralvitor.ecalendar.tools;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import cn.ralvitor.ecalendar.life.R;

/**
 * @Description: 指南针模块view
 */
public class CompassGodView extends View {
    /** 圆环宽度 */
    private int ringWidth;
    /** 圆环颜色 */
    private int ringColor;
    /** 圆环内容颜色 */
    private int circleContentColor;
    /** 显示的文字 */
    private String text;
    /** 文字大小 */
    private int textSize;
    /** 文字颜色 */
    private int textColor;

    private Paint ringPaint;
    private Paint circleContentPaint;
    private Paint textPaint;
    /** 文字高度 */
    private int textHalfSize;

    /**
     * Without attributes every field keeps its default of 0 or null, so the paints start with
     * colour 0 (fully transparent), zero stroke width and zero text size until the setters are
     * called.
     */
    public CompassGodView(Context context) {
        super(context);
        initPaints();
    }

    public CompassGodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by index within the CompassGodView styleable array. A missing colour
        // falls back to the transparent colour resource, a missing ring width to 0 and a missing
        // text size to 15 pixels. The array is recycled before the paints are built from these
        // fields.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.CompassGodView);
        ringWidth = (int) arr.getDimension(5, 0);
        ringColor = arr.getColor(4,
                getResources().getColor(R.color.transparent));
        circleContentColor = arr.getColor(0,
                getResources().getColor(R.color.transparent));
        textSize = (int) arr.getDimension(3, 15);
        textColor = arr.getColor(2,
                getResources().getColor(R.color.transparent));
        text = arr.getString(1);
        arr.recycle();
        initPaints();
    }

    /**
     * @Description: 初始化画笔
     */
    private void initPaints() {
        ringPaint = new Paint();
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(ringColor);
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(ringWidth);

        circleContentPaint = new Paint();
        circleContentPaint.setStyle(Paint.Style.FILL);
        circleContentPaint.setColor(circleContentColor);
        circleContentPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        // This holds the full text size, not half of it; onDraw does the halving. A text size of
        // 30 stores 30.
        textHalfSize = (int) textPaint.getTextSize();
    }

    /**
     * @Description: 绘制
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The radius fits the shorter side. A 200 by 120 view gives 60, and with a ring width of 4
        // both circles are drawn with radius 56 around (100, 60).
        int radius = Math.min(width, height) / 2;
        // 圆环内容
        canvas.drawCircle(width / 2, height / 2, radius - ringWidth, circleContentPaint);
        // 边框
        if (ringWidth > 0) {
            // The guard matters because Paint strokes in hairline mode at width 0, so a thin ring
            // would still appear when no width was configured.
            canvas.drawCircle(width / 2, height / 2, radius - ringWidth, ringPaint);
        }
        // 文字绘制
        if (!TextUtils.isEmpty(text)) {
            // 文字错开
            int textCenterY = height / 2 + textHalfSize / 2;
            // Centre alignment puts the text's horizontal middle at width / 2. Lowering the
            // baseline by half the text size roughly centres the glyphs vertically: height 120 and
            // size 30 give a baseline of 75.
            canvas.drawText(text, width / 2, textCenterY, textPaint);
        }
    }

    /**
     * @Description: 设置圆环内容颜色
     */
    public void setCircleContentColor(int w) {
        circleContentColor = w;
        circleContentPaint.setColor(circleContentColor);
    }

    /**
     * @Description: 设置边框颜色
     */
    public void setRingColor(int contentColor) {
        this.ringColor = contentColor;
        ringPaint.setColor(contentColor);
    }

    /**
     * @Description: 设置边框宽度
     */
    public void setRingWidth(int ringWidth) {
        this.ringWidth = ringWidth;
        ringPaint.setStrokeWidth(ringWidth);
    }

    /**
     * @Description: 设置文字内容
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * @Description: 设置文字颜色
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        textPaint.setColor(textColor);
    }

    /**
     * @Description: 设置文字大小
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        textPaint.setTextSize(textSize);
        // Kept in step with the paint so that the vertical offset in onDraw follows the new size.
        textHalfSize = (int) textPaint.getTextSize();
    }
}

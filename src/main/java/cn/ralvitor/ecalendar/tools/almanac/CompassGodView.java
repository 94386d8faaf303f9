/*
 * Draws a round badge: a filled circle, an optional stroked ring on the same radius, and one line
 * of centred text. The XML constructor reads six styled attributes by position, and then
 * initPaints builds the three paints from those fields. Each setter updates both the field and its
 * paint. No setter calls invalidate, so new values appear at the next draw.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import cn.ralvitor.ecalendar.life.R;

public class CompassGodView extends View {
    // 圆环的宽度
    private int ringWidth;
    // 圆环的颜色
    private int ringColor;
    // 圆环内容的颜色
    private int circleContentColor;
    // 文字内容
    private String text;
    // 文字内容大小
    private int textSize;
    // 文字内容的颜色
    private int textColor;
    // 画圆的画笔
    private Paint circlePaint;
    // 画圆环的画笔
    private Paint ringPaint;
    // 画文字的画笔
    private Paint textPaint;
    // 文字高度
    private int textHeight;

    /**
     * Built from code, every field keeps its Java default: ring width 0, colours 0 (fully
     * transparent), text size 0 and text null. Nothing is visible until the setters are used.
     */
    public CompassGodView(Context context) {
        super(context);
        initPaints();
    }

    public CompassGodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by index 0 to 5, so their order in the CompassGodView styleable must
        // stay ring width, ring colour, fill colour, text size, text colour, text. The text-size
        // default of 15 is in pixels.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CompassGodView);

        ringWidth = (int) array.getDimension(0, 0);
        ringColor = array.getColor(1,
                getResources().getColor(R.color.trans));

        circleContentColor = array.getColor(2,
                getResources().getColor(R.color.trans));

        textSize = (int) array.getDimension(3, 15);
        textColor = array.getColor(4,
                getResources().getColor(R.color.trans));

        text = array.getString(5);
        // The TypedArray must not be read after recycle, which is why every value is copied into
        // fields first.
        array.recycle();
        initPaints();
    }

    private void initPaints() {
        ringPaint = new Paint();
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(ringColor);
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(ringWidth);

        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(circleContentColor);
        circlePaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        // textHeight is the text size truncated to whole pixels and serves only as the vertical
        // baseline offset in onDraw.
        textHeight = (int) textPaint.getTextSize();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        // The badge fits the shorter side: a 200×100 view gives radius 50, centred at (100, 50).
        int radius = Math.min(width, height) / 2;

        // 画出圆内容区域
        canvas.drawCircle(width / 2, height / 2, radius - ringWidth, circlePaint);

        // An Android stroke of width 0 draws a hairline, so the ring is skipped entirely at 0.
        if (ringWidth > 0) {
            // 画出圆环
            canvas.drawCircle(width / 2, height / 2, radius - ringWidth, ringPaint);
        }

        // The baseline moves down by half the text size, so the text sits roughly centred.
        // textHeight is set in initPaints and setTextSize.
        if (!TextUtils.isEmpty(text)) {
            // 画出文字
            canvas.drawText(text, width / 2, height / 2 + textHeight / 2, textPaint);
        }
    }

    public void setRingWidth(int ringWidth) {
        this.ringWidth = ringWidth;
        ringPaint.setStrokeWidth(ringWidth);
    }

    public void setRingColor(int ringColor) {
        this.ringColor = ringColor;
        ringPaint.setColor(this.ringColor);
    }

    public void setCircleContentColor(int circleContentColor) {
        this.circleContentColor = circleContentColor;
        circlePaint.setColor(this.circleContentColor);
    }

    /**
     * textHeight is recomputed here so the baseline offset in onDraw follows the new size.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        textPaint.setTextSize(textSize);
        textHeight = (int) textPaint.getTextSize();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        textPaint.setColor(textColor);
    }

    /**
     * A null or empty text makes onDraw skip the text step.
     */
    public void setText(String text) {
        this.text = text;
    }
}

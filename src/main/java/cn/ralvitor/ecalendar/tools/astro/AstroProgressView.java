/*
 * Draws a fixed-size circular progress ring: a faint full-circle track with a colored arc over it,
 * whose length comes from a 0-10 value given to setStrokeColorAndValue. Size and stroke width are
 * fixed in dp when the view is built, and onMeasure ignores the parent's constraints.
 */
package cn.ralvitor.ecalendar.tools.astro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.ralvitor.ecalendar.manager.CommonUtils;

public class AstroProgressView extends View {
    private int viewSize;
    private int strokeWidth;
    private int trackColor;
    private int strokeColor;
    private Paint paint;
    private float sweepAngle;
    private RectF bounds;

    public AstroProgressView(Context context) {
        this(context, null);
    }

    public AstroProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    private void initPaint(Context context) {
        this.trackColor = Color.parseColor("#1AFFFFFF");
        this.strokeWidth = CommonUtils.dip2px(context, 3.0f);
        this.viewSize = CommonUtils.dip2px(context, 50.0f);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth((float) this.strokeWidth);
        // The oval is inset by half the stroke width, because the stroke is centered on the oval's
        // edge; this keeps the whole ring inside the viewSize square.
        this.bounds = new RectF(((float) this.strokeWidth) / 2.0f, ((float) this.strokeWidth) / 2.0f, ((float) this.viewSize) - (((float) this.strokeWidth) / 2.0f), ((float) this.viewSize) - (((float) this.strokeWidth) / 2.0f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setColor(this.trackColor);
        // Both arcs start at 0 degrees (3 o'clock) and run clockwise; the track is drawn first so
        // the colored arc lies on top.
        canvas.drawArc(this.bounds, 0.0f, 360.0f, false, this.paint);
        this.paint.setColor(this.strokeColor);
        canvas.drawArc(this.bounds, 0.0f, this.sweepAngle, false, this.paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 1073741824 is MeasureSpec.EXACTLY, so both sides are forced to viewSize whatever the
        // layout params request.
        super.onMeasure(MeasureSpec.makeMeasureSpec(this.viewSize, 1073741824), MeasureSpec.makeMeasureSpec(this.viewSize, 1073741824));
    }

    public void setStrokeColorAndValue(int color, float sweepValue) {
        this.strokeColor = color;
        // a value of 10 fills the whole circle
        this.sweepAngle = 36.0f * sweepValue;
        // Redraws with the new angle; for example 7.5 gives 270 degrees, three quarters of the
        // ring.
        invalidate();
    }
}

/*
 * Custom view that draws an animated ring chart of five values, one fixed color per slice, with
 * each slice's rounded percentage written along the ring. setWidthAndHeight must come before
 * setData: it fixes the measured size and the two rectangles, and setData allocates an offscreen
 * bitmap of that size. setData copies the values, resets the angles and starts a one-second
 * animator from 0 to 360 degrees. Each update stores sweepAngle and invalidates the view. onDraw
 * then extends the current slice in the bitmap through drawNextSlice and copies the bitmap to the
 * screen, so slices already drawn stay on screen from frame to frame.
 */
package cn.ralvitor.ecalendar.settings;

import com.nineoldandroids.animation.ValueAnimator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.Arrays;

public class PercentageView extends View implements ValueAnimator.AnimatorUpdateListener {
    /**
     * dataTotal is the value that maps to a full 360 degrees; the pixel sizes are set in initPaint
     * and setWidthAndHeight.
     */
    private int dataTotal, textSize, viewWidth, viewHeight, outerRadius, ringWidth;
    private int[] data;
    private int[] colors = {Color.parseColor("#4ad453"), Color.parseColor("#00bfe6"),
            Color.parseColor("#c285ff"), Color.parseColor("#ff6666"), Color.parseColor("#ffaa00")};
    private RectF outerRect, innerRect;
    private Paint paint;
    private Path path;
    private PathMeasure pathMeasure;
    private Bitmap bitmap;
    private Canvas canvas;
    private ValueAnimator animator;
    /**
     * Index of the slice being drawn; it also selects its color from colors.
     */
    private int sliceIndex;
    /**
     * sweepAngle is the animated end angle; startAngle is where the current slice begins, and it
     * grows as slices complete.
     */
    private float sweepAngle, startAngle;
    /**
     * Output buffer for PathMeasure.getPosTan, reused every frame.
     */
    private float[] position = new float[2];

    public PercentageView(Context context) {
        super(context);
        initPaint(context);
    }

    public PercentageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public PercentageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint(context);
    }

    /**
     * Null or a length mismatch counts as different, so the first setData always starts an
     * animation.
     */
    private boolean isSameData(int[] data1, int[] data2) {
        if (data1 == null || data2 == null || data1.length != data2.length) {
            return false;
        }
        for (int i = 0; i < data1.length; i++) {
            if (data1[i] != data2[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Fills a wedge from startAngle to the animated sweepAngle, then paints a white disc of radius
     * outerRadius - ringWidth over the center to leave a ring. Example: dataTotal 200 and a first
     * value of 50 give 1.8 degrees per unit and a 90-degree slice; once sweepAngle reaches 90,
     * sliceIndex becomes 1 and startAngle becomes 90.
     */
    private void drawNextSlice() {
        if (sliceIndex < colors.length) {
            // A zero value is skipped here, at most one per frame. The last index is never
            // skipped, so sliceIndex stays within the array.
            if (data[sliceIndex] == 0 && sliceIndex < colors.length - 1) {
                sliceIndex += 1;
            }
            float angleRatio = 360 / (float) dataTotal;
            float currentAngle = angleRatio * data[sliceIndex];
            paint.setColor(colors[sliceIndex]);
            canvas.drawArc(outerRect, startAngle, sweepAngle - startAngle, true, paint);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, outerRadius - ringWidth, paint);
            // Rounded share of the total, e.g. 50 of 200 gives 25.
            int percent = Math.round((float) data[sliceIndex] / (float) dataTotal * 100);
            path.reset();
            paint.setColor(Color.WHITE);
            // The label path runs along the middle of the ring (innerRect) over the full angle of
            // the slice.
            path.addArc(innerRect, startAngle, currentAngle);
            pathMeasure.setPath(path, false);
            float textLength = paint.measureText(percent + "%");
            // A label is drawn only when the slice's arc is longer than the text, so narrow slices
            // stay unlabeled.
            if (pathMeasure.getLength() > textLength) {
                pathMeasure.getPosTan(pathMeasure.getLength() / 2, position, null);
                // Centers the text on the arc's midpoint; adding half the text size moves the
                // baseline down so the glyphs sit around that point.
                canvas.drawText(percent + "%", position[0] - textLength / 2, position[1] + textSize / 2, paint);
            }
            // Once the sweep has covered the whole slice, the next call moves on to the next
            // slice, starting where this one ended.
            if (sweepAngle >= startAngle + currentAngle) {
                sliceIndex += 1;
                startAngle += currentAngle;
            }
        }
    }

    private void initPaint(Context context) {
        // Sizes are given in dp and converted to pixels. Example: an 80 dp radius with a 32 dp
        // ring leaves a 48 dp white center and puts the text on a 64 dp circle.
        textSize = CommonUtils.dip2px(context, 10);
        outerRadius = CommonUtils.dip2px(context, 80);
        ringWidth = CommonUtils.dip2px(context, 32);
        pathMeasure = new PathMeasure();
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        // Animates a full circle of degrees over 1000 ms; onAnimationUpdate receives every value.
        animator = ValueAnimator.ofFloat(0, 360);
        animator.addUpdateListener(this);
        animator.setDuration(1000);
    }

    private void startAnimation() {
        // A running animation is cancelled before restarting, so new data always sweeps from 0
        // again.
        if (animator.isRunning()) {
            animator.cancel();
        }
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        sweepAngle = (float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawNextSlice();
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's constraints and measures exactly to the size given in
        // setWidthAndHeight; that size is 0 until then.
        super.onMeasure(MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY));
    }

    public void setData(int[] data, int dataTotal) {
        // Exactly five values are accepted, one per color; any other length is ignored without a
        // redraw.
        if (data.length != 5) {
            return;
        }
        // Identical data leaves the finished chart as it is instead of replaying the animation.
        if (isSameData(this.data, data)) {
            return;
        }
        startAngle = 0;
        sliceIndex = 0;
        this.dataTotal = dataTotal;
        // A private copy, so later changes to the caller's array cannot alter the chart or the
        // isSameData comparison.
        this.data = Arrays.copyOf(data, data.length);
        sweepAngle = 0;
        // A new bitmap discards the previous chart's slices before the next sweep.
        bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        startAnimation();
    }

    public void setWidthAndHeight(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        // outerRect bounds the wedges around the view center. innerRect is inset by half the ring
        // width on every side, so its arc runs through the middle of the ring, where the labels
        // go.
        outerRect = new RectF(viewWidth / 2 - outerRadius, viewHeight / 2 - outerRadius, viewWidth / 2 + outerRadius, viewHeight / 2 + outerRadius);
        innerRect = new RectF(viewWidth / 2 - outerRadius + ringWidth / 2, viewHeight / 2 - outerRadius + ringWidth / 2, viewWidth / 2 + outerRadius - ringWidth / 2, viewHeight / 2 + outerRadius - ringWidth / 2);
    }

}

/*
 * Draws an animated bar chart of twelve values under a time axis with five labelled grid lines. A
 * caller must first pass the pixel size through setWidthAndHeight, because onMeasure reports
 * exactly that size and the layout fields derived from it place everything in onDraw. setData
 * keeps a copy of the values and restarts a one-second ValueAnimator from 0 to 1. Each animator
 * update stores the fraction and invalidates the view, so all bars grow together from the
 * baseline.
 */
package cn.ralvitor.ecalendar.settings;

import com.nineoldandroids.animation.ValueAnimator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.Arrays;

public class HistogramView extends View implements ValueAnimator.AnimatorUpdateListener {
    private String[] timeLabels = {"00:00", "06:00", "12:00", "18:00", "24:00"};
    private int viewHeight;
    private int viewWidth;
    private float animatedFraction;
    private ValueAnimator animator;
    private int[] values;
    private int maxValue;
    private Paint paint;
    private int textSize;
    private int chartBottom;
    private int baselineThickness;
    private int tickLength;
    private float tickSpacing;
    private String[] barColors = {"#8695fd", "#35acf8", "#04bdea", "#00c8cc",
            "#11d19a", "#38d465", "#67d03d", "#a8c41a", "#e5b403",
            "#ffa503", "#ff5920", "#ff8150"};
    private float barX;
    private int marginStart;
    private float barWidth;

    public HistogramView(Context context) {
        super(context);
        initView(context);
    }

    public HistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Returns true only when both arrays are non-null, the same length and equal element by
     * element; a null on either side counts as different, so the first setData call always
     * animates.
     */
    private boolean arraysEqual(int[] a1, int[] a2) {
        if (a1 == null || a2 == null || a1.length != a2.length) {
            return false;
        }
        for (int i = 0; i < a1.length; i++) {
            if (a1[i] != a2[i]) {
                return false;
            }
        }
        return true;

    }


    private void initView(Context context) {
        textSize = CommonUtils.dip2px(context, 12);
        paint = new Paint();
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        baselineThickness = CommonUtils.dip2px(context, 3);
        tickLength = CommonUtils.dip2px(context, 8);
        marginStart = CommonUtils.dip2px(context, 16);
        // Runs from 0 to 1 over 1000 ms, and this view is its listener, so every frame goes
        // through onAnimationUpdate.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(this);
        animator.setDuration(1000);
    }

    private void startAnimation() {
        // Cancelling first makes new data restart the grow-in from zero instead of continuing the
        // old run.
        if (animator.isRunning()) {
            animator.cancel();
        }
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        animatedFraction = (float) animation.getAnimatedValue();
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.clipRect(0, 0, viewWidth, viewHeight);
        for (int i = 0; i < 5; i++) {
            paint.setColor(getResources().getColor(R.color.fet_03));
            // Grid line i sits at marginStart + i*tickSpacing and runs from the top to tickLength
            // below chartBottom, crossing the baseline.
            canvas.drawLine(i * tickSpacing + marginStart, 0, i * tickSpacing + marginStart, chartBottom + tickLength, paint);
            float measureText = paint.measureText(timeLabels[i]);
            paint.setColor(getResources().getColor(R.color.fet_18));
            // The first label starts at its line and the last ends at its line, so both stay
            // inside the view; the middle three are centred on theirs, all with the text baseline
            // at the view's bottom edge.
            if (i == 0) {
                canvas.drawText(timeLabels[i], marginStart, viewHeight, paint);
            } else if (i == 4) {
                canvas.drawText(timeLabels[i], i * tickSpacing + marginStart - measureText, viewHeight, paint);
            } else {
                canvas.drawText(timeLabels[i], i * tickSpacing + marginStart - measureText / 2, viewHeight, paint);
            }
        }
        for (int i = 0; values != null && i < values.length; i++) {
            // Bars go three per grid interval: the first starts half a margin past the left line,
            // and each later one follows after a gap of marginStart. With marginStart 48 and
            // barWidth 34, bars start at 72, 154 and 236, and the fourth at 318 = 48 + 246 + 24,
            // half a margin past the second line.
            if (i == 0) {
                barX = marginStart + marginStart / 2;
            } else {
                barX += marginStart;
            }
            paint.setColor(Color.parseColor(barColors[i]));
            // A value equal to maxValue reaches 90% of chartBottom, scaled by the animation
            // fraction; chartBottom 300, maxValue 60, value 30 and fraction 0.5 give
            // 300*0.9/60*30*0.5 = 67.5 px.
            float maxAnim = chartBottom * .9f / maxValue * values[i] * animatedFraction;
            canvas.drawRect(barX, chartBottom - maxAnim, barX + barWidth, chartBottom, paint);
            barX += barWidth;
        }
        // Drawn after the bars so the thick baseline covers their bottom edges.
        paint.setColor(getResources().getColor(R.color.fet_03));
        canvas.drawRect(marginStart, chartBottom - baselineThickness, viewWidth - marginStart, chartBottom, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs and reports the size last given to setWidthAndHeight, which
        // is 0 by 0 before that call.
        super.onMeasure(MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY));
    }


    public void setData(int[] data, int maxValue, boolean isForce) {
        // Only arrays of exactly 12 values are taken, one per bar colour; any other length leaves
        // the chart unchanged.
        if (data.length != 12) {
            return;
        }
        if (!isForce && arraysEqual(values, data)) {
            return;
        }
        // Resetting the fraction makes the bars draw at zero height until the animator's first
        // update.
        animatedFraction = 0f;
        this.maxValue = maxValue;
        // A copy is kept so later changes to the caller's array neither alter the drawing nor
        // defeat the equality check.
        this.values = Arrays.copyOf(data, data.length);
        startAnimation();
    }

    public void setWidthAndHeight(int viewWidth, int viewHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        // The width between the outer margins splits into four intervals of three bars and three
        // margins each; width 1080 with marginStart 48 gives tickSpacing 246 and barWidth (246 -
        // 144) / 3 = 34.
        tickSpacing = (viewWidth - marginStart * 2) / 4f;
        barWidth = (tickSpacing - marginStart * 3) / 3f;
        // Leaves room below the plot for the tick overhang and one line of label text.
        chartBottom = viewHeight - tickLength - textSize;
    }
}

/*
 * Draws a row of equal-width segments as a segmented selector, with the first segment's left
 * corners and the last segment's right corners rounded. Styled attributes set the segment count,
 * the selected index, the color, the corner padding and the stroke width. onDraw fills the
 * selected segment and outlines the others with the same color. setSelectPosition changes the
 * highlighted index and schedules a redraw.
 */
package cn.ralvitor.ecalendar.common.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

public class CalculateSelectView extends View {
    private AttributeSet attrs;
    private float strokeWidth;
    private int segmentLeft;
    private int segmentWidth;
    private int segmentCount;
    private int selectedPosition;
    private Paint paint;
    private Path path;
    private RectF bounds;
    private int viewHeight;
    private float strokeInset;
    private Context context;
    private int padding;
    private int cornerDiameter;
    private int color;
    private boolean useThemeColor;
    /**
     * Both constructors keep the context and the attribute set, because readAttributes reads from
     * these fields.
     */
    public CalculateSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.attrs = attrs;
        readAttributes();
    }

    public CalculateSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        readAttributes();
    }

    /**
     * Attributes are read by index with these defaults: 2 segments, selected index 0, theme color
     * on, color -1, padding 4dp converted to pixels, and stroke width 1.
     */
    private void readAttributes() {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.CalculateSelectView);
        segmentCount = arr.getInt(5, 2);
        selectedPosition = arr.getInt(1, 0);
        useThemeColor = arr.getBoolean(3, true);
        // When the theme color is used, the styled color is ignored and setColor has no effect.
        color = useThemeColor ? AppConstants.theme_IconColor : arr.getColor(2, -1);
        padding = arr.getInt(0, CommonUtils.dip2px(context,4));
        strokeWidth = arr.getFloat(4, 1);
        arr.recycle();

        paint = new Paint();
        bounds = new RectF();
        path = new Path();
        // The corner arcs have diameter 2 × padding, so the corner radius equals padding; padding
        // 8 gives 16 × 16 arc bounds.
        cornerDiameter = padding * 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division: width 301 with 3 segments gives segmentWidth 100, so the last pixel
        // column stays unpainted.
        segmentWidth = getWidth() / segmentCount;
        viewHeight = getHeight();

        cornerDiameter = padding * 2;

        for (int i = 0; i < segmentCount; i++) {
            if (selectedPosition == i) {
                paint.reset();
                paint.setStyle(Paint.Style.FILL);
                paint.setAntiAlias(true);//抗锯齿
                paint.setColor(color);
                paint.setStrokeWidth(strokeWidth);

                // A filled shape needs no inset, so the selected segment covers its full cell.
                strokeInset = 0;
            } else {
                paint.reset();
                paint.setStyle(Paint.Style.STROKE);
                paint.setAntiAlias(true);//抗锯齿
                paint.setColor(color);
                paint.setStrokeWidth(strokeWidth);

                // A stroke straddles the path, so the outline is moved inward by half the stroke
                // width to stay inside the cell; strokeWidth 2 gives inset 1.
                strokeInset = strokeWidth / 2f;
            }
            // Segment i starts at i × segmentWidth; with segmentWidth 100, segment 2 spans x 100
            // to 200.
            segmentLeft = i * segmentWidth;

            if (i == 0) {//首
                path.reset();
                // Traced clockwise from the top edge just right of the rounded corner: across the
                // top, down the right side, back along the bottom, then the bottom-left arc (90°
                // to 180°), up the left side, and the top-left arc (180° to 270°) back to the
                // start.
                path.moveTo(segmentLeft + padding + strokeInset, strokeInset);
                path.lineTo(segmentLeft + segmentWidth - strokeInset, strokeInset);
                path.lineTo(segmentLeft + segmentWidth - strokeInset, viewHeight - strokeInset);
                path.lineTo(segmentLeft + padding + strokeInset, viewHeight - strokeInset);
                bounds.set(segmentLeft + strokeInset, viewHeight - cornerDiameter - strokeInset, segmentLeft + cornerDiameter + strokeInset, viewHeight - strokeInset);
                path.arcTo(bounds, 90, 90);
                path.lineTo(segmentLeft + strokeInset, viewHeight - cornerDiameter - strokeInset);
                bounds.set(segmentLeft + strokeInset, strokeInset, segmentLeft + cornerDiameter + strokeInset, cornerDiameter + strokeInset);
                path.arcTo(bounds, 180, 90);
                path.close();
                canvas.drawPath(path, paint);
            } else if (i == segmentCount - 1) {//尾
                path.reset();
                // Traced from the top-left: across the top to the corner, the top-right arc (270°
                // to 360°), down the right side, the bottom-right arc (0° to 90°), then straight
                // back along the bottom and up the left side.
                path.moveTo(segmentLeft + strokeInset, strokeInset);
                path.lineTo(segmentLeft + segmentWidth - padding - strokeInset, strokeInset);
                bounds.set(segmentLeft + segmentWidth - cornerDiameter - strokeInset, strokeInset, segmentLeft + segmentWidth - strokeInset, cornerDiameter + strokeInset);
                path.arcTo(bounds, 270, 90);
                path.lineTo(segmentLeft + segmentWidth - strokeInset, viewHeight - padding - strokeInset);
                bounds.set(segmentLeft + segmentWidth - cornerDiameter - strokeInset, viewHeight - cornerDiameter - strokeInset, segmentLeft + segmentWidth - strokeInset, viewHeight - strokeInset);
                path.arcTo(bounds, 0, 90);
                path.lineTo(segmentLeft + strokeInset, viewHeight - strokeInset);
                path.lineTo(segmentLeft + strokeInset, strokeInset);
                path.close();
                canvas.drawPath(path, paint);
            } else {
                // Middle segments have square corners, so a rectangle inset by the stroke inset is
                // enough.
                bounds.set(segmentLeft + strokeInset, strokeInset, segmentLeft + segmentWidth - strokeInset, viewHeight - strokeInset);
                canvas.drawRect(bounds, paint);
            }
        }
    }
    /**
     * Applies only when the theme color is off; the new color is used on the next draw, because
     * this method does not invalidate.
     */
    public void setColor(int color){
        if(!useThemeColor)
            this.color = color;
    }
    public void setSelectPosition(int selectPosition){
        selectedPosition = selectPosition;
        // postInvalidate queues a redraw, and it can be called from a thread other than the UI
        // thread.
        postInvalidate();
    }
}

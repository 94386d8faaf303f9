/*
 * Draws a high and a low temperature curve across all entries as smooth cubic Bezier segments,
 * with a dot and a degree label at each point and a date under each column. setTemperature takes
 * the entries, the selected index and a pixel size. computeLayout then writes each point's
 * position into the TemperatureBean objects, and buildControls turns those positions into two
 * control points per segment. onDraw strokes one segment at a time from the beans and the control
 * lists. onMeasure forces the size given to setTemperature, and segments and points before the
 * selected index use different colours from the rest.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.TemperatureBean;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.ArrayList;

public class TemperatureView4Detail extends View {
    private final float density;
    private int textSize = 16;
    private ArrayList<TemperatureBean> temperatures = new ArrayList<>();
    private Path highPathFirst, lowPathSecond, lowPathFirst, highPathSecond;
    private Paint linePaint, dotPaint;
    /**
     * Reused for every segment; onDraw resets it before each one instead of allocating a new path.
     */
    private Path curvePath;
    /**
     * Set only by setTemperature. onMeasure reports these as the exact size, so the view measures
     * 0×0 until that call.
     */
    private int totalWidth = 0;
    private int totalHeight = 0;
    private float leftOffset = 0;
    private float topPadding = 5;
    private float columnSpacing = 10;
    private float rowSpacing = 20;
    private int visibleDays = 6;
    private int gridSteps = 7;
    float iconRadius = 10;

    float textOffset = 20;

    private int selectedIndex = -1; // 选中日期

    /**
     * Entry i holds the control points of the segment from point i to point i+1, so each list has
     * one item fewer than there are entries.
     */
    private ArrayList<CurveControls> highControls = new ArrayList<>();
    private ArrayList<CurveControls> lowControls = new ArrayList<>();
    private float dotRadius;

    public TemperatureView4Detail(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        curvePath = new Path();
        density = getResources().getDisplayMetrics().density;
        textSize = (int) (12 * density);
        textOffset = 20 * density;
        dotRadius = 3 * density;
        linePaint = new Paint();
        linePaint.setAntiAlias(true);// 消除锯齿
        linePaint.setDither(true);
        linePaint.setStyle(Style.STROKE);
        linePaint.setStrokeJoin(Join.ROUND);// 设置连接处
        linePaint.setStrokeCap(Cap.ROUND);// 设置圆形线帽

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);// 消除锯齿
        dotPaint.setColor(getResources().getColor(R.color.temperature_red));
        dotPaint.setDither(true);
        // SRC replaces the pixels under each dot with the dot colour instead of blending, so a
        // curve passing through a point does not show inside its dot. onDraw's saveLayer limits
        // this to the view's own layer.
        dotPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    }

    /** 计算界面位置 */
    private void computeLayout() {
        if (temperatures == null || temperatures.size() == 0 || totalHeight == 0) {
            return;
        }

        // Integer division happens before the float store: width 1000 with 7 entries gives 142 px
        // columns and leaves 6 px unused at the right. All entries share the width; there is no
        // six-day cap here.
        columnSpacing = totalWidth / temperatures.size();
        leftOffset = columnSpacing / 2;

        topPadding = 10 * density;
        gridSteps = 7;

        // 最上面是数字
        rowSpacing = (totalHeight - topPadding * 2 - textOffset) / (gridSteps - 1);

        float mMinDegree = 100;
        float mMaxDegree = -100;
        // Entries with a high or low of 1000 or more are left out of the range.
        for (int i = 0; i < temperatures.size(); i++) {
            TemperatureBean bean = temperatures.get(i);
            if (bean.high < 1000 && bean.high > mMaxDegree) {
                mMaxDegree = bean.high;
            }
            if (bean.low < 1000 && bean.low < mMinDegree) {
                mMinDegree = bean.low;
            }
        }
        // Four rows span the range, with the minimum on row 5 and the maximum on row 1. Example:
        // range 12 to 24 gives 3 degrees per row, so 18 lands on row 5-(18-12)/3 = 3.
        float degreeScale = (mMaxDegree - mMinDegree) / (gridSteps - 2 - 1);

        highPathFirst = highPathSecond = lowPathFirst = lowPathSecond = null;
        for (int i = 0; i < temperatures.size(); i++) {
            TemperatureBean temperature = temperatures.get(i);
            float lowX = leftOffset + columnSpacing * i;
            temperature.draw_low_x = lowX;
            // A low of 1000 or more gets no new y, so the bean keeps whatever draw_low_y it held
            // before; the x is always set.
            if (temperature.low < 1000) {
                float lowY = topPadding + rowSpacing * (gridSteps - 2) - (temperature.low - mMinDegree)
                        / degreeScale * rowSpacing;
                temperature.draw_low_y = lowY;
            }

            float highX = leftOffset + columnSpacing * i;
            temperature.draw_high_x = highX;
            if (temperature.high < 1000) {
                float highY = topPadding + rowSpacing * (gridSteps - 2) - (temperature.high - mMinDegree)
                        / degreeScale * rowSpacing;
                temperature.draw_high_y = highY;
            }
        }
    }

    /**
     * Builds two control points for each segment i→i+1 from its neighbours i-1 and i+2. Before the
     * first point it uses an imagined point one column to the left at half of totalHeight. After
     * the last point it uses one at the last x and half height. It reads the draw_* values, so
     * computeLayout must run first. With two entries the first segment is also the last and uses
     * both imagined points. Exceptions are only printed.
     */
    private void buildControls() {
        try {
            highControls.clear();
            lowControls.clear();
            float x1, x2, x3, x4, y1, y2, y3, y4;


            // One pass per segment, size-1 passes in all; with a single entry both lists stay
            // empty.
            for (int i = 0; i < temperatures.size() - 1; i++) {
                if (i == 0) {
                    x1 = temperatures.get(0).draw_high_x - columnSpacing;
                    // totalHeight / 2 is integer division, so height 401 gives 200.
                    y1 = totalHeight / 2;
                    x2 = temperatures.get(i).draw_high_x;
                    y2 = temperatures.get(i).draw_high_y;
                    x3 = temperatures.get(i + 1).draw_high_x;
                    y3 = temperatures.get(i + 1).draw_high_y;
                    x4 = temperatures.get(Math.min(i + 2, temperatures.size() - 1)).draw_high_x;
                    y4 = temperatures.size() > 2 ? temperatures.get(i + 2).draw_high_y : totalHeight / 2;
                    highControls.add(buildControl(x1, y1, x2, y2, x3, y3, x4, y4));

                    x1 = temperatures.get(0).draw_low_x - columnSpacing;
                    y1 = totalHeight / 2;
                    x2 = temperatures.get(i).draw_low_x;
                    y2 = temperatures.get(i).draw_low_y;
                    x3 = temperatures.get(i + 1).draw_low_x;
                    y3 = temperatures.get(i + 1).draw_low_y;
                    x4 = temperatures.get(Math.min(i + 2, temperatures.size() - 1)).draw_low_x;
                    y4 = temperatures.size() > 2 ? temperatures.get(i + 2).draw_low_y : totalHeight / 2;
                    lowControls.add(buildControl(x1, y1, x2, y2, x3, y3, x4, y4));
                } else if (i == temperatures.size() - 2) {
                    x1 = temperatures.get(i - 1).draw_high_x;
                    y1 = temperatures.get(i - 1).draw_high_y;
                    x2 = temperatures.get(i).draw_high_x;
                    y2 = temperatures.get(i).draw_high_y;
                    x3 = temperatures.get(i + 1).draw_high_x;
                    y3 = temperatures.get(i + 1).draw_high_y;
                    x4 = temperatures.get(i + 1).draw_high_x;
                    y4 = totalHeight / 2;
                    highControls.add(buildControl(x1, y1, x2, y2, x3, y3, x4, y4));

                    x1 = temperatures.get(i - 1).draw_low_x;
                    y1 = temperatures.get(i - 1).draw_low_y;
                    x2 = temperatures.get(i).draw_low_x;
                    y2 = temperatures.get(i).draw_low_y;
                    x3 = temperatures.get(i + 1).draw_low_x;
                    y3 = temperatures.get(i + 1).draw_low_y;
                    x4 = temperatures.get(i + 1).draw_low_x;
                    y4 = totalHeight / 2;
                    lowControls.add(buildControl(x1, y1, x2, y2, x3, y3, x4, y4));
                } else {
                    x1 = temperatures.get(i - 1).draw_high_x;
                    y1 = temperatures.get(i - 1).draw_high_y;
                    x2 = temperatures.get(i).draw_high_x;
                    y2 = temperatures.get(i).draw_high_y;
                    x3 = temperatures.get(i + 1).draw_high_x;
                    y3 = temperatures.get(i + 1).draw_high_y;
                    x4 = temperatures.get(i + 2).draw_high_x;
                    y4 = temperatures.get(i + 2).draw_high_y;
                    highControls.add(buildControl(x1, y1, x2, y2, x3, y3, x4, y4));

                    x1 = temperatures.get(i - 1).draw_low_x;
                    y1 = temperatures.get(i - 1).draw_low_y;
                    x2 = temperatures.get(i).draw_low_x;
                    y2 = temperatures.get(i).draw_low_y;
                    x3 = temperatures.get(i + 1).draw_low_x;
                    y3 = temperatures.get(i + 1).draw_low_y;
                    x4 = temperatures.get(i + 2).draw_low_x;
                    y4 = temperatures.get(i + 2).draw_low_y;
                    lowControls.add(buildControl(x1, y1, x2, y2, x3, y3, x4, y4));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With 0 both control points sit on the segment's ends, which draws straight segments; larger
     * values bend the curve more.
     */
    private static final float BEZIER_STRENGTH = 0.6f;

    /**
     * Returns the control points for the cubic from (x2,y2) to (x3,y3), with (x1,y1) and (x4,y4)
     * as neighbours. It takes the midpoints of the three edges and splits the line between
     * neighbouring midpoints in the ratio of the edge lengths. The steps reduce to control1 = P2 +
     * (midpoint of P2P3 − split point 1) × strength, and control2 likewise from P3. Example:
     * (0,0),(10,0),(20,10),(30,10) give (13,1) and (16,8) after truncation.
     */
    private CurveControls buildControl(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        CurveControls curveControls = new CurveControls();
        float xc1 = (x1 + x2) / 2.0f;
        float yc1 = (y1 + y2) / 2.0f;
        float xc2 = (x2 + x3) / 2.0f;
        float yc2 = (y2 + y3) / 2.0f;
        float xc3 = (x3 + x4) / 2.0f;
        float yc3 = (y3 + y4) / 2.0f;

        float len1 = (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
        float len2 = (float) Math.sqrt((x3 - x2) * (x3 - x2) + (y3 - y2) * (y3 - y2));
        float len3 = (float) Math.sqrt((x4 - x3) * (x4 - x3) + (y4 - y3) * (y4 - y3));

        // Weights each split by edge length, so a longer first edge moves the split point closer
        // to the far midpoint; equal edges give 0.5.
        float k1 = len1 / (len1 + len2);
        float k2 = len2 / (len2 + len3);

        float xm1 = xc1 + (xc2 - xc1) * k1;
        float ym1 = yc1 + (yc2 - yc1) * k1;

        float xm2 = xc2 + (xc3 - xc2) * k2;
        float ym2 = yc2 + (yc3 - yc2) * k2;

        // Resulting control points; BEZIER_STRENGTH should be in range [0...1].
        {
            // The int cast truncates toward zero, so control points snap to whole pixels.
            curveControls.control1.xPos = (int) (xm1 + (xc2 - xm1) * BEZIER_STRENGTH + x2 - xm1);
            curveControls.control1.yPos = (int) (ym1 + (yc2 - ym1) * BEZIER_STRENGTH + y2 - ym1);

        }

        {
            curveControls.control2.xPos = (int) (xm2 + (xc2 - xm2) * BEZIER_STRENGTH + x3 - xm2);
            curveControls.control2.yPos = (int) (ym2 + (yc2 - ym2) * BEZIER_STRENGTH + y3 - ym2);
        }
        return curveControls;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (temperatures.size() <= 0) {
            return;
        }

        // Everything is drawn into an offscreen layer of the size given to setTemperature, so the
        // SRC dots replace only this view's pixels; restoreToCount merges the layer back.
        int layer = canvas.saveLayer(0, 0, totalWidth, totalHeight, null, Canvas.ALL_SAVE_FLAG);
        int rgb;
        linePaint.setStyle(Style.STROKE);
        linePaint.setColor(Color.argb(68, 255, 255, 255));
        linePaint.setStrokeWidth(CommonUtils.dip2px(getContext(), 1));
        linePaint.setAntiAlias(true);

        linePaint.setTextSize(textSize);

        ControlPoint c1;
        ControlPoint c2;
        // Each pass draws the segment to the next entry, then the date, dots and labels, so each
        // dot comes after both segments that touch it and lies on top of them.
        for (int i = 0; i < temperatures.size(); i++) {
            linePaint.setStyle(Style.STROKE);
            // The last entry has no next point and draws only its date, dots and labels. Segment i
            // reads lowControls.get(i) and highControls.get(i), so buildControls must have run on
            // the current list.
            if (i < temperatures.size() - 1) {
                // A segment starting before the selected day takes the left colour, and one
                // starting at or after it takes the right colour; with -1 every segment uses the
                // right colour.
                if (i < selectedIndex) {
                    rgb = R.color.tr_lowcurveleft;
                    linePaint.setColor(getResources().getColor(rgb));
                } else {
                    rgb = R.color.tr_lowcurveright;
                    linePaint.setColor(getResources().getColor(rgb));
                }

                curvePath.reset();
                // Segments are drawn for every adjacent pair without the 1000 check, using
                // whatever draw_* values the bean holds.
                curvePath.moveTo(temperatures.get(i).draw_low_x, temperatures.get(i).draw_low_y);
                c1 = lowControls.get(i).control1;
                c2 = lowControls.get(i).control2;
                curvePath.cubicTo(c1.xPos, c1.yPos, c2.xPos, c2.yPos, temperatures.get(i + 1).draw_low_x,
                        temperatures.get(i + 1).draw_low_y);
                canvas.drawPath(curvePath, linePaint);
            }

            if (i < temperatures.size() - 1) {
                if (i < selectedIndex) {
                    rgb = R.color.tr_highcurveleft;
                    linePaint.setColor(getResources().getColor(rgb));
                } else {
                    rgb = R.color.tr_highcurveright;
                    linePaint.setColor(getResources().getColor(rgb));
                }

                curvePath.reset();
                curvePath.moveTo(temperatures.get(i).draw_high_x, temperatures.get(i).draw_high_y);
                c1 = highControls.get(i).control1;
                c2 = highControls.get(i).control2;
                curvePath.cubicTo(c1.xPos, c1.yPos, c2.xPos, c2.yPos, temperatures.get(i + 1).draw_high_x,
                        temperatures.get(i + 1).draw_high_y);
                canvas.drawPath(curvePath, linePaint);
            }

            linePaint.setStyle(Style.FILL);
            if (i == selectedIndex) {
                linePaint.setColor(0xFFFFFFFF);
                canvas.drawText(temperatures.get(i).dateText, temperatures.get(i).draw_high_x - textSize, topPadding
                        + rowSpacing * (gridSteps - 1) + textOffset + 8, linePaint);
            } else {
                linePaint.setColor(0xFFFFFFFF);
                canvas.drawText(temperatures.get(i).dateText, temperatures.get(i).draw_high_x - textSize, topPadding
                        + rowSpacing * (gridSteps - 1) + textOffset + 8, linePaint);
            }

            // Points before the selected day get red dots and red labels; the rest get dots in
            // their curve colour and white labels.
            if (temperatures.get(i).low < 1000) {
                if (i < selectedIndex) {
                    dotPaint.setColor(getResources().getColor(R.color.temperature_red));
                    canvas.drawCircle(temperatures.get(i).draw_low_x, temperatures.get(i).draw_low_y, dotRadius, dotPaint);
                } else {
                    dotPaint.setColor(getResources().getColor(R.color.tr_lowcurveright));
                    canvas.drawCircle(temperatures.get(i).draw_low_x, temperatures.get(i).draw_low_y, dotRadius, dotPaint);
                }

                if (i < selectedIndex) {
                    linePaint.setColor(getResources().getColor(R.color.temperature_red));
                    // textSize / 3 * 2 uses integer division, so 36 gives a 24 px left shift. Low
                    // labels sit textOffset below the point and high labels textOffset/2 above it.
                    canvas.drawText(temperatures.get(i).low + "°", temperatures.get(i).draw_low_x - textSize / 3 * 2,
                            temperatures.get(i).draw_low_y + textOffset, linePaint);
                } else {
                    linePaint.setColor(0xFFFFFFFF);
                    canvas.drawText(temperatures.get(i).low + "°", temperatures.get(i).draw_low_x - textSize / 3 * 2,
                            temperatures.get(i).draw_low_y + textOffset, linePaint);
                }
            }

            if (temperatures.get(i).high < 1000) {
                if (i < selectedIndex) {
                    dotPaint.setColor(getResources().getColor(R.color.temperature_red));
                    canvas.drawCircle(temperatures.get(i).draw_high_x, temperatures.get(i).draw_high_y, dotRadius, dotPaint);
                } else {
                    dotPaint.setColor(getResources().getColor(R.color.tr_highcurveright));
                    canvas.drawCircle(temperatures.get(i).draw_high_x, temperatures.get(i).draw_high_y, dotRadius, dotPaint);
                }

                if (i < selectedIndex) {
                    linePaint.setColor(getResources().getColor(R.color.temperature_red));
                    canvas.drawText(temperatures.get(i).high + "°", temperatures.get(i).draw_high_x - textSize / 3
                            * 2, temperatures.get(i).draw_high_y - textOffset / 2, linePaint);
                } else {
                    linePaint.setColor(0xFFFFFFFF);
                    canvas.drawText(temperatures.get(i).high + "°", temperatures.get(i).draw_high_x - textSize / 3
                            * 2, temperatures.get(i).draw_high_y - textOffset / 2, linePaint);
                }
            }
        }
        canvas.restoreToCount(layer);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Parent constraints are ignored: the view always measures exactly totalWidth ×
        // totalHeight from setTemperature, which is 0×0 before the first call.
        super.onMeasure(MeasureSpec.makeMeasureSpec(totalWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
                totalHeight, MeasureSpec.EXACTLY));
    }

    /**
     * w and h become both the drawing size and the measured size. The order of calls matters:
     * computeLayout writes the bean positions that buildControls reads, then requestLayout applies
     * the new size and invalidate redraws.
     */
    public void setTemperature(ArrayList<TemperatureBean> temperatures, int selectedIndex, int w, int h) {
        this.temperatures = temperatures;
        this.selectedIndex = selectedIndex;
        totalWidth = w;
        totalHeight = h;
        computeLayout();
        buildControls();
        requestLayout();
        invalidate();
    }

    /**
     * One segment's pair of control points, as filled by buildControl.
     */
    private class CurveControls {
        ControlPoint control1;
        ControlPoint control2;

        CurveControls() {
            control1 = new ControlPoint();
            control2 = new ControlPoint();
        }
    }

    private class ControlPoint {
        /**
         * Whole pixels; buildControl truncates its results into these fields.
         */
        int xPos;
        int yPos;
    }
}

/*
 * Draws up to six days of high and low temperatures as two polylines, with a bitmap marker and a
 * degree label at each point and a date under each column unless widget mode is on. setTemperature
 * or setWidthAndHeight stores the inputs and calls computeLayout. computeLayout scales the
 * temperatures onto a grid, writes each point's pixel position back into the TemperatureBean
 * objects and builds the line paths. onDraw reads those bean fields and paths, and reruns
 * computeLayout first whenever the view's real size differs from the stored one. The selected
 * index splits each line into a part up to it and a part from it.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.TemperatureBean;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.ArrayList;

public class TemperatureView extends ImageView {
    private final float density;
    private int textSize = 16;
    /**
     * Shared with the caller: setTemperature keeps the given list itself, and computeLayout writes
     * draw_* coordinates into its beans.
     */
    private ArrayList<TemperatureBean> temperatures = new ArrayList<>();
    private Path highCurveLeft, lowCurveRight, highCurveRight;
    private Path lowCurveLeft;
    private Paint linePaint, fillPaint, dotPaint;

    // View界面尺寸 设定宽度和高度
    private float viewWidth = 0, viewHeight = 0;

    private float paddingStart = 0;

    private float leftOffset = 0;
    private float topPadding = 5;
    private float columnSpacing = 10;
    private float rowSpacing = 20;
    /**
     * Caps how many entries are laid out and drawn. computeLayout resets it to 6 and divides the
     * width by it, so each column is a sixth of the width even when there are fewer entries.
     */
    private int visibleDays = 6;
    /**
     * Number of horizontal grid lines. With 7 the height holds 6 row gaps; counting rows from 0 at
     * the top padding, the lowest temperature sits on row 5 and the highest on row 1.
     */
    private int gridSteps = 7;

    // y轴每格代表的度数
    private float degreeScale = 2;
    // 最低温度，作为y轴基准
    private float minTemperature = 15;

    float iconRadius = 10;
    float textOffset = 20;
    float lowerGap = 20, upperGap = 17;

    private boolean isDirty = false;
    /**
     * With -1 every point goes into the right-hand paths and no marker is dimmed.
     */
    private int selectedIndex = -1; // 选中日期
    private boolean pathsReady = false;
    private Bitmap highIcon, lowIcon, dimIcon;
    private boolean widgetMode = false; // 桌面模式，不显示日期

    public TemperatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;

        highIcon = BitmapFactory.decodeResource(getResources(), R.drawable.temperature_bground_red);
        lowIcon = BitmapFactory.decodeResource(getResources(), R.drawable.temperature_bground_yellow);
        dimIcon = BitmapFactory.decodeResource(getResources(), R.drawable.temperature_bground_dimmed);
        // Half the high icon's width, in whole pixels because getWidth returns an int; it centers
        // all three bitmaps on their points.
        iconRadius = highIcon.getWidth() / 2;

        textSize = (int) (12 * density);
        textOffset = 20 * density;
        lowerGap = 6 * density;
        upperGap = 6 * density;

        linePaint = new Paint();
        linePaint.setAntiAlias(true);// 消除锯齿
        linePaint.setDither(true);
        linePaint.setStyle(Style.STROKE);
        linePaint.setStrokeJoin(Join.ROUND);// 设置连接处
        linePaint.setStrokeCap(Cap.ROUND);// 设置圆形线帽

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);// 消除锯齿
        fillPaint.setDither(true);
        fillPaint.setStyle(Style.FILL);
        fillPaint.setColor(0xA6000000);
        fillPaint.setStrokeJoin(Join.ROUND);// 设置连接处
        fillPaint.setStrokeCap(Cap.ROUND);// 设置圆形线帽

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);// 消除锯齿
        dotPaint.setDither(true);
        dotPaint.setStyle(Style.FILL);
        dotPaint.setStrokeJoin(Join.ROUND);// 设置连接处
        dotPaint.setStrokeCap(Cap.ROUND);// 设置圆形线帽
    }

    /** 计算界面位置 */
    private void computeLayout() {
        // Without entries, or before a height is known, there is nothing to scale, so the old
        // paths and bean positions stay as they were.
        if (temperatures == null || temperatures.size() == 0 || viewHeight == 0) {
            return;
        }

        leftOffset = 0;
        visibleDays = 6;
        // Example: width 720 gives columns of 120 px, and the half-column offset puts the first
        // point at x=60, the centre of its column.
        columnSpacing = viewWidth / visibleDays;
        leftOffset = columnSpacing / 2;

        topPadding = 10 * density;
        gridSteps = 7;
        // Example: height 300 at density 2 gives topPadding 20 and rows of (300-40)/6 ≈ 43.3 px.
        rowSpacing = (viewHeight - topPadding * 2) / (gridSteps - 1);

        float mMinDegree = 100;
        float mMaxDegree = -100;
        // Scans every entry, not only the visible six, and skips any high or low of 1000 or more,
        // so such a value neither sets the scale nor gets a point.
        for (int i = 0; i < temperatures.size(); i++) {
            TemperatureBean bean = temperatures.get(i);
            if (bean.high < 1000 && bean.high > mMaxDegree) {
                mMaxDegree = bean.high;
            }
            if (bean.low < 1000 && bean.low < mMinDegree) {
                mMinDegree = bean.low;
            }
        }
        minTemperature = mMinDegree;
        // The range is spread over 4 rows, from row 5 (minimum) up to row 1 (maximum). Example:
        // low 10 and high 18 give 2 degrees per row, so 18 lands on row 5-(18-10)/2 = 1.
        degreeScale = (mMaxDegree - mMinDegree) / (gridSteps - 2 - 1);

        // Paths are rebuilt from scratch on each call; a line with no drawable point stays null
        // and onDraw skips it.
        highCurveLeft = highCurveRight = lowCurveLeft = lowCurveRight = null;
        for (int i = 0; i < temperatures.size() && i < visibleDays; i++) {
            TemperatureBean temperature = temperatures.get(i);
            float lowX = leftOffset + columnSpacing * i;
            temperature.draw_low_x = lowX;
            if (temperature.low < 1000) {
                float lowY = topPadding + rowSpacing * (gridSteps - 2) - (temperature.low - minTemperature)
                        / degreeScale * rowSpacing;
                temperature.draw_low_y = lowY;

                // The selected point goes into both halves (>= and <=), so the left and right
                // lines meet there. With -1 only the right paths are built; with an index past the
                // last visible entry only the left ones.
                if (i >= selectedIndex) {
                    if (lowCurveRight == null) {
                        lowCurveRight = new Path();
                        lowCurveRight.moveTo(lowX, lowY);
                    } else {
                        lowCurveRight.lineTo(lowX, lowY);
                    }
                }
                if (i <= selectedIndex) {
                    if (lowCurveLeft == null) {
                        lowCurveLeft = new Path();
                        lowCurveLeft.moveTo(lowX, lowY);
                    } else {
                        lowCurveLeft.lineTo(lowX, lowY);
                    }
                }
            }

            float highX = leftOffset + columnSpacing * i;
            temperature.draw_high_x = highX;
            if (temperature.high < 1000) {
                float highY = topPadding + rowSpacing * (gridSteps - 2) - (temperature.high - minTemperature)
                        / degreeScale * rowSpacing;
                temperature.draw_high_y = highY;
                if (i >= selectedIndex) {
                    if (highCurveRight == null) {
                        highCurveRight = new Path();
                        highCurveRight.moveTo(highX, highY);
                    } else {
                        highCurveRight.lineTo(highX, highY);
                    }
                }
                if (i <= selectedIndex) {
                    if (highCurveLeft == null) {
                        highCurveLeft = new Path();
                        highCurveLeft.moveTo(highX, highY);
                    } else {
                        highCurveLeft.lineTo(highX, highY);
                    }
                }
            }
        }

        pathsReady = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (temperatures.size() <= 0) {
            return;
        }

        int w = getWidth();
        int h = getHeight();
        // A mismatch between the real size and the stored one, including the first draw when the
        // stored size is 0, triggers a fresh layout before anything reads the bean coordinates.
        if (viewWidth != w || viewHeight != h) {
            viewWidth = w;
            viewHeight = h;
            computeLayout();
        }

        linePaint.setStyle(Style.STROKE);
        linePaint.setColor(Color.argb(68, 255, 255, 255));
        linePaint.setStrokeWidth(1);
        linePaint.setAntiAlias(false);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(CommonUtils.dip2px(getContext(), 2));

        // The part up to the selected day is drawn white and the rest in colour. Low lines are
        // drawn before high lines, so high lines lie on top where they cross.
        if (lowCurveLeft != null) {
            linePaint.setColor(0xFFFFFFFF);
            canvas.drawPath(lowCurveLeft, linePaint);
        }
        if (lowCurveRight != null) {
            linePaint.setColor(0xFF00CCFF);
            canvas.drawPath(lowCurveRight, linePaint);
        }
        if (highCurveLeft != null) {
            linePaint.setColor(0xFFFFFFFF);
            canvas.drawPath(highCurveLeft, linePaint);
        }
        if (highCurveRight != null) {
            linePaint.setColor(0xFFFFCC00);
            canvas.drawPath(highCurveRight, linePaint);
        }

        linePaint.setStyle(Style.FILL);
        linePaint.setTextSize(textSize);
        // Markers and labels come after all lines, so they cover the line ends.
        for (int i = 0; i < temperatures.size() && i < visibleDays; i++) {
            if (!widgetMode) { // 桌面模式，不显示日期
                if (i == selectedIndex) {
                    linePaint.setColor(0xFFFFFFFF);
                    canvas.drawText(temperatures.get(i).dateText, temperatures.get(i).draw_high_x - textSize, topPadding
                            + rowSpacing * (gridSteps - 1) + textOffset + 8, linePaint);
                } else {
                    linePaint.setColor(0xFFFFFFFF);
                    canvas.drawText(temperatures.get(i).dateText, temperatures.get(i).draw_high_x - textSize, topPadding
                            + rowSpacing * (gridSteps - 1) + textOffset + 8, linePaint);
                }
            }

            if (temperatures.get(i).low < 1000) {
                // Days before the selected one get the dimmed marker; the selected day and later
                // days get the low (or high) marker.
                if (i < selectedIndex) {
                    canvas.drawBitmap(dimIcon, temperatures.get(i).draw_low_x - iconRadius, temperatures.get(i).draw_low_y
                            - iconRadius, null);
                } else {
                    canvas.drawBitmap(lowIcon, temperatures.get(i).draw_low_x - iconRadius, temperatures.get(i).draw_low_y
                            - iconRadius, null);
                }

                if (i == selectedIndex) {
                    linePaint.setColor(0xFFFFFFFF);
                    // textSize / 3 * 2 is integer arithmetic: at textSize 36 the label starts 24
                    // px left of the point. Low labels go textOffset below the point, and high
                    // labels half of textOffset above it.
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
                    canvas.drawBitmap(dimIcon, temperatures.get(i).draw_high_x - iconRadius, temperatures.get(i).draw_high_y
                            - iconRadius, null);
                } else {
                    canvas.drawBitmap(highIcon, temperatures.get(i).draw_high_x - iconRadius, temperatures.get(i).draw_high_y
                            - iconRadius, null);
                }

                if (i == selectedIndex) {
                    linePaint.setColor(0xFFFFFFFF);
                    canvas.drawText(temperatures.get(i).high + "°", temperatures.get(i).draw_high_x - textSize / 3
                            * 2, temperatures.get(i).draw_high_y - textOffset / 2, linePaint);
                } else {
                    linePaint.setColor(0xFFFFFFFF);
                    canvas.drawText(temperatures.get(i).high + "°", temperatures.get(i).draw_high_x - textSize / 3
                            * 2, temperatures.get(i).draw_high_y - textOffset / 2, linePaint);
                }
            }
        }
    }

    public void setTemperature(ArrayList<TemperatureBean> temperatures, int selectedIndex) {
        this.temperatures = temperatures;
        this.selectedIndex = selectedIndex;
        // Layout is skipped here if no height is known yet; onDraw computes it once the view has a
        // size.
        computeLayout();
        invalidate();
    }

    public void setWidgetBoolean(boolean isWidget) {
        // Only stores the flag; it takes effect at the next redraw.
        this.widgetMode = isWidget;
    }

    /** 设置视图宽、高 */
    public void setWidthAndHeight(int mWidth, int mHeight) {
        // onDraw replaces these values if they differ from the view's actual width and height.
        this.viewWidth = mWidth;
        this.viewHeight = mHeight;
        computeLayout();
    }

}

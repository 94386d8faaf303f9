/*
 * Draws up to six days of weather as a column chart. Each day that has both a high and a low
 * reading gets a rounded bar from above its high point to below its low point, with both
 * temperatures, an icon and a date label. setTemperature stores the list and the selected index,
 * then invalidates the view. onDraw reads the current size and calls computeLayout, which scales
 * the range from the lowest low to the highest high over the chart rows and writes screen
 * coordinates into each bean's draw fields. The drawing loop then reads those fields. Readings of
 * 1000 or more count as missing and are skipped. Taps go through a GestureDetector, which maps the
 * x position to a column index for the listener.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.TemperatureBean;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.ArrayList;
import cn.ralvitor.ecalendar.common.MLog;

public class TemperatureViewHistogram extends View implements GestureDetector.OnGestureListener {

    private Paint paint;
    private int textSize = 16;

    private ArrayList<TemperatureBean> temperatures = new ArrayList<>();

    private float viewWidth = 0;
    private float viewHeight = 0;

    private float chartTop = 0; // 折线图顶部距离控件顶部其实位置
    private float leftPadding = 0;
    private float verticalPadding = 0;
    private float columnWidth = 10;
    private float pixelsPerStep = 10;

    private int columnCount = 10;
    private int rowCount = 5;

    /**
     * Degrees of temperature that one row step stands for. computeLayout recomputes it and keeps
     * it at 0.01 or more, so dividing by it later stays finite.
     */
    private float degreesPerRow = 2;
    private float minTemp = 15;

    float spacing = 10;
    float bottomLabelOffset = 20; // 显示底部温度文字Y偏移量
    float topLabelHeight = 14;

    private final float density;
    private ItemClickListener clickListener;

    private GestureDetector gestureDetector;

    private boolean pressed = false;
    /**
     * Index of the highlighted column and the point where the before and after paths split. A
     * value of -1 selects nothing.
     */
    private int selectedIndex = -1;

    public TemperatureViewHistogram(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, this);

        density = getResources().getDisplayMetrics().density;

        // Sizes scale with density so they keep the same physical size on any screen; for example,
        // density 2 gives a textSize of 24px.
        topLabelHeight = 18 * density;
        textSize = (int) (12 * density);
        bottomLabelOffset = 16 * density;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        setBackgroundResource(R.drawable.trend_background);
    }

    private boolean layoutReady = false;

    private Path highPathAfter; // 从选中的item到最后一个item的路径
    private Path lowPathAfter;
    private Path highPathBefore; // 从第一个item到选中的item的路径
    private Path lowPathBefore;

    // 计算每个坐标点的位置
    private void computeLayout() {
        // Returns when there is no data or the height is not known yet; the beans keep whatever
        // coordinates they had before.
        if (temperatures == null || temperatures.size() == 0 || viewHeight == 0) {
            return;
        }

        leftPadding = 0;
        columnCount = 5;
        // The width is split into columnCount + 1 = 6 columns, matching the six-item cap in both
        // loops; a 720px width gives 120px per column.
        columnWidth = (viewWidth - leftPadding * 2 - topLabelHeight * 0) / (columnCount + 1); // itemView的宽度
        chartTop = 70 * density;// chartTop就是折线图顶部距离控件顶部的距离

        verticalPadding = 10 * density;
        rowCount = 12;
        // Twelve rows leave 11 gaps. At density 2 and a height of 600: (600 - 140 - 40 - 32) / 11
        // ≈ 35.27px per step.
        pixelsPerStep = (viewHeight - chartTop - verticalPadding * 2 - bottomLabelOffset) / (rowCount - 1);

        // 计算最高温度和最低温度，并算出大致每小格代表的温度值
        float maxTemp = -100;
        float tempMinTemp = 100;
        // Missing readings are ignored. If no reading is valid, max stays -100 and min stays 100,
        // so the spread is negative and is then clamped below.
        for (int i = 0; i < temperatures.size(); i++) {
            TemperatureBean bean = temperatures.get(i);
            if (bean.high < 1000 && bean.high > maxTemp) {
                maxTemp = bean.high;
            }

            if (bean.low < 1000 && bean.low < tempMinTemp) {
                tempMinTemp = bean.low;
            }
        }

        minTemp = tempMinTemp;
        // The spread covers rowCount - 3 = 9 rows. With a highest high of 30 and a lowest low of
        // 12: (30 - 12) / 9 = 2 degrees per row.
        degreesPerRow = (maxTemp - tempMinTemp) / (rowCount - 3);
        if (degreesPerRow < 0.01f) {
            degreesPerRow = 0.01f;
        }

        // All paths are cleared so that each call rebuilds them from scratch.
        highPathAfter = null;
        lowPathAfter = null;
        highPathBefore = null;
        lowPathBefore = null;
        // 遍历计算出每个温度的坐标点
        for (int i = 0; i < temperatures.size() && i < 6; i++) {
            // Only the first six beans are positioned; any later beans keep their old draw fields.
            TemperatureBean bean = temperatures.get(i);

            // 最低温度线的坐标
            bean.draw_low_x = leftPadding + columnWidth * i + columnWidth / 2;
            if (bean.low < 1000) {
                // minTemp sits rowCount - 2 = 10 steps below the chart top plus padding, and each
                // degreesPerRow above it moves the point up one step. With the numbers above, a
                // low of 12 lands at 512.7 and a high of 30 at 512.7 - 9 × 35.27 ≈ 195.3.
                bean.draw_low_y = chartTop + verticalPadding + pixelsPerStep * (rowCount - 2)
                        - (bean.low - minTemp) / degreesPerRow * pixelsPerStep;
                // The selected point goes into both paths so the halves meet there. When
                // selectedIndex is -1, every point goes into the after path and the before path
                // stays null. Missing values are skipped, so a path joins its neighbours straight
                // across a gap.
                if (i >= selectedIndex) {
                    if (lowPathAfter == null) {
                        lowPathAfter = new Path();
                        lowPathAfter.moveTo(bean.draw_low_x, bean.draw_low_y);
                    } else {
                        lowPathAfter.lineTo(bean.draw_low_x, bean.draw_low_y);
                    }
                }
                if (i <= selectedIndex) {
                    if (lowPathBefore == null) {
                        lowPathBefore = new Path();
                        lowPathBefore.moveTo(bean.draw_low_x, bean.draw_low_y);
                    } else {
                        lowPathBefore.lineTo(bean.draw_low_x, bean.draw_low_y);
                    }
                }
            }

            // 最高温度线的坐标
            bean.draw_high_x = leftPadding + columnWidth * i + columnWidth / 2;
            if (bean.high < 1000) {
                bean.draw_high_y = chartTop + verticalPadding + pixelsPerStep * (rowCount - 2)
                        - (bean.high - minTemp) / degreesPerRow * pixelsPerStep;
                if (i >= selectedIndex) {
                    if (highPathAfter == null) {
                        highPathAfter = new Path();
                        highPathAfter.moveTo(bean.draw_high_x, bean.draw_high_y);
                    } else {
                        highPathAfter.lineTo(bean.draw_high_x, bean.draw_high_y);
                    }
                }
                if (i <= selectedIndex) {
                    if (highPathBefore == null) {
                        highPathBefore = new Path();
                        highPathBefore.moveTo(bean.draw_high_x, bean.draw_high_y);
                    } else {
                        highPathBefore.lineTo(bean.draw_high_x, bean.draw_high_y);
                    }
                }
            }
        }

        layoutReady = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long drawStart = System.currentTimeMillis();
        if (temperatures.size() <= 0) {
            super.onDraw(canvas);
            return;
        }

        // The size is read again and the layout recomputed on every draw, so the coordinates
        // follow size changes even without setWidthAndHeight.
        viewWidth = getWidth();
        viewHeight = getHeight();
        computeLayout();

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.argb(68, 255, 255, 255));
        paint.setStrokeWidth(1);
        paint.setAntiAlias(false);

        paint.setAntiAlias(true);

        paint.setStrokeWidth(CommonUtils.dip2px(getContext(), 2));
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);

        RectF rect = new RectF();
        // Half-width of each bar, so a bar spans 60% of its column; a 120px column gives a
        // half-width of 36 and a 72px bar.
        int statisticalBoxWidth = (int) (columnWidth * 0.3f);

        // 画高低温的柱子和文字
        for (int i = 0; i < temperatures.size() && i < 6; i++) {
            TemperatureBean bean = temperatures.get(i);

            if (bean.low < 1000 && bean.high < 1000) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0xFF00CCFF);

                // The selected bar is light blue; the others are black at alpha 0x20, so they show
                // only faintly.
                if (i == selectedIndex) {
                    paint.setColor(0xFF7FBEFF);
                } else {
                    paint.setColor(0x20000000);
                }

                rect.left = bean.draw_high_x - statisticalBoxWidth;
                // The bar top sits one text size above the high point so the high label fits
                // inside it. The bottom reaches 6dp past the low label's baseline.
                rect.top = bean.draw_high_y - textSize;
                rect.right = bean.draw_high_x + statisticalBoxWidth;
                rect.bottom = bean.draw_low_y + bottomLabelOffset + 6 * density;
                canvas.drawRoundRect(rect, 3 * density, 3 * density, paint);

            }

            // The paint still holds the bar colour, so it is reset to white fill, centred text and
            // no shader before the labels are drawn.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            paint.setShader(null);
            paint.setTextAlign(Paint.Align.CENTER);
            // 画最低温度
            if (bean.low < 1000) {
                if (i == selectedIndex) {
                    paint.setColor(Color.WHITE);
                } else {
                    paint.setColor(Color.GRAY);
                }
                // The baseline sits bottomLabelOffset below the low point, which places the text
                // under the point.
                canvas.drawText("" + bean.low + "\u00B0C", bean.draw_low_x - textSize * 0, bean.draw_low_y
                        + bottomLabelOffset, paint);
            }
            // 画最高温度
            if (bean.high < 1000) {
                if (i == selectedIndex) {
                    paint.setColor(Color.WHITE);
                } else {
                    paint.setColor(Color.GRAY);
                }
                // The terms multiplied by zero add nothing, so the baseline ends up just 3dp below
                // the high point.
                canvas.drawText("" + bean.high + "\u00B0C", bean.draw_high_x - textSize * 0, bean.draw_high_y
                        - bottomLabelOffset * 0 / 2 + 3 * density, paint);
            }

            // 页面上方画文字和日期
            if (i == selectedIndex) {
                paint.setColor(Color.BLACK);
            } else {
                paint.setColor(Color.GRAY);
            }

            // The icon top sits 45dp above chartTop and the date baseline 5dp above that, both
            // inside the 70dp band reserved above the chart.
            float textY = chartTop - 45 * density;

            // 画天气icon
            Bitmap icon = bean.icon;
            if (icon != null && !icon.isRecycled()) {
                canvas.drawBitmap(icon, bean.draw_high_x - icon.getWidth() / 2, textY, null);
            }

            // 今天、明天等文字
            paint.setTextSize((int) (12 * density));
            canvas.drawText(bean.dateText, bean.draw_high_x, textY - 5 * density, paint);

        }
        // The parent draw runs after the chart has been painted.
        super.onDraw(canvas);
        MLog.d("temperatureView draw cost " + (System.currentTimeMillis() - drawStart) + "ms");
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        // The column is floor(x / columnWidth); x = 250 with 120px columns gives 2. Within the
        // view the result is 0 to 5 because the width holds six columns. Before the first layout,
        // columnWidth is still its initial 10.
        int index = (int) ((event.getX()) / columnWidth);
        if (clickListener != null) {
            clickListener.onClickItem(index);
        }

        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is fed to the detector and consumed, so no parent receives the touches.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true here lets the detector keep tracking the gesture so it can report the
        // single tap.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return true;
    }

    /**
     * Receives the column index computed from a tap.
     */
    public interface ItemClickListener {
        public void onClickItem(int index);
    }

    public void setActionListener(ItemClickListener listener) {
        clickListener = listener;
    }

    /**
     * Keeps the caller's list itself, so computeLayout writes its coordinates into the caller's
     * beans. invalidate schedules onDraw, which recomputes the layout.
     */
    public void setTemperature(ArrayList<TemperatureBean> temperatures, int todayPosition) {
        this.temperatures = temperatures;
        selectedIndex = todayPosition;
        invalidate();
    }

    /**
     * Lets a caller compute coordinates for a given size ahead of drawing; onDraw replaces these
     * values with the view's actual size.
     */
    public void setWidthAndHeight(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        computeLayout();
    }
}

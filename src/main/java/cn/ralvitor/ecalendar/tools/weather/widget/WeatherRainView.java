/*
 * Draws a two-hour rain chart: four horizontal grid lines, three band labels, three time labels
 * and a white curve of minute precipitation. setRainInfo keeps every third sample, then
 * computePoints clamps each value and turns it into a pixel point, and buildCurves derives two
 * Bezier control points for each gap between neighbouring points. onDraw strokes the segments up
 * to drawnCount and reposts invalidate every 20 ms, so the curve grows one segment per frame. The
 * sampled list, the curve segments and drawnCount are shared between these steps, so setRainInfo
 * must run before anything is drawn.
 */
package cn.ralvitor.ecalendar.tools.weather.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.ralvitor.ecalendar.bean.net.WeatherMinuteBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * The size is fixed by the constructor, and onMeasure enforces it, so layout params cannot resize
 * the chart.
 */
public class WeatherRainView extends View {
    private Paint rainPaint;
    private Paint gridPaint;
    private Paint textPaint;
    private int viewWidth;
    private int viewHeight;
    private int marginLeft;
    private int marginRight;
    private int bottomPadding;
    private int textSize;
    private int topY;
    private int bottomY;
    private float lineGap;
    private float pointSpacing;

    private String labelOne;
    private String labelTwo;
    private String labelThree;

    private String xAxisStart;
    private String xAxisMiddle;
    private String xAxisEnd;

    /**
     * Holds the sampled beans plus one duplicated last entry, so it has one more element than the
     * number of samples kept.
     */
    private List<WeatherMinuteBean.MinuteBean> minutes;

    private Path curvePath;

    /**
     * Index i holds the control points for the curve from point i to point i + 1, so it has one
     * element fewer than minutes.
     */
    private ArrayList<CurveSegment> curveSegments;

    /**
     * The number of frames drawn since the last setRainInfo. onDraw draws segments 0 through
     * drawnCount, so it sets how far the curve has grown.
     */
    private int drawnCount;

    public WeatherRainView(Context context) {
        this(context, null);
    }

    public WeatherRainView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeatherRainView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewHeight = context.getResources().getDimensionPixelSize(R.dimen.rain_chart_height);

        viewWidth = AppConstants.main_screenWidth;
        marginLeft = context.getResources().getDimensionPixelSize(R.dimen.card_margin_sum);
        marginRight = context.getResources().getDimensionPixelSize(R.dimen.rain_chart_margin_right);
        bottomPadding = context.getResources().getDimensionPixelSize(R.dimen.rain_chart_bottom);
        topY = context.getResources().getDimensionPixelSize(R.dimen.rain_chart_top);
        textSize = context.getResources().getDimensionPixelSize(R.dimen.rain_chart_text_size);

        // The plot band runs from topY down to bottomY. For example, with viewHeight 200,
        // bottomPadding 40 and topY 20, bottomY is 140 and lineGap is 40, giving three bands of
        // equal height.
        bottomY = viewHeight - bottomPadding - topY;
        lineGap = (bottomY - topY) / 3f;

        labelOne = context.getString(R.string.rain_label_heavy);
        labelTwo = context.getString(R.string.rain_label_moderate);
        labelThree = context.getString(R.string.rain_label_light);
        xAxisStart = context.getString(R.string.rain_axis_now);
        xAxisMiddle = context.getString(R.string.rain_axis_one_hour);
        xAxisEnd = context.getString(R.string.rain_axis_two_hours);

        curveSegments = new ArrayList<>();

        rainPaint = new Paint();
        rainPaint.setColor(Color.WHITE);
        rainPaint.setAntiAlias(true);
        rainPaint.setStyle(Paint.Style.STROKE);
        rainPaint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.rain_line_stroke));

        gridPaint = new Paint();
        gridPaint.setColor(ContextCompat.getColor(context, R.color.weather_rain_grid));
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.rain_grid_stroke));

        textPaint = new Paint();
        textPaint.setColor(ContextCompat.getColor(context, R.color.almanac_tab_normal));
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(textSize);

        curvePath = new Path();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's constraints and always takes the screen width and the chart height
        // from resources.
        super.onMeasure(MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY));
    }

    public void setRainInfo(List<WeatherMinuteBean.MinuteBean> minutes) {
        if (minutes != null && !minutes.isEmpty()) {
            setVisibility(VISIBLE);
            // Resetting the counter restarts the grow-in animation from the first segment for the
            // new data.
            drawnCount = 0;

            //每三个数据取一个进行显示
            this.minutes = new ArrayList<>();
            // Keeps indices 0, 3, 6 and so on. Ten entries give indices 0, 3, 6 and 9, so four
            // samples are kept. The beans are shared with the caller's list, not copied.
            for (int i = 0; i < minutes.size(); i++) {
                if (i % 3 == 0) {
                    this.minutes.add(minutes.get(i));
                }
            }

            computePoints();

            invalidate();
        } else {
            setVisibility(GONE);
        }
    }

    private void computePoints() {
        if (minutes == null || minutes.isEmpty()) {
            return;
        }

        // The spacing is divided by the count taken before the duplicate is appended. For n
        // samples, index n then lands exactly at viewWidth - marginRight. With width 1080, margins
        // 100 and 40, and 40 samples, the spacing is 23.5 px.
        pointSpacing = (viewWidth - marginLeft - marginRight) * 1f / minutes.size();

        // Appending a copy of the last sample gives the last real point a right neighbour, so the
        // curve ends with a flat segment at the final value.
        minutes.add(minutes.get(minutes.size() - 1));

        for (int i = 0; i < minutes.size(); i++) {
            WeatherMinuteBean.MinuteBean result = minutes.get(i);
            double precipitation = result.precipitation;

            // Clamps the value to 0 to 0.48 and writes it back into the bean, so the caller's
            // beans are also changed.
            if (precipitation < 0.00) {
                precipitation = 0.00;
                result.precipitation = precipitation;
            } else if (precipitation > 0.48) {
                precipitation = 0.48;
                result.precipitation = precipitation;
            }

            int x = (int) (i * pointSpacing) + marginLeft;
            // Maps 0 to bottomY and 0.48 to topY. With bottomY 140 and topY 20, a value of 0.24
            // gives 140 - 0.5 * 120 = 80.
            double y = bottomY - (precipitation - 0.00) * 1 / (0.48) * (bottomY - topY);
            Point point = new Point(x, (int) y);
            result.point = point;
        }

        buildCurves();
    }

    private void buildCurves() {
        if (minutes == null || minutes.isEmpty()) {
            return;
        }

        try {
            curveSegments.clear();
            // Each segment i takes four points, i-1 to i+2. The first segment reuses point 0 as
            // its own predecessor. Fewer than three entries make index i+2 go out of range; the
            // exception is logged and no segments are stored.
            for (int i = 0; i < minutes.size() - 1; i++) {
                if (i == 0) {
                    curveSegments.add(computeControlPoints(
                            minutes.get(0).point.x, minutes.get(0).point.y,
                            minutes.get(i).point.x, minutes.get(i).point.y,
                            minutes.get(i + 1).point.x, minutes.get(i + 1).point.y,
                            minutes.get(i + 2).point.x, minutes.get(i + 2).point.y));
                } else if (i == minutes.size() - 1 - 1) {
                    // The last segment has no real fourth point, so one is made at the last x with
                    // y at half the view's current height.
                    curveSegments.add(computeControlPoints(
                            minutes.get(i - 1).point.x, minutes.get(i - 1).point.y,
                            minutes.get(i).point.x, minutes.get(i).point.y,
                            minutes.get(i + 1).point.x, minutes.get(i + 1).point.y,
                            minutes.get(i + 1).point.x, getHeight() / 2));
                } else {
                    curveSegments.add(computeControlPoints(
                            minutes.get(i - 1).point.x, minutes.get(i - 1).point.y,
                            minutes.get(i).point.x, minutes.get(i).point.y,
                            minutes.get(i + 1).point.x, minutes.get(i + 1).point.y,
                            minutes.get(i + 2).point.x, minutes.get(i + 2).point.y));
                }
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }

    }

    /*
    由前后四个点求第二、三点之间三阶贝塞尔曲线的两个控制点：
    1、取相邻两点连线的中点，再按线段长度比例在中点连线上取点
    2、将所取的点向当前点平移，得到当前点的出点和下一个点的入点
     */
    private CurveSegment computeControlPoints(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {

        // For horizontal points at x = 0, 10, 20 and 30, the midpoints are 5, 15 and 25, both
        // ratios are 0.5, point1 is 10 and point2 is 20. The controls then fall at 13 and 17,
        // between the segment's ends at 10 and 20.
        CurveSegment curve = new CurveSegment();

        //两点的中点
        float midPointX12 = (x1 + x2) / 2f;
        float midPointY12 = (y1 + y2) / 2f;
        float midPointX23 = (x2 + x3) / 2f;
        float midPointY23 = (y2 + y3) / 2f;
        float midPointX34 = (x3 + x4) / 2f;
        float midPointY34 = (y3 + y4) / 2f;

        //两点坐标差
        float dx12 = x1 - x2;
        float dy12 = y1 - y2;
        float dx23 = x2 - x3;
        float dy23 = y2 - y3;
        float dx34 = x3 - x4;
        float dy34 = y3 - y4;

        //两点距离
        float sqrt12 = (float) Math.sqrt(dx12 * dx12 + dy12 * dy12);
        float sqrt23 = (float) Math.sqrt(dx23 * dx23 + dy23 * dy23);
        float sqrt34 = (float) Math.sqrt(dx34 * dx34 + dy34 * dy34);

        //两个点到中点的距离占整个直线距离的比例
        float rate1 = sqrt12 / (sqrt12 + sqrt23);
        float rate2 = sqrt23 / (sqrt23 + sqrt34);

        //两条直线按比例移动的点
        float point1X = midPointX12 + (midPointX23 - midPointX12) * rate1;
        float point1Y = midPointY12 + (midPointY23 - midPointY12) * rate1;
        float point2X = midPointX23 + (midPointX34 - midPointX23) * rate2;
        float point2Y = midPointY23 + (midPointY34 - midPointY23) * rate2;

        //平移使控制点在两条直线的附近
        float scale = 0.6f;

        // Works out to x2 plus 60% of the vector from point1 to mid23, which shortens the handle
        // and keeps the curve close to the polyline.
        float h1x = point1X + (midPointX23 - point1X) * scale + x2 - point1X;
        float h1y = point1Y + (midPointY23 - point1Y) * scale + y2 - point1Y;
        // Coordinates are truncated to int, so control points move by up to one pixel.
        curve.firstControl.px = (int) h1x;
        curve.firstControl.py = (int) h1y;

        float h2x = point2X + (midPointX23 - point2X) * scale + x3 - point2X;
        float h2y = point2Y + (midPointY23 - point2Y) * scale + y3 - point2Y;
        curve.secondControl.px = (int) h2x;
        curve.secondControl.py = (int) h2y;

        return curve;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (minutes == null || minutes.isEmpty()) {
            return;
        }

        //绘制背景分割线
        canvas.drawLine(marginLeft, topY, viewWidth - marginRight, topY, gridPaint);
        canvas.drawLine(marginLeft, topY + lineGap, viewWidth - marginRight, topY + lineGap, gridPaint);
        canvas.drawLine(marginLeft, topY + lineGap * 2, viewWidth - marginRight, topY + lineGap * 2, gridPaint);
        canvas.drawLine(marginLeft, bottomY, viewWidth - marginRight, bottomY, gridPaint);

        //绘制y轴说明文字
        canvas.drawText(labelOne, (marginLeft / 2.67f), topY + lineGap * 0.5f + textSize * 0.4f, textPaint);
        canvas.drawText(labelTwo, (marginLeft / 2.67f), topY + lineGap * 1.5f + textSize * 0.4f, textPaint);
        canvas.drawText(labelThree, (marginLeft / 2.67f), topY + lineGap * 2.5f + textSize * 0.4f, textPaint);

        //绘制x轴说明文字
        canvas.drawText(xAxisStart, marginLeft, bottomY + textSize * 1.67f, textPaint);
        canvas.drawText(xAxisMiddle, marginLeft + (viewWidth - marginRight - marginLeft) * 0.5f - textSize * 2, bottomY + textSize * 1.67f, textPaint);
        canvas.drawText(xAxisEnd, viewWidth - marginRight - textSize * 3.5f, bottomY + textSize * 1.67f, textPaint);

        for (int i = 0; i < minutes.size(); i++) {
            // The second check keeps i + 1 within minutes, because there is one segment fewer than
            // there are points.
            if (i > drawnCount || i >= curveSegments.size()) {
                continue;
            }

            WeatherMinuteBean.MinuteBean info = minutes.get(i);
            Point point = info.point;
            if (point == null) {
                continue;
            }
            // One Path is reused for each segment, so it must be reset before each moveTo.
            curvePath.reset();
            curvePath.moveTo(point.x, point.y);

            curvePath.cubicTo(
                    curveSegments.get(i).firstControl.px, curveSegments.get(i).firstControl.py,
                    curveSegments.get(i).secondControl.px, curveSegments.get(i).secondControl.py,
                    minutes.get(i + 1).point.x, minutes.get(i + 1).point.y);

            canvas.drawPath(curvePath, rainPaint);
        }

        drawnCount++;

        // With 40 samples there are 41 entries. The animation therefore stops after 41 frames,
        // roughly 0.8 s at 20 ms each.
        if (drawnCount >= minutes.size()) {
            return;
        }

        //每隔20ms改变图形曲线长度，伪动态化
        postDelayed(this::invalidate, 20L);
    }

    /**
     * Stores control coordinates as ints, which matches the truncation done in
     * computeControlPoints.
     */
    private class ControlPoint {
        int px;
        int py;

        ControlPoint() {
        }
    }

    public class CurveSegment {
        ControlPoint firstControl;
        ControlPoint secondControl;

        /**
         * Both points are created up front so computeControlPoints can write their fields
         * directly.
         */
        public CurveSegment() {
            firstControl = new ControlPoint();
            secondControl = new ControlPoint();
        }
    }

}

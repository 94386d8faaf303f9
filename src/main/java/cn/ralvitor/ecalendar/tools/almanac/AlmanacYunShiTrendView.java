/*
 * Draws a seven-day fortune chart: five level labels down the left, weekday labels along the
 * bottom, a cubic Bézier curve through one point per day with a dot on each point, and, for the
 * selected day, a horizontal and a vertical guide line plus an optional score badge in a reserved
 * top row. setType picks the colours and dot bitmaps, setSelectItem picks the highlighted day, and
 * setYunShiData supplies the values. Each data update keeps the old values and steps animFraction
 * from 0 to 1 through handler messages. Every onDraw recomputes the grid from the view size,
 * places the points between the old and new heights, then draws.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.IntRange;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;

import java.util.ArrayList;

/**
 * 运势趋势曲线图
 */

public class AlmanacYunShiTrendView extends View implements MessageListener {
    /**
     * These are the values setType accepts and trendType is compared against; setType treats any
     * other value like type_wealth, while applyTypeColor falls back to gray.
     */
    public static final int type_love = 0;
    public static final int type_career = 1;
    public static final int type_wealth = 2;
    /**
     * handlerMessage adds 50 per message until it reaches this limit, so an animation runs in ten
     * steps; the 500 is compared with that counter, not with a clock.
     */
    private final int animDuration = 500;
    private final int animMessageWhat = 100;
    private Bitmap markerBitmap;
    /**
     * Animation progress from 0 to 1; it is 0 until the first animation runs and stays at 1 after
     * each one finishes.
     */
    private float animFraction;
    private Paint linePaint;
    private Paint curvePaint;
    /**
     * Index of the highlighted day; drawContent reads values[selectIndex], so it must stay within
     * 0..6.
     */
    private int selectIndex = 0;
    /**
     * textWidth is the measured width of the two-character label 极佳 at 11dp and serves as the
     * width of the level-label column; textHeight is the text size in pixels.
     */
    private int textWidth, textHeight;
    //运势等级标签，依次为极佳，不错，还行，平平，不佳
    private String[] levelLabels = {"极佳", "不错", "还行", "平平", "不佳"};
    //日期星期
    private String[] weekdayLabels = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private Bitmap normalBitmap;
    private Bitmap selectedBitmap;
    // 0：爱情；1：事业；2：财运
    private int trendType = 0;
    private int normalRadius;
    private int selectedRadius;
    private Paint textPaint;
    private TrendPoint[] points;
    private CurveSegment[] curves;
    /**
     * Reused for every segment; drawTrendCurve resets it before each one.
     */
    Path path = new Path();
    private int animProgress;
    private LinearInterpolator interpolator;
    // 1-5，最高点为5，最低点为1
    private @IntRange(from = 1, to = 5)
    Integer[] values = new Integer[]{1, 1, 1, 1, 1, 1, 1};
    /**
     * Values shown before the latest setYunShiData call; null until the first call, and the
     * starting heights of the animation afterwards.
     */
    private Integer[] previousValues;
    // 等级文字与曲线区域的间距
    private int horizontalPadding;
    // 窗口下方剩余距离
    private int bottomPadding;
    // 一行(mark)行高
    private int rowHeight;
    // 一列(day)列宽
    private int columnWidth;
    /**
     * Shown in the badge only when above 0; setYunShiData keeps the old score when it is passed a
     * negative one.
     */
    private int score = 0;
    private Context context;
    private WeakMessageHandler handler = new WeakMessageHandler(this);
    public AlmanacYunShiTrendView(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    public AlmanacYunShiTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }


    /**
     * Fills points and curves from the current rowHeight, columnWidth and animFraction, so it must
     * run after onDraw sets those sizes. The arrays and point objects are allocated once and
     * reused, and their sizes come from values.length. The first segment reads points[2], so at
     * least three values are needed.
     */
    private void updateCurvePoints() {
        if (points == null)
            points = new TrendPoint[values.length];// 点坐标
        if (curves == null)
            curves = new CurveSegment[values.length - 1];// 线段
        for (int i = 0; i < points.length; i++) {
            TrendPoint point;
            if (points[i] == null) {
                point = new TrendPoint();
            } else {
                point = points[i];
            }
            // posX is recomputed on every draw so it follows the current columnWidth.
            point.posX = textWidth + horizontalPadding + i * columnWidth + columnWidth / 2;
            if (previousValues == null || previousValues.length == 0) {
                // Value 5 lands in row 1 and value 1 in row 5, because row 0 holds the score
                // badge. With rowHeight 53, value 5 gives 53+26=79 and value 1 gives 5×53+26=291.
                point.posY = (6 - values[i]) * rowHeight + rowHeight / 2;
            } else {
                // (previous − new)×rowHeight is the full vertical move, so posY starts at the old
                // height and reaches the new one when animFraction is 1. From 2 to 4 with
                // rowHeight 53: start 238, dif −106, halfway 185, end 132.
                int dif = (-values[i] + previousValues[i]) * rowHeight;
                point.posY = (int) ((6 - previousValues[i]) * rowHeight + rowHeight / 2 + animFraction * dif);
            }
            points[i] = point;
        }
        // 7个拐角点，生成6个贝塞尔曲线
        for (int i = 0; i < curves.length; i++) {
            int x1, y1, x2, y2, x3, y3, x4, y4;
            // The first and last segments have no real neighbour outside the week, so an imaginary
            // point one column beyond the edge, at the view's vertical middle, shapes the curve's
            // end tangent.
            if (i == 0) {
                x1 = points[0].posX - columnWidth;
                y1 = getHeight() / 2;
                x2 = points[i].posX;
                y2 = points[i].posY;
                x3 = points[i + 1].posX;
                y3 = points[i + 1].posY;
                x4 = points[i + 2].posX;
                y4 = points[i + 2].posY;
            } else if (i == curves.length - 1) {
                x1 = points[i - 1].posX;
                y1 = points[i - 1].posY;
                x2 = points[i].posX;
                y2 = points[i].posY;
                x3 = points[i + 1].posX;
                y3 = points[i + 1].posY;
                x4 = points[i + 1].posX + columnWidth;
                y4 = getHeight() / 2;
            } else {
                x1 = points[i - 1].posX;
                y1 = points[i - 1].posY;
                x2 = points[i].posX;
                y2 = points[i].posY;
                x3 = points[i + 1].posX;
                y3 = points[i + 1].posY;
                x4 = points[i + 2].posX;
                y4 = points[i + 2].posY;
            }
            curves[i] = buildCurve(x1, y1, x2, y2, x3, y3, x4, y4);
        }
    }

    /**
     * Computes the two control points of the cubic from point 2 to point 3, using points 1 and 4
     * as neighbours. It takes the midpoints of segments 1-2, 2-3 and 3-4. It finds oa on the line
     * between the first two midpoints, split in the ratio of the lengths of 1-2 and 2-3, and finds
     * ob the same way between the last two. It then moves the middle midpoint's offsets from oa
     * and ob onto points 2 and 3, scaled by zy.
     */
    private CurveSegment buildCurve(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4) {
        CurveSegment curve = new CurveSegment();
        float k1, k2, k3, k4, k5, k6;
        k1 = (x1 + x2) / 2f;
        k2 = (y1 + y2) / 2f;
        k3 = (x2 + x3) / 2f;
        k4 = (y2 + y3) / 2f;
        k5 = (x3 + x4) / 2f;
        k6 = (y3 + y4) / 2f;
        float l1, l2, l3, l4;
        l1 = (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));// 线段12距离
        l2 = (float) Math.sqrt((x3 - x2) * (x3 - x2) + (y3 - y2) * (y3 - y2));// 线段32距离
        l3 = (float) Math.sqrt((x2 - x3) * (x2 - x3) + (y2 - y3) * (y2 - y3));// 线段23距离
        l4 = (float) Math.sqrt((x3 - x4) * (x3 - x4) + (y3 - y4) * (y3 - y4));// 线段34距离
        float bo1, bo2;
        // l2 and l3 are the same length, so bo2 is |23|/(|23|+|34|). Neighbouring points differ in
        // x by columnWidth, which keeps both sums above zero while columnWidth is positive; at
        // zero the ratios become NaN and the int casts below give 0.
        bo1 = l1 / (l1 + l2);
        bo2 = l2 / (l3 + l4);
        // x=x0+(x1-x0)*bo1;控制点A
        float oa_x, oa_y, ob_x, ob_y;
        oa_x = k1 + (k3 - k1) * bo1;
        oa_y = k2 + (k4 - k2) * bo1;
        ob_x = k3 + (k5 - k3) * bo2;
        ob_y = k4 + (k6 - k4) * bo2;
        // Scales how far the control points move from the endpoints; 0 would put them on points 2
        // and 3 and draw straight segments.
        float zy = 0.6f;
        // 第一个点的控制点
        curve.controlPoint1.posX = (int) (oa_x + (k3 - oa_x) * zy + x2 - oa_x);
        curve.controlPoint1.posY = (int) (oa_y + (k4 - oa_y) * zy + y2 - oa_y);
        // 第二个点的控制点
        curve.controlPoint2.posX = (int) (ob_x + (k3 - ob_x) * zy + x3 - ob_x);
        curve.controlPoint2.posY = (int) (ob_y + (k4 - ob_y) * zy + y3 - ob_y);
        return curve;
    }

    /**
     * Forces every value into 1..5 so posY stays within the five level rows; it unboxes each
     * entry, so values must hold no null when this is called.
     */
    private void clampValues () {
        for (int i = 0; i < values.length; i++) {
            if (values[i] < 1) values[i] = 1;
            if (values[i] > 5) values[i] = 5;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //一行高度
        rowHeight = (getHeight() - textHeight - horizontalPadding - bottomPadding) / (levelLabels.length + 1);
        //一列宽度
        columnWidth = (getWidth() - textWidth - horizontalPadding) / weekdayLabels.length;
        // rowHeight splits the height left after the weekday label and paddings into six rows:
        // five levels plus the badge row. columnWidth splits the width to the right of the label
        // column into seven days. For a 720×360 view with textWidth 44, textHeight 30,
        // horizontalPadding 8 and bottomPadding 4, rowHeight is (360−42)/6 = 53, columnWidth is
        // (720−52)/7 = 95, and day 0 sits at x 44+8+47 = 99.
        updateCurvePoints();
        drawContent(canvas);
        // Labels and guide lines are drawn before the curve so the curve and dots cover them.
        drawTrendCurve(canvas);
    }

    /**
     * Draws segment i right after reaching point i, then the dot for point i. Every dot is
     * therefore painted after both segments that touch it and sits on top of the curve. The last
     * point gets a dot but no segment.
     */
    private void drawTrendCurve(Canvas canvas) {
        TrendPoint startPoint = null;
        for (int i = 0; i < points.length; i++) {
            startPoint = points[i];
            if (i < points.length - 1) {
                TrendPoint endPoint = points[i + 1];
                path.reset();
                path.moveTo(startPoint.posX, startPoint.posY);
                path.cubicTo(curves[i].controlPoint1.posX, curves[i].controlPoint1.posY, curves[i].controlPoint2.posX, curves[i].controlPoint2.posY, endPoint.posX, endPoint.posY);
                canvas.drawPath(path, curvePaint);
            }
            // 贝塞尔曲线拐角点
            if (i == selectIndex) {
                // Subtracting the radius from both coordinates centres a bitmap of side 2×radius
                // on the point; until setType runs both bitmaps are null and no dots are drawn.
                if (selectedBitmap != null) canvas.drawBitmap(selectedBitmap, startPoint.posX - selectedRadius, startPoint.posY - selectedRadius, null);
            } else {
                if (normalBitmap != null) canvas.drawBitmap(normalBitmap, startPoint.posX - normalRadius, startPoint.posY - normalRadius, null);
            }
        }
    }

    /**
     * 画运势等级，各天星期，分数，横竖辅助线等
     *
     * @param canvas
     */
    private void drawContent(Canvas canvas) {
        // Set at the start because the selected day's branch leaves the paint white and at 14dp.
        textPaint.setColor(getResources().getColor(R.color.text_color_gray_3));
        textPaint.setTextSize(CommonUtils.dip2px(getContext(), 11));
        //左边运势等级
        for (int i = 0; i < levelLabels.length; i++) {
            // Label i sits in row i+1, the row where value 5−i is plotted, shifted down by half
            // the text height so it reads as centred on that row.
            canvas.drawText(levelLabels[i], 0, (i + 1) * rowHeight + rowHeight / 2 + textHeight / 2, textPaint);
        }
        //横线
        if (previousValues == null || previousValues.length == 0) {
            // Runs horizontally through the selected day's current height, using the same formula
            // as that day's curve point in updateCurvePoints.
            canvas.drawLine(textWidth / 2 + horizontalPadding + columnWidth / 2, (6 - values[selectIndex]) * rowHeight + rowHeight / 2,
                    getWidth() - columnWidth / 2 + textWidth / 2, (6 - values[selectIndex]) * rowHeight + rowHeight / 2, linePaint);
        } else {
            int dif = (-values[selectIndex] + previousValues[selectIndex]) * rowHeight;
            canvas.drawLine(textWidth / 2 + horizontalPadding + columnWidth / 2, (6 - previousValues[selectIndex]) * rowHeight + rowHeight / 2 + animFraction * dif,
                    getWidth() - columnWidth / 2 + textWidth / 2, (6 - previousValues[selectIndex]) * rowHeight + rowHeight / 2 + animFraction * dif, linePaint);
        }
        // 底下星期
        for (int i = 0; i < weekdayLabels.length; i++) {
            // The selected day shows 今天 in the type colour instead of its weekday, plus the badge
            // when there is a score.
            if (selectIndex == i) {
                textPaint.setTextSize(CommonUtils.dip2px(getContext(), 11));
                applyTypeColor();
                textPaint.setFakeBoldText(true);
                // The x position is the column centre minus textWidth/2. Paint draws left-aligned
                // by default, and 今天 and the weekday names are two characters like the measured
                // 极佳, so this roughly centres each label under its point.
                canvas.drawText("今天", textWidth / 2 + horizontalPadding + i * columnWidth + columnWidth / 2, getHeight() - bottomPadding, textPaint);
                textPaint.setFakeBoldText(false);
                if (score > 0) {
                    // The badge is centred on the selected column at the top of the row reserved
                    // for it; markerBitmap is decoded in initPaints, so it is present here.
                    canvas.drawBitmap(markerBitmap, textWidth + horizontalPadding + selectIndex * columnWidth + columnWidth / 2 - markerBitmap.getWidth() / 2, 0, null);
                    textPaint.setColor(getResources().getColor(com.kwad.sdk.R.color.white));
                    textPaint.setTextSize(CommonUtils.dip2px(getContext(), 14));
                    // Centring uses the fixed width of 99分, the width of a two-digit score,
                    // whatever the actual score is.
                    int width = CommonUtils.getTheTextNeedWidth(textPaint, "99分");
                    canvas.drawText(score + "分", textWidth + horizontalPadding + selectIndex * columnWidth + columnWidth / 2 - width / 2, rowHeight * 3 / 4, textPaint);
                }
            } else {
                textPaint.setColor(getResources().getColor(R.color.text_color_gray_3));
                textPaint.setTextSize(CommonUtils.dip2px(getContext(), 11));
                canvas.drawText(weekdayLabels[i], textWidth / 2 + horizontalPadding + i * columnWidth + columnWidth / 2, getHeight() - bottomPadding, textPaint);
            }
        }
        //底下最短竖线
        canvas.drawLine(textWidth + horizontalPadding + selectIndex * columnWidth + columnWidth / 2, rowHeight + CommonUtils.dip2px(context, 7),
                textWidth + horizontalPadding + selectIndex * columnWidth + columnWidth / 2, getHeight() - textHeight - horizontalPadding - bottomPadding, linePaint);
    }

    // 初始化画笔
    private void initPaints() {
        // 文字画笔
        textPaint = new Paint();
        textPaint.setTextSize(CommonUtils.dip2px(getContext(), 11));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        // Measured once at the constructor's 11dp size; every layout offset uses this width for
        // the label column.
        textWidth = CommonUtils.getTheTextNeedWidth(textPaint, "极佳");
        textHeight = (int) textPaint.getTextSize();
        horizontalPadding = CommonUtils.dip2px(getContext(), 4);
        //窗口底部剩余距离
        bottomPadding = CommonUtils.dip2px(getContext(), 2);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(getResources().getColor(R.color.gray_d));
        linePaint.setStrokeWidth(CommonUtils.dip2px(getContext(), 1f));
        curvePaint = new Paint();
        curvePaint.setAntiAlias(true);
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeWidth(CommonUtils.dip2px(getContext(), 3f));
        normalRadius = CommonUtils.dip2px(getContext(), 3);
        // Half-sizes of the dot bitmaps, used to centre them on the points.
        selectedRadius = CommonUtils.dip2px(getContext(), 9);
        interpolator = new LinearInterpolator();

        // Loaded untinted here; setType replaces it with a tinted bitmap.
        markerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_yunshi_trend);
    }

    /**
     * Sets the text colour of the selected day's 今天 label from trendType; unknown types get the
     * gray used for the other labels.
     */
    private void applyTypeColor() {
        if (trendType == type_love) {
            textPaint.setColor(getResources().getColor(R.color.trend_love));
        } else if (trendType == type_career) {
            textPaint.setColor(getResources().getColor(R.color.trend_career));
        } else if (trendType == type_wealth) {
            textPaint.setColor(getResources().getColor(R.color.trend_wealth));
        } else {
            textPaint.setColor(getResources().getColor(R.color.text_color_gray_3));
        }
    }

    /**
     * 设置选中的Item
     *
     * @param select_item
     */
    public void setSelectItem(int select_item) {
        // Checks no range and requests no redraw; the change appears on the next onDraw.
        selectIndex = select_item;
    }

    /**
     * 设置类型
     *
     * @param type
     */
    public void setType(int type) {
        // Sets the curve colour and decodes the dot bitmaps for the type; like setSelectItem it
        // does not redraw. Until it is called the dots are missing and the curve uses Paint's
        // default black.
        trendType = type;
        if (trendType == type_love) {
            curvePaint.setColor(getResources().getColor(R.color.trend_love_sub));
            selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_yunshi_trend_dot_select_love);
            normalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_yunshi_trend_dot_love);
            // Tints the current markerBitmap, which after an earlier setType call is that call's
            // result rather than the resource decoded in initPaints.
            markerBitmap = CommonUtils.getColorBitmap(markerBitmap, context.getResources().getColor(R.color.trend_love));
        } else if (trendType == type_career) {
            curvePaint.setColor(getResources().getColor(R.color.trend_career_sub));
            selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_yunshi_trend_dot_select_career);
            normalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_yunshi_trend_dot_career);
            markerBitmap = CommonUtils.getColorBitmap(markerBitmap, context.getResources().getColor(R.color.trend_career));
        } else {
            curvePaint.setColor(getResources().getColor(R.color.trend_wealth_sub));
            selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_yunshi_trend_dot_select_wealth);
            normalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_yunshi_trend_dot_wealth);
            markerBitmap = CommonUtils.getColorBitmap(markerBitmap, context.getResources().getColor(R.color.trend_wealth));
        }
    }

    /**
     * 运势数据，1-5，最高点为5，最低点为1
     *
     * @param list
     */
    public void setYunShiData(ArrayList<Integer> list, int score) {
        // A null or empty list changes nothing, including the score.
        if (null == list || list.size() == 0) {
            return;
        }
        if (score >= 0) this.score = score;
        // The copy is taken before values is overwritten, so the animation starts from the values
        // last set.
        previousValues = values.clone();
        // Copies in place only when the list fits. A shorter list gets null written after its last
        // element; that day keeps its shown value, as the days after it do, since clampValues
        // unboxes every entry.
        list.toArray(values);
        if (list.size() < values.length) values[list.size()] = previousValues[list.size()];
        clampValues();
        if (previousValues != null) {
            animProgress = 0;
            // Removing pending messages first stops an earlier animation's chain from running
            // alongside the new one, which would advance the counter twice per step.
            handler.removeMessages(animMessageWhat);
            handler.sendEmptyMessage(animMessageWhat);
        } else {
            postInvalidate();
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case animMessageWhat:
                // Each message moves the counter 50 forward, updates animFraction, redraws and
                // posts the next message with no delay; at 500 the chain stops with animFraction
                // exactly 1.
                if (animProgress < animDuration) {
                    final int step = 50;
                    animProgress += step;
                    animFraction = interpolator.getInterpolation((float) (animProgress) / (float) (animDuration));
                    invalidate();
                    handler.sendEmptyMessage(animMessageWhat);
                }
                break;
        }
    }

    /**
     * Holds the two control points of the cubic from points[i] to points[i+1].
     */
    private class CurveSegment {
        // 两个控制点
        TrendPoint controlPoint1 = new TrendPoint();
        TrendPoint controlPoint2 = new TrendPoint();
    }

    /**
     * Pixel position of a day on the curve, or of a control point.
     */
    private class TrendPoint {
        int posX, posY;
    }

}

/*
 * Draws a scrollable hourly temperature chart: a smoothed white curve through one point per hour,
 * shaded blocks under the curve between weather-icon changes, icons, time labels every other hour,
 * and a floating temperature label for the selected hour. setHourItems turns the hour beans into
 * positioned items and then calls buildCurves to precompute one pair of cubic control points per
 * gap. onDraw walks the items in index order, and drawCurveSegment relies on that order because it
 * carries fillPath from one call to the next. setScrollOffset maps a scroll position to a bar x,
 * which picks the selected hour and places its label on the curve. onMeasure ignores the parent's
 * specs and always asks for exactly contentWidth by chartHeight.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.ralvitor.ecalendar.bean.WeatherBean;
import cn.ralvitor.ecalendar.bean.WeatherHourBean;
import cn.ralvitor.ecalendar.bean.WeathersBean;
import cn.ralvitor.ecalendar.common.WeatherUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import cn.ralvitor.ecalendar.life.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的顶部24时控件
 */

public class Today24HourView extends View {
    /**
     * Stroke paint for the curve, 1dp wide and white.
     */
    private Paint linePaint;
    /**
     * Fill paint for the shaded blocks; its color is set again before each block is drawn.
     */
    private Paint fillPaint;
    /**
     * Shared by the time and temperature labels, so each of them sets alignment and color before
     * drawing.
     */
    private TextPaint textPaint;

    /**
     * Null until setHourItems runs, and onDraw draws nothing while it is null; after that it holds
     * hourCount + 2 items.
     */
    private List<HourlyWeather> hourItems;

    /**
     * Number of real hourly entries; the two trailing padding items in hourItems lie beyond it.
     */
    private int hourCount = 24;
    /**
     * Horizontal spacing between hour points in pixels, 32dp after initSizes.
     */
    private int itemWidth = 80;
    /**
     * Measured width: every hour slot plus 100px of extra room at the right.
     */
    private int contentWidth;
    /**
     * Total view height; the curve, the icons and the time band all lie inside it.
     */
    private int chartHeight;
    /**
     * Height of the time-label band under the baseline at chartHeight - bottomMargin.
     */
    private int bottomMargin = 60;
    /**
     * Y of the maxTemp line; a higher temperature gets a smaller y.
     */
    private int topPadding;
    /**
     * Y of the minTemp line.
     */
    private int chartBottom;

    /**
     * Scroll range from setScrollOffset; getScrollBarX divides by it, so it must not be zero.
     */
    private int scrollExtent = 1;
    private int scrollOffset = 0;
    private int selectedIndex = 0;
    /**
     * Supplies today's sunrise and sunset to isNightHour; it must be set before isNightHour is
     * called.
     */
    private WeathersBean weathers;

    //温度
    private int maxTemp = 26;
    /**
     * Together with maxTemp this is the temperature span mapped onto the chart height;
     * setHourItems replaces both defaults, and createPoint divides by their difference.
     */
    private int minTemp = 21;


    /**
     * Integer coordinates, so computed control points are truncated toward zero.
     */
    private class ControlPoint {
        int x;
        int y;
    }

    /**
     * The two Bezier control points for the curve from item i to item i + 1.
     */
    private class CurveSegment {
        ControlPoint control1 = new ControlPoint();
        ControlPoint control2 = new ControlPoint();
    }

    /**
     * Entry i joins item i to item i + 1, so it holds one entry fewer than hourItems.
     */
    private ArrayList<CurveSegment> curves = new ArrayList<CurveSegment>();
    /**
     * Reset for every segment, so each stroke is drawn on its own.
     */
    private Path linePath = new Path();
    /**
     * Unlike linePath, this path keeps growing across drawCurveSegment calls until a block is
     * closed.
     */
    private Path fillPath = new Path();

    public Today24HourView(Context context) {
        this(context, null);
    }

    public Today24HourView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sizes and paints are fixed here, before any data arrives; the other two constructors both
     * lead here.
     */
    public Today24HourView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSizes();
    }

    /**
     * Fills curves with one segment per gap, using the points on both sides of the gap as
     * neighbours so the slopes match where segments meet.
     */
    private void buildCurves() {
        try {
            curves.clear();

            for (int i = 0; i < hourItems.size() - 1; i++) {
                if (i == 0) {
                    // There is no item before the first, so point 0 is passed as its own
                    // predecessor.
                    curves.add(computeCurve(hourItems.get(0).tempPoint.x, hourItems.get(0).tempPoint.y, hourItems.get(i).tempPoint.x,
                            hourItems.get(i).tempPoint.y, hourItems.get(i + 1).tempPoint.x, hourItems.get(i + 1).tempPoint.y,
                            hourItems.get(i + 2).tempPoint.x, hourItems.get(i + 2).tempPoint.y));

                } else if (i == hourItems.size() - 1 - 1) {
                    // The last gap has no following item, so an extra point at the last x and half
                    // the view height stands in as the fourth point.
                    curves.add(computeCurve(hourItems.get(i - 1).tempPoint.x, hourItems.get(i - 1).tempPoint.y,
                            hourItems.get(i).tempPoint.x, hourItems.get(i).tempPoint.y,
                            hourItems.get(i + 1).tempPoint.x, hourItems.get(i + 1).tempPoint.y,
                            hourItems.get(i + 1).tempPoint.x, getHeight() / 2));
                } else {
                    curves.add(computeCurve(hourItems.get(i - 1).tempPoint.x, hourItems.get(i - 1).tempPoint.y,
                            hourItems.get(i).tempPoint.x, hourItems.get(i).tempPoint.y,
                            hourItems.get(i + 1).tempPoint.x, hourItems.get(i + 1).tempPoint.y,
                            hourItems.get(i + 2).tempPoint.x, hourItems.get(i + 2).tempPoint.y));

                }

            }
        } catch (Exception e) {
            // Any exception stops the loop and is only printed, leaving curves partly built.
            e.printStackTrace();
        }
    }

    /**
     * Computes smooth control points for the span p1→p2 from its neighbours p0 and p3. It takes
     * the midpoints of the three chords and splits the middle midpoint-line by the chord length
     * ratios. It then shifts the result onto p1 and p2 and pulls it 60% toward the middle
     * midpoint.
     */
    private CurveSegment computeCurve(final float x0, final float y0, final float x1, final float y1, final float x2, final float y2, final float x3, final float y3) {
        CurveSegment curve = new CurveSegment();
        final float xc1 = (x0 + x1) / 2.0f;
        final float yc1 = (y0 + y1) / 2.0f;
        final float xc2 = (x1 + x2) / 2.0f;
        final float yc2 = (y1 + y2) / 2.0f;
        final float xc3 = (x2 + x3) / 2.0f;
        final float yc3 = (y2 + y3) / 2.0f;

        final float len1 = (float) Math.sqrt((x1 - x0) * (x1 - x0) + (y1 - y0) * (y1 - y0));
        final float len2 = (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
        final float len3 = (float) Math.sqrt((x3 - x2) * (x3 - x2) + (y3 - y2) * (y3 - y2));

        // When p0 equals p1, as it does for the first segment, len1 is 0 and k1 becomes 0.
        final float k1 = len1 / (len1 + len2);
        final float k2 = len2 / (len2 + len3);

        final float xm1 = xc1 + (xc2 - xc1) * k1;
        final float ym1 = yc1 + (yc2 - yc1) * k1;

        final float xm2 = xc2 + (xc3 - xc2) * k2;
        final float ym2 = yc2 + (yc3 - yc2) * k2;

        final float smooth_value = 0.6f;
        // This reduces to x1 + 0.6 * (xc2 - xm1). For evenly spaced flat points at x = 0, 80, 160
        // and 240: xc2 = 120 and xm1 = 80, so control1.x = 104 and control2.x = 160 + 0.6 * (120 -
        // 160) = 136.
        curve.control1.x = (int) (xm1 + (xc2 - xm1) * smooth_value + x1 - xm1);
        curve.control1.y = (int) (ym1 + (yc2 - ym1) * smooth_value + y1 - ym1);

        curve.control2.x = (int) (xm2 + (xc2 - xm2) * smooth_value + x2 - xm2);
        curve.control2.y = (int) (ym2 + (yc2 - ym2) * smooth_value + y2 - ym2);
        return curve;
    }

    /**
     * The offset argument is not read; the index comes from getScrollBarX. It returns the first
     * slot whose right edge is beyond the bar. With itemWidth 32 and bar x 70, the edges are 32,
     * 64 and 96, so the result is 2. If no slot qualifies it returns hourCount - 1.
     */
    private int indexAtOffset(int offset) {
        int barIndex = 0, totalOffset = 0, barX = getScrollBarX();
        while (barIndex < hourCount) {
            totalOffset += itemWidth;
            if (barX < totalOffset)
                return barIndex;
            barIndex++;
        }
        return hourCount - 1;
    }

    private Point createPoint(final int x, final int left, final int i) {
        // Maps a temperature linearly so that minTemp lands on chartBottom and maxTemp on
        // topPadding. With topPadding 30, chartBottom 63 and a span of 21–26, a temperature of 23
        // gives 63 - 0.4 * 33 = 49.8, which the cast truncates to 49.
        return new Point(x, (int) (chartBottom - 1.0 * (i - minTemp) / (maxTemp - minTemp) * (chartBottom - topPadding)));
    }

    /**
     * Nearest earlier item that shows an icon, or -1 if none exists.
     */
    private int findPrevValidIndex(int start) {
        for (int index = start - 1; index >= 0; --index) {
            if (hourItems.get(index).res != -1)
                return index;
        }

        return -1;
    }

    /**
     * Nearest later item that shows an icon; if none exists, it returns the last index rather than
     * -1.
     */
    private int findNextValidIndex(int start) {
        do {
            ++start;
            if (start >= hourItems.size())
                return hourItems.size() - 1;
        } while (hourItems.get(start).res == -1);

        return start;
    }

    private int parseHourOfDay(String time) {
        // Reads the two characters that sit two places before the end, so a value ending "0930"
        // yields 9.
        int beginIndex = time.length() - 4;
        int endIndex = time.length() - 2;
        String hour = time.substring(beginIndex, endIndex);
        return Integer.parseInt(hour);
    }

    private int getScrollBarX() {
        // Scales the offset/range fraction across the hourCount - 1 gaps, multiplying before the
        // integer division. With 24 hours, itemWidth 32, offset 50 and range 100, it returns 23 *
        // 32 * 50 / 100 = 368.
        return (hourCount - 1) * itemWidth * scrollOffset / scrollExtent + 0;
    }

    /**
     * Finds the slot under the bar the same way indexAtOffset does, then interpolates y linearly
     * toward the next item.
     */
    private int getTempBarY() {
        Point posHour = null, nextPosHour;
        int tempBarX = getScrollBarX(), tempBarY = 0;
        int barIndex = 0, totalWidth = 0;

        while (barIndex < hourCount) {
            totalWidth += itemWidth;
            if (tempBarX < totalWidth) {
                posHour = hourItems.get(barIndex).tempPoint;
                break;
            }

            ++barIndex;
        }

        int nextBarIndex = barIndex + 1;
        if (nextBarIndex < hourCount && posHour != null) {
            nextPosHour = hourItems.get(nextBarIndex).tempPoint;
            // With bar x 368 and itemWidth 32 the slot is 11 at x 352, so y lies halfway between
            // item 11 and item 12.
            tempBarY = (int) ((tempBarX - posHour.x) * 1.0 / itemWidth * (nextPosHour.y - posHour.y) + posHour.y);
        } else {
            // When no slot is found or there is no next slot, the y of item hourCount - 1 is used
            // instead.
            tempBarY = hourItems.get(hourCount - 1).tempPoint.y;
        }

        return tempBarY;
    }

    /**
     * Sums the widths of the individual characters instead of measuring the whole string.
     */
    private int measureText(Paint textPaint, String text) {
        int length = text.length();
        float[] widths = new float[length];
        textPaint.getTextWidths(text, widths);
        int textW = 0;
        for (int i = 0; i < length; i++) {
            // Compound assignment to an int truncates after every addition, so the total can fall
            // below the float sum.
            textW += widths[i];
        }
        return textW;
    }

    /**
     * Returns null when today's position is negative or past the end of the list.
     */
    private WeatherBean getTodayWeather(WeathersBean weather) {
        int mTodayPosition = weather.getTodayPosition();
        if (mTodayPosition > -1 && mTodayPosition < weather.weatherList.size()) {
            return weather.weatherList.get(mTodayPosition);
        }
        return null;
    }

    private void initSizes() {
        // All sizes are in dp converted to pixels, so the chart scales with screen density.
        itemWidth = CommonUtils.dip2px(getContext(), 32);
        contentWidth = hourCount * itemWidth + 100;
        chartHeight = CommonUtils.dip2px(getContext(), 122);
        bottomMargin = CommonUtils.dip2px(getContext(), 29);
        topPadding = CommonUtils.dip2px(getContext(), 30);
        // The curve area runs from topPadding down to this y, leaving the time band and a gap
        // below it.
        chartBottom = chartHeight - bottomMargin - topPadding;
        initPaints();
    }

    private void initPaints() {
        linePaint = new Paint();
        linePaint.setColor(Color.WHITE);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(CommonUtils.dip2px(getContext(), 1));

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        textPaint = new TextPaint();
        textPaint.setTextSize(CommonUtils.dip2px(getContext(), 13));
        textPaint.setColor(getContext().getResources().getColor(R.color.color_ffffff_60));
        textPaint.setAntiAlias(true);
    }

    /**
     * Returns true only when today's weather is found and the hour falls in the half-open range
     * from the sunrise hour to the sunset hour.
     */
    private boolean isNightHour(int hour) {
        WeatherBean weather = getTodayWeather(weathers);
        if (weather != null) {
            // Only the part before the first ':' is read, so minutes are ignored.
            String sunrise = weather.sunrise.split(":")[0];
            String sunset = weather.sunset.split(":")[0];
            int sunriseHour = Integer.parseInt(sunrise);
            int sunsetHour = Integer.parseInt(sunset);
            if (hour >= sunriseHour && hour < sunsetHour)
                return true;
        }

        return false;
    }


    /**
     * Must be called for pos = 0, 1, 2 … in order. Each call strokes its own segment, closes and
     * fills the pending block when pos has an icon or is the last item, and then extends fillPath
     * toward pos + 1.
     */
    private void drawCurveSegment(Canvas canvas, int pos) {
        Point currentPos = hourItems.get(pos).tempPoint;
        if (pos < hourItems.size() - 1) {
            linePath.reset();
            linePath.moveTo(currentPos.x, currentPos.y);
            linePath.cubicTo(curves.get(pos).control1.x, curves.get(pos).control1.y,
                    curves.get(pos).control2.x, curves.get(pos).control2.y,
                    hourItems.get(pos + 1).tempPoint.x, hourItems.get(pos + 1).tempPoint.y);


            canvas.drawPath(linePath, linePaint);
        }

        // A 2dp gap is left at the right edge of each block so that neighbouring shaded blocks
        // stay visibly apart.
        int spaceWidth = CommonUtils.dip2px(getContext(), 2);
        int prevIndex = -1;
        // The last item always closes the pending block, even though it has no icon.
        if (hourItems.get(pos).res != -1 || pos == hourItems.size() - 1) {
            prevIndex = findPrevValidIndex(pos);

            if (pos == hourItems.size() - 1) spaceWidth = 0;

            if (prevIndex > -1) {
                // Drops from the current curve end to the baseline, runs back to the previous icon
                // item's x, and closes up to where the block began.
                fillPath.lineTo(currentPos.x - spaceWidth, chartHeight - bottomMargin);
                fillPath.lineTo(hourItems.get(prevIndex).tempPoint.x, chartHeight - bottomMargin);
                fillPath.close();
                // The block is brighter when the selected hour falls in [prevIndex, pos), or when
                // the last item is selected.
                if ((selectedIndex >= prevIndex && selectedIndex < pos) || selectedIndex == hourItems.size() - 1)
                    fillPaint.setColor(getContext().getResources().getColor(R.color.color_ffffff_40));
                else
                    fillPaint.setColor(getContext().getResources().getColor(R.color.color_ffffff_20));

                canvas.drawPath(fillPath, fillPaint);
            }

            // A new block begins at the current point, except at the last item, where nothing
            // follows.
            if (pos != hourItems.size() - 1) {
                fillPath.reset();
                fillPath.moveTo(currentPos.x, currentPos.y);
            }
        }

        if (pos != hourItems.size() - 1) {
            // The end x is pulled in by spaceWidth so the block stops short, unless the next item
            // is the last one.
            fillPath.cubicTo(curves.get(pos).control1.x, curves.get(pos).control1.y,
                    curves.get(pos).control2.x, curves.get(pos).control2.y,
                    hourItems.get(pos + 1).tempPoint.x - ((pos + 1) != hourItems.size() - 1 ? spaceWidth : 0),
                    hourItems.get(pos + 1).tempPoint.y);
        }
    }

    /**
     * Draws only for the selected item. It places a background box whose left edge is at the bar
     * x, just above the curve height interpolated there.
     */
    private void drawTemperatureLabel(Canvas canvas, int pos) {
        HourlyWeather hourItem = hourItems.get(pos);
        if (selectedIndex == pos) {
            int tempBarX = getScrollBarX();
            int currentBarY = getTempBarY();
            currentBarY = currentBarY + 10;

            String typeDesc = hourItem.typeDesc;
            // A description longer than 3 characters is cut to 3 characters followed by "..".
            if (typeDesc.length() > 3) {
                typeDesc = typeDesc.substring(0, 3) + "..";
            }

            int textWidth = measureText(textPaint, hourItem.temperature + "°" + typeDesc);
            int boxWidth = CommonUtils.dip2px(getContext(), 51);
            // The box is at least 51dp wide; wider text gets 6dp of padding instead.
            if (textWidth > boxWidth) boxWidth = textWidth + CommonUtils.dip2px(getContext(), 6);

            Drawable image = ContextCompat.getDrawable(getContext(), R.drawable.text_bg);
            // The box spans from 29dp to 4dp above the curve y, after that y is moved down 10px.
            image.setBounds(
                    tempBarX,
                    currentBarY - CommonUtils.dip2px(getContext(), 29),
                    tempBarX + boxWidth,
                    currentBarY - CommonUtils.dip2px(getContext(), 4));
            image.draw(canvas);

            int boundWidth = CommonUtils.dip2px(getContext(), 51);
            Rect textBound = new Rect(
                    tempBarX,
                    currentBarY - CommonUtils.dip2px(getContext(), 29),
                    tempBarX + boundWidth,
                    currentBarY - CommonUtils.dip2px(getContext(), 4));
            Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
            // Puts the baseline where the font's ascent-to-descent box is centered vertically in
            // textBound; only textBound's top and bottom are used.
            final int baseLine = (textBound.bottom + textBound.top - fontMetrics.bottom - fontMetrics.top) / 2;
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setColor(getContext().getResources().getColor(R.color.color_ffffff_60));

            // Centers the text horizontally inside the possibly widened box.
            int dx = (boxWidth - textWidth) / 2;
            canvas.drawText(hourItem.temperature + "°" + typeDesc, tempBarX + dx, baseLine, textPaint);
        }
    }

    private void drawTimeLabel(Canvas canvas, int pos) {
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // Centers the text vertically in the band from the baseline at chartHeight - bottomMargin
        // down to chartHeight.
        final int baseLine = ((chartHeight - bottomMargin) + (chartHeight - fontMetrics.bottom - fontMetrics.top)) / 2;
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(getContext().getResources().getColor(R.color.white));
        canvas.drawText(hourItems.get(pos).time, hourItems.get(pos).tempPoint.x, baseLine, textPaint);
    }

    /**
     * 格式化时间
     */
    private String formatHourLabel(String time) {
        // Keeps the two hour digits and appends ":00", so a value ending "0930" becomes "09:00".
        String hour = time.substring(time.length() - 4, time.length() - 2);
        if (hour.length() <= 1)
            return "0" + hour + ":00";
        else
            return hour + ":00";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hourItems == null) return;

        for (int ii = 0; ii < hourItems.size(); ++ii) {
            Point currentPos = hourItems.get(ii).tempPoint;
            drawCurveSegment(canvas, ii);
            // Each icon is centered between its own x and the next icon item's x, so it sits in
            // the middle of the span it stands for.
            if (hourItems.get(ii).res != -1) {
                int nextIndex = findNextValidIndex(ii);
                Point nextPos = hourItems.get(nextIndex).tempPoint;

                Drawable image = ContextCompat.getDrawable(getContext(), hourItems.get(ii).res);
                // The icon is 20dp square and sits 4dp to 24dp above the baseline.
                image.setBounds(
                        (nextPos.x + currentPos.x) / 2 - CommonUtils.dip2px(getContext(), 10),
                        chartHeight - bottomMargin - CommonUtils.dip2px(getContext(), 24),
                        (nextPos.x + currentPos.x) / 2 + CommonUtils.dip2px(getContext(), 10),
                        chartHeight - bottomMargin - CommonUtils.dip2px(getContext(), 4));
                image.draw(canvas);
            }
            // Time labels appear on even indexes only, and the two padding items beyond hourCount
            // get none.
            if (ii % 2 == 0 && ii < hourCount) {
                drawTimeLabel(canvas, ii);
            }
        }

        // A second pass draws the selected label last, so it sits on top of the curves and icons.
        for (int ii = 0; ii < hourItems.size(); ++ii) {
            drawTemperatureLabel(canvas, ii);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both dimensions are forced exactly, whatever the parent offers.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(chartHeight, MeasureSpec.EXACTLY));
    }

    /**
     * hours must be non-empty, each wthr must parse as an integer, and the max and min must
     * differ. The weathers bean is stored first because isNightHour reads it inside the loop.
     */
    public void setHourItems(ArrayList<WeatherHourBean> hours, WeathersBean weathers, final int cur_wthr_max, final int cur_wthr_min) {
        this.weathers = weathers;
        hourCount = hours.size();
        contentWidth = hourCount * itemWidth + 100;
        hourItems = new ArrayList<HourlyWeather>();

        maxTemp = cur_wthr_max;
        minTemp = cur_wthr_min;

        // Runs one extra time to add a padding item that repeats the last hour at x = hours.size()
        // * itemWidth.
        for (int ii = 0; ii < hours.size() + 1; ++ii) {
            WeatherHourBean hour = null;
            if (ii >= hours.size()) {
                hour = hours.get(hours.size() - 1);
            } else {
                hour = hours.get(ii);
            }
            int left = ii * itemWidth;
            Point point = createPoint(left + 0, left + itemWidth - 1, Integer.valueOf(hour.wthr));

            HourlyWeather weather = new HourlyWeather();
            weather.time = formatHourLabel(hour.time);
            weather.temperature = Integer.valueOf(hour.wthr);
            weather.tempPoint = point;
            boolean isNight = isNightHour(parseHourOfDay(hour.time));
            // The icon comes from an index computed from the type and the day flag.
            weather.res = WeatherUtils.Fifteen_WeatherIcon[(WeatherUtils.getWeatherIconIdPosition(hour.type, "", isNight))];

            // When the type and the day flag match the previous hour, res becomes -1, so the icon
            // and its shaded block carry on. The padding item always matches itself and so always
            // gets -1.
            if (ii > 0) {
                WeatherHourBean prevHour = hours.get(ii - 1);
                if (hour.type == prevHour.type && isNight == isNightHour(parseHourOfDay(prevHour.time))) {
                    weather.res = -1;
                }
            }
            weather.typeDesc = hour.type_desc;
            hourItems.add(weather);
        }

        // Adds the same object once more, so the last two items share one point; buildCurves reads
        // them as its final points.
        hourItems.add(hourItems.get(hourItems.size() - 1));

        // Must run after every point exists, because it reads neighbours up to i + 2.
        buildCurves();

        invalidate();
    }

    /**
     * Both fields are stored before indexAtOffset runs, because it reads them through
     * getScrollBarX; the offset argument it receives is not read.
     */
    public void setScrollOffset(int offset, int range) {
        scrollExtent = range;
        scrollOffset = offset;
        selectedIndex = indexAtOffset(offset);
        invalidate();
    }
}

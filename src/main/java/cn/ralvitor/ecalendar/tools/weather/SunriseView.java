/*
 * Draws a dashed sun-path arc above a horizontal baseline, with sunrise and sunset icons and
 * labels at the arc ends. During daylight it also draws a translucent fill and a dot that mark the
 * sun's current position. setSunriseTime parses both times into minutes past midnight and requests
 * a redraw. onDraw recomputes the geometry from the view size and reads the current clock on every
 * draw.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.ralvitor.ecalendar.R;

import java.util.Calendar;

public class SunriseView extends ImageView {
    private int textSize = 16;
    private float viewWidth = 0;
    private float viewHeight = 0;
    private float sideMargin = 0;
    private float baseOffset = 0;
    private float centerX = 0;
    private float centerY = 0;
    private float radius;
    private Paint paint;
    /**
     * Sweep of the arc in degrees. onDraw lowers it to 100 when a 140-degree circle would not fit
     * above the baseline.
     */
    private int arcAngle = 140;
    /**
     * The defaults 06:00 and 18:00 as minutes past midnight: 6 × 60 = 360 and 18 × 60 = 1080.
     */
    private int sunriseMinutes = 360;
    private int sunsetMinutes = 1080;
    private String sunriseTime = "06:00";
    private String sunsetTime = "18:00";
    private final float density = getResources().getDisplayMetrics().density;
    private Bitmap sunsetIcon = BitmapFactory.decodeResource(getResources(), R.drawable.img_sunset);
    private Bitmap sunriseIcon = BitmapFactory.decodeResource(getResources(), R.drawable.img_sunrise);

    public SunriseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = (int) (14 * density);
        paint = new Paint();
        paint.setAntiAlias(true);// 设置画笔的锯齿效果
        paint.setStyle(Paint.Style.STROKE);
        sideMargin = 18 * density;
        // Space kept below the baseline for the icons and labels: the label height plus 48dp.
        baseOffset = textSize + 48 * density;
    }

    protected void onDraw(Canvas canvas) {

        viewWidth = this.getWidth();
        viewHeight = this.getHeight();

        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1 * density);
        paint.setAntiAlias(true);// 设置画笔的锯齿效果

        // 虚线圆弧半径
        radius = viewWidth * 0.39f;
        // 获取圆心坐标
        float gap_x = (float) (radius * Math.sin(arcAngle / 2 * Math.PI / 180.0));
        // gap_x is half the chord between the arc's ends, and gap_y is the distance from the
        // centre to that chord. For example, a width of 1000 gives radius 390, gap_x ≈ 366 and
        // gap_y ≈ 133.
        float gap_y = (float) (radius * Math.cos(arcAngle / 2 * Math.PI / 180.0));

        // The centre sits gap_y below the baseline, which therefore lies baseOffset above the
        // bottom of the view.
        centerY = viewHeight - baseOffset + gap_y;
        centerX = viewWidth / 2.0f;
        // If the circle's top would be above the view, a 100-degree arc is used. This increases
        // gap_y and moves the centre down, bringing the top of the circle lower.
        if (centerY - radius < 0) {
            arcAngle = 100;
            gap_x = (float) (radius * Math.sin(arcAngle / 2 * Math.PI / 180.0));
            gap_y = (float) (radius * Math.cos(arcAngle / 2 * Math.PI / 180.0));
            centerY = viewHeight - baseOffset + gap_y;
            centerX = viewWidth / 2.0f;
        }
        // 水平线绘制
        paint.setColor(0x80ffffff);
        float left = sideMargin;
        float right = viewWidth - sideMargin;
        canvas.drawLine(left, centerY - gap_y, right, centerY - gap_y, paint);

        DashPathEffect lineEffect = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        paint.setPathEffect(lineEffect);
        // The dashed arc drawn next starts at (180 − arcAngle) / 2 − 180 degrees, which is −160
        // for 140, and sweeps to −20, the upper part of the circle on screen.
        paint.setStrokeWidth(1.5f * density);

        // 设置圆弧区域
        RectF oval = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        // 画圆弧
        canvas.drawArc(oval, (180 - arcAngle) / 2 - 180, arcAngle, false, paint);

        paint.setPathEffect(null);
        paint.setColor(0x80ffffff);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);

        String text = "日出" + sunriseTime;
        // Labels are centred on each arc end, with their baseline one label height plus one icon
        // height below the drawn baseline, so they sit under the icons.
        canvas.drawText(text, centerX - gap_x, centerY - gap_y + textSize + sunriseIcon.getHeight(), paint);
        text = "日落" + sunsetTime;
        canvas.drawText(text, centerX + gap_x, centerY - gap_y + textSize + sunsetIcon.getHeight(), paint);

        // For example, 12:00 gives 720 minutes.
        int currentMinutes = hour * 60 + minute;
        if (currentMinutes >= sunriseMinutes && currentMinutes <= sunsetMinutes) {
            // Part of the sweep that has elapsed since sunrise, using integer division. At 12:00
            // with 06:00–18:00 this is 140 × 360 / 720 = 70 degrees.
            int progress = (arcAngle * (currentMinutes - sunriseMinutes) / (sunsetMinutes - sunriseMinutes));

            paint.setColor(0x27ffffff);
            paint.setStrokeWidth(0);
            paint.setStyle(Paint.Style.FILL);
            // The angle is measured from the positive x-axis going upward, and equals 160 −
            // progress for a 140-degree arc. At progress 70 that angle is 90 degrees, so cur_x is
            // 0, cur_y equals radius and the dot sits at the top.
            float cur_x = (float) (radius * Math.cos((180 - (180 - arcAngle) / 2 - progress) * Math.PI / 180.0));
            float cur_y = (float) (radius * Math.sin((180 - (180 - arcAngle) / 2 - progress) * Math.PI / 180.0));
            Path path = new Path();
            path.moveTo(sideMargin, centerY - gap_y);
            // 200 degrees is the same point as the dashed arc's start. The path runs from the left
            // margin along the arc to the sun, down to the baseline and then closes, filling the
            // part of the day that has passed.
            path.arcTo(oval, (180 - arcAngle) / 2 + 180, progress);
            path.lineTo(centerX + cur_x, centerY - gap_y);
            path.close();

            canvas.drawPath(path, paint);
            paint.setColor(0xa0ffffff);
            canvas.drawCircle(centerX + cur_x, centerY - cur_y, 7 * density, paint);
        } else {
            paint.setColor(0x27ffffff);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawArc(oval, (180 - arcAngle) / 2 - 180, arcAngle, false, paint);
        }
        // 画icon
        canvas.drawBitmap(sunriseIcon, centerX - gap_x - sunriseIcon.getWidth() / 2, centerY - gap_y - 0 * sunriseIcon.getHeight() / 2, null);
        // As with the sunrise icon, the icon's top sits on the baseline, centred on its arc end.
        canvas.drawBitmap(sunsetIcon, centerX + gap_x - sunsetIcon.getWidth() / 2, centerY - gap_y - 0 * sunsetIcon.getHeight() / 2, null);
        super.onDraw(canvas);
    }

    /**
     * Expects "HH:mm" strings, so "05:42" gives 342. Any parse failure, including a null string or
     * a missing colon, resets both times to the 06:00 and 18:00 defaults. In every case the view
     * is invalidated.
     */
    public void setSunriseTime(String sunrise, String sunset) {
        try {
            String p[] = sunrise.split(":");
            sunriseMinutes = Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
            p = sunset.split(":");
            sunsetMinutes = Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
            sunriseTime = sunrise;
            sunsetTime = sunset;
        } catch (Exception e) {
            sunriseMinutes = 360;
            sunsetMinutes = 1080;
            sunriseTime = "06:00";
            sunsetTime = "18:00";
        }
        invalidate();
    }
}

/*
 * Draws the seven weekday labels centered in seven equal columns across the view, starting from
 * Sunday when firstDay is 0 and from Monday for any other value. Each constructor builds the same
 * 11sp centered paint, and setWeekFirstDay changes the order and requests a redraw.
 */
package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * 日历表顶部的周title
 */
public class WeekTitleView extends View {
    private int firstDay = 0;
    private Paint textPaint;
    /**
     * Read once after the text size is set, for the baseline computed in onDraw.
     */
    private Paint.FontMetricsInt fontMetrics;
    private Context context;

    public WeekTitleView(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    private void initPaint() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(CommonUtils.sp2px(context, 11.0f));
        textPaint.setColor(getResources().getColor(R.color.week_title_text));
        fontMetrics = textPaint.getFontMetricsInt();
        // CENTER alignment makes the x passed to drawText the middle of the label, so each
        // column's centerX centers its text.
        textPaint.setTextAlign(Paint.Align.CENTER);// 设置居中对齐
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect targetRect = new Rect(0, 0, getWidth(), getHeight());
        // Integer division leaves the remainder at the right edge; for example a width of 725
        // gives columns of 103 px ending at 721.
        int width = getMeasuredWidth() / 7;
        // Centers the font's top-to-bottom box vertically; for example height 60, top -30 and
        // bottom 8 give (60 - 8 - 30) / 2 + 30 = 41, so the glyph box spans 11 to 49.
        int baseline = targetRect.top
                + (targetRect.bottom - targetRect.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
        Rect targetRect1 = new Rect(0, 0, width, getHeight());
        Rect targetRect2 = new Rect(width, 0, 2 * width, getHeight());
        Rect targetRect3 = new Rect(2 * width, 0, 3 * width, getHeight());
        Rect targetRect4 = new Rect(3 * width, 0, 4 * width, getHeight());
        Rect targetRect5 = new Rect(4 * width, 0, 5 * width, getHeight());
        Rect targetRect6 = new Rect(5 * width, 0, 6 * width, getHeight());
        Rect targetRect7 = new Rect(6 * width, 0, 7 * width, getHeight());
        // 按一周的第一天排列星期文字
        if (firstDay == 0) {
            canvas.drawText(getResources().getString(R.string.sun), targetRect1.centerX(), baseline,
                    textPaint);
            canvas.drawText(getResources().getString(R.string.mon), targetRect2.centerX(), baseline,
                    textPaint);
            canvas.drawText(getResources().getString(R.string.tue), targetRect3.centerX(), baseline,
                    textPaint);
            canvas.drawText(getResources().getString(R.string.wed), targetRect4.centerX(), baseline,
                    textPaint);
            canvas.drawText(getResources().getString(R.string.thu), targetRect5.centerX(), baseline,
                    textPaint);
            canvas.drawText(getResources().getString(R.string.fri), targetRect6.centerX(), baseline,
                    textPaint);
            canvas.drawText(getResources().getString(R.string.sat), targetRect7.centerX(), baseline,
                    textPaint);
        } else {
            canvas.drawText(getResources().getString(R.string.mon), targetRect1.centerX(), baseline,
                    textPaint);
            canvas.drawText(getResources().getString(R.string.tue), targetRect2.centerX(), baseline,
                    textPaint);
            canvas.drawText(getResources().getString(R.string.wed), targetRect3.centerX(), baseline,
                    textPaint);
            canvas.drawText(getResources().getString(R.string.thu), targetRect4.centerX(), baseline,
                    textPaint);
            canvas.drawText(getResources().getString(R.string.fri), targetRect5.centerX(), baseline,
                    textPaint);
            canvas.drawText(getResources().getString(R.string.sat), targetRect6.centerX(), baseline,
                    textPaint);
            canvas.drawText(getResources().getString(R.string.sun), targetRect7.centerX(), baseline,
                    textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Redraws only on a real change; postInvalidate allows calls from outside the UI thread.
     */
    public void setWeekFirstDay(int firstDay) {
        if (this.firstDay != firstDay) {
            this.firstDay = firstDay;
            postInvalidate();
        }
    }

    /**
     * Every constructor runs initPaint, so the paint and metrics exist before the first draw.
     */
    public WeekTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initPaint();
    }

    public WeekTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }
}

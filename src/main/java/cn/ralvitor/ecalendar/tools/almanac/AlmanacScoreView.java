/*
 * Draws a circular score ring: a full track circle plus a progress arc running clockwise from the
 * top, whose sweep is the score as a share of 100. setScore clamps the new value and restarts an
 * animation driven by message 100 on handler. Each tick advances animStep, computes a decelerated
 * fraction and invalidates, and onDraw interpolates between the previous and the new score with
 * that fraction.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import cn.ralvitor.ecalendar.life.R;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.IntRange;

import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;

/**
 * 黄历页面运势分值展示，动画效果
 * 
 */
public class AlmanacScoreView extends View implements MessageListener {
    /** 最大分值 */
    private final int maxScore = 100;
    /** 当前分值 */
    @IntRange(from = 0, to = 100)
    private int score;
    private int previousScore;
    private Paint paint;
    private DecelerateInterpolator interpolator;
    private RectF arcBounds = new RectF();
    private int strokeWidth;
    private final int animDuration = 800; // 动画效果持续时间
    private int animStep;
    private float animFraction;
    private WeakMessageHandler handler = new WeakMessageHandler(this);

    public AlmanacScoreView(Context context) {
        super(context);
        initPaint();
    }

    public AlmanacScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        strokeWidth = CommonUtils.dip2px(getContext(), 6);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(getResources().getColor(R.color.almanac_score_track));
        paint.setStrokeCap(Paint.Cap.ROUND);
        interpolator = new DecelerateInterpolator();
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 100:
                // Each tick adds 50 to animStep, so a run from 0 takes 16 ticks to reach 800; the
                // next tick is queued with no delay, so the run's length depends on the message
                // queue, not on milliseconds. With the default DecelerateInterpolator, 1 - (1 -
                // t)^2, animStep 400 gives t 0.5 and a fraction of 0.75.
                if (animStep < animDuration) {
                    animStep += 50;
                    animFraction = interpolator.getInterpolation(1f * (animStep) / animDuration);
                    invalidate();
                    handler.sendEmptyMessage(100);
                }
                break;
            default:
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(getResources().getColor(R.color.almanac_score_track));
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2 - strokeWidth / 2, paint);
        paint.setColor(getResources().getColor(R.color.almanac_score_progress));
        arcBounds.left = strokeWidth / 2;
        arcBounds.top = strokeWidth / 2;
        arcBounds.right = getWidth() - strokeWidth / 2;
        arcBounds.bottom = getHeight() - strokeWidth / 2;
        // The arc starts at -90 degrees, the top. Example: previousScore 40, score 90, fraction
        // 0.75 gives 40 + 50 × 0.75 = 77.5, so the sweep is 77.5 / 100 × 360 = 279 degrees.
        canvas.drawArc(arcBounds, -90, (previousScore + (score - previousScore) * animFraction) * 1f / maxScore * 360, false, paint);
    }

    public void setScore(int score) {
        // A repeated value is ignored. Otherwise previousScore takes the old target, which is
        // already clamped, the new value is clamped to 0..100, and the animation restarts from
        // step 0 after queued ticks are dropped. setScore(150) at score 100 passes this check but
        // clamps back to 100, so the ring redraws the same arc.
        if (this.score != score) {
            this.previousScore = this.score;
            this.score = score;
            if (this.score < 0) {
                this.score = 0;
            }
            if (this.score > maxScore) {
                this.score = maxScore;
            }
            animStep = 0;
            handler.removeMessages(100);
            handler.sendEmptyMessage(100);
        }
    }
}

/*
 * Draws a one-second burst of dots flying out from the view's center. startAni builds a straight
 * path from the center for each dot in four groups. It then starts a Handler loop on the main
 * looper that invalidates every 50 ms until 1000 ms have passed. onDraw moves each dot along its
 * path by a step that shrinks as progress grows, and fades it from alpha 255 toward 0. startAni
 * reads getWidth and getHeight, so it needs a laid-out view at least 3 px tall, or Random.nextInt
 * gets a bound of 0.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import cn.ralvitor.ecalendar.life.R;

import java.util.Random;

/**
 * 文件名：PublicNoticePunchAnimationView<br>
 * 功能：打卡时从中心向外扩散的粒子动画<br>
 */
public class PublicNoticePunchAnimationView extends View {
    private Context context;
    private Paint dotPaint;
    private final long duration = 1000;
    final int pathCount = 4;
    /**
     * Dots per group. All four groups get the same count, between 30 and 48.
     */
    private int[] dotCounts = new int[pathCount];
    private PathMeasure[][] pathMeasures = new PathMeasure[pathCount][];
    /**
     * Milliseconds elapsed, advanced by 50 on each handler tick.
     */
    private int animTime;
    private float progress;
    private int currentPosition;
    /**
     * Reused output array for getPosTan: x at index 0, y at index 1.
     */
    private float[] position = new float[2];
    private Paint ringPaint;
    private int currentAlpha;
    private float speedFactor = 1.5f;
    /**
     * Each frame moves a dot by at most 1/20 of its path length times speedFactor.
     */
    private final int speedDivisor = 20;


    public PublicNoticePunchAnimationView(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    public PublicNoticePunchAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    public PublicNoticePunchAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaints();
    }

    private void initPaints() {
        setBackgroundColor(getResources().getColor(R.color.transparent));
        dotPaint = new Paint();
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(getResources().getColor(R.color.white));
        dotPaint.setAntiAlias(true);

        ringPaint = new Paint();
        ringPaint.setStyle(Paint.Style.FILL);
        ringPaint.setColor(getResources().getColor(R.color.punch_ring));
        ringPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < pathCount; i++) {
            for (int j = 0; j < dotCounts[i]; j++) {
                // Example: at animTime 500, progress is 0.5, speedFactor is 0.75, the step is
                // length / 20 * 0.75, and alpha is 127.
                progress = animTime * 1f / duration;
                // 速度随动画进度逐渐减小
                speedFactor = (float) ((1 - progress) * 1.5);
                // Distance grows on every onDraw call, not with time, so extra redraws push dots
                // further. getPosTan pins any distance past the end of the path to the endpoint.
                currentPosition = startPositions[i][j] + (int) (pathMeasures[i][j].getLength() / speedDivisor * speedFactor);
                pathMeasures[i][j].getPosTan(currentPosition, position, null);
                startPositions[i][j] = currentPosition;
                currentAlpha = (int) (255 * (1 - progress));
                dotPaint.setAlpha(currentAlpha);
                ringPaint.setAlpha(currentAlpha);
                canvas.drawCircle(position[0], position[1], 3, ringPaint);
                canvas.drawCircle(position[0], position[1], 2, dotPaint);
            }
        }
    }

    /**
     * Distance each dot has travelled along its path. startAni replaces the arrays, so every run
     * starts at 0.
     */
    private int[][] startPositions = new int[pathCount][];

    public void startAni() {
        animTime = 0;
        Path[][] paths = new Path[pathCount][];
        Random random = new Random();
        // dotCount1 dots head left of center and dotCount2 head right; each count is between 15
        // and 24.
        int dotCount1 = random.nextInt(10) + 15;
        int dotCount2 = random.nextInt(10) + 15;
        for (int i = 0; i < pathCount; i++) {
            // The counts are drawn once, outside the loop, so every group has the same total.
            dotCounts[i] = dotCount1 + dotCount2;
            paths[i] = new Path[dotCounts[i]];
            pathMeasures[i] = new PathMeasure[dotCounts[i]];
            startPositions[i] = new int[dotCounts[i]];
            int startX = getWidth() / 2;
            int startY = getHeight() / 2;

            int spaceStartX = startX;
            int lineYLength = getHeight() * 2;
            for (int j = 0; j < dotCounts[i]; j++) {
                paths[i][j] = new Path();
                int endX;
                // The horizontal offset of the target is bounded by half the height, not half the
                // width.
                if (j < dotCount1) {
                    endX = getWidth() / 2 - random.nextInt(getHeight() / 2);
                } else {
                    endX = getWidth() / 2 + random.nextInt(getHeight() / 2);
                }
                int endY = random.nextInt(getHeight());
                paths[i][j].moveTo(startX, startY);
                // 沿中心指向(endX, endY)的方向，截取随机长度的线段作为粒子轨迹
                double lineLength = Math.pow((random.nextInt(lineYLength / 5) + (5 - i - 1) * lineYLength / 5), 2) * 1;
                // Slope from the center toward the target. When endX equals the center, a is
                // infinite, lx becomes 0 and ly casts NaN to 0, so that dot stays at the center.
                float a = ((endY - startY) * 1f / (endX - spaceStartX));
                // Splits length L along slope a into lx = sqrt(L² / (a² + 1)) and ly = |lx * a|.
                // For L 100 and a 0.75, lx is 80 and ly is 60.
                int lx = (int) Math.sqrt(lineLength / ((Math.pow(a, 2) * 1) + 1));
                int ly = (int) Math.abs(lx * a);
                // Moves the offsets back to absolute coordinates on the same side of the center as
                // the target.
                if (endX > spaceStartX) {
                    lx = lx + spaceStartX;
                } else {
                    lx = spaceStartX - lx;
                }
                if (endY < startY) {
                    ly = startY - ly;
                } else {
                    ly = ly + startY;
                }
                paths[i][j].lineTo(lx, ly);
                pathMeasures[i][j] = new PathMeasure(paths[i][j], false);
            }
        }
        // Starts the tick loop; the first redraw happens at once.
        handler.sendEmptyMessage(100);
    }

    /**
     * Bound to the main looper, so ticks and animTime updates run on the UI thread wherever
     * startAni is called.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    postInvalidate();
                    animTime += 50;
                    // Stops once 1000 ms are reached, after 20 ticks, leaving the last frame with
                    // alpha 0.
                    if (animTime < duration) {
                        sendEmptyMessageDelayed(100, 50);
                    }
                    break;
            }
        }
    };
}

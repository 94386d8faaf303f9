/*
 * Paints a fixed-height sky: a vertical gradient, a background bitmap stretched to screen width,
 * star bitmaps that slide diagonally down and left, and two curved paths that each carry one
 * moving dot. init builds the paints, bitmaps and both quadratic paths once. onDraw runs on the UI
 * thread; it moves, culls and refills the stars and draws each dot at its offset along its path.
 * After start(), a worker thread adds 2 px to both dot offsets every 80 ms and posts a redraw,
 * while onDraw wraps the offsets back to 0, so the two offsets are written from both threads.
 */
package cn.ralvitor.ecalendar.tools.astro;

import cn.ralvitor.ecalendar.life.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

/**
 * 星座模块天空背景，包含动态流星
 *
 */
public class AstroStarBgView extends View implements Runnable {
    /**
     * Worker thread that advances the dot offsets and requests redraws. It is created in init,
     * created again by start() after stop(), and started by start().
     */
    private Thread thread;
    /**
     * Loop condition for run(); start() sets it and stop() clears it.
     */
    private boolean running = false;
    private Context context;

    private Paint skyPaint;
    private Paint bitmapPaint;
    private Paint pathPaint;
    private Paint dotPaint;

    private Bitmap backgroundBitmap;
    private Bitmap starBitmap;

    /**
     * Taken from AppConstants rather than the measured width; every horizontal extent, the clip
     * and the paths use it.
     */
    private int screenWidth;
    /**
     * 176 dp, plus the status bar height on KitKat and later; the gradient, clip and both paths
     * scale to it.
     */
    private int viewHeight;

    private LinearGradient skyGradient;
    private Rect backgroundSrc;
    private Rect backgroundDst;
    private Random random;
    private ArrayList<Star> stars;
    /**
     * Held as an iterator so onDraw can remove off-screen stars while it walks the list.
     */
    private Iterator<Star> starIterator;
    /**
     * Target number of live stars. A new star waits (nextInt(spawnJitter) + spawnMinDelay) * 500
     * ms, which is 500, 1000 or 1500 ms.
     */
    private final int initialStarCount = 2;
    private final int spawnJitter = 3;
    private final int spawnMinDelay = 1;

    /**
     * Extra distance past each path's end that a hidden dot travels before it restarts at 0: 50 dp
     * for the top path and 80 dp for the bottom one.
     */
    private int topDotGap;
    private int bottomDotGap;
    private Path topPath;
    private Path bottomPath;
    private PathMeasure pathMeasure;
    private int topDotOffset;
    private int bottomDotOffset;
    /**
     * Reused output arrays for getPosTan, holding x and then y.
     */
    private float[] topDotPos = new float[2];
    private float[] bottomDotPos = new float[2];

    public AstroStarBgView(Context context) {
        super(context);
        init(context);
    }

    public AstroStarBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AstroStarBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * For each path, a dot is drawn while its offset is inside the path length. Past the end
     * nothing is drawn until the offset reaches length + gap, and then it resets to 0. Example: a
     * 150 px gap at 2 px per 80 ms tick hides the dot for 75 ticks, about 6 s.
     */
    private void drawPathsAndDots(Canvas canvas) {
        canvas.drawPath(topPath, pathPaint);
        canvas.drawPath(bottomPath, pathPaint);

        // One PathMeasure serves both paths, so it is pointed at each path before that path's
        // length and position are read.
        pathMeasure.setPath(topPath, false);
        if (topDotOffset < pathMeasure.getLength()) {
            pathMeasure.getPosTan(topDotOffset, topDotPos, null);
            // One paint is shared by both dots, so its colour is set before each draw; the radius
            // is 3 dp here and 4 dp below.
            dotPaint.setColor(getResources().getColor(R.color.astro_star_dot_top));
            canvas.drawCircle(topDotPos[0], topDotPos[1], CommonUtils.dip2px(context, 3), dotPaint);
        } else if (topDotOffset >= pathMeasure.getLength() + topDotGap) {
            topDotOffset = 0;
        }

        pathMeasure.setPath(bottomPath, false);
        if (bottomDotOffset < pathMeasure.getLength()) {
            pathMeasure.getPosTan(bottomDotOffset, bottomDotPos, null);
            dotPaint.setColor(getResources().getColor(R.color.astro_star_dot_bottom));
            canvas.drawCircle(bottomDotPos[0], bottomDotPos[1], CommonUtils.dip2px(context, 4), dotPaint);
        } else if (bottomDotOffset >= pathMeasure.getLength() + bottomDotGap) {
            bottomDotOffset = 0;
        }
    }

    private void init(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        pathMeasure = new PathMeasure();

        this.context = context;
        // Created here but started only by start().
        thread = new Thread(this);
        random = new Random();
        stars = new ArrayList<>();

        screenWidth = AppConstants.main_screenWidth;
        topDotGap = CommonUtils.dip2px(context, 50);
        bottomDotGap = CommonUtils.dip2px(context, 80);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            viewHeight = CommonUtils.dip2px(context, 176);
        } else {
            viewHeight = CommonUtils.dip2px(context, 176) + CommonUtils.getStatusBarHeight(context);
        }

        backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.astro_star_bg);
        starBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.astro_star);

        // The gradient covers 0 to viewHeight, and the clip in onDraw keeps drawing inside that
        // span.
        skyGradient = new LinearGradient(0, 0, 0, viewHeight, Color.parseColor("#ff3d4090"),
                Color.parseColor("#ff3496cd"), Shader.TileMode.MIRROR);

        skyPaint = new Paint();
        skyPaint.setShader(skyGradient);
        skyPaint.setDither(true);
        skyPaint.setAntiAlias(true);

        bitmapPaint = new Paint();
        bitmapPaint.setDither(true);
        bitmapPaint.setAntiAlias(true);

        pathPaint = new Paint();
        pathPaint.setColor(getResources().getColor(R.color.astro_star_path));
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeWidth(CommonUtils.dip2px(context, 1));
        pathPaint.setAntiAlias(true);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);

        // The destination keeps the bitmap's own pixel height and only stretches it to screen
        // width.
        backgroundSrc = new Rect(0, 0, backgroundBitmap.getWidth(), backgroundBitmap.getHeight());
        backgroundDst = new Rect(0, 0, screenWidth, backgroundBitmap.getHeight());

        topPath = new Path();
        // Runs from the left edge one third of the way down, then curves to the right edge three
        // quarters of the way down.
        topPath.moveTo(0, viewHeight / 3f);
        topPath.quadTo(screenWidth / 2f, viewHeight / 3f + CommonUtils.dip2px(context, 8),
                screenWidth, viewHeight * 3 / 4f);
        pathMeasure.setPath(topPath, false);
        // The top dot starts at 2/3 of its path and the bottom dot at 1/2, so the two start out of
        // step.
        topDotOffset = (int) (pathMeasure.getLength() * 2 / 3f);

        bottomPath = new Path();
        bottomPath.moveTo(0, viewHeight / 3f + CommonUtils.dip2px(context, 16));
        bottomPath.quadTo(screenWidth / 2f - CommonUtils.dip2px(context, 16), viewHeight / 3f + CommonUtils.dip2px(context, 18),
                screenWidth * 7 / 8f, viewHeight);
        pathMeasure.setPath(bottomPath, false);
        bottomDotOffset = (int) (pathMeasure.getLength() / 2f);
    }

    /**
     * The size check runs once before the loop, so whenever the list is short, all count stars are
     * added.
     */
    private void spawnStars(int count) {
        if (stars.size() >= initialStarCount)
            return;
        for (int i = 0; i < count; i++) {
            Star s = new Star();
            s.random();
            stars.add(s);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Everything below is confined to the sky rectangle.
        canvas.clipRect(0, 0, screenWidth, viewHeight);
        canvas.drawRect(0, 0, screenWidth, viewHeight, skyPaint);
        canvas.drawBitmap(backgroundBitmap, backgroundSrc, backgroundDst, bitmapPaint);
        starIterator = stars.iterator();
        while (starIterator.hasNext()) {
            Star s = starIterator.next();
            // Stars still waiting for their spawn time are neither moved nor drawn.
            if (s.spawnTime > System.currentTimeMillis()) {
                continue;
            } else {
                // A star leaves once it is a full bitmap width past the left edge or below the
                // sky.
                if (s.x < -starBitmap.getWidth() || s.y > viewHeight) {
                    starIterator.remove();
                    continue;
                }
            }
            // Each redraw moves a star, so its speed depends on how often the view is invalidated,
            // about every 80 ms while the worker runs.
            s.move();
            canvas.drawBitmap(starBitmap, s.x, s.y, bitmapPaint);
        }
        // Replaces removed stars; the new ones appear only after their 500 to 1500 ms delay.
        if (stars.size() < initialStarCount) {
            spawnStars(initialStarCount - stars.size());
        }

        drawPathsAndDots(canvas);
    }

    @Override
    public void run() {
        while (running) {
            try {
                Thread.sleep(80);
                topDotOffset += 2;
                bottomDotOffset += 2;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // postInvalidate is used because this runs off the UI thread.
            postInvalidate();
        }
    }

    /**
     * Call this at most once between stops, since Thread.start throws when the same thread is
     * started twice.
     */
    public void start() {
        spawnStars(initialStarCount);
        running = true;
        if (thread == null) {
            thread = new Thread(this);
        }
        thread.start();
    }

    /**
     * The loop ends after its current sleep. Dropping the reference lets the next start() create a
     * fresh thread; the star list is kept.
     */
    public void stop() {
        running = false;
        thread = null;
    }

    private class Star {
        private int x;
        private int y;
        /**
         * The same step on both axes gives a 45 degree path down and to the left.
         */
        private int speed = CommonUtils.dip2px(context, 15);
        private long spawnTime;

        public Star() {
        }

        public void move() {
            x -= speed;
            y += speed;
        }

        public void random() {
            x = random.nextInt(screenWidth);
            y = 0;
            // nextInt(3) gives 0 to 2; adding 1 and multiplying by 500 gives a delay of 500, 1000
            // or 1500 ms.
            spawnTime = System.currentTimeMillis() + (random.nextInt(spawnJitter) + spawnMinDelay) * 500;
        }
    }
}

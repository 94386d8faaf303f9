/*
 * Draws a fixed 208dp square in which a wave image rises from the bottom to a level set by a 0–100
 * progress value, with a foreground image painted over it. setData turns the progress into a
 * target vertical offset and puts the wave back at the bottom. start launches a background loop
 * that every 40 ms slides the wave sideways, lifts it toward the target and requests a redraw;
 * stop ends that loop. The loop and setData share offsetX, offsetY and targetY under the view's
 * own lock, and onDraw reads them to place the wave.
 */
package cn.ralvitor.ecalendar.settings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * <b>功能：</b>水波填充进度动画视图<br/>
 */

public class TimeMindView extends View implements Runnable {
    /**
     * animThread runs the frame loop in run(); start() creates a new Thread each time, since a
     * Thread object that has already run cannot be restarted.
     */
    private Context context;
    private Thread animThread;
    private Bitmap  waveBitmap;        //水波层
    private Bitmap  frontBitmap;
    private Rect    destRect;
    private Rect    srcRect;
    private Paint   paint;
    private boolean running = false;

    private int width;
    private int height;
    private int offsetX;
    private int offsetY;
    private int targetY;
    private int stepX;
    private int stepY;

    /**
     * Starts at -1 so the first setData call, even with 0, is not skipped as unchanged.
     */
    private int progress = -1;

    public TimeMindView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        animThread = new Thread(this);
        frontBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.time_mind_front);

        waveBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wave);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);

        width = CommonUtils.dip2px(context, 208);
        height = CommonUtils.dip2px(context, 208);

        stepX = CommonUtils.dip2px(context, 4); //src路径每次移动的距离
        stepY = CommonUtils.dip2px(context, 3);//每次上移高度

        offsetY = height;
        destRect = new Rect(0, 0, width, height);
        srcRect = new Rect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clips off the bottom 2dp of the square before anything is painted.
        canvas.clipRect(0, 0, width, height - CommonUtils.dip2px(context, 2));
        canvas.drawColor(Color.WHITE);
        canvas.save();
        // Shifting down by offsetY hides the wave below the bottom edge: at offsetY == height none
        // of it shows, and at 0 it covers the whole square.
        canvas.translate(0, offsetY);
        // Takes a window half the view's width wide, starting at offsetX, from the wave image and
        // stretches it over destRect, so moving offsetX scrolls the wave sideways.
        srcRect.set(offsetX, 0, width / 2 + offsetX, height);
        canvas.drawBitmap(waveBitmap, srcRect, destRect, paint);
        canvas.restore();
        canvas.drawBitmap(frontBitmap, null, destRect, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void run() {
        while (running) {
            try {
                Thread.sleep(40);
                synchronized (this) {
                    // Horizontal scroll wraps. With width/2 = 104dp and stepX = 4dp, offsetX goes
                    // 0, 4, …, 100 and then back to 0 instead of reaching 104.
                    if (offsetX + stepX >= width / 2)
                        offsetX = 0;
                    else
                        offsetX += stepX;
                    // Rises by stepY each frame and snaps to targetY rather than passing it.
                    if (offsetY - stepY <= targetY)
                        offsetY = targetY;
                    else {
                        offsetY -= stepY;
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // postInvalidate is used because this runs off the UI thread; onDraw then picks up the
            // new offsets.
            postInvalidate();
        }
    }

    public synchronized void setData(int progress) {
        // Only the upper bound is clamped.
        if (progress > 100)
            progress = 100;
        if (this.progress == progress)
            return;
        this.progress = progress;
        // Converts percent to the y offset where the wave stops. With height 416px, progress 75
        // gives 416 - 0.75*416 = 104, leaving the top quarter uncovered.
        targetY = (int) (height - progress / 100.0f * height);
        // Restarting from the bottom replays the rise for every new value.
        offsetY = height;
        offsetX = 0;
    }

    public void start() {
        // The running check keeps repeated calls from launching a second frame loop.
        if (running)
            return;
        running = true;
        animThread = new Thread(this);
        animThread.start();
    }

    public void stop() {
        // The loop sees the cleared flag only after its current sleep and frame finish.
        running = false;
        animThread = null;
    }

    public TimeMindView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TimeMindView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

}

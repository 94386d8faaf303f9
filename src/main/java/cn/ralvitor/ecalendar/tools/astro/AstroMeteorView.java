/*
 * Animates shooting meteors across a band at the top of the view. There are at most two meteor
 * bitmaps, each starting at a random x on the top edge after a short random delay and moving down
 * and to the left. While the view is attached, a background thread wakes every 80 ms and calls
 * postInvalidate. Each onDraw then moves and draws the started meteors, drops any that left the
 * band, and spawns new ones to bring the count back to two. Attaching starts the thread and
 * detaching stops it.
 */
package cn.ralvitor.ecalendar.tools.astro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

/**
 * 流星view
 */

public class AstroMeteorView extends View implements Runnable {
    private Random random;
    private Paint paint;
    private Context context;

    /**
     * Upper bound on the meteors kept in the list at once, whether started or still waiting.
     */
    private final int maxMeteorCount = 2;

    private ArrayList<Meteor> meteors;
    private Iterator<Meteor> meteorIterator;

    private Thread animThread;
    private boolean running = false;

    private Bitmap meteorBitmap;
    private int screenWidth;
    private int clipHeight;

    /**
     * Together with minSpawn this gives a start delay of (nextInt(3) + 1) times 500 ms, that is
     * 500, 1000 or 1500 ms after creation.
     */
    private final int spawnLimit = 3;//流星出现时间间隔
    private final int minSpawn = 1;


    public AstroMeteorView(Context context) {
        super(context);
        initView(context);
    }

    public AstroMeteorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AstroMeteorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        this.context = context;
        this.animThread = new Thread(this);
        this.random = new Random();

        meteors = new ArrayList<>();
        screenWidth = AppConstants.main_screenWidth;
        // Below KitKat the band is 180dp. From KitKat on, the status bar height is added, and both
        // clipping and removal use this taller band.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
            clipHeight = CommonUtils.dip2px(context,180.0F);
        }else {
            clipHeight = CommonUtils.dip2px(context,180.0F) + CommonUtils.getStatusBarHeight(context);
        }
        //初始化流星bitmap
        meteorBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.ic_astro_meteor);
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
    }

    private void spawnMeteors(int size) {
        // The count is checked once, before the loop, and then size meteors are added.
        if(meteors.size() >= maxMeteorCount) {
            return;
        }

        for(int i = 0; i < size; i++) {
            Meteor meteor = new Meteor();
            meteor.random();
            meteors.add(meteor);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            // Clipping limits drawing to the band, whatever the view's own size.
            canvas.clipRect(0, 0, screenWidth, clipHeight);
            meteorIterator = meteors.iterator();
            while(meteorIterator.hasNext()) {
                Meteor meteor = meteorIterator.next();
                // A meteor whose delay has not passed stays in the list and counts toward the
                // limit, but it is neither moved nor drawn.
                if(meteor.startTime > System.currentTimeMillis()) {
                    continue;
                }
                // Removal happens once a meteor is fully past the left edge or below the band. For
                // a bitmap 100 px wide, x must drop below -100.
                if(meteor.x < -meteorBitmap.getWidth() || meteor.y > clipHeight) {
                    meteorIterator.remove();
                    continue;
                }
                meteor.move();
                canvas.drawBitmap(meteorBitmap, meteor.x, meteor.y, paint);
            }
            // New meteors are created at the end of a frame and first drawn after their start
            // delay.
            if(meteors.size() < maxMeteorCount) {
                spawnMeteors(maxMeteorCount - meteors.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A drawing failure stops the redraw thread, which freezes the animation until start
            // runs again.
            stop();
        }
    }


    @Override
    public void run() {
        while(running) {
            try {
                // 80 ms between frames gives at most about 12.5 redraws per second. An interrupt
                // only shortens one wait.
                Thread.sleep(80);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // postInvalidate can be called off the main thread and schedules onDraw there.
            postInvalidate();
        }
    }

    public void start() {
        spawnMeteors(maxMeteorCount);
        running = true;
        // stop() 会释放线程，重新附着时需要新建
        if (animThread == null) {
            animThread = new Thread(this);
        }
        animThread.start();
    }

    public void stop() {
        running = false;
        // The running thread sees the flag after its current sleep and exits. Dropping the
        // reference lets start create a fresh Thread, since a Thread object cannot be started
        // twice.
        animThread = null;
    }

    private class Meteor {
        private int x;
        private int y;
        /**
         * Moves 10dp per frame on both axes, so each meteor travels at 45 degrees down and to the
         * left. At density 3 that is 30 px per frame.
         */
        private int speed = CommonUtils.dip2px(context,10.0F);
        private long startTime;

        public Meteor() {

        }

        public void random() {
            // x falls in [0, screenWidth) and y starts at the top edge.
            x = random.nextInt(screenWidth);
            y = 0;
            startTime = System.currentTimeMillis() + (random.nextInt(spawnLimit) + minSpawn) * 500;
        }

        public void move() {
            x -= speed;
            y += speed;
        }
    }
}

/*
 * Draws an AQI gauge as a 270-degree background arc with a thicker colored arc on top, which grows
 * over successive redraws toward a length proportional to the AQI. The initial AQI comes from a
 * layout attribute and later values come from setAqi. onDraw turns the value into a level, colors
 * the arc through setPaintColor, and advances the shared sweepAngle field on each frame. setAqi
 * resets that field to 0, so the next draw restarts the growth from an empty arc.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

public class EnvironmentCircleView extends View {
    /**
     * Inset of the arc bounds from the view edges and also the background stroke width; set in the
     * constructor to 10dp converted to pixels.
     */
    private int padding;
    private int halfWidth;
    //进来的aqi值，需要保证是 大于等于0
    private int aqi;
    Paint paint;
    RectF arcRect;
    private Context context;
    /**
     * Current length of the colored arc in degrees. It persists across onDraw calls and is the
     * animation's only progress state; 0 means the growth has not started yet.
     */
    float sweepAngle = 0.0f;
    //aqi 值的等级
    private void setPaintColor(int level){
        switch (level){
            case 5:
                paint.setColor(context.getResources().getColor(R.color.aqi_level_6));
                break;
            case 4:
                paint.setColor(context.getResources().getColor(R.color.aqi_level_5));
                break;
            case 3:
                paint.setColor(context.getResources().getColor(R.color.aqi_level_4));
                break;
            case 2:
                paint.setColor(context.getResources().getColor(R.color.aqi_level_3));
                break;
            case 1:
                paint.setColor(context.getResources().getColor(R.color.aqi_level_2));
                break;
            case 0:
                paint.setColor(context.getResources().getColor(R.color.aqi_level_1));
                break;
            default:
                paint.setColor(context.getResources().getColor(R.color.aqi_land_bg));
                break;
        }
    }

    /**
     * Buckets the AQI: 0–50 gives 0, 51–100 gives 1, 101–150 gives 2, 151–200 gives 3, 201–300
     * gives 4 and 301–500 gives 5. Negative values and values above 500 give 6, which onDraw
     * treats as no colored arc.
     */
    private int getAqiLevel(int aqi){
        if(aqi <= 50 && aqi >=0)
            return 0;
        if(aqi >50 && aqi <= 100)
            return 1;
        if(aqi > 100 && aqi <= 150)
            return 2;
        if(aqi > 150 && aqi <= 200)
            return 3;
        if(aqi > 200 && aqi <= 300)
            return 4;
        if(aqi > 300 && aqi <=500)
            return 5;
        return 6;
    }

    public EnvironmentCircleView(Context context) {
        this(context,null);
    }

    public EnvironmentCircleView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        TypedArray typedArray  = getContext().obtainStyledAttributes(attrs,R.styleable.EnvironmentCircleView);
        // Reads the first attribute of the EnvironmentCircleView styleable as the initial AQI,
        // defaulting to 0.
        aqi = typedArray.getInt(0,0);
        typedArray.recycle();
        padding = CommonUtils.dip2px(context,10);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        halfWidth = getWidth() /2;
        // Skips drawing entirely for views 41 pixels wide or narrower.
        if(halfWidth <= 20)
            return;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Both dimensions of the bounds come from getWidth(), so the arc stays circular whatever
        // the view's height.
        if (arcRect == null)
            arcRect = new RectF(padding,padding,getWidth() - padding,getWidth() - padding);
        else
            arcRect.set(padding,padding,getWidth() - padding,getWidth() - padding);
        paint.setColor(context.getResources().getColor(R.color.aqi_land_bg));
        paint.setStrokeWidth(padding);
        // Starting at 135 degrees and sweeping 270 leaves a 90-degree gap centered straight down.
        canvas.drawArc(arcRect,135,270,false,paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

        int aqiLevel = getAqiLevel(aqi);
        if(aqiLevel < 6) {
            int strokeSize = CommonUtils.dip2px(context,15);
        /*
        将AQI的值从0~500映射到0~270的角度上；超过500的，都按照满（270）的角度计算;
         */
            final float targetSweepAngle;
            if(aqi <=500){
                // Integer arithmetic truncates before the float assignment: aqi 120 gives 32400 /
                // 500 = 64 degrees, not 64.8.
                targetSweepAngle = 270 * aqi / 500;
            }else{
               //超过500的，都按照满（270）的角度计算;
                targetSweepAngle = 270;
            }
            //每次重绘增加目标角度的1/45
            final float step = targetSweepAngle / 45;
            setPaintColor(aqiLevel);
            paint.setStrokeWidth(strokeSize);
            canvas.drawArc(arcRect,135,sweepAngle,false,paint);
            // On the first frame after a reset, growth is started by a runnable posted 100 ms
            // later, which adds one step and invalidates; from then on the else branch keeps
            // stepping on each redraw. With aqi 0 both target and step are 0, so the runnable only
            // pins sweepAngle at 0 and schedules nothing more.
            if (sweepAngle == 0){
                postDelayed(new Runnable() {
                    private float angle2 = targetSweepAngle;
                    @Override
                    public void run() {
                        if (sweepAngle < angle2){
                            sweepAngle += step;
                            invalidate();
                        }else{
                            sweepAngle = angle2;
                        }
                    }
                },100);
            }else{
                // Each frame draws the current sweep, then adds a step and requests another draw.
                // Once the target is reached, the target-length arc is drawn and no invalidate is
                // requested, which ends the loop.
                if (sweepAngle < targetSweepAngle){
                    sweepAngle += step;
                    invalidate();
                }else{
                    canvas.drawArc(arcRect,135,targetSweepAngle,false,paint);
                }
            }
        }
    }

    /**
     * 设置AQI的值  并且重绘
     */
    public void setAqi(int aqi){
        // sweepAngle is reset here, so a new value grows from an empty arc.
        sweepAngle = 0.0f;
        this.aqi = aqi;
        invalidate();
    }
}

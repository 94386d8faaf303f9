/*
 * Frame layout that draws, over its children, a glowing rounded ring inside its padding and a
 * chain of two-color dots along the ring's midline. onSizeChanged rebuilds the ring path and
 * samples the dot positions after a size change. dispatchDraw paints the children, then the ring,
 * then the dots, and then asks throttledInvalidate for a delayed redraw. Each dot's color depends
 * on its index plus offset, so lowering offset by one moves every dot to the next color.
 */
package com.sylavex.cooperativestorelib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sylavex.cooperativestorelib.R;

import java.util.ArrayList;
import java.util.List;

public class NMoveLineFrameLayout extends FrameLayout {

    public Path measurePath; // used for PathMeasure

    public Path ringPath;  // used for drawing the ring
    public PathMeasure pathMeasure; // used for measure the pos and tan of sevral divided points in measurePath
    public BlurMaskFilter blurFilter; // used for paint filter
    public Paint paint;

    public List<Point> points = new ArrayList<>();
    public long offset = Long.MAX_VALUE ;
    public int[] colors = COLORS;

    public long lastTime = 0L;  // used for reducing the frequency of the Invalidation

    public Runnable  invalidateRunnable = new InvalidateRunnable(this);

    public float cornerRadius;


    public final static int[] COLORS = new int[]{ Color.parseColor("#ff217b"),Color.parseColor("#fbe812")};
    public NMoveLineFrameLayout(Context context) {
        this(context, null);
    }

    public NMoveLineFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NMoveLineFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    // 返回当前偏移量后再将其减一，用于让闪烁球的颜色移动
    public static long decrementOffset(NMoveLineFrameLayout layout) {
        return layout.offset--;
    }

    public final void init(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MoveBallFrameLayout);
        // The corner radius falls back to 10 px when the attribute is absent.
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.MoveBallFrameLayout_ball_corners_round, 10);
        typedArray.recycle();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        measurePath = new Path();
        ringPath = new Path();

        // BlurMaskFilter is not applied on hardware-accelerated canvases, so this view draws in a
        // software layer.
        setLayerType(LAYER_TYPE_SOFTWARE,null);

        blurFilter = new BlurMaskFilter(15.0F, BlurMaskFilter.Blur.OUTER);

    }

    public Point currentPoint;
    public final void drawBalls(Canvas canvas) {

        paint.setStyle(Paint.Style.FILL);

        int len = colors.length;
        int pointSize = points.size();
        
        for (int i = 0; i < pointSize; i++) {
            currentPoint = points.get(i);
            // Math.abs handles the negative remainder when i + offset overflows. Example with two
            // colors and offset Long.MAX_VALUE: i = 0 gives 1, and i = 1 wraps to Long.MIN_VALUE
            // and gives 0, so neighbours still alternate.
            int colorIndex = Math.abs((int) ((i + offset) % len));
            paint.setColor(colors[colorIndex]);
            canvas.drawCircle(currentPoint.x, currentPoint.y, 10, paint);
        }
    }

    public final void drawBlurRing(Canvas canvas) {

        // The first pass fills the band with an OUTER blur, so only the glow outside its edges
        // shows. The filter is cleared before the 3 px stroke so the outline and the dots stay
        // sharp.
        paint.setMaskFilter(blurFilter );
        paint.setColor(Color.parseColor("#fb7812"));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath( ringPath,  paint);

        paint.setMaskFilter(null);
        paint.setColor(Color.parseColor("#fbab12"));
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.STROKE); // 设置空心
        canvas.drawPath( ringPath,  paint);

    }


    /**
     * Posts a redraw only when more than 300 ms have passed since the last post, so frequent draws
     * cannot queue more than one per interval.
     */
    public void throttledInvalidate() {

        long nowTime = SystemClock.elapsedRealtime();
        if (nowTime - lastTime > 300L) {
            postDelayed(invalidateRunnable, 300L);
            lastTime = nowTime;
        }

    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        drawBlurRing( canvas);
        drawBalls(canvas);
        throttledInvalidate();

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if ( w != oldw || h != oldh ){

            measurePath.reset();
            ringPath.reset();
            points.clear();

            // Only paddingLeft and paddingTop are compared, and paddingLeft alone sets every
            // inset.
            int space = getPaddingLeft() ;

            // measure path 测量线  求出其path
            // ring path 内圈 外圈
            if (space != getPaddingTop()) {
                throw  new IllegalArgumentException("padding must be set , or set paddingLeft == paddingTop == PaddingRight == PaddingBottom ");
            }

            // With padding 32, space becomes 30. The ring's outer edge is then inset 10 and its
            // inner edge 30, and the measure path sits at 20, the middle of the 20 px band.
            space -= 2 ;

            measurePath.addRoundRect(
                    new RectF( (space -20 + space ) >> 1 , (space -20 + space ) >> 1 , w - ((space -20 + space ) >> 1) , h - ((space -20 + space ) >> 1) ),
                    cornerRadius,
                    cornerRadius,
                    Path.Direction.CW);

            ringPath.addRoundRect(
                    new RectF( space - 20 , space - 20 , w - (space - 20) , h - (space - 20) ),
                    cornerRadius,
                    cornerRadius,
                    Path.Direction.CW);


            ringPath.addRoundRect(
                    new RectF( space  , space  , w - space , h - space ),
                    cornerRadius,
                    cornerRadius,
                    Path.Direction.CW);

            // EVEN_ODD leaves only the area between the two rectangles filled.
            ringPath.setFillType(Path.FillType.EVEN_ODD);


            pathMeasure = new PathMeasure(measurePath, false);

            float totalLen = pathMeasure.getLength();
            // The spacing is the smallest value of at least 64 px that divides the loop evenly, so
            // a 640 px loop gives 10 steps of 64. A loop shorter than 64 px gives step 0 and an
            // infinite spacing, so only the start point is added.
            int step = (int) (totalLen / 64);
            float draWidth = totalLen / step;

            float[] pos = new float[2];

            // Depending on float rounding, the inclusive bound can add a final point on top of the
            // first.
            for (float distance = 0.0f; distance <= totalLen; distance += draWidth) {
                if (pathMeasure.getPosTan(distance, pos, null)) {
                    points.add(new Point((int)pos[0], (int)pos[1]));
                }
            }
        }


    }
}

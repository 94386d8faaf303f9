/*
 * Draws a hollow ring centered in the view, with a color and stroke width read from layout
 * attributes or set later through setters that trigger a redraw. The other constructors chain to
 * the three-argument one, which reads the attributes; onDraw derives the ring geometry from the
 * current size on every pass.
 */
package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.ralvitor.ecalendar.life.R;

/**
 * Description: 自定义圆环view
 */
public class CircleRingView extends View {

    private Context context;
    /**
     * 圆圈的颜色
     */
    private int ringColor;

    private float ringWidth;

    private Paint paint = new Paint();

    public int getRingColor() {
        return ringColor;
    }

    public CircleRingView(Context context) {
        this(context, null);
        this.context = context;
    }

    public CircleRingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    //重写第三个构造方法
    public CircleRingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleRingView);
        //获取自定义属性：颜色和环宽
        ringColor = typedArray.getColor(0, Color.RED);
        ringWidth = typedArray.getDimension(1, 1);
        //释放资源
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //获取圆心的坐标
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        //圆的半径
        int radius = (int) (Math.min(centerX, centerY) - ringWidth);

        paint.setColor(ringColor); // 设置圆的颜色
        paint.setStyle(Paint.Style.STROKE); // 设置空心
        paint.setStrokeWidth(ringWidth); // 设置圆环的宽度
        paint.setAntiAlias(true); // 消除锯齿
        canvas.drawCircle(centerX, centerY, radius, paint); // 画出圆圈
    }

    /**
     * 设置颜色
     *
     * @param ringColor 圆环颜色
     */
    public void setRingColor(int ringColor) {
        this.ringColor = ringColor;
        // postInvalidate schedules onDraw and may be called from a non-UI thread; the new value
        // shows on that next draw.
        postInvalidate();
    }

    /**
     * 设置环的宽度
     *
     * @param ringWidth 圆环宽度
     */
    public void setRingWidth(float ringWidth){
        this.ringWidth = ringWidth;
        postInvalidate();
    }
}

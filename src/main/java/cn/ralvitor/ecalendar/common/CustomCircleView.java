/*
 * Draws a filled circle centered in the view and, while the checked flag is set, a checkbox icon
 * near its upper left. The color and initial checked state come from layout attributes in the
 * three-argument constructor, to which the others chain, and the setters change them and schedule
 * a redraw. onDraw recomputes the geometry from the current size and passes the icon's top-left
 * point to drawCheckedIcon.
 */
package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.ralvitor.ecalendar.life.R;

/**
 * Description: 自定义圆形view，选中时带图标
 */
public class CustomCircleView extends View {

    private Context context;
    /**
     * 画圆的颜色
     */
    private int roundColor;


    /**
     * 当前是否选中
     */
    private boolean isChecked = false;

    private Paint paint = new Paint();

    public int getRoundColor() {
        return roundColor;
    }

    private boolean getIsChecked() {
        return isChecked;
    }

    public CustomCircleView(Context context) {
        this(context, null);
        this.context = context;
    }

    public CustomCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    //重写第三个构造方法
    public CustomCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomCircleView);
        //获取自定义属性和默认值
        roundColor = typedArray.getColor(0, Color.RED);
        isChecked = typedArray.getBoolean(1, false);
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
        int radius = Math.min(centerX, centerY);

        paint.setColor(roundColor); // 设置圆的颜色
        paint.setStyle(Paint.Style.FILL); // 设置实心
        paint.setStrokeWidth(radius); // 设置画笔宽度
        paint.setAntiAlias(true); // 消除锯齿
        canvas.drawCircle(centerX, centerY, radius, paint); // 画出圆圈
        // The icon's top-left corner goes where the circle meets its 45° diagonal: for a 100x100
        // view, center 50 and radius 50 give left = top = 50 - 50/√2 ≈ 14.64, the corner of the
        // square inscribed in the circle.
        double left = centerX - radius / Math.sqrt(2);
        double top = centerY - radius / Math.sqrt(2);
        drawCheckedIcon(canvas, (float) left, (float) top); // 画出选中时展示的标志
    }

    /**
     * 设置颜色
     *
     * @param roundColor 圆的颜色
     */
    public void setRoundColor(int roundColor) {
        this.roundColor = roundColor;
        postInvalidate();
    }

    /**
     * 设置是否选中
     *
     * @param isChecked 是否选中
     */
    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
        postInvalidate();
    }

    /**
     * 展示选中状态的图标
     */
    private void drawCheckedIcon(Canvas canvas, float left, float top) {
        // While checked, the bitmap is decoded from resources on every draw and recycled right
        // after drawing, so nothing is kept between frames; when unchecked nothing is decoded or
        // drawn.
        Bitmap bitmap = null;
        if (getIsChecked()) {
            bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.selectbox_checked);
        }

        if (null != bitmap) {
            canvas.drawBitmap(bitmap, left, top, paint);
            bitmap.recycle();
        }
    }
}

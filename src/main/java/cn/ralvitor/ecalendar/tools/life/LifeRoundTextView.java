/*
 * Draws a TextView with a thin rounded outline in the current theme text color. Every constructor
 * calls initPaint so the stroke paint and the 2dp corner radius exist before the first draw. Each
 * onDraw re-reads AppConstants.theme_TextColor for both the text and the border.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * 去除虚线框头大圆角的textview
 */

@SuppressLint("AppCompatCustomView")
public class LifeRoundTextView extends TextView {
    private Paint paint ;
    private int cornerRadius = 0;//圆角半径
    private int lastTextColor = Color.WHITE;

    /**
     * Reports focus unconditionally, regardless of the view's real focus state.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

    public LifeRoundTextView(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        cornerRadius = CommonUtils.dip2px(getContext(), 2f);//初始化默认圆角半径
        paint.setAntiAlias(true);//抗锯齿
    }


    @Override
    protected void onDraw(Canvas canvas) {
        if(lastTextColor != AppConstants.theme_TextColor){
            setTextColor(AppConstants.theme_TextColor);
        }
        paint.setColor(AppConstants.theme_TextColor);
        // The border is drawn before super.onDraw, so the text paints over it, and it spans the
        // full view bounds.
        RectF rectF=new RectF();
        rectF.left=0;
        rectF.top=0;
        rectF.right=getWidth();//设置边框全框可见
        rectF.bottom=getHeight();
        canvas.drawRoundRect(rectF,cornerRadius,cornerRadius,paint);//第二个参数是x半径，第三个参数是y半径
        super.onDraw(canvas);
    }

    public LifeRoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public LifeRoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }
}

/*
 * Draws starNum copies of the star bitmap in one row from the view's top-left corner, each one
 * step of starWidth plus starSpacing to the right of the one before. setStarNum stores the count
 * and calls invalidate so that onDraw repaints.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

public class KnowRateView extends View{
    private Paint paint ;
    private int starNum;
    private Bitmap starBitmap;
    private int starWidth;
    private int starSpacing;
    private final Context context;

    public KnowRateView(Context context) {
        this(context,null);
    }
    public KnowRateView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context=context;
        initPaint();
    }

    private void initPaint(){
        paint = new Paint() ;
        paint.setAntiAlias(true) ;
        paint.setStyle(Paint.Style.FILL);
        starWidth=CommonUtils.dip2px(context,12.0F);
        starSpacing=CommonUtils.dip2px(context,6.0F);
        starBitmap= BitmapFactory.decodeResource(this.getResources(), R.drawable.know_rate_star);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left=0;
        for (int i = 0; i < starNum; i++) {
            canvas.drawBitmap(starBitmap, left, 0, paint);
            // The step uses starWidth, not the bitmap's own width. If dip2px returns 24 and 12,
            // three stars start at x = 0, 36 and 72. A starNum of zero or below draws nothing.
            left+=starWidth+starSpacing;
        }
    }

    public void setStarNum(int starNum) {
        this.starNum = starNum;
        invalidate();
    }
}

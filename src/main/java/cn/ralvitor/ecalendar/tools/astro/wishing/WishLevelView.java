/*
 * Draws a pill-shaped level bar: a left half-disc, a low-colour track edged by divider lines, a
 * right half-disc, and a high-colour fill across the track in proportion to progress over total.
 * setData and setColor store values and schedule a redraw; nothing is drawn until total is
 * positive.
 */
package cn.ralvitor.ecalendar.tools.astro.wishing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.ralvitor.ecalendar.life.R;

public class WishLevelView extends View {

    private Paint paint;
    private float progress;
    private float total;
    private int highColor;
    private int dividerColor;
    private int lowColor;
    private Context context;

    public WishLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    private void initPaint(){
        highColor = context.getResources().getColor(R.color.white);
        dividerColor = context.getResources().getColor(R.color.wish_level_divider);
        lowColor = context.getResources().getColor(R.color.wish_level_low);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(total<=0){
            return;
        }
        float width = getWidth();
        float height = getHeight();
        // The left cap lights once progress reaches 1, and the right cap only when progress
        // reaches total.
        if(progress>=1){
            paint.setColor(highColor);
        }else{
            paint.setColor(lowColor);
        }
        // A height-sized square at the left edge; sweeping -180 degrees from -90 fills its left
        // half.
        RectF rectF = new RectF(1,1,height - 1,height - 1);
        canvas.drawArc(rectF,-90,-180,false,paint);

        paint.setColor(dividerColor);
        canvas.drawRect(height/2,1,width - height/2+1,2,paint);

        paint.setColor(lowColor);
        canvas.drawRect(height/2,2,width - height/2+1,height - 2,paint);

        paint.setColor(dividerColor);
        canvas.drawRect(height/2,height - 2,width - height/2+1,height - 1,paint);

        if(progress>=total){
            paint.setColor(highColor);
        }else{
            paint.setColor(lowColor);
        }
        RectF rectF2 = new RectF(width - height + 1,1,width - 1,height - 1);
        canvas.drawArc(rectF2,90,-180,false,paint);


        paint.setColor(highColor);
        if(progress>=1 && progress< total){
            // With width 200, height 20, total 4 and progress 2, the fill runs from x=10 to 10 +
            // 180 * 0.5 = 100.
            canvas.drawRect(height/2, 1, height/2 + (width - height)*(progress/total),height - 1,paint);
        }else if(progress>=total){
            canvas.drawRect(height/2, 1, width - height/2 +1,height - 1,paint);
        }
    }

    public void setColor(int high,int divider,int low){
        this.highColor = high;
        this.dividerColor = divider;
        this.lowColor = low;
        // postInvalidate lets callers change colours from any thread.
        postInvalidate();
    }

    public void setData(int max,int now){
        // Stored as floats so progress/total in onDraw divides without integer truncation.
        this.total = max;
        this.progress = now;
        postInvalidate();
    }
}

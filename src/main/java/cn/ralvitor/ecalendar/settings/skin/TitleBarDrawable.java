/*
 * Draws a solid-color title bar that can also show the current skin's title bar image. The image
 * is scaled once in the constructor to the screen width and to the height CommonUtils.dip2px gives
 * for 72. It is drawn only after setDrawBitmap(true), and onDestroy recycles it.
 */
package cn.ralvitor.ecalendar.settings.skin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.CommonUtils;

public class TitleBarDrawable extends ColorDrawable {
    private Bitmap scaledBitmap;  //通过矩阵缩放过后的图片
    private Paint paint;
    private boolean drawBitmap = false;  //是否绘制bitmap

    public TitleBarDrawable(Context mContext,int color) {
        super(color);
        paint = new Paint();
        if (scaledBitmap == null) {
            Bitmap skinBitmap = BitmapFactory.decodeFile(SkinImageCache.getImageAbsPath(mContext,SkinImageCache.skin_title_bar_bg));
            if (skinBitmap != null) {
                // Example: on a 1080-pixel-wide screen a 540-pixel-wide image gets scalew 2.0;
                // width and height scale independently, so the aspect ratio can change.
                float scalew = (float) AppConstants.main_screenWidth / skinBitmap.getWidth();
                float scaleh = (float) CommonUtils.dip2px(mContext,72.0F) / skinBitmap.getHeight();
                Matrix matrix = new Matrix();
                matrix.postScale(scalew, scaleh);
                scaledBitmap = Bitmap.createBitmap(skinBitmap, 0, 0, skinBitmap.getWidth(), skinBitmap.getHeight(), matrix, false);
                // createBitmap can return the source itself, so the original is recycled only when
                // a separate scaled copy was made.
                if(scaledBitmap != skinBitmap && !skinBitmap.isRecycled()){
                    skinBitmap.recycle();
                }
                paint.setAntiAlias(true);
                paint.setFilterBitmap(true);
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if(scaledBitmap!=null && drawBitmap){
            canvas.drawBitmap(scaledBitmap,0,0,paint);
        }
    }

    public void onDestroy(){
        if(scaledBitmap!=null){
            scaledBitmap.recycle();
            scaledBitmap = null;
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha is clamped to 0–255 and applied to both the bitmap paint and the color fill.
        if(alpha >255){  //>0xff
           alpha = 255;
       }else if(alpha <=0){
           alpha =0;
       }
       paint.setAlpha (alpha);
        super.setAlpha(alpha);
    }

    public void setDrawBitmap(boolean isDraw){
        if(drawBitmap!=isDraw){
            drawBitmap = isDraw;
            invalidateSelf();
        }
    }
}

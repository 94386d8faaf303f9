/*
 * Draws a fixed 80 by 12 dp progress bar from two bitmaps. The left bitmap is stretched over the
 * whole area as the track, and the right bitmap is revealed from the left edge up to the progress
 * width. setType picks one of three bitmap pairs in its unselected form. isSelect switches between
 * the selected and unselected pairs for the current type, so setType must be called first.
 * setProgress moves progressRect's right edge and redraws.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

public class YunShiProgressView extends View {
    private Paint paint;
    private int type = 0;
    private Rect backRect;
    private Rect progressRect;
    private Bitmap leftBitmap;
    private Bitmap rightBitmap;
    //总进度
    private int maxProgress = 1;
    //当前进度
    private int progress = 0;

    /**
     * The size is fixed in dp at construction and not taken from layout measurement. Both rects
     * are built from it.
     */
    private int viewWidth = 0;
    private int viewHeight = 0;

    public YunShiProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.yunshi_progress);
        // Attribute 0 of yunshi_progress sets the maximum. It is clamped to at least 1 so the
        // width division never divides by zero, and stays 1 when the attribute is absent.
        if (array.hasValue(0)) {
            maxProgress = array.getInteger(0, 0);
            maxProgress = Math.max(maxProgress, 1);
        }
        array.recycle();
        viewWidth = CommonUtils.dip2px(context, 80);
        viewHeight = CommonUtils.dip2px(context, 12);
        initPaint();
    }

    //初始化画笔和绘制区域
    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        backRect = new Rect(0, 0, viewWidth, viewHeight);
        // progress is still 0 here, so the revealed part starts with zero width.
        progressRect = new Rect(0, 0, viewWidth * progress / maxProgress, viewHeight);
    }

    /**
     * Picks the bitmap pair from the type stored by setType. Any other type keeps the bitmaps
     * already loaded, though the view still redraws.
     */
    public void isSelect(boolean isSelect) {
        if (type == 0) {
            if (isSelect) {
                leftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_selected_cai_left);
                rightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_progress_yi);
            } else {
                leftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_unselect_cai_left);
                rightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_progress_ji);
            }
        } else if (type == 1) {
            if (isSelect) {
                leftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_selected_caiyun_left);
                rightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_progress_caiyun_yi);
            } else {
                leftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_unselected_caiyun_left);
                rightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_progress_caiyun_ji);
            }
        } else if (type == 2) {
            if (isSelect) {
                leftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_selected_yinyuan_left);
                rightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_progress_yinyuan_yi);
            } else {
                leftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_unselected_yinyuan_left);
                rightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_unselected_yinyuan_right);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (leftBitmap != null) {
            // A null source rect scales the whole left bitmap into backRect.
            canvas.drawBitmap(leftBitmap, null, backRect, paint);
        }
        if (rightBitmap != null) {
            // Source and destination are the same rect, so the right bitmap is cut rather than
            // scaled. Only its left part, up to progressRect.right pixels, is copied in place.
            // With viewWidth 240 px, maxProgress 10 and progress 4, the right edge is 240 * 4 / 10
            // = 96.
            canvas.drawBitmap(rightBitmap, progressRect, progressRect, paint);
        }
    }

    /** 设置当前进度 */
    public void setProgress(int progress) {
        // Values outside 0 to maxProgress are ignored and the previous progress is kept, though
        // the view redraws either way. Integer division rounds the width down.
        if (progress >= 0 && progress <= this.maxProgress) {
            this.progress = progress;
            progressRect.right = this.viewWidth * this.progress / this.maxProgress;
        }
        invalidate();
    }

    /**
     * 设置类型，决定使用的图片
     */
    public void setType(int type) {
        // Loads the unselected pair for the type. The type is kept for later isSelect calls, which
        // choose their pair by it.
        this.type = type;
        if (type == 0) {
            leftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_unselect_cai_left);
            rightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_progress_ji);
        } else if (type == 1) {
            leftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_unselected_caiyun_left);
            rightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_progress_caiyun_ji);
        } else if (type == 2) {
            leftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_unselected_yinyuan_left);
            rightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_unselected_yinyuan_right);
        }
    }
}

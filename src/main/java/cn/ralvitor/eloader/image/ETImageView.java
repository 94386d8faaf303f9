package cn.ralvitor.eloader.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可显示为圆形或圆角的ImageView
 */
public class ETImageView extends ImageView {

    /**
     * 显示模式：普通、圆形、圆角
     */
    public enum DisplayMode {
        NORMAL, CIRCLE, ROUNDED
    }

    private DisplayMode displayMode = DisplayMode.NORMAL;
    private int roundedPixel = 0;
    private int borderColor = 0;
    private int borderWidth = 0;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ETImageView(Context context) {
        super(context);
    }

    public ETImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ETImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode == null ? DisplayMode.NORMAL : mode;
        invalidate();
    }

    /**
     * 设置圆角像素，圆角模式下生效
     */
    public void setImageRoundedPixel(int pixel) {
        roundedPixel = pixel;
        invalidate();
    }

    /**
     * 圆形图片的边框颜色及宽度
     */
    public void setImageCircleBorderColorAndWidth(int color, int strokeWidth) {
        borderColor = color;
        borderWidth = strokeWidth;
        invalidate();
    }

    /**
     * The bitmap shown now, or null when the view shows no bitmap.
     */
    public Bitmap getImageBitmap() {
        Drawable drawable = getDrawable();
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (displayMode == DisplayMode.NORMAL) {
            super.onDraw(canvas);
            return;
        }
        int width = getWidth();
        int height = getHeight();
        rect.set(0, 0, width, height);
        clipPath.reset();
        float radius = Math.min(width, height) / 2f;
        if (displayMode == DisplayMode.CIRCLE) {
            clipPath.addCircle(width / 2f, height / 2f, radius, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(rect, roundedPixel, roundedPixel, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (displayMode == DisplayMode.CIRCLE && borderWidth > 0) {
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            canvas.drawCircle(width / 2f, height / 2f, radius - borderWidth / 2f, borderPaint);
        }
    }
}

package cn.ralvitor.ecalendar.common.customviews.imageviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

/**
 * Network image that can be zoomed with two fingers and dragged while zoomed; a double tap resets
 * the zoom, a single tap reports the tap position on the photo.
 */
public class PhotoView extends ETNetworkImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix userMatrix = new Matrix();
    private float userScale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private PhotoViewAttacher.OnPhotoTapListener photoTapListener;

    public PhotoView(Context context) {
        super(context);
        init(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float newScale = Math.max(1f, Math.min(MAX_SCALE, userScale * factor));
                factor = newScale / userScale;
                userScale = newScale;
                userMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (photoTapListener != null) {
                    Drawable d = getDrawable();
                    Matrix inverse = new Matrix();
                    float[] pt = {e.getX() - getPaddingLeft(), e.getY() - getPaddingTop()};
                    if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0
                            && getImageMatrix().invert(inverse)) {
                        inverse.mapPoints(pt);
                        photoTapListener.onPhotoTap(PhotoView.this, pt[0] / d.getIntrinsicWidth(),
                                pt[1] / d.getIntrinsicHeight());
                        return true;
                    }
                    photoTapListener.onPhotoTap(PhotoView.this, e.getX() / Math.max(1, getWidth()),
                            e.getY() / Math.max(1, getHeight()));
                    return true;
                }
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                userScale = 1f;
                userMatrix.reset();
                applyMatrix();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (userScale > 1f) {
                    userMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                    return true;
                }
                return false;
            }
        });
    }

    private void applyMatrix() {
        if (userScale <= 1f) {
            setScaleType(ScaleType.FIT_CENTER);
            return;
        }
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // The fit-center matrix followed by the user's zoom and drag.
        Matrix matrix = new Matrix();
        float fit = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
        matrix.postScale(fit, fit);
        matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * fit) / 2f,
                (getHeight() - d.getIntrinsicHeight() * fit) / 2f);
        matrix.postConcat(userMatrix);
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    /** The bitmap shown, or null while none is loaded. */
    public Bitmap getImageBitmap() {
        Drawable d = getDrawable();
        if (d instanceof BitmapDrawable) {
            return ((BitmapDrawable) d).getBitmap();
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (userScale > 1f && getParent() != null) {
            // While zoomed, the pager must not take the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }
}

/*
 * Extends the base list view with a pull-down stretch of a parallax header image and a
 * pull-to-refresh trigger. overScrollBy grows the image while the user drags past the top and
 * marks a refresh once the stretch exceeds refreshThreshold. onTouchEvent shrinks the image back
 * on lift or cancel and, on lift only, calls the registered listener. setParallaxImageView must be
 * called first, since it records the resting and maximum heights that both paths use.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.ETBaseListView;
import cn.ralvitor.ecalendar.manager.CommonUtils;

public class MyListView extends ETBaseListView {
    private OnRefreshListener refreshListener;
    private ImageView parallaxImageView;
    private int parallaxImageHeight;
    private int maxParallaxHeight;
    /**
     * 40 dp in pixels: the stretch beyond the resting height needed to mark a refresh, and half of
     * the default extra room when the image has no drawable.
     */
    private int refreshThreshold = CommonUtils.dip2px(ApplicationManager.ctx, 40);
    private boolean refreshPending = false;
    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // On finger lift or cancel the image animates back to its resting height. A pending
            // refresh fires once, on lift only, because the flag is cleared before the call.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (parallaxImageView != null) {
                    ImageHeightAnimation animation = new ImageHeightAnimation(parallaxImageView, parallaxImageHeight);
                    if (parallaxImageView.getVisibility() == View.VISIBLE) {
                        parallaxImageView.startAnimation(animation);
                    }
                }
                if (refreshPending){
                    refreshPending = false;
                    if (refreshListener != null && ev.getAction() == MotionEvent.ACTION_UP){
                        refreshListener.refreshData();
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Only a touch-driven downward pull (negative deltaY) with a visible image stretches it,
        // by a third of the drag, capped at maxParallaxHeight. Example: resting 200 px, threshold
        // 40 px, current 230 px and deltaY -45 give 245 px, and 45 px of stretch marks a refresh.
        if (isTouchEvent && deltaY < 0 && parallaxImageView != null && parallaxImageView.getVisibility() == View.VISIBLE) {
            int increaseHeight = (int)(parallaxImageView.getHeight() + Math.abs(deltaY / 3.0f));
            int targetHeight = Math.min(increaseHeight,maxParallaxHeight);
            int refreshRate = targetHeight - parallaxImageHeight;
            if (refreshRate > refreshThreshold){
                refreshPending = true;
            }
            ViewGroup.LayoutParams params = parallaxImageView.getLayoutParams();
            params.height = targetHeight;
            parallaxImageView.requestLayout();
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    public interface OnRefreshListener{
        void refreshData();
    };

    public void setOnRefreshListener(OnRefreshListener listener){
        refreshListener = listener;
    };

    /**
     * getHeight is 0 until the image has been laid out, so a call before layout records a resting
     * height of 0. The cap is the drawable's intrinsic height; without a drawable it is the
     * resting height plus twice the threshold, e.g. 200 + 80 = 280 px.
     */
    public void setParallaxImageView(ImageView imageView){
        if (imageView != null){
            parallaxImageView = imageView;
            parallaxImageHeight = imageView.getHeight();
            if (imageView.getDrawable() != null){
                maxParallaxHeight = imageView.getDrawable().getIntrinsicHeight();
            }else {
                maxParallaxHeight = parallaxImageHeight + (refreshThreshold*2);
            }
        }
    }

    /**
     * Same as the one-argument form, except that viewHeight replaces a zero measured height and is
     * the base of the fallback cap.
     */
    public void setParallaxImageView(ImageView imageView, int viewHeight){
        if (imageView != null){
            parallaxImageView = imageView;
            if (imageView.getHeight()!=0) {
                parallaxImageHeight = imageView.getHeight();
            }else {
                parallaxImageHeight = viewHeight;
            }
            if (imageView.getDrawable() != null){
                maxParallaxHeight = imageView.getDrawable().getIntrinsicHeight();
            }else {
                maxParallaxHeight = viewHeight + (refreshThreshold*2);
            }
        }
    }
}

package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * List with a header image that stretches when the list is pulled down at its top; pulling past a
 * threshold and letting go asks the refresh listener for new data, and the image shrinks back.
 */
public class ETDropDownListView extends ETBaseListView {

    private ImageView parallaxImageView;
    private int imageHeight;
    private float lastY = -1;
    private RefreshListener refreshListener;

    public ETDropDownListView(Context context) {
        super(context);
    }

    public ETDropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParallaxImageView(ImageView imageView) {
        parallaxImageView = imageView;
        imageHeight = imageView.getHeight();
    }

    public void setOnFindRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    private boolean atTop() {
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (parallaxImageView != null && imageHeight > 0) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (lastY < 0) {
                        lastY = ev.getY();
                    }
                    float dy = ev.getY() - lastY;
                    lastY = ev.getY();
                    ViewGroup.LayoutParams lp = parallaxImageView.getLayoutParams();
                    if (atTop() && (dy > 0 || lp.height > imageHeight)) {
                        // Half the finger's way stretches the image, at most to twice its height.
                        int height = (int) Math.max(imageHeight, Math.min(imageHeight * 2, lp.height + dy / 2));
                        if (height != lp.height) {
                            lp.height = height;
                            parallaxImageView.setLayoutParams(lp);
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    lastY = -1;
                    ViewGroup.LayoutParams params = parallaxImageView.getLayoutParams();
                    if (params.height > imageHeight) {
                        boolean refresh = params.height - imageHeight > imageHeight / 4;
                        params.height = imageHeight;
                        parallaxImageView.setLayoutParams(params);
                        if (refresh && refreshListener != null) {
                            refreshListener.refreshData();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    public interface RefreshListener {
        void refreshData();
    }
}

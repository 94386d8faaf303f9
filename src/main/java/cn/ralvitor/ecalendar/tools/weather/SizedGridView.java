/*
 * Grid view that passes each size change on to one optional listener after the superclass has
 * handled it, logging the new width as it does so. Nothing is reported until a listener is set.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.content.Context;
import android.util.AttributeSet;

import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.customviews.GridViewInScrollView;

public class SizedGridView extends GridViewInScrollView {
    public SizedGridView(Context context) {
        super(context);
    }

    public SizedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SizedGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only one listener is held. Setting another replaces it, and null stops the callbacks.
     */
    private OnSizeChangedListener listener;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener != null) {
            MLog.d("ls", "sziechanged----" + w);
            listener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    public void setOnSizeChangedListener(OnSizeChangedListener l) {
        listener = l;
    }

    public interface OnSizeChangedListener {
        public void onSizeChanged(int w, int h, int oldw, int oldh);
    }
}

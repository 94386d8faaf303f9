/*
 * Adds tap-to-select to FlowLayout. setAdapter fills it with one child per adapter item,
 * onTouchEvent records where a tap ends, and performClick maps that point back to the child under
 * it and reports the child's index to the listener. Because children are added in adapter order,
 * that index is the adapter position.
 */
package cn.ralvitor.ecalendar.search.ui.tabflowlayout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class TabFlowLayout extends FlowLayout {

    private OnSelectListener selectListener;
    private TabFlowAdapter adapter;
    private int touchX;
    private int touchY;

    public TabFlowLayout(Context context) {
        this(context, null);
    }

    public TabFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the first child whose hit rectangle, in this view's coordinates, contains the point,
     * or null when the point falls in a gap.
     */
    private View findChildAt(int x, int y) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            Rect frame = new Rect();
            child.getHitRect(frame);
            if (frame.contains(x, y)) {
                return child;
            }
        }
        return null;
    }

    public int indexOfChild(View child) {
        for (int i = 0; i < getChildCount(); i++) {
            if (child == getChildAt(i)) {
                return i;
            }
        }
        return -1;
    }

    public interface OnSelectListener {
        public void onSelected(int posotion);
    }

    public void setAdapter(TabFlowAdapter adapter) {
        this.adapter = adapter;
        changeAdapter();
    }

    /**
     * Needs a non-null adapter; every child is rebuilt from scratch.
     */
    public void changeAdapter() {
        removeAllViews();
        for (int i=0;i<adapter.getCount();i++){
            View view = adapter.getView(i, adapter.getItem(i));
            addView(view);
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
        if (listener != null) {
            // Being clickable is what lets View.onTouchEvent turn a tap into performClick; a null
            // listener leaves the flag as it was.
            setClickable(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            touchX = (int) event.getX();
            touchY = (int) event.getY();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // (0, 0) means no tap was recorded, as with a click raised from code, so no child is
        // looked up. The coordinates are reset after use so that a later programmatic click is not
        // taken for this tap.
        if (touchX == 0 && touchY == 0) {
            return super.performClick();
        }

        View view = findChildAt(touchX, touchY);
        touchX = 0;
        touchY = 0;
        if (view != null && selectListener != null) {
            selectListener.onSelected(indexOfChild(view));
        }
        return super.performClick();
    }
}

package cn.ralvitor.ecalendar.common.customviews.dragsortlistview;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Starts drags on a {@link DragSortListView}: set on the list or on its rows as touch listener. A
 * touch on a row's drag handle (dragHandleId, 0 = the whole row) starts the drag on down (mode 0),
 * after a move (mode 1) or on a long press (mode 2), for the position startDragPosition(MotionEvent) returns; -1
 * starts none. While sorting is off (setSortEnabled(false)) nothing starts. The list then moves and drops the
 * row itself: onCreateFloatView(int) (the row to drag) is asked before each start; onDestroyFloatView(View) and
 * onDragFloatView(View, Point, Point) (the float view's end and the bounds of its moves) are subclasses' hooks
 * that this list, which draws the dragged row itself, does not call.
 */
public class DragSortController implements View.OnTouchListener, GestureDetector.OnGestureListener {

    public static final int ON_DOWN = 0;
    public static final int ON_DRAG = 1;
    public static final int ON_LONG_PRESS = 2;

    private final DragSortListView listView;
    private final GestureDetector detector;
    private final int dragHandleId;
    private final int dragInitMode;
    private boolean sortEnabled = true;
    private boolean removeEnabled = false;
    private int downY;
    private int hitPosition = AdapterView.INVALID_POSITION;

    public DragSortController(DragSortListView dslv, int dragHandleId, int dragInitMode, int removeMode) {
        this.listView = dslv;
        this.dragHandleId = dragHandleId;
        this.dragInitMode = dragInitMode;
        this.removeEnabled = removeMode != 0;
        this.detector = new GestureDetector(dslv.getContext(), this);
    }

    /**
     * 排序是否开启
     */
    public boolean isSortEnabled() {
        return sortEnabled;
    }

    public void setSortEnabled(boolean enabled) {
        sortEnabled = enabled;
    }

    /**
     * 滑动删除是否开启(列表只支持排序)
     */
    public void setRemoveEnabled(boolean enabled) {
        removeEnabled = enabled;
    }

    /**
     * The list position a drag starts at for this touch, or -1.
     */
    public int startDragPosition(MotionEvent ev) {
        return dragHandleHitPosition(ev);
    }

    /**
     * The list position of the row whose drag handle is under the touch, or -1.
     */
    public int dragHandleHitPosition(MotionEvent ev) {
        int[] location = new int[2];
        listView.getLocationOnScreen(location);
        int x = (int) ev.getRawX() - location[0];
        int y = (int) ev.getRawY() - location[1];
        int position = listView.pointToPosition(x, y);
        if (position == AdapterView.INVALID_POSITION) {
            return -1;
        }
        if (dragHandleId == 0) {
            return position;
        }
        View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
        View handle = row != null ? row.findViewById(dragHandleId) : null;
        if (handle == null || handle.getVisibility() != View.VISIBLE) {
            return -1;
        }
        Rect rect = new Rect();
        handle.getDrawingRect(rect);
        listView.offsetDescendantRectToMyCoords(handle, rect);
        return rect.contains(x, y) ? position : -1;
    }

    /**
     * The view shown while the row at position is dragged: the row itself.
     */
    public View onCreateFloatView(int position) {
        return listView.getChildAt(position - listView.getFirstVisiblePosition());
    }

    /**
     * The float view moved; slideUpperLeft may be moved to keep it in bounds.
     */
    public void onDragFloatView(View floatView, Point slideUpperLeft, Point slideLowerRight) {
    }

    /**
     * The drag ended and the float view is dropped.
     */
    public void onDestroyFloatView(View floatView) {
    }

    private boolean startDrag(int position) {
        if (position < 0) {
            return false;
        }
        View floatView = onCreateFloatView(position);
        if (floatView == null) {
            return false;
        }
        int[] location = new int[2];
        listView.getLocationOnScreen(location);
        return listView.startDrag(position, downY - location[1], 0);
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (!sortEnabled || !listView.isDragEnabled() || listView.isDragging()) {
            return false;
        }
        detector.onTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = (int) ev.getRawY();
                hitPosition = startDragPosition(ev);
                if (dragInitMode == ON_DOWN) {
                    return startDrag(hitPosition);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragInitMode == ON_DRAG && hitPosition >= 0) {
                    int position = hitPosition;
                    hitPosition = -1;
                    return startDrag(position);
                }
                break;
            default:
                hitPosition = -1;
                break;
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (sortEnabled && dragInitMode == ON_LONG_PRESS && !listView.isDragging()) {
            downY = (int) e.getRawY();
            startDrag(startDragPosition(e));
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}

package cn.ralvitor.ecalendar.view.dragsort;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;

/**
 * Touch handler of a DragSortListView: a drag starts on the row's drag handle (the view with the
 * drag handle id, or the whole row without one) on touch down (mode 0), on the first move (mode 1)
 * or on a long press (mode 2). The first headNotDragNum data rows stay where they are.
 */
public class DragSortController implements View.OnTouchListener {

    public static final int ON_DOWN = 0;
    public static final int ON_DRAG = 1;
    public static final int ON_LONG_PRESS = 2;

    private final DragSortListView listView;
    private final GestureDetector longPressDetector;
    private final int touchSlop;
    private int dragInitMode = ON_DOWN;
    private int dragHandleId = 0;
    private boolean sortEnabled = true;
    private boolean removeEnabled = false;
    private int backgroundColor = 0;
    private int headNotDragNum = 0;
    private int downX, downY;
    private int hitPosition = AdapterView.INVALID_POSITION;

    public DragSortController(DragSortListView dslv) {
        this.listView = dslv;
        touchSlop = ViewConfiguration.get(dslv.getContext()).getScaledTouchSlop();
        longPressDetector = new GestureDetector(dslv.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                if (dragInitMode == ON_LONG_PRESS && hitPosition != AdapterView.INVALID_POSITION) {
                    listView.startDrag(hitPosition, downY, backgroundColor);
                }
            }
        });
    }

    public void setDragInitMode(int mode) {
        dragInitMode = mode;
    }

    public void setDragHandleId(int id) {
        dragHandleId = id;
    }

    public void setSortEnabled(boolean enabled) {
        sortEnabled = enabled;
    }

    public void setRemoveEnabled(boolean enabled) {
        removeEnabled = enabled;
    }

    /** Background of the dragged copy of a row. */
    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    /** The first num data rows (after list headers) can neither be dragged nor passed. */
    public void setHeadNotDragNum(int num) {
        headNotDragNum = num;
    }

    boolean canDragTo(int position) {
        return position >= listView.getHeaderViewsCount() + headNotDragNum;
    }

    /** List position of the row whose drag handle is under (x, y), or INVALID_POSITION. */
    private int dragHandleHitPosition(int x, int y) {
        int position = listView.pointToPosition(x, y);
        if (position == AdapterView.INVALID_POSITION || !canDragTo(position)
                || position >= listView.getCount() - listView.getFooterViewsCount()) {
            return AdapterView.INVALID_POSITION;
        }
        View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
        if (row == null) {
            return AdapterView.INVALID_POSITION;
        }
        if (dragHandleId == 0) {
            return position;
        }
        View handle = row.findViewById(dragHandleId);
        if (handle == null || handle.getVisibility() != View.VISIBLE) {
            return AdapterView.INVALID_POSITION;
        }
        Rect rect = new Rect();
        handle.getDrawingRect(rect);
        listView.offsetDescendantRectToMyCoords(handle, rect);
        return rect.contains(x, y) ? position : AdapterView.INVALID_POSITION;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (!listView.isDragEnabled() || !sortEnabled || listView.isDragging()) {
            return false;
        }
        longPressDetector.onTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                hitPosition = dragHandleHitPosition(downX, downY);
                if (dragInitMode == ON_DOWN && hitPosition != AdapterView.INVALID_POSITION) {
                    return listView.startDrag(hitPosition, downY, backgroundColor);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragInitMode == ON_DRAG && hitPosition != AdapterView.INVALID_POSITION
                        && Math.abs(ev.getY() - downY) > touchSlop) {
                    int position = hitPosition;
                    hitPosition = AdapterView.INVALID_POSITION;
                    return listView.startDrag(position, downY, backgroundColor);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                hitPosition = AdapterView.INVALID_POSITION;
                break;
            default:
                break;
        }
        return false;
    }
}

package cn.ralvitor.ecalendar.view.dragsort;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * ListView whose rows can be dragged to a new place: while a row is dragged a copy of it follows
 * the finger (the row itself is hidden); on release the drop listener gets the old and the new
 * position (header rows not counted) and reorders its data. The float view manager (a
 * DragSortController) decides where a drag may start.
 */
public class DragSortListView extends ListView {

    public interface DropListener {
        void drop(int from, int to);
    }

    public interface DragListener {
        void drag(int from, int to);
    }

    public interface RemoveListener {
        void remove(int which);
    }

    public interface DragSortListener extends DropListener, DragListener, RemoveListener {
    }

    private DragSortController floatViewManager;
    private DropListener dropListener;
    private boolean dragEnabled = true;
    private boolean dragging = false;
    private Bitmap floatBitmap;
    private View hiddenRow;
    private int dragFrom = -1;
    private int dragTo = -1;
    private int touchOffsetY;
    private int floatY;
    private final Paint floatPaint = new Paint();

    public DragSortListView(Context context) {
        super(context);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFloatViewManager(DragSortController manager) {
        floatViewManager = manager;
    }

    public void setDropListener(DropListener listener) {
        dropListener = listener;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
        if (!enabled && dragging) {
            stopDrag(false);
        }
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public boolean isDragging() {
        return dragging;
    }

    /** Starts dragging the row at list position position, touched at y (list coordinates). */
    public boolean startDrag(int position, int y, int backgroundColor) {
        if (!dragEnabled || dragging) {
            return false;
        }
        View row = getChildAt(position - getFirstVisiblePosition());
        if (row == null || row.getWidth() <= 0 || row.getHeight() <= 0) {
            return false;
        }
        floatBitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(floatBitmap);
        if (backgroundColor != 0) {
            canvas.drawColor(backgroundColor);
        }
        row.draw(canvas);
        hiddenRow = row;
        hiddenRow.setVisibility(View.INVISIBLE);
        dragFrom = position;
        dragTo = position;
        touchOffsetY = y - row.getTop();
        floatY = row.getTop();
        dragging = true;
        getParent().requestDisallowInterceptTouchEvent(true);
        invalidate();
        return true;
    }

    /** Moves the dragged copy to y and notes the row under it. */
    void dragTo(int y) {
        floatY = y - touchOffsetY;
        int position = pointToPosition(getWidth() / 2, y);
        if (position != INVALID_POSITION && position >= getHeaderViewsCount()
                && position < getCount() - getFooterViewsCount()
                && (floatViewManager == null || floatViewManager.canDragTo(position))) {
            if (position != dragTo) {
                dragTo = position;
                if (dropListener instanceof DragListener) {
                    ((DragListener) dropListener).drag(dragFrom - getHeaderViewsCount(), dragTo - getHeaderViewsCount());
                }
            }
        }
        // Near the edges the list scrolls so that far rows can be reached.
        int edge = getHeight() / 8;
        if (y < edge) {
            smoothScrollBy(-edge / 2, 50);
        } else if (y > getHeight() - edge) {
            smoothScrollBy(edge / 2, 50);
        }
        invalidate();
    }

    /** Ends the drag; with drop the listener gets the move. */
    void stopDrag(boolean drop) {
        if (!dragging) {
            return;
        }
        dragging = false;
        if (hiddenRow != null) {
            hiddenRow.setVisibility(View.VISIBLE);
            hiddenRow = null;
        }
        if (floatBitmap != null) {
            floatBitmap.recycle();
            floatBitmap = null;
        }
        int headers = getHeaderViewsCount();
        if (drop && dropListener != null && dragFrom >= headers && dragTo >= headers) {
            dropListener.drop(dragFrom - headers, dragTo - headers);
        }
        dragFrom = dragTo = -1;
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (dragging) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragging) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    dragTo((int) ev.getY());
                    break;
                case MotionEvent.ACTION_UP:
                    dragTo((int) ev.getY());
                    stopDrag(true);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    stopDrag(false);
                    break;
                default:
                    break;
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (dragging) {
            View row = getChildAt(dragFrom - getFirstVisiblePosition());
            if (row != hiddenRow) {
                if (hiddenRow != null) {
                    hiddenRow.setVisibility(View.VISIBLE);
                }
                hiddenRow = row;
                if (hiddenRow != null) {
                    hiddenRow.setVisibility(View.INVISIBLE);
                }
            }
        }
        super.dispatchDraw(canvas);
        if (dragging && floatBitmap != null) {
            floatPaint.setAlpha(200);
            canvas.drawBitmap(floatBitmap, 0, floatY, floatPaint);
        }
    }
}

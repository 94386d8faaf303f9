package cn.ralvitor.ecalendar.common.customviews.dragsortlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

/**
 * The drag-sort list under the name the life-manage layout inflates: the app's
 * {@link cn.ralvitor.ecalendar.view.dragsort.DragSortListView}, whose adapter, when it is an
 * {@link ItemDropListener}, gets each drop (from, to: data positions, headers not counted).
 */
public class DragSortListView extends cn.ralvitor.ecalendar.view.dragsort.DragSortListView {

    /**
     * A row was dragged from one data position and dropped at another.
     */
    public interface ItemDropListener {
        void drop(int from, int to);
    }

    public DragSortListView(Context context) {
        super(context);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof ItemDropListener) {
            final ItemDropListener dropListener = (ItemDropListener) adapter;
            setDropListener(new DropListener() {
                @Override
                public void drop(int from, int to) {
                    dropListener.drop(from, to);
                }
            });
        }
    }
}

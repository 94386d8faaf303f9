/*
 * Flow layout for tags whose children are built from an ItemAdapter. Setting an adapter, or
 * calling notifyDataChanged, removes every child and adds one view per adapter position in order.
 * Views are not reused, so each rebuild calls getView again for every item.
 */
package cn.ralvitor.ecalendar.common.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.flexbox.FlexboxLayout;

/**
 * 标签流式布局
 */
public class CustomFlexBox extends FlexboxLayout {

    private ItemAdapter adapter;

    public CustomFlexBox(Context context) {
        this(context, null);
    }

    public CustomFlexBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFlexBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemAdapter getAdapter() {
        return adapter;
    }

    /**
     * Without an adapter this does nothing. Otherwise it rebuilds all children, so call it after
     * the adapter's data changes.
     */
    public void notifyDataChanged() {
        if (null == adapter) {
            return;
        }
        removeAllViews();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            addView(adapter.getView(this, i));
        }
    }

    /**
     * A null adapter is ignored, so the previous adapter and its views stay in place.
     */
    public void setAdapter(ItemAdapter adapter) {
        if (null == adapter) {
            return;
        }
        this.adapter = adapter;
        removeAllViews();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            addView(adapter.getView(this, i));
        }
    }

    /**
     * Supplies the item count and a view for each position; getView receives this layout as parent
     * and must return a view not already attached elsewhere.
     */
    public static abstract class ItemAdapter {

        public abstract int getCount();

        public abstract View getView(FlexboxLayout parent, int position);

        public int getType() {
            return 0;
        }

        public abstract Object getItem(int position);

    }
}

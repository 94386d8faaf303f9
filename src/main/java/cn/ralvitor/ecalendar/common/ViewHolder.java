/*
 * Speeds up list rows by caching child view lookups. get(Context, View, int) reuses the holder
 * stored as a row's tag, or inflates a fresh row whose constructor tags it. The chained setters
 * fetch children through getView, which remembers each id in a SparseArray. The static get(View,
 * int) caches separately by storing the SparseArray itself as the tag, so the two ways must not be
 * mixed on one view.
 */
package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class ViewHolder {
    private final SparseArray<View> views;
    private View convertView;

    private ViewHolder(View view) {
        SparseArray<View> sparseArray = new SparseArray<>();
        this.views = sparseArray;
        this.convertView = view;
        view.setTag(this);
    }

    /**
     * A recycled view is reused without checking layoutViewId, so it must come from the same
     * layout. Otherwise the layout is inflated with a null parent, and the caller returns
     * getConvertView() as the row.
     */
    public static ViewHolder get(Context context, View view, int layoutViewId) {
        ViewHolder viewHolder = null;
        if (!(view == null || !(view.getTag() instanceof ViewHolder))) {
            viewHolder = (ViewHolder) view.getTag();
        }
        return viewHolder != null ? viewHolder : new ViewHolder(View.inflate(context, layoutViewId, null));
    }

    public View getConvertView() {
        return this.convertView;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * Puts the drawable left of the text view's text; null removes it.
     */
    public ViewHolder setCompoundDrawablesWithIntrinsicBounds(int viewId, Drawable left) {
        TextView view = getView(viewId);
        view.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
        return this;
    }

    /** Shows or hides one view of the row (View.VISIBLE, View.GONE, ...). */
    public ViewHolder setViewVisibility(int viewId, int visibility) {
        View view = getView(viewId);
        view.setVisibility(visibility);
        return this;
    }

    public <T extends View> T getView(int viewId) {
        // The cast is unchecked, so a wrong T fails only at the caller's assignment. A missing id
        // stores null and is searched again on the next call.
        T t = (T) this.views.get(viewId);
        if (t == null) {
            t = (T) this.convertView.findViewById(viewId);
            this.views.put(viewId, t);
        }
        return t;
    }

    /** Looks up a child view, caching found views in a SparseArray kept as the view's tag. */
    public static <T extends View> T get(View view, int layoutViewId) {
        // The tag must be null or a SparseArray. Any other tag, such as a ViewHolder set by the
        // constructor, makes this cast throw.
        SparseArray<View> sparseArray = (SparseArray) view.getTag();
        if (sparseArray == null) {
            sparseArray = new SparseArray<>();
            view.setTag(sparseArray);
        }
        T t = (T) sparseArray.get(layoutViewId);
        if (t != null) {
            return t;
        }
        T t2 = (T) view.findViewById(layoutViewId);
        sparseArray.put(layoutViewId, t2);
        return t2;
    }
}

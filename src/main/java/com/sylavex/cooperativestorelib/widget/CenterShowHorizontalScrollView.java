/*
 * Horizontal scroller holding a single horizontal LinearLayout for tabs. addTab tags each view
 * with its index, and scrollToView uses that tag to center the matching child.
 */
package com.sylavex.cooperativestorelib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.sylavex.cooperativestorelib.R;

public class CenterShowHorizontalScrollView extends HorizontalScrollView {
    public LinearLayout linear;

    public CenterShowHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linear = new LinearLayout(context);
        linear.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        linear.setGravity(Gravity.CENTER_VERTICAL);
        addView(linear, params);
    }

    /**
     * The tag matches the child index only when tabs are added through addTab, in order, into an
     * empty layout. Example: a width of 1000 and a tab 200 wide at left 1500 give center 400 and a
     * scroll to 1100, which puts the tab at 400–600. smoothScrollTo clamps targets outside the
     * scroll range.
     */
    public void scrollToView(View view) {
        if (view.getTag(R.id.item_position) == null) {
            return;
        }
        int position = (int) view.getTag(R.id.item_position);
        View targetView = linear.getChildAt(position);
        int targetWidth = targetView.getWidth();
        int center = (getWidth() / 2) - (targetWidth / 2);
        smoothScrollTo(targetView.getLeft() - center, 0);
    }

    public void addTab(View view, int pos) {
        view.setTag(R.id.item_position, pos);
        linear.addView(view);
    }

    public LinearLayout getLinear() {
        return linear;
    }

}

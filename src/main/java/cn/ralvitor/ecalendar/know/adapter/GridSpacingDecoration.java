/*
 * Spreads the owner's grid columns across the screen width. Each item view and the RecyclerView
 * itself get the same left and right padding, worked out from the first measured item width and
 * the span count.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import cn.ralvitor.ecalendar.common.AppConstants;

class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    final KnowAdHolder owner;
    int itemWidth;

    GridSpacingDecoration(KnowAdHolder holder) {
        this.owner = holder;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The item is measured only once, from the first view seen, with unspecified specs, and
        // that width is reused for every later item.
        if (this.itemWidth == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
            this.itemWidth = view.getMeasuredWidth();
        }
        // Example: screen 1080, item width 300 and 3 spans give (1080 - 900) / 4 / 2 = 22 pixels
        // on each side.
        int vSpace = (AppConstants.main_screenWidth - this.itemWidth * this.owner.gridLayoutManager.getSpanCount())
                / (this.owner.gridLayoutManager.getSpanCount() + 1) / 2;
        view.setPadding(vSpace, view.getPaddingTop(), vSpace, view.getPaddingBottom());
        parent.setPadding(vSpace, parent.getPaddingTop(), vSpace, parent.getPaddingBottom());
    }
}

/*
 * Draws a one-pixel-high horizontal divider under every attached child of the RecyclerView,
 * spanning the parent's width between its left and right padding.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

class DividerDecoration extends RecyclerView.ItemDecoration {
    final Drawable divider;
    final TopicRcmdHolder owner;

    DividerDecoration(TopicRcmdHolder owner, Drawable drawable) {
        this.owner = owner;
        this.divider = drawable;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int right;
        int left = parent.getPaddingLeft();
        right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            int top;
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The top edge adds the child's bottom margin and its current vertical translation, so
            // dividers move with children during animations. For example, bottom 300, margin 10
            // and translationY 4.6 draw pixels 315 to 316.
            top = child.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
            this.divider.setBounds(left, top, right, top + 1);
            this.divider.draw(canvas);
        }
    }
}

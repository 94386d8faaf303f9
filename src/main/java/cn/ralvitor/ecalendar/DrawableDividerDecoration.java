/*
 * RecyclerView item decoration that reserves and paints a divider after each item. The constructor
 * loads a drawable and takes its intrinsic height as the divider thickness. getItemOffsets then
 * adds that many pixels below each item in a vertical list, or to the right of it in a horizontal
 * one. The draw methods paint the drawable into that gap across the list's padded width or height.
 */
package cn.ralvitor.ecalendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView divider实现
 */
public class DrawableDividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider; //分割线
    private int orientation; //RecyclerView方向
    /**
     * Thickness in pixels of both the reserved gap and the painted strip; the constructor replaces
     * the default of 1 with the drawable's intrinsic height.
     */
    private int dividerSize = 1; //分割线大小
    private Paint paint; //用于绘制默认分割线


    public DrawableDividerDecoration(Context context, int orientation, int drawableId) {
        // setOrientation runs first, so an orientation other than HORIZONTAL or VERTICAL throws
        // before the drawable is loaded.
        setOrientation(orientation);
        divider = ContextCompat.getDrawable(context, drawableId);
        dividerSize = divider.getIntrinsicHeight();
    }

    /**
     * 绘制横向 item 分割线
     */
    public void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();


        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // The strip starts just past the child's right margin, so a right edge of 200, a
            // margin of 8 and a size of 2 cover x from 208 to 210, the gap that getItemOffsets
            // reserved.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }

            if (paint != null) {
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * 绘制纵向 item 分割线
     */
    public void drawVertical(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // The horizontal case turned on its side: the strip begins below the bottom margin and
            // spans the parent's inner width.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (paint != null) {
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * 获取分割线尺寸
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //确定item的偏移量，使用分割线大小
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Only the trailing side gets an offset, and every item gets it, the last one
            // included.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
    }

    //绘制分割线
    public void onDraw(Canvas canvas, RecyclerView parent) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(canvas, parent);
        } else {
            drawHorizontal(canvas, parent);
        }
    }

    //设置方向
    public void setOrientation(int orientation) {
        // Rejecting other values keeps the drawing branches, which treat every non-VERTICAL value
        // as horizontal, limited to the two known constants.
        if (orientation != LinearLayoutManager.HORIZONTAL
                && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }
}

/*
 * A LinearLayout that draws its own dividers between children. It reserves space for them through
 * child margins during measurement and paints the drawable in onDraw. A vertical layout draws
 * horizontal bars at child tops, and a horizontal layout draws vertical bars at child left edges.
 * The drawable, the divider flags and the padding come from a style read in the constructor.
 */
package cn.ralvitor.ecalendar.view.viewpagerindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

class DividerLinearLayout extends LinearLayout {
    /**
     * Values are read by position: index 0 is the drawable, 1 is the divider flags and 2 is the
     * padding, so the order must match the getters in the constructor.
     */
    private static final int[] dividerAttrs = new int[]{16843049, 16843561, 16843562};
    private Drawable divider;
    private int dividerHeight;
    private int dividerPadding;
    private int dividerWidth;
    private int showDividers;

    public DividerLinearLayout(Context context, int defStyle) {
        super(context);
        // With a null AttributeSet, only defStyle supplies the values.
        TypedArray a = context.obtainStyledAttributes(null, dividerAttrs, defStyle, 0);
        // Also sets dividerWidth, dividerHeight and the will-not-draw flag before the padding and
        // flags are read.
        setDividerDrawable(a.getDrawable(0));
        this.dividerPadding = a.getDimensionPixelSize(2, 0);
        this.showDividers = a.getInteger(1, 0);
        a.recycle();
    }

    /**
     * Draws one bar before each visible child that hasDividerBeforeChild accepts, at the child's
     * left edge minus its left margin. That margin is the space measureChildWithMargins reserved.
     */
    private void drawVerticalDividers(Canvas canvas) {
        int bottom;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (!(child == null || child.getVisibility() == View.GONE || !hasDividerBeforeChild(i))) {
                drawVerticalDivider(canvas, child.getLeft() - ((LayoutParams) child.getLayoutParams()).leftMargin);
            }
        }
        if (hasDividerBeforeChild(count)) {
            View lastChild = getChildAt(count - 1);
            if (lastChild == null) {
                // With no last child, the bar goes against the right padding, one dividerWidth in
                // from it.
                bottom = (getWidth() - getPaddingRight()) - this.dividerWidth;
            } else {
                bottom = lastChild.getRight();
            }
            drawVerticalDivider(canvas, bottom);
        }
    }

    private void drawHorizontalDividers(Canvas canvas) {
        int bottom;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (!(child == null || child.getVisibility() == View.GONE || !hasDividerBeforeChild(i))) {
                drawHorizontalDivider(canvas, child.getTop() - ((LayoutParams) child.getLayoutParams()).topMargin);
            }
        }
        if (hasDividerBeforeChild(count)) {
            View lastChild = getChildAt(count - 1);
            if (lastChild == null) {
                bottom = (getHeight() - getPaddingBottom()) - this.dividerHeight;
            } else {
                bottom = lastChild.getBottom();
            }
            drawHorizontalDivider(canvas, bottom);
        }
    }

    private void drawHorizontalDivider(Canvas canvas, int top) {
        // The bar spans the width inside the padding, inset by dividerPadding on each side. For
        // example, width 300, paddings of 10 and dividerPadding 5 give x from 15 to 285, with
        // height dividerHeight.
        this.divider.setBounds(getPaddingLeft() + this.dividerPadding, top, (getWidth() - getPaddingRight()) - this.dividerPadding, this.dividerHeight + top);
        this.divider.draw(canvas);
    }

    private void drawVerticalDivider(Canvas canvas, int left) {
        this.divider.setBounds(left, getPaddingTop() + this.dividerPadding, this.dividerWidth + left, (getHeight() - getPaddingBottom()) - this.dividerPadding);
        this.divider.draw(canvas);
    }

    // A divider goes before a child when "middle" dividers are enabled and a visible child precedes it.
    private boolean hasDividerBeforeChild(int childIndex) {
        boolean hasDivider = false;
        // Index 0 never gets a divider. Otherwise the backward scan finds any visible earlier
        // child, which requires SHOW_DIVIDER_MIDDLE to be set in showDividers.
        if (childIndex != 0 && childIndex != getChildCount() && (this.showDividers & SHOW_DIVIDER_MIDDLE) != 0) {
            for (int i = childIndex - 1; i >= 0; i--) {
                if (getChildAt(i).getVisibility() != View.GONE) {
                    hasDivider = true;
                }
            }
        }
        return hasDivider;
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        // The divider size is written into the child's own LayoutParams, replacing whatever margin
        // that side had, before the normal measurement runs.
        int index = indexOfChild(child);
        int orientation = getOrientation();
        LayoutParams params = (LayoutParams) child.getLayoutParams();
        if (hasDividerBeforeChild(index)) {
            if (orientation == VERTICAL) {
                params.topMargin = this.dividerHeight;
            } else {
                params.leftMargin = this.dividerWidth;
            }
        }
        int count = getChildCount();
        if (index == count - 1 && hasDividerBeforeChild(count)) {
            if (orientation == VERTICAL) {
                params.bottomMargin = this.dividerHeight;
            } else {
                params.rightMargin = this.dividerWidth;
            }
        }
        // super then measures with the adjusted margins, so the child is offset and leaves room
        // for the bar.
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without a drawable nothing is painted; setDividerDrawable has also switched drawing off
        // in that case.
        if (this.divider != null) {
            if (getOrientation() == VERTICAL) {
                drawHorizontalDividers(canvas);
            } else {
                drawVerticalDividers(canvas);
            }
        }
        // Dividers are painted before super.onDraw, and the children are drawn afterwards, over
        // them.
        super.onDraw(canvas);
    }

    @Override
    public void setDividerDrawable(Drawable divider) {
        // Passing the current drawable again does nothing and triggers no relayout.
        if (divider != this.divider) {
            this.divider = divider;
            boolean noDivider = false;
            if (divider != null) {
                this.dividerWidth = divider.getIntrinsicWidth();
                this.dividerHeight = divider.getIntrinsicHeight();
            } else {
                this.dividerWidth = 0;
                this.dividerHeight = 0;
            }
            if (divider == null) {
                noDivider = true;
            }
            // Drawing is switched off when there is no divider, so onDraw is skipped.
            // requestLayout is needed because the reserved margins depend on the divider size.
            setWillNotDraw(noDivider);
            requestLayout();
        }
    }
}

/*
 * RecyclerView decoration that reserves a gap after each item except adapter position 0 and paints
 * a divider into it. The divider comes either from a drawable resource or is a solid color
 * rectangle, depending on the constructor. getItemOffsets and the draw methods must agree on
 * orientation and dividerSize: vertical lists get the gap below items, horizontal ones to the
 * right.
 */
package cn.ralvitor.ecalendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

	public class DividerItemDecoration extends RecyclerView.ItemDecoration {

		/**
		 * Exactly one of divider and dividerPaint is set, by the chosen constructor; the draw
		 * loops test both for null.
		 */
		private Drawable divider;
		private int dividerSize = 1;
		private int orientation;
		private Paint dividerPaint;
		
		public static final int HORIZONTAL_LIST = 0;
		public static final int VERTICAL_LIST = 1;
		
		public DividerItemDecoration(Context context, int orientation, int drawable) {
			setOrientation(orientation);
			divider = ContextCompat.getDrawable(context, drawable);
			// The drawable's intrinsic height is used as the gap size in both orientations, so in
			// a horizontal list it becomes the divider width.
			dividerSize = divider.getIntrinsicHeight();
		}
		
		public DividerItemDecoration(Context context, int orientation, int size, int color){
			setOrientation(orientation);
			dividerSize = size;
			dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			dividerPaint.setColor(color);
			dividerPaint.setStyle(Paint.Style.FILL);
		}

		public void setOrientation(int orientation) {
	        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
	            throw new IllegalArgumentException("invalid orientation");
	        }
	        this.orientation = orientation;
	    }

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			super.getItemOffsets(outRect, view, parent, state);
			// 第一个ITEM不绘制分割线，也不预留空间
			if (parent.getChildAdapterPosition(view) == 0) {
				return;
			}
			
			// With size 2 in a vertical list, items at positions 1, 2 and so on get 2 pixels of
			// bottom inset, which drawVertical fills.
			if (orientation == VERTICAL_LIST) {
		        outRect.set(0, 0, 0, dividerSize);
		    } else {
		        outRect.set(0, 0, dividerSize, 0);
		    }
		}
		
		@Override
		public void onDraw(Canvas c, RecyclerView parent) {
			if (orientation == VERTICAL_LIST) {
		        drawVertical(c, parent);
		    } else {
		        drawHorizontal(c, parent);
		    }
		}

		public void drawHorizontal(Canvas c, RecyclerView parent) {
			final int top = parent.getPaddingTop();
		    // The divider spans the parent's height minus its vertical padding.
		    final int bottom = parent.getHeight() - parent.getPaddingBottom();

		    final int childCount = parent.getChildCount();
		    for (int i = 0; i < childCount; i++) {
		        final View child = parent.getChildAt(i);
		        final int position = parent.getChildAdapterPosition(child);
				// 第一个ITEM不需要绘制
		        if(position != 0){
			        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			        // Starts right after the child's right edge and margin, where getItemOffsets
			        // reserved the space.
			        final int offset = child.getRight() + params.rightMargin;
			        if(divider != null){
				        final int right = offset + dividerSize;
				        divider.setBounds(offset, top, right, bottom);
				        divider.draw(c);
			        }
					if (dividerPaint != null) {
						c.drawRect(offset, top, offset + dividerSize, bottom, dividerPaint);
					}
		        }
		    }
		}

		public void drawVertical(Canvas c, RecyclerView parent) {
			final int left = parent.getPaddingLeft();
		    final int right = parent.getWidth() - parent.getPaddingRight();

		    final int childCount = parent.getChildCount();
		    for (int i = 0; i < childCount; i++) {
		        final View child = parent.getChildAt(i);
		        final int position = parent.getChildAdapterPosition(child);
		        // 第一个ITEM不需要绘制
		        if(position != 0){
		        	final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
		        	// Mirror of drawHorizontal: the strip runs across the padded width, just below
		        	// the child's bottom margin.
		        	final int offset = child.getBottom() + params.bottomMargin;
		        	if(divider != null){
		        		final int bottom = offset + dividerSize;
		        		divider.setBounds(left, offset, right, bottom);
		        		divider.draw(c);
		        	}
					if (dividerPaint != null) {
						c.drawRect(left, offset, right, offset + dividerSize, dividerPaint);
					}
				}
		    }
		}
		@Override
		public void onDraw(Canvas c, RecyclerView parent,
				RecyclerView.State state) {
			super.onDraw(c, parent, state);
		}
}

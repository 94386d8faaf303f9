/*
 * Draws a one-pixel line across the top of a RecyclerView using the supplied paint.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.graphics.Canvas;
import android.graphics.Paint;
import androidx.recyclerview.widget.RecyclerView;

class DividerItemDecoration extends RecyclerView.ItemDecoration {
	final TodayListView owner;
	final Paint paint;

	DividerItemDecoration(TodayListView owner, Paint paint) {this.owner = owner;
		this.paint = paint;
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		super.onDraw(c, parent, state);
		// onDraw runs once per frame beneath the items, so this paints a single line from y 0 to 1
		// across the measured width, not one line per row.
		float maxX = parent.getMeasuredWidth();
		c.drawRect(0, 0, maxX, 1, paint);
	}
}

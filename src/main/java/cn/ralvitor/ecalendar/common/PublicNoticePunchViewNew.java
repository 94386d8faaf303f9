/*
 * Draws an outlined day-by-day progress strip: dayCount equal segments framed by one-pixel top and
 * bottom lines, with half-circle caps that are either outlined or filled. setData must run first.
 * It converts a JSON array of millisecond timestamps into day offsets from the start day's local
 * midnight, finds today's segment and requests a redraw. onDraw colors the segments up to today by
 * whether their offset is in punchDays and leaves later segments hollow.
 */
package cn.ralvitor.ecalendar.common;

import android.app.AlarmManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;

import cn.ralvitor.ecalendar.R;

public class PublicNoticePunchViewNew extends View {
	private Context context;
	private Paint paint;
	private ArrayList<Integer> punchDays = new ArrayList<>();
	private int dayCount;
	private long dayStartMillis;
	private int todayIndex;
	private int colorPunched, colorMissed, colorMiddle;
	public PublicNoticePunchViewNew(Context context, AttributeSet attributeset) {
		super(context, attributeset);
		this.context = context;
		init();
	}
	
	private void init() {
		colorPunched = context.getResources().getColor(R.color.white);
		colorMissed = context.getResources().getColor(R.color.alpha_60_white);
		colorMiddle = context.getResources().getColor(R.color.alpha_90_white);
		paint = new Paint();
		paint.setAntiAlias(true);
		// Width 1 sets the outline thickness of caps drawn with STROKE.
		paint.setStrokeWidth(1);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Until setData runs, dayCount and dayStartMillis are 0, so nothing is drawn.
		if (punchDays == null || dayCount <= 0 || dayStartMillis <= 0) {
			return;
		}
		float w, h, edgeLeft, edgeRight;
		float left, right;
		w = getWidth();
		h = getHeight();
		float unitW = w / dayCount;
		// Height drops to one segment width only when a segment is under half the view height.
		// Width 300, height 80 and 10 days give unitW 30, which is below 40, so h becomes 30;
		// height 50 would stay 50.
		if (unitW < h / 2) {
			h = unitW;
			unitW = w / dayCount;
		}
		// Left cap: filled colorMissed if day 0 is listed, outlined if day 0 is today, filled
		// colorPunched otherwise.
		if (punchDays.contains(0)) {
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			paint.setColor(colorMissed);
		} else {
			if (todayIndex == 0) {
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(colorMissed);
			} else {
				paint.setStyle(Paint.Style.FILL_AND_STROKE);
				paint.setColor(colorPunched);
			}
		}
		RectF leftRect = new RectF(1, 1, h - 1, h - 1);
		canvas.drawArc(leftRect, -90, -180, false, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(colorMissed);
		left = h / 2;
		right = w - left;
		edgeLeft = left;
		edgeRight = right;
		// Only the top and bottom edges are drawn between the caps, so segments the loop skips
		// stay hollow.
		canvas.drawRect(left, 0, right, 1, paint);
		canvas.drawRect(left, h-1, right, h, paint);
		// The right cap is filled only when the last day is listed. The loop never treats that
		// segment as a past day, since todayIndex is at most dayCount - 1.
		if (punchDays.contains(dayCount - 1)) {
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			paint.setColor(colorMissed);
		} else {
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(colorMissed);
		}
		RectF rightRect = new RectF(w - h + 1 , 1, w - 1, h - 1);
		canvas.drawArc(rightRect, 90, -180, false, paint);
		for(int i=0;i<dayCount;i++) {
			if (i==0) {
				left = edgeLeft;
				right = unitW;
			}else if (i==dayCount - 1) {
				left = i * unitW;
				right = edgeRight;
			} else{
				left = i * unitW;
				right = i * unitW + unitW;
			}
			// Past days get a colorMissed fill. An unlisted one is then repainted colorPunched,
			// one pixel short unless the next segment is listed or is today.
			if(i < todayIndex){
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(colorMissed);
				canvas.drawRect(left, 1, right, h - 1, paint);
				if (punchDays.contains(i)) {
					
					if (punchDays.contains(i+1)) {
						paint.setStyle(Paint.Style.FILL);
						paint.setColor(colorMiddle);
						// Between two listed past days, a colorMiddle tick covering the middle
						// half of the height (h/4 to 3h/4) marks the boundary.
						canvas.drawRect(right - 1, h / 4, right, h / 4 * 3, paint);
					}
				}else{
					paint.setStyle(Paint.Style.FILL);
					paint.setColor(colorPunched);
					if(punchDays.contains(i+1) || i+1 == todayIndex){
						canvas.drawRect(left, 1, right, h - 1, paint);
					}else{						
						canvas.drawRect(left, 1, right - 1, h - 1, paint);
					}
				}
			} else if (i == todayIndex) {
				if (punchDays.contains(i)) {
					paint.setStyle(Paint.Style.FILL);
					paint.setColor(colorMissed);
					canvas.drawRect(left, 1, right, h - 1, paint);
				}else if (i != dayCount - 1) {
					paint.setStyle(Paint.Style.FILL);
					paint.setColor(colorMissed);
					canvas.drawRect(right - 1, h / 4, right, h / 4 * 3, paint);
				}


			}

		}
		
	}
	public void setData(JSONArray array, long startDayMillis, int daysCount, int type){
		dayCount = daysCount;
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(startDayMillis);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		dayStartMillis = calendar.getTimeInMillis();
		// Type 0 only resets today to day 0 and keeps the previous punchDays.
		if (type == 0) {
			todayIndex = 0;
		} else {
			punchDays.clear();
			// Day indexes are counted from midnight of the start day
			if (array != null && array.length() > 0) {
				for(int i=0;i<array.length();i++){
					long stamp = array.optLong(i);
					// Integer division by INTERVAL_DAY (one day in milliseconds) truncates toward
					// zero, so 2.5 days after the start gives 2 and 12 hours before gives 0.
					int dayIndex = (int) ((stamp - dayStartMillis) / AlarmManager.INTERVAL_DAY);
					punchDays.add(dayIndex);
				}
			}
			todayIndex = (int) ((System.currentTimeMillis() - dayStartMillis) / AlarmManager.INTERVAL_DAY);
			if (todayIndex > daysCount - 1) {
				todayIndex = daysCount - 1;
			}
		}
		postInvalidate();
	}
}

/*
 * Draws a day-by-day progress strip of dayCount equal segments between half-circle caps. setData
 * must run first. It turns a JSON array of millisecond timestamps into day offsets from the start
 * day's local midnight, finds today's segment and requests a redraw. onDraw then paints the caps
 * and background, and colors each segment up to today by whether its offset is in punchDays.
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

public class PublicNoticePunchView extends View {
	private Context context;
	private Paint paint;
	/**
	 * Day offsets built by setData; duplicates are kept, and a negative offset matches no segment.
	 */
	private ArrayList<Integer> punchDays = new ArrayList<>();
	private int dayCount;
	private long dayStartMillis;
	private int todayIndex;
	private int colorPunched, colorMissed, colorMiddle, colorDefault;
	public PublicNoticePunchView(Context context, AttributeSet attributeset) {
		super(context, attributeset);
		this.context = context;
		init();
	}
	
	private void init() {
		colorPunched = context.getResources().getColor(R.color.white);
		colorMissed = context.getResources().getColor(R.color.alpha_60_white);
		colorMiddle = context.getResources().getColor(R.color.alpha_90_white);
		colorDefault = context.getResources().getColor(R.color.alpha_4_black);
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(0);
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
		// Shrinks the bar height to one segment width when segments are narrower than the view is
		// tall. For example, width 300, height 40 and 10 days give unitW 30, so h becomes 30 and
		// each cap has radius 15.
		if (unitW < h) {
			h = unitW;
			unitW = w / dayCount;
		}
		// The left cap follows day 0: colorMissed if listed, colorDefault if day 0 is today,
		// otherwise colorPunched.
		if (punchDays.contains(0)) {
			paint.setColor(colorMissed);
		} else {
			if (todayIndex == 0) {
				paint.setColor(colorDefault);
			} else {
				paint.setColor(colorPunched);
			}
		}
		RectF leftRect = new RectF(1, 1, h - 1, h - 1);
		canvas.drawArc(leftRect, -90, -180, false, paint);
		paint.setColor(colorDefault);
		// Background spans from one cap centre to one pixel past the other, e.g. 15 to 286 for w
		// 300 and h 30; these edges also bound the first and last segments.
		left = h / 2;
		right = w - left + 1;
		edgeLeft = left;
		edgeRight = right;
		canvas.drawRect(left, 1, right, h - 1, paint);
		// The loop never treats the last segment as a past day, because todayIndex never exceeds
		// dayCount - 1.
		if (punchDays.contains(dayCount - 1)) {
			paint.setColor(colorMissed);
		} else {
			paint.setColor(colorDefault);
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
			// Past days are first filled colorMissed, and listed ones keep that color. When the
			// next day is also listed, a one-pixel colorMiddle line marks the right edge.
			if(i < todayIndex){
				paint.setColor(colorMissed);
				canvas.drawRect(left, 1, right, h - 1, paint);
				if (punchDays.contains(i)) {
					if (punchDays.contains(i+1)) {
						paint.setColor(colorMiddle);
						canvas.drawRect(right - 1, 1, right, h - 1, paint);
					}
				}else{
					paint.setColor(colorPunched);
					// An unlisted day stops one pixel short, leaving a colorMissed divider, unless
					// the next segment is listed or is today.
					if(punchDays.contains(i+1) || i+1 == todayIndex){
						canvas.drawRect(left, 1, right, h - 1, paint);
					}else{						
						canvas.drawRect(left, 1, right - 1, h - 1, paint);
					}
				}
			} else if (i == todayIndex) {
				// A listed today is filled colorMissed; an unlisted today gets only a one-pixel
				// mark on its right edge, unless it is the last day.
				if (punchDays.contains(i)) {
					paint.setColor(colorMissed);
					canvas.drawRect(left, 1, right, h - 1, paint);
				}else if(i != dayCount -1){
					paint.setColor(colorMissed);
					canvas.drawRect(right - 1, 1, right, h - 1, paint);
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
		// Type 0 only resets today to day 0 and leaves punchDays as it was.
		if (type == 0) {
			todayIndex = 0;
		} else {
			punchDays.clear();
			// Day indexes are counted from midnight of the start day
			if (array != null && array.length() > 0) {
				for(int i=0;i<array.length();i++){
					long stamp = array.optLong(i);
					// INTERVAL_DAY is one day in milliseconds and the division truncates toward
					// zero, so a stamp 2.5 days after the start gives 2 and one 12 hours before
					// gives 0.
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

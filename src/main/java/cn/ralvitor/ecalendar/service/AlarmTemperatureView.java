/*
 * Draws a four-day temperature chart covering yesterday, today, tomorrow and the day after, with a
 * weather icon, a day label and a low and high reading for each day. setTemperature must run
 * first. It derives the grid spacing and temperature scale, writes each day's point coordinates
 * back into the DayWeather items, builds the line paths and calls invalidate. onDraw only reads
 * those stored coordinates and paths. A low or high of 1000 or more counts as missing and gets no
 * point, label or path vertex.
 */
package cn.ralvitor.ecalendar.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import cn.ralvitor.ecalendar.common.WeatherIconUtil;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.model.DayWeather;

import java.util.ArrayList;

public class AlarmTemperatureView extends View {
	
	private Context context;
	private boolean useLargeText = false;
	private Paint paint;
	private int viewWidth;
	private int viewHeight;
	/**
	 * Height is fixed in dp and converted to pixels in the constructor; for example, 180 dp at
	 * density 3 gives 540 px.
	 */
	private final int viewHeightDp = 180;
	private Bitmap dayBitmap,nightBitmap,greyBitmap;
	private ArrayList<DayWeather> temperatures = new ArrayList<DayWeather>(); 
	private int iconWidth = 40;
	private int iconHeight = 40;
	private int dayTextOffset = 30;
	/**
	 * Only the first four items are laid out or drawn, and any further items in the list are
	 * ignored.
	 */
	private final int maxItems = 4;
	DisplayMetrics displayMetrics;
	/* 画布边缘和最外侧两列表格之间的距离 */
	private float leftMargin = 10, topMargin = 0;
	/* 每列的间距 */
	private float columnSpacing = 10;
	/* 温度文字相对于点的偏移 */
	float labelOffset = 20;
	/* 每行的间隔 */
	private float rowSpacing = 10;
	/* 数值的列数 */
	private int columnCount = 3;
	/* 实线行数*/
	private int lineCount = 5;
	/* 数值每行代表的数值的差值 */
	private float tempStep = 2;
	/* 数值中的最小值 */
	private float minTemp = 15;
	
	/**
	 * nextLowPath joins the lows of items 0 and 1, and todayLowPath joins the lows of items 1 to
	 * 3. dayLinePath joins the highs of items 0 and 1, and nightLinePath joins the highs of items
	 * 1 to 3. So the segment leading out of item 0 gets its own colour.
	 */
	private Path nightLinePath,dayLinePath,todayLowPath,nextLowPath;
	
	private int textBaseline = 15;

	public AlarmTemperatureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.displayMetrics = getResources().getDisplayMetrics();
		// Width comes from the screen rather than from layout measurement, so the column layout
		// assumes the view spans the full display width.
		this.viewWidth = displayMetrics.widthPixels;
		this.viewHeight = (int) (this.viewHeightDp * displayMetrics.density);
		// Compound assignment on an int truncates after scaling; for example, 40 × 2.75 becomes
		// 110.
		this.iconWidth *= displayMetrics.density;
		this.iconHeight *= displayMetrics.density;
		this.dayTextOffset *= displayMetrics.density;
		leftMargin *= displayMetrics.density;
		
		dayBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.p_day);
		nightBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.p_night);
		greyBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.p_grey);
		
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		paint.setStyle(Paint.Style.STROKE);
		// 画表格
		paint.setColor(Color.argb(34, 255, 255, 255));
		paint.setStrokeWidth(1);
		// Grid rows use the topMargin and rowSpacing set by setTemperature. Before that call they
		// keep their defaults of 0 and 10.
		for (int j = 0; j < lineCount; j++) {
			// 水平线
			canvas.drawLine(leftMargin, topMargin + rowSpacing * j,
					viewWidth - leftMargin, topMargin + rowSpacing * j, paint);
		}
		// 画曲线
		paint.setStrokeWidth(CommonUtils.dip2px(getContext(), 2));
		// Paths are stroked before the bitmaps and text below, so the point markers cover the line
		// vertices.
		if (nextLowPath != null) {
			paint.setColor(Color.argb(255, 255, 255, 255));
			canvas.drawPath(nextLowPath, paint);
		}
		if (todayLowPath != null) {
			paint.setColor(Color.rgb(0, 204, 255));
			canvas.drawPath(todayLowPath, paint);
		}
		
		if (dayLinePath != null) {
			paint.setColor(Color.rgb(255, 255, 255));
			canvas.drawPath(dayLinePath, paint);
		}
		
		if (nightLinePath != null) {
			paint.setColor(Color.rgb(255, 204, 51));
			canvas.drawPath(nightLinePath, paint);
		}
		
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(1);
		paint.setStyle(Paint.Style.FILL);
		
		// The text size also serves as the y baseline of the day labels below, which places them
		// at the top edge of the view.
		if (useLargeText) {
			textBaseline = CommonUtils.dip2px(context, 18);
		} else {
			textBaseline = CommonUtils.dip2px(this.context, 12);
		}
		paint.setTextSize(textBaseline);
		
		if(temperatures.size() == 0){
			canvas.drawText("暂无天气数据.",
					viewWidth / 3 + 15 * displayMetrics.density,
					viewHeight / 2, paint);
			super.onDraw(canvas);
			return;
		} 
		
		for (int i = 0; i < temperatures.size() && i < maxItems; i++) {
			
			if(temperatures.get(i).lowTemp < 1000)
			{
				if(i == 0){
					// Item 0 uses the grey marker for both its low and high points. Markers are
					// centred on the point by subtracting half the bitmap size.
					canvas.drawBitmap(greyBitmap, temperatures.get(i).lowX-greyBitmap.getHeight() / 2, temperatures.get(i).lowY-greyBitmap.getWidth() / 2, null);	
				}else{
					canvas.drawBitmap(nightBitmap, temperatures.get(i).lowX-nightBitmap.getHeight() / 2, temperatures.get(i).lowY-nightBitmap.getWidth() / 2, null);
				}
				// The low label is drawn below its point and the high label above it, both shifted
				// 15 px left.
				canvas.drawText(temperatures.get(i).lowTemp + "°C", temperatures.get(i).lowX - 15, temperatures.get(i).lowY + labelOffset, paint);
			}
			
			if(temperatures.get(i).highTemp < 1000)
			{
				if(i == 0){
					canvas.drawBitmap(greyBitmap, temperatures.get(i).highX-greyBitmap.getHeight() / 2, temperatures.get(i).highY-greyBitmap.getWidth() / 2, null);	
				}else{
					canvas.drawBitmap(dayBitmap, temperatures.get(i).highX-nightBitmap.getHeight() / 2, temperatures.get(i).highY-nightBitmap.getWidth() / 2, null);
				}
				canvas.drawText(temperatures.get(i).highTemp + "°C", temperatures.get(i).highX - 15, temperatures.get(i).highY - labelOffset / 2, paint);				
			}
			
			switch (i) {
			case 0:
				canvas.drawText("昨天", temperatures.get(i).highX-dayTextOffset + CommonUtils.dip2px(context, 18),
						textBaseline, paint);
				break;
			case 1:
				canvas.drawText("今天",temperatures.get(i).highX-dayTextOffset + CommonUtils.dip2px(context, 18),
						textBaseline, paint);
				break;
			case 2:
				canvas.drawText("明天",temperatures.get(i).highX-dayTextOffset + CommonUtils.dip2px(context, 18),
						textBaseline, paint);
				break;
			case 3:
				canvas.drawText("后天",temperatures.get(i).highX-dayTextOffset + CommonUtils.dip2px(context, 18),
						textBaseline, paint);
				break;
			}
			// Icons sit at a fixed 20 dp from the top, offset from each column's x by
			// dayTextOffset.
			canvas.drawBitmap(WeatherIconUtil.getWeatherIcon(context, temperatures.get(i).weatherCode, iconWidth, iconHeight),
					temperatures.get(i).lowX - dayTextOffset + iconWidth / 4, CommonUtils.dip2px(context, 20), null);
			
		}
		super.onDraw(canvas);
	}
	
	public void setTemperature(ArrayList<DayWeather> temperatures) {

		// A null list keeps the previous data, but the layout and paths are still recomputed from
		// it.
		if(temperatures != null)
		{
			this.temperatures = temperatures;
		}
		// Three spacings separate the four columns inside the margins. For example, at 1080 px
		// width and density 3: (1080 − (90 + 30) × 2) / 3 = 280, so the columns fall at x = 120,
		// 400, 680 and 960.
		this.columnSpacing = (viewWidth - (dayTextOffset + leftMargin) * 2) / columnCount;
		topMargin = viewHeight / 3 + 5;
		// Four row gaps fit between topMargin and the bottom, with space left for the low labels.
		// With viewHeight 540: topMargin = 180 + 5 = 185, and rowSpacing = (540 − 185 − 5 − 20) /
		// 4 = 82.5.
		rowSpacing = (viewHeight - topMargin - 5 - labelOffset) / (lineCount - 1);

		float maxTemp = -50, nextLow = 50;
		for (DayWeather t : this.temperatures) {
			if(t.highTemp<1000){
				maxTemp = (t.highTemp > maxTemp ? t.highTemp : maxTemp);
			}
			if(t.lowTemp<1000){
				nextLow = (t.lowTemp < nextLow ? t.lowTemp : nextLow);
			}
		}
		minTemp = nextLow;
		// The lowest low maps to row 3 and the highest high to row 1, so the scale spans two rows.
		// A minimum of 10 and a maximum of 20 give a step of 5 degrees per row.
		tempStep = (maxTemp - nextLow) / (lineCount-3);
		
		// Paths are rebuilt from scratch on every call.
		nightLinePath = null;
		todayLowPath = null;
		nextLowPath = null;
		dayLinePath = null;
		for (int i = 0; i < this.temperatures.size() && i < maxItems; i++) {
			float x = leftMargin + dayTextOffset + (columnSpacing) * i;
			this.temperatures.get(i).lowX = x;
			if(this.temperatures.get(i).lowTemp<1000){
				// With a minimum of 10 and a step of 5, a reading of 15 lands at topMargin + 3
				// rows − 1 row, which is row 2.
				float y = topMargin + rowSpacing*(lineCount-2) - (this.temperatures.get(i).lowTemp - minTemp) / tempStep * rowSpacing;
				this.temperatures.get(i).lowY = y;
				if(i >= 1){
					// The first present point starts each path with moveTo and later points extend
					// it with lineTo. A missing day is therefore skipped, and its neighbours are
					// joined directly.
					if(todayLowPath == null){
						todayLowPath = new Path();
						todayLowPath.moveTo(x, y);
					}else{
						todayLowPath.lineTo(x, y);
					}
				}
				if(i <= 1){
					if (nextLowPath == null) {
						nextLowPath = new Path();
						nextLowPath.moveTo(x, y);
					} else {
						nextLowPath.lineTo(x, y);
					}
				}
			}
			
			this.temperatures.get(i).highX = x;
			if(this.temperatures.get(i).highTemp<1000){
				float y = topMargin + rowSpacing*(lineCount-2) - (this.temperatures.get(i).highTemp - minTemp) / tempStep * rowSpacing;
				this.temperatures.get(i).highY = y;
				if(i >= 1){
					if (nightLinePath == null) {
						nightLinePath = new Path();
						nightLinePath.moveTo(x, y);
					} else {
						nightLinePath.lineTo(x, y);
					}
				}
				if(i <= 1){
					if (dayLinePath == null) {
						dayLinePath = new Path();
						dayLinePath.moveTo(x, y);
					} else {
						dayLinePath.lineTo(x, y);
					}
				}
			}
		}

		// Triggers onDraw with the newly stored coordinates and paths.
		invalidate();
	}

}

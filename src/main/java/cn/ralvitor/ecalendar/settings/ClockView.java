/*
 * Draws an analog clock: a face bitmap stretched over a fixed 160dp square, hour, minute and
 * second hands rotated about the centre from the current time, and a red centre dot. A background
 * thread started with start() calls postInvalidate about once a second until stop() clears the
 * running flag. init sizes everything in pixels from dp values, and onMeasure forces that size
 * whatever the parent asks.
 */
package cn.ralvitor.ecalendar.settings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.Calendar;

public class ClockView extends View implements Runnable {

	private Bitmap bitmap;
	private int width;
	private int height;
	private int centerRadius;
	private int hourWidth, minuteWidth, secondWidth;
	private Paint paint;
	private Rect bounds;
	/**
	 * Volatile so the loop in run sees stop() from another thread and exits after its current
	 * sleep.
	 */
	private volatile boolean running = false;
	private Thread thread;

	public ClockView(Context context) {
		super(context);
		init(context);
	}

	public ClockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ClockView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		centerRadius = CommonUtils.dip2px(context, 4);
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wnl_clock_body_1);
		hourWidth = CommonUtils.dip2px(context, 4);
		minuteWidth = CommonUtils.dip2px(context, 2);
		secondWidth = CommonUtils.dip2px(context, 1);
		width = height = CommonUtils.dip2px(context, 160);
		bounds = new Rect(0, 0, width, height);
		// Only created here; start actually runs it.
		thread = new Thread(this);
	}

	public void drawHand(Canvas canvas) {
		Calendar c = Calendar.getInstance();
		// HOUR is the 12-hour field, 0 to 11. At 3:30:15 the hour hand turns (3 + 30/60) / 12 *
		// 360 = 105 degrees, the minute hand (30 + 15/60) / 60 * 360 = 181.5 degrees and the
		// second hand 90 degrees.
		int hour = c.get(Calendar.HOUR);
		float min = c.get(Calendar.MINUTE);
		float second = c.get(Calendar.SECOND);
		float minAngle = (min + second / 60.0F) / 60.0F * 360.0F;
		float secAngle = (second) / 60.0F * 360.0F;

		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(hourWidth);
		// Each hand is drawn straight up from the centre on a rotated canvas, and save/restore
		// keeps each rotation from adding to the next.
		canvas.save();
		canvas.rotate((hour + min / 60.0F) / 12.0F * 360.0F, width / 2, height / 2);
		Path path = new Path();
		path.moveTo(width / 2, height / 2);
		path.lineTo(width / 2, height / 4);
		canvas.drawPath(path, paint);
		canvas.restore();

		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(minuteWidth);
		canvas.save();
		canvas.rotate(minAngle, width / 2, height / 2);
		path = new Path();
		path.moveTo(width / 2, height / 2);
		path.lineTo(width / 2, height / 6);
		canvas.drawPath(path, paint);
		canvas.restore();

		paint.setColor(Color.RED);
		paint.setStrokeWidth(secondWidth);
		canvas.save();
		canvas.rotate(secAngle, width / 2, height / 2);
		path = new Path();
		path.moveTo(width / 2, height / 2);
		path.lineTo(width / 2, height / 9);
		canvas.drawPath(path, paint);
		canvas.restore();
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Clipping to the fixed square keeps the face and hands from painting outside the measured
		// size.
		canvas.clipRect(0, 0, width, height);
		canvas.drawBitmap(bitmap, null, bounds, paint);
		drawHand(canvas);

		// The hand strokes leave STROKE style and widths on the shared paint, so it is reset to
		// fill before the dot is drawn.
		paint.setStrokeWidth(0);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.RED);
		canvas.drawCircle(width / 2, height / 2, centerRadius, paint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}

	@Override
	public void run() {
		while (running) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// postInvalidate is used because this runs off the UI thread, where invalidate may not
			// be called.
			postInvalidate();
		}
	}

	public void start() {
		if(running)
			return ;
		running = true;
		// A Thread cannot be started twice, so after stop() has cleared it a new one is made on
		// the next start.
		if(null == thread)
			thread = new Thread(this);
		thread.start();
	}
	public void stop() {
		running = false;
		thread = null;
	}
}

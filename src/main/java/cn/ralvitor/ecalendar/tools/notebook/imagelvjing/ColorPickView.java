/*
 * Draws a horizontal band as wide as the screen and 100 pixels tall, filled with a seven-stop
 * linear gradient, plus a thumb bitmap that follows the finger. Each touch clamps its x coordinate
 * to the band and turns it into a fraction of the width. pickColorAt then blends the ARGB channels
 * of the two neighbouring stops and stores the result in currentColor. Only the finger-up event
 * passes the colour to the listener given to setOnColorPicked, so that listener has to be set
 * before the user lifts a finger.
 */
package cn.ralvitor.ecalendar.tools.notebook.imagelvjing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.ralvitor.ecalendar.R;

public class ColorPickView extends View {
	private DisplayMetrics displayMetrics;
	private int[] gradientColors = new int[] { 0xFF000000, 0xFFFF00FF, 0xFF0000FF, 0xFF00FFFF, 0xFF00FF00, 0xFFFFFF00,
			0xFFFF0000 };
	private Shader gradient = null;

	private Paint paint;
	private Bitmap thumbBitmap;
	private float thumbX = 0;
	/**
	 * Half the screen width in pixels; onTouchEvent treats twice this value as the band width,
	 * which is one pixel short of the screen on an odd width.
	 */
	private int halfWidth;
	private int currentColor;

	private OnColorPickedListener listener;

	public ColorPickView(Context context) {
		super(context);
		displayMetrics = context.getResources().getDisplayMetrics();
		gradient = new LinearGradient(0, 0, displayMetrics.widthPixels, 100, gradientColors, null, Shader.TileMode.CLAMP);
		paint = new Paint();
		halfWidth = displayMetrics.widthPixels / 2;
		setLayoutParams(new LinearLayout.LayoutParams(displayMetrics.widthPixels, 100));
		thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.color_thumb);
	}

	private int interpolate(int startValue, int endValue, float ratio) {
		// Rounds the scaled difference, so blending 0 to 255 at ratio 0.5 gives 0 + round(127.5) =
		// 128.
		return startValue + Math.round(ratio * (endValue - startValue));
	}

	private int pickColorAt(int[] colors, float position, boolean isIntercept) {
		if (position <= 0)
			return colors[0];
		else if (position >= 1)
			return colors[colors.length - 1];
		// The fraction is scaled to 0..6 for the seven stops; 0.75 gives 4.5, so index 4 and ratio
		// 0.5 blend the green and yellow stops. The early returns above keep index + 1 inside the
		// array.
		float scaledPosition = position * (colors.length - 1);
		int index = (int) scaledPosition;
		float ratio = scaledPosition - index;
		int startValue = colors[index];
		int endValue = colors[index + 1];
		int alpha = interpolate(Color.alpha(startValue), Color.alpha(endValue), ratio);
		int red = interpolate(Color.red(startValue), Color.red(endValue), ratio);
		int green = interpolate(Color.green(startValue), Color.green(endValue), ratio);
		int blue = interpolate(Color.blue(startValue), Color.blue(endValue), ratio);
		currentColor = Color.argb(alpha, red, green, blue);
		if (isIntercept)
			listener.color(currentColor);
		return currentColor;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setShader(gradient);
		canvas.drawRect(0, 0, displayMetrics.widthPixels, 100, paint);
		canvas.drawBitmap(thumbBitmap, thumbX, 0, new Paint());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float currentX = event.getX() - halfWidth;
		// The thumb is drawn at the raw touch x, so its left edge, not its centre, sits under the
		// finger.
		thumbX = event.getX();
		// Subtracting and re-adding halfWidth cancels out, so this only clamps the raw x into
		// 0..2*halfWidth; on a 1080-pixel screen a touch at 810 gives 810 / 1080 = 0.75.
		currentX = Math.max(0, Math.min(halfWidth * 2, currentX + halfWidth));
		float interpolation = currentX / (halfWidth * 2);
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				pickColorAt(gradientColors, interpolation, false);
				invalidate();
				break;
			case MotionEvent.ACTION_MOVE:
				pickColorAt(gradientColors, interpolation, false);
				invalidate();
				break;
			// Lifting the finger is the only event that reports the colour; down and move events
			// just update currentColor and redraw.
			case MotionEvent.ACTION_UP:
				pickColorAt(gradientColors, interpolation, true);
				invalidate();
				break;
		}
		return true;
	}

	public interface OnColorPickedListener {
		void color(int color);
	}

	public void setOnColorPicked(OnColorPickedListener listener) {
		this.listener = listener;
	}

	/**
	 * Inflation constructor; it repeats the setup of the one-argument constructor, including
	 * layout params fixed to the screen width and 100 pixels.
	 */
	public ColorPickView(Context context, AttributeSet attrs) {
		super(context, attrs);
		displayMetrics = context.getResources().getDisplayMetrics();
		gradient = new LinearGradient(0, 0, displayMetrics.widthPixels, 100, gradientColors, null, Shader.TileMode.CLAMP);
		paint = new Paint();
		halfWidth = displayMetrics.widthPixels / 2;
		setLayoutParams(new LinearLayout.LayoutParams(displayMetrics.widthPixels, 100));
		thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.color_thumb);
	}

}

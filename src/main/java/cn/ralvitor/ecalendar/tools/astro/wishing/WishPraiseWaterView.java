/*
 * Animates a short shower of water-drop bitmaps falling straight down across the view. The first
 * onDraw with a non-zero size lays out 3 to 5 vertical paths. startAnimation then drives a 0-to-1
 * fraction that drawWaterDrops uses to place each drop along its path. Scaled bitmaps are cached
 * per pixel width until destroyBitmap recycles them, and the view hides itself when the animation
 * ends.
 */
package cn.ralvitor.ecalendar.tools.astro.wishing;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import cn.ralvitor.ecalendar.R;

public class WishPraiseWaterView extends View {

	private PathMeasure[] measures;
	private int[] bitmapWidths;
	/**
	 * Progress along every path, written by the animator's update listener and read by
	 * drawWaterDrops; 0 puts a drop at its path start and 1 at the bottom edge.
	 */
	private float animFraction;// 0.0f-1.0f;
	private float viewWidth;
	private float viewHeight;
	/**
	 * Candidate drop widths in pixels. initPaths picks index 0 to 3 at random for each drop, so a
	 * replacement array needs at least four entries.
	 */
	private int[] waterSizes = new int[] { 18, 24, 30, 36 };
	/**
	 * initPaths replaces this with 3, 4 or 5 and sizes measures and bitmapWidths to match, so it
	 * changes only together with them.
	 */
	private int waterCount = 4;
	Random random = new Random();

	public WishPraiseWaterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.setVisibility(View.GONE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Size is read on the first draw after layout; until both dimensions are non-zero the path
		// arrays stay null and nothing is drawn.
		if (viewHeight == 0 || viewWidth == 0) {
			viewWidth = this.getWidth();
			viewHeight = this.getHeight();
			initPaths();
		}
		drawWaterDrops(canvas);
	}

	private void drawWaterDrops(Canvas canvas) {
		if (measures != null && bitmapWidths != null) {
			float[][] pos = new float[waterCount][2];
			for (int i = 0; i < waterCount; i++) {
				// getPosTan fills pos[i] with the point at animFraction of the path length; the
				// bitmap's top-left corner is drawn there.
				measures[i].getPosTan(measures[i].getLength() * animFraction, pos[i], null);
				Bitmap bitmap = getBitmapByWidth(bitmapWidths[i]);
				if (bitmap != null) {
					canvas.drawBitmap(bitmap, pos[i][0], pos[i][1], null);
				}
			}
		}
	}

	private void initPaths() {
		if (viewWidth == 0 || viewHeight == 0) {
			return;
		}
		// Columns are spread evenly: the first sits at width/18 and the rest are (width -
		// width/6)/(count - 1) apart, e.g. width 360 with 3 drops gives x = 20, 170, 320. Each
		// drop starts at a random height in the upper half and ends at the bottom edge.
		waterCount = random.nextInt(3) + 3;
		Path[] paths = new Path[waterCount];
		measures = new PathMeasure[waterCount];
		bitmapWidths = new int[waterCount];
		for (int i = 0; i < waterCount; i++) {
			bitmapWidths[i] = waterSizes[random.nextInt(4)];
			paths[i] = new Path();
			paths[i].moveTo(viewWidth / 18 + (viewWidth - viewWidth / 6) / (waterCount - 1) * i, random.nextFloat() * viewHeight / 2);
			paths[i].lineTo(viewWidth / 18 + (viewWidth - viewWidth / 6) / (waterCount - 1) * i, viewHeight);
			measures[i] = new PathMeasure();
			measures[i].setPath(paths[i], false);
		}
	}
	/**
	 * Scaled drop bitmaps keyed by pixel width, so each size is decoded and scaled once and shared
	 * by every drop of that size.
	 */
	private HashMap<Integer, Bitmap> bitmapCache = new HashMap<Integer, Bitmap>();
	private Context context;

	/**
	 * Recycles every cached bitmap and empties the cache, so a later draw decodes them again.
	 */
	public void destroyBitmap() {
		for (Map.Entry<Integer, Bitmap> entry : bitmapCache.entrySet()) {
			Bitmap bm = entry.getValue();
			if (bm != null && !bm.isRecycled()) {
				bm.recycle();
			}
		}
		bitmapCache.clear();
	}

	public Bitmap getBitmapByWidth(int width) {
		Bitmap bitmap = null;
		try {
			bitmap = bitmapCache.get(width);
			if (bitmap == null) {
				try {
					bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.praise_water_drop);
					Bitmap bit = Bitmap.createScaledBitmap(bitmap, width, width, true);
					if (bit != null) {
						bitmapCache.put(width, bit);
						// The full-size decode is recycled only when scaling produced a different
						// object, since createScaledBitmap can return the same instance.
						if (bitmap != bit) {
							bitmap.recycle();
						}
						bitmap = bit;
					}
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return bitmap;
	}

	/**
	 * Type 2 swaps in widths of 6 to 12 pixels; type 1 and any other value keep the current sizes
	 * before the animation starts.
	 */
	public void setData(int type) {
		switch (type) {
		case 1:
			break;
		case 2:
			waterSizes = new int[] { 6, 8, 10, 12 };
			break;
		}
		startAnimation();
	}

	/**
	 * Derives the four widths from widthPx/240; for example widthPx 480 gives base 2 and widths
	 * 20, 28, 36, 44.
	 */
	public void setWaterSize(float widthPx) {
		float base = widthPx / 240f;
		waterSizes = new int[] { (int) (base * 10), (int) (base * 14), (int) (base * 18), (int) (base * 22) };
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void startAnimation() {
		try {
			setVisibility(View.VISIBLE);
			ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
			valueAnimator.addUpdateListener(new AnimatorUpdateListener() {
				@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					animFraction = animation.getAnimatedFraction();
					invalidate();
				}
			});

			valueAnimator.setInterpolator(new DecelerateInterpolator());
			// With one repeat the 600 ms fall plays twice; onAnimationRepeat reshuffles the drops
			// so the second pass differs, and onAnimationEnd hides the view.
			valueAnimator.setRepeatMode(ValueAnimator.RESTART);
			valueAnimator.setRepeatCount(1);// 2次动画
			valueAnimator.setDuration(600);
			valueAnimator.addListener(new AnimatorListener() {

				@Override
				public void onAnimationStart(Animator animation) {
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					setVisibility(View.GONE);
				}

				@Override
				public void onAnimationCancel(Animator animation) {
				}

				@Override
				public void onAnimationRepeat(Animator animation) {
					initPaths();
				}

			});
			valueAnimator.start();
		} catch (Exception ex) {
			// If the animator cannot be set up, the view is hidden instead of staying visible.
			setVisibility(View.GONE);
		}
	}

}

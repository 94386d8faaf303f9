/*
 * Draws a fixed 130dp square progress gauge: two scrolling wave bitmaps rise to a level set by the
 * progress value, bubbles float up from the bottom centre, and a frame bitmap covers everything. A
 * thread started by start advances the wave offsets, the water level and the bubble spawning every
 * 40 ms, then requests a redraw. onDraw on the UI thread paints the current state, and the bubble
 * list is shared between the two threads under the view's monitor.
 */
package cn.ralvitor.ecalendar.sign;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class WaterWaveAnimationView extends View implements Runnable {
	/**
	 * Positions are in pixels and speeds in pixels per frame; radius runs from 1 to
	 * bubbleMaxRadius.
	 */
	private class Bubble {
		private float posX;//当前位置
		private float posY;
		private float riseSpeed;//上浮速度
		private float driftSpeed;//摇摆速度
		private int radius;//半径
	}
	private Thread animThread;//动画线程
	private volatile boolean running = false;
	private Bitmap frameBitmap;
	private Bitmap waveBitmapBack;
	private Bitmap waveBitmapFront;
	private Paint bitmapPaint;
	private Paint bubblePaint;
	private int progress = -1;
	private int viewWidth;
	private int viewHeight;

	private int waveWidth;
	private int waveWidthSecondary;
	private Rect viewRect;
	private Rect waveSrcRect;

	private int waveOffsetA;
	private int waveOffsetB;

	private int offsetSpeedA;//A波浪的偏移速率
	private int offsetSpeedB;//B波浪的偏移速率
	private int levelDropSpeed;//波浪下降的速率
	private int currentLevel;//区域背景当前高度
	private int targetLevel;//区域背景目标高度
 
	private int bubbleMaxRadius;//泡泡最大半径
	private int bubbleSpawnDelay;//泡泡生成延迟
	private int bubbleRestFrames;//泡泡休息帧数
	private int bubblesSpawned;//已经产生的泡泡个数

	private ArrayList<Bubble> bubbles;
	private Random random;

	public WaterWaveAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initResources(context);
	}

	public WaterWaveAnimationView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initResources(context);
	}

	public WaterWaveAnimationView(Context context) {
		super(context);
		initResources(context);
	}

	/**
	 * Takes the same lock the animation thread uses when adding, and iterates over a copy so
	 * removing from bubbles inside the loop is allowed. Bubbles move one step per draw, so their
	 * speed follows the redraw rate.
	 */
	private synchronized void drawBubbles(Canvas canvas) {
		Iterator<Bubble> iterator = new ArrayList<>(bubbles).iterator();
		while (iterator.hasNext()) {
			Bubble bubble = iterator.next();
			// A bubble that would reach or pass the water surface (targetLevel, measured from the
			// top) is dropped instead of drawn.
			if (bubble.posY - bubble.riseSpeed <= targetLevel) {
				bubbles.remove(bubble);
				continue;
			}
			int index = bubbles.indexOf(bubble);
			if (bubble.posX + bubble.driftSpeed <= bubble.radius) {
				bubble.posX = bubble.radius;
			} else if (bubble.posX + bubble.driftSpeed >= viewWidth - bubble.radius) {
				bubble.posX = viewWidth - bubble.radius;
			} else {
				bubble.posX += bubble.driftSpeed;
			}
			bubble.posY -= bubble.riseSpeed;
			bubbles.set(index, bubble);
			canvas.drawCircle(bubble.posX, bubble.posY, bubble.radius, bubblePaint);
		}
	}

	private void initResources(Context context) {
		bubbles = new ArrayList<>();
		random = new Random();
		bubbleRestFrames = 0;
		bubblesSpawned = 0;
		animThread = new Thread(this);
		frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.credits_bg);
		waveBitmapBack = BitmapFactory.decodeResource(getResources(), R.drawable.wave_a);
		waveBitmapFront = BitmapFactory.decodeResource(getResources(), R.drawable.wave_b);

		bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bitmapPaint.setAntiAlias(true);
		bitmapPaint.setFilterBitmap(true);
		bitmapPaint.setDither(true);

		// dp values are converted to pixels once; onMeasure always forces this size, whatever the
		// parent asks.
		viewWidth = CommonUtils.dip2px(context, 130f);
		viewHeight = CommonUtils.dip2px(context, 130f);
		waveWidth = CommonUtils.dip2px(context, 320f);
		waveWidthSecondary = CommonUtils.dip2px(context, 300f);
		offsetSpeedA = CommonUtils.dip2px(context, 3f);
		offsetSpeedB = CommonUtils.dip2px(context, 4f);
		levelDropSpeed = CommonUtils.dip2px(context, 3f);
		currentLevel = viewHeight;
		viewRect = new Rect(0, 0, viewWidth, viewHeight);
		waveSrcRect = new Rect();

		bubblePaint = new Paint();
		bubblePaint.setColor(context.getResources().getColor(R.color.white_30));
		bubbleMaxRadius = CommonUtils.dip2px(context, 5f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.clipRect(0, 0, viewWidth, viewHeight);
		canvas.drawColor(Color.WHITE);
		canvas.save();
		// Shifting down by currentLevel puts the top edge of the waves at the water surface. Each
		// source rect is a half-width window of a wave bitmap starting at its offset, so advancing
		// the offset scrolls that wave.
		canvas.translate(0, currentLevel);
		waveSrcRect.set(waveOffsetA, 0, waveOffsetA + waveWidth / 2, viewHeight);
		canvas.drawBitmap(waveBitmapBack, waveSrcRect, viewRect, bitmapPaint);
		waveSrcRect.set(waveOffsetB, 0, waveOffsetB + waveWidthSecondary / 2, viewHeight);
		canvas.drawBitmap(waveBitmapFront, waveSrcRect, viewRect, bitmapPaint);
		canvas.restore();
		drawBubbles(canvas);
		canvas.drawBitmap(frameBitmap, null, viewRect, bitmapPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY));
	}

	@Override
	public void run() {
		while (running) {
			try {
				Thread.sleep(40);
				// Each offset wraps to 0 once the next step would reach half the wave width, so
				// the scrolling loops.
				if (waveOffsetA + offsetSpeedA >= waveWidth / 2) {
					waveOffsetA = 0;
				} else {
					waveOffsetA += offsetSpeedA;
				}
				if (offsetSpeedB + waveOffsetB >= waveWidthSecondary / 2) {
					waveOffsetB = 0;
				} else {
					waveOffsetB += offsetSpeedB;
				}
				// The level falls levelDropSpeed pixels per tick toward targetLevel and snaps to
				// it rather than overshoot.
				if (currentLevel - levelDropSpeed <= targetLevel) {
					currentLevel = targetLevel;
				} else {
					currentLevel -= levelDropSpeed;
				}
				// Bubbles appear only once the level has settled and progress is above 10. A pause
				// of 10 to 24 ticks separates bubbles, and every third bubble is followed by a
				// rest of 75 to 124 ticks.
				if (currentLevel == targetLevel && progress > 10) {
					if (bubbleRestFrames != 0) {
						bubbleRestFrames--;
					} else if (bubbleSpawnDelay != 0) {
						bubbleSpawnDelay--;
					} else {
						bubbleSpawnDelay = random.nextInt(15) + 10;
						Bubble bubble = new Bubble();
						int radius = random.nextInt(bubbleMaxRadius) + 1;
						float riseSpeed;
						do {
							// Retried until at least 1, giving a rise speed in [1, 5).
							riseSpeed = 5 * random.nextFloat();
						} while (riseSpeed < 1);

						bubble.radius = radius;
						bubble.riseSpeed = riseSpeed;
						bubble.posX = viewWidth / 2;
						bubble.posY = viewHeight;

						float driftSpeed;
						do {
							// Retried to avoid zero; after doubling, the drift lies in [-1, 1).
							driftSpeed = random.nextFloat() - 0.5f;
						} while (driftSpeed == 0);
						bubble.driftSpeed = 2 * driftSpeed;

						synchronized (this) {
							bubbles.add(bubble);
						}
						bubblesSpawned += 1;

						// 每产生3个泡泡后休息一段时间
						if (bubblesSpawned == 3) {
							bubblesSpawned = 0;
							bubbleRestFrames = random.nextInt(50) + 75;
						}
					}
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			postInvalidate();
		}
	}

	/**
	 * Values above 100 are clamped, and repeating the current value is ignored, so the rise
	 * restarts only on change. Example: with viewHeight 390 px and progress 40, targetLevel = 390
	 * - 0.4*390 = 234, which puts the surface 156 px above the bottom.
	 */
	public void setData(int progress) {
		if (progress > 100) {
			progress = 100;
		}
		if (this.progress == progress) {
			return;
		}
		this.progress = progress;
		targetLevel = (int) (viewHeight - (progress / 100f) * viewHeight);
		currentLevel = viewHeight;
		waveOffsetA = 0;
		// The second wave starts a third of the wave width ahead, so the two layers move out of
		// phase.
		waveOffsetB = 0 + waveWidth / 3;
	}

	public void start() {
		// A Thread can start only once. stop clears animThread and only initResources creates it,
		// so start after stop does nothing.
		if (!running && animThread != null) {
			running = true;
			animThread.start();
		}
	}

	public void stop() {
		running = false;
		animThread = null;
	}
}

/*
 * Draws a compass made of a rotating outer ring, a fixed dial, up to three god icons at each of
 * eight compass points, and a centre dot that shifts with tilt. setData parses strings that join a
 * god name and a direction into GodItem entries and per-position counts, which onDraw reads on
 * every frame. rotate and rotateYZ only store an angle or offsets and then invalidate. clickGod
 * swaps icons between their normal and selected versions by index into two parallel arrays, and
 * getGodLocation maps a name back to its direction text. Sizes are fixed at construction from the
 * given width and height, and after recycleBitmap the view must not draw again.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.ArrayList;

public class GodCompassView extends ImageView {
	private int viewWidth = 0;
	private int viewHeight = 0;
	private int itemWidth;
	private int itemHeight;
	private int itemSpacing;
	/**
	 * Offset along both x and y from the centre for the four diagonal positions.
	 */
	private int diagonalRadius;
	private Context context;
	private Bitmap ringBitmap;
	/**
	 * Largest shift of the centre dot in pixels, reached at a 90-degree tilt in rotateYZ.
	 */
	private int ringRadius;
	private Bitmap centerBitmap;
	private int centerSize;
	private Bitmap dialBitmap;

	public GodCompassView(Context context, int viewWidth, int viewHeight) {
		super(context);
		this.context = context;
		this.viewWidth = viewWidth;
		this.viewHeight = viewHeight;
		initBitmaps();
	}

	private void initBitmaps() {
		itemWidth = CommonUtils.dip2px(context, 28);
		itemHeight = CommonUtils.dip2px(context, 28);
		// Negative, so neighbouring icons in a group overlap by 3dp instead of being spaced apart.
		itemSpacing = CommonUtils.dip2px(context, -3);
		Bitmap ring = BitmapFactory.decodeResource(getResources(), R.drawable.tool_god_compass_ring);
		// The ring and dial are one icon height smaller than the view, which leaves half an icon
		// of margin on each side for the edge icons; e.g. a 300px view with 28dp icons at density
		// 2 (56px) gives 244px.
		int fullViewWidth = viewWidth - (itemHeight);
		ringBitmap = Bitmap.createScaledBitmap(ring, fullViewWidth, fullViewWidth, true);
		// Per-axis offset of a point at 45 degrees on a circle of radius fullViewWidth/2:
		// (244/4)*1.414 = 86, and 86*1.414 ≈ 122 = 244/2, so the diagonal icons sit on the same
		// circle as the edge ones; the division by 4 is integer and happens before the multiply.
		diagonalRadius = (int) ((fullViewWidth / 4) * Math.sqrt(2));
		centerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.tool_god_compass_center);
		centerSize = CommonUtils.dip2px(context, 10);
		// The cast applies to the product, and the halving that follows is integer:
		// (int)(244*0.22) = 53, 53/2 = 26, minus 5dp (10px) gives 16px.
		ringRadius = (int) (fullViewWidth * 0.22) / 2 - CommonUtils.dip2px(context, 5);
		Bitmap dial = BitmapFactory.decodeResource(getResources(), R.drawable.tool_god_compass_dial);
		dialBitmap = Bitmap.createScaledBitmap(dial, fullViewWidth, fullViewWidth, true);
		dial.recycle();
	}

	private float rotation = 0;
	/**
	 * Index 0 to 4 in iconNormal and iconSelected belong to the same god, in the order addGod
	 * assigns them; clickGod and iconIndex depend on the two arrays staying parallel.
	 */
	public final int[] iconNormal = new int[] { R.drawable.tool_god_compass_a_cai, R.drawable.tool_god_compass_b_xi,
			R.drawable.tool_god_compass_c_fu, R.drawable.tool_god_compass_d_yang, R.drawable.tool_god_compass_e_yin };
	public final int[] iconSelected = new int[] { R.drawable.tool_god_compass_a_cai_on,
			R.drawable.tool_god_compass_b_xi_on, R.drawable.tool_god_compass_c_fu_on,
			R.drawable.tool_god_compass_d_yang_on, R.drawable.tool_god_compass_e_yin_on, };

	private ArrayList<GodItem> godItems = new ArrayList<>();

	/**
	 * Number of gods at each of the eight positions, rebuilt by parseData; onDraw skips any
	 * position whose count is 0.
	 */
	private int[] countPerPosition = new int[8];

	/**
	 * Draws one position's icons side by side, centred on the given point and rotated by angle so
	 * the row follows the ring; a group of more than three draws nothing.
	 */
	private void drawGroup(Canvas canvas, ArrayList<GodItem> group, float groupCenterPointX, float groupCenterPointY,
			float angle) {
		if (group == null || group.size() == 0) {
			return;
		}
		canvas.save();
		if (angle != 0) {
			canvas.rotate(angle, groupCenterPointX, groupCenterPointY);
		}
		// 因为是一个组的图标共同的角度，所以把组中心居于绘制中心
		float groupBitmapLeft = groupCenterPointX - itemWidth / 2;
		float groupBitmapTop = groupCenterPointY - itemHeight / 2;
		if (group.size() == 1) {
			drawIcon(canvas, group.get(0).bitmap, groupBitmapLeft, groupBitmapTop, angle);
		} else if (group.size() == 2) {
			// Each of the two icons sits half an icon plus half the spacing to one side of centre;
			// with 56px icons and -6px spacing their left edges are 25px either side of the
			// centred position, so they overlap by 6px.
			drawIcon(canvas, group.get(0).bitmap, groupBitmapLeft - itemWidth / 2 - itemSpacing / 2, groupBitmapTop,
					angle);
			drawIcon(canvas, group.get(1).bitmap, groupBitmapLeft + itemWidth / 2 + itemSpacing / 2, groupBitmapTop,
					angle);
		} else if (group.size() == 3) {
			// For three icons the middle one is centred and the other two are one icon width plus
			// spacing away from it.
			drawIcon(canvas, group.get(0).bitmap, groupBitmapLeft - itemWidth - itemSpacing, groupBitmapTop, angle);
			drawIcon(canvas, group.get(1).bitmap, groupBitmapLeft, groupBitmapTop, angle);
			drawIcon(canvas, group.get(2).bitmap, groupBitmapLeft + itemWidth + itemSpacing, groupBitmapTop, angle);
		}
		canvas.restore();
	}

	/**
	 * Rotates about the icon's own centre by the negative of both the group angle and the view
	 * rotation, so each icon stays upright while its position turns with the ring; the bitmap's
	 * top-left corner goes at the two given coordinates, the first used as x and the second as y.
	 */
	private void drawIcon(Canvas canvas, Bitmap bitmap, float iconTop, float iconLeft, float angle) {
		canvas.save();
		// 位图旋转，需要和背景盘呈反向旋转
		canvas.rotate(-angle - rotation, itemWidth / 2 + iconTop, itemHeight / 2 + iconLeft);
		canvas.drawBitmap(bitmap, iconTop, iconLeft, null);
		canvas.restore();
	}

	/**
	 * Builds a new list of the items at one position; it is called for every non-empty position on
	 * every draw.
	 */
	private ArrayList<GodItem> getGodsAt(int position) {
		ArrayList<GodItem> list = new ArrayList<>();
		for (GodItem item : godItems) {
			if (item.position == position)
				list.add(item);
		}
		return list;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 1. 画布按rotation旋转后绘制外圈
		canvas.rotate(rotation, viewWidth / 2, viewHeight / 2);
		// Ring and dial are offset by half an icon height, which matches the margin left in
		// initBitmaps.
		canvas.drawBitmap(ringBitmap, itemHeight / 2, itemHeight / 2, null);
		// 2. 恢复角度绘制刻度盘
		canvas.rotate(-rotation, viewWidth / 2, viewHeight / 2);
		canvas.drawBitmap(dialBitmap, itemHeight / 2, itemHeight / 2, null);
		// 3. 再次旋转，绘制各方位的神位图标
		canvas.rotate(rotation, viewWidth / 2, viewHeight / 2);
		// Positions run clockwise from the top in 45-degree steps: 0 is top, 2 right, 4 bottom, 6
		// left, and the odd ones are on the diagonals. The angle given to drawGroup is 45 times
		// the position, so each group lines up along the ring, and the edge positions sit half an
		// icon in from the view border.
		if (countPerPosition[0] > 0) {
			drawGroup(canvas, getGodsAt(0), viewWidth / 2, itemHeight / 2, 0);
		}
		if (countPerPosition[1] > 0) {
			drawGroup(canvas, getGodsAt(1), viewWidth / 2 + diagonalRadius, viewHeight / 2 - diagonalRadius, 45);
		}
		if (countPerPosition[2] > 0) {
			drawGroup(canvas, getGodsAt(2), viewWidth - itemHeight / 2, viewHeight / 2, 90);
		}
		if (countPerPosition[3] > 0) {
			drawGroup(canvas, getGodsAt(3), viewWidth / 2 + diagonalRadius, viewHeight / 2 + diagonalRadius, 135);
		}
		if (countPerPosition[4] > 0) {
			drawGroup(canvas, getGodsAt(4), viewWidth / 2, viewHeight - itemHeight / 2, 180);
		}
		if (countPerPosition[5] > 0) {
			drawGroup(canvas, getGodsAt(5), viewWidth / 2 - diagonalRadius, viewHeight / 2 + diagonalRadius, 225);
		}
		if (countPerPosition[6] > 0) {
			drawGroup(canvas, getGodsAt(6), itemHeight / 2, viewHeight / 2, 270);
		}
		if (countPerPosition[7] > 0) {
			drawGroup(canvas, getGodsAt(7), viewWidth / 2 - diagonalRadius, viewHeight / 2 - diagonalRadius, 315);
		}
		// 4. 恢复角度绘制中心点
		canvas.rotate(-rotation, viewWidth / 2, viewHeight / 2);
		// The rotations above are not wrapped in save/restore; they cancel out here, so the centre
		// dot is drawn in unrotated view coordinates shifted by the tilt offsets.
		canvas.drawBitmap(centerBitmap, viewWidth / 2 + offsetX - centerSize / 2,
				viewHeight / 2 + offsetY - centerSize / 2, null);
	}

	/**
	 * Centre-dot offsets in pixels, set by rotateYZ; they start at 0, so the dot begins centred.
	 */
	private int offsetX = 0;
	private int offsetY = 0;

	/**
	 * One placed god with its name, current icon resource, decoded bitmap, selection state and a
	 * position from 0 to 7; the bitmap is decoded again whenever the icon changes.
	 */
	private class GodItem {
		String name;
		int iconRes;
		Bitmap bitmap;
		boolean selected = false;
		int position;

		GodItem(String name, int iconRes, int position) {
			super();
			this.name = name;
			this.iconRes = iconRes;
			this.position = position;
			loadBitmap();
		}

		void loadBitmap() {
			bitmap = BitmapFactory.decodeResource(getResources(), iconRes);
		}

		void setIconResource(int iconRes) {
			this.iconRes = iconRes;
			loadBitmap();
		}
	}

	/**
	 * Empty names and names other than the five known ones are ignored; each accepted name gets
	 * the normal icon at its matching index.
	 */
	private void addGod(String name, int position) {
		if (TextUtils.isEmpty(name)) {
			return;
		}
		if (TextUtils.equals("财神", name)) {
			godItems.add(new GodItem(name, iconNormal[0], position));
		} else if (TextUtils.equals("喜神", name)) {
			godItems.add(new GodItem(name, iconNormal[1], position));
		} else if (TextUtils.equals("福神", name)) {
			godItems.add(new GodItem(name, iconNormal[2], position));
		} else if (TextUtils.equals("阳贵", name)) {
			godItems.add(new GodItem(name, iconNormal[3], position));
		} else if (TextUtils.equals("阴贵", name)) {
			godItems.add(new GodItem(name, iconNormal[4], position));
		}
	}

	/**
	 * Each entry must hold a name and a direction joined by an em dash, because an entry without
	 * one makes tempa[1] throw. Earlier items are cleared first, entries with an unknown direction
	 * are dropped, and the counts are rebuilt at the end.
	 */
	private void parseData(String[] data) {
		int len = data.length;
		godItems.clear();
		for (int i = 0; i < len; i++) {
			String temp = data[i];
			String[] tempa = temp.split("—");
			String postionStr = tempa[1];
			String godName = tempa[0];
			if (postionStr.equals("正北")) {
				addGod(godName, 0);
			} else if (postionStr.equals("东北")) {
				addGod(godName, 1);
			} else if (postionStr.equals("正东")) {
				addGod(godName, 2);
			} else if (postionStr.equals("东南")) {
				addGod(godName, 3);
			} else if (postionStr.equals("正南")) {
				addGod(godName, 4);
			} else if (postionStr.equals("西南")) {
				addGod(godName, 5);
			} else if (postionStr.equals("正西")) {
				addGod(godName, 6);
			} else if (postionStr.equals("西北")) {
				addGod(godName, 7);
			}
		}
		getSizeInEveryPos();
	}

	/**
	 * Counts the items per position by scanning the whole list once for each of the eight
	 * positions.
	 */
	private void getSizeInEveryPos() {
		for (int i = 0; i < 8; i++) {
			int s = 0;
			for (GodItem item : godItems) {
				if (item.position == i)
					s++;
			}
			countPerPosition[i] = s;
		}
	}

	/**
	 * Every item whose name equals the argument becomes selected and every other item reverts, so
	 * a name that is not shown clears the selection; each item's bitmap is decoded again whether
	 * or not its state changed.
	 */
	public void clickGod(String name) {
		for (int i = 0; i < godItems.size(); i++) {
			GodItem item = godItems.get(i);
			item.selected = TextUtils.equals(item.name, name);
			int k = iconIndex(item.iconRes);
			godItems.get(i).setIconResource(item.selected ? iconSelected[k] : iconNormal[k]);
		}
		invalidate();
	}

	/**
	 * Finds the god index from either the normal or the selected icon, so it works in both states;
	 * an unknown resource falls back to 0.
	 */
	private int iconIndex(int iconRes) {
		for (int k = 0; k < iconNormal.length; k++) {
			if (iconNormal[k] == iconRes || iconSelected[k] == iconRes)
				return k;
		}
		return 0;
	}

	/**
	 * Returns the same direction text that parseData accepts for that position; with duplicate
	 * names the last match wins, and an unknown name gives an empty string.
	 */
	public String getGodLocation(String name) {
		int position = -1;
		for (int i = 0; i < godItems.size(); i++) {
			if (TextUtils.equals(name, godItems.get(i).name)) {
				position = godItems.get(i).position;
			}
		}
		if (position == 0) {
			return "正北";
		} else if (position == 1) {
			return "东北";
		} else if (position == 2) {
			return "正东";
		} else if (position == 3) {
			return "东南";
		} else if (position == 4) {
			return "正南";
		} else if (position == 5) {
			return "西南";
		} else if (position == 6) {
			return "正西";
		} else if (position == 7) {
			return "西北";
		}
		return "";
	}

	/**
	 * ringBitmap, dialBitmap and centerBitmap become null, so the view must not be drawn after this.
	 */
	public void recycleBitmap() {
		if (ringBitmap != null) {
			ringBitmap.recycle();
			ringBitmap = null;
		}
		if (dialBitmap != null) {
			dialBitmap.recycle();
			dialBitmap = null;
		}
		if (centerBitmap != null) {
			centerBitmap.recycle();
			centerBitmap = null;
		}
		for (GodItem item : godItems) {
			if (item.bitmap != null) {
				item.bitmap.recycle();
				item.bitmap = null;
			}
		}
	}

	/**
	 * Sets the absolute ring rotation in degrees, not an increment.
	 */
	public void rotate(float rotateAngle) {
		rotation = rotateAngle;
		invalidate();
	}

	/**
	 * Each offset is ringRadius times the sine of a tilt angle in degrees, e.g. 16px at 30 degrees
	 * gives 8px; mx drives the horizontal shift and mz the vertical one, and each stays within
	 * ±ringRadius.
	 */
	public void rotateYZ(float mz, float mx) {
		// 罗盘中心点水平位移实现
		offsetX = ((int) (ringRadius * Math.sin(Math.toRadians(mx))));
		// 罗盘中心点竖直位置移实现
		offsetY = (int) ((ringRadius * Math.sin(Math.toRadians(mz))));
		invalidate();
	}

	/**
	 * A null array is ignored, and the previous gods stay drawn.
	 */
	public void setData(String[] data) {
		if (data == null) {
			return;
		}
		parseData(data);
		invalidate();
	}
}

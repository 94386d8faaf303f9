/*
 * Feeds a looping wheel of sign names and date ranges: getCount reports Integer.MAX_VALUE and
 * every position maps onto the arrays by modulo, so the wheel can scroll without end. The wheel
 * reports scrolling through onHandleScroll, which records the centred position and redraws, so
 * that row is shown full size while the others shrink and fade. When the wheel goes idle,
 * onHandleIdle posts a WheelScrollRunnable to snap it to a position. setData must be called before
 * any view is built.
 */
package cn.ralvitor.ecalendar.tools.astro;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.astro.wheelview.WheelListView;

/**
 * 滚轮星座适配器
 */
public class AstroSignAdapter extends cn.ralvitor.ecalendar.tools.astro.wheelview.WheelAdapter {

	private LayoutInflater inflater;
	private String[] astroNames;
	private String[] dates;
	/**
	 * Raw wheel position from the last scroll callback; getView compares it with the unwrapped
	 * position, not the modulo index.
	 */
	private int selectedIndex;

	public AstroSignAdapter(Activity context) {
		inflater = LayoutInflater.from(context);
	}

	public void setData(String[] astroNames, String[] dates) {
		this.astroNames = astroNames;
		this.dates = dates;
	}

	@Override
	public void onHandleScroll(int index) {
		selectedIndex = index;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Integer.MAX_VALUE rows let the wheel scroll as if endless; positions wrap by modulo,
		// e.g. with 12 names position 13 shows index 1.
		return Integer.MAX_VALUE;// 放置最大值 回到循环效果
	}

	@Override
	public Object getItem(int position) {
		return astroNames[position % astroNames.length];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolder hodler;
		if (convertView == null) {
			hodler = new ViewHolder();
			view = inflater.inflate(R.layout.astro_pair_item, null);
			view.setTag(hodler);
			hodler.astroText = (TextView) view.findViewById(R.id.tv_astro);
			hodler.dateText = (TextView) view.findViewById(R.id.tv_date);
			hodler.layout = (LinearLayout) view.findViewById(R.id.layout);
		} else {
			hodler = (ViewHolder) convertView.getTag();
			view = convertView;
		}
		hodler.astroText.setText(astroNames[position % astroNames.length]);
		// dates is indexed by the length of astroNames, so it must hold at least as many entries.
		hodler.dateText.setText(dates[position % astroNames.length]);
		// Only the row at the recorded index is drawn at full scale and opacity; every other row
		// uses 0.8 for both scale and alpha.
		float scaleValue = selectedIndex == position ? 1.0F : 0.8F;
		com.nineoldandroids.view.ViewHelper.setScaleX(hodler.layout, scaleValue);
		com.nineoldandroids.view.ViewHelper.setScaleY(hodler.layout, scaleValue);
		com.nineoldandroids.view.ViewHelper.setAlpha(hodler.layout, scaleValue);
		return view;
	}

	@Override
	public void onHandleIdle(final WheelListView listView, final int position) {
		try {
			// Posting defers the snap to the list's message queue, so it runs after the current
			// idle callback returns.
			listView.post(new WheelScrollRunnable(this, listView, position));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private class ViewHolder {
		public LinearLayout layout;
		public TextView astroText;
		public TextView dateText;
	}
}

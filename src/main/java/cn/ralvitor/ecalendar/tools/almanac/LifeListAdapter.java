/*
 * Supplies rows to an AdapterView from a list of Life_ItemBean, choosing the row class by each
 * bean's lineType and reusing row objects through the row view's tag. Each row is bound with its
 * bean, its position and the adapter-wide style. Each row also gets an ad event label built from
 * the prefix and its 1-based position. setList swaps in a new list, and refreshing the list
 * afterwards is left to the owner.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.ralvitor.ecalendar.tools.life.LifeAdItemView;
import cn.ralvitor.ecalendar.tools.life.LifeAdItemView2;
import cn.ralvitor.ecalendar.tools.life.LifeAdView;
import cn.ralvitor.ecalendar.tools.life.LifeItemCardView;
import cn.ralvitor.ecalendar.tools.life.LifeItemView3;
import cn.ralvitor.ecalendar.tools.life.LifeReminderCard;
import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;

import java.util.ArrayList;

public class LifeListAdapter extends BaseAdapter {

	private ArrayList<Life_ItemBean> items = new ArrayList<>();
	private Activity activity;
	/**
	 * Style handed to every row's setData; the shorter constructors keep 14 and leave the event
	 * prefix as its initial value.
	 */
	private int itemStyle = 14;
	private String adEventPrefix = "";

	public LifeListAdapter(Activity activity) {
		this.activity = activity;
	}

	public LifeListAdapter(Activity activity, int style) {
		this.activity = activity;
		itemStyle = style;
	}

	public LifeListAdapter(Activity activity, int style, String adEventPrefix) {
		this.activity = activity;
		itemStyle = style;
		this.adEventPrefix = adEventPrefix;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Android requires every getItemViewType result to lie between 0 and this count minus one, so
	 * every lineType must be below 25.
	 */
	@Override
	public int getViewTypeCount() {
		return 25;
	}

	@Override
	public int getItemViewType(int position) {
		// The view type is the bean's lineType, so a recycled view passed back for a position was
		// built for the same type, which keeps the tag casts in getView consistent.
		return items.get(position).lineType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A position past the end of the list returns the recycled view untouched.
		if (items.size() <= position)
			return convertView;
		Life_ItemBean item = (Life_ItemBean) getItem(position);
		int style = getItemViewType(position);
		if (style == 17) {
			LifeAdView adView = null;
			// A recycled view carries its row object in its tag; without one, a new row object is
			// created and its root becomes the returned view.
			if (convertView != null && convertView.getTag() != null)
				adView = (LifeAdView) convertView.getTag();
			else {
				adView = new LifeAdView(activity, 0);
				convertView = adView.getRoot();
				convertView.setTag(adView);
			}
			adView.setData(item, position, itemStyle);
			// The ad label is the prefix followed by the 1-based position, so position 2 gives the
			// prefix plus 3.
			adView.setAdEventDataOptional(item.content_model, adEventPrefix + (position + 1), "");
		} else if (style == 11) {
			LifeAdItemView adView = null;
			if (convertView != null && convertView.getTag() != null)
				adView = (LifeAdItemView) convertView.getTag();
			else {
				adView = new LifeAdItemView(activity, 1);
				convertView = adView.getRoot();
				convertView.setTag(adView);
			}
			adView.setData(item, position, itemStyle);
			adView.setAdEventDataOptional(item.content_model, adEventPrefix + (position + 1), "");
		} else if (style == 10) {
			LifeItemCardView lifeItemView = null;
			if (convertView == null) {
				lifeItemView = new LifeItemCardView(activity);
				convertView = lifeItemView.getRoot();
				convertView.setTag(lifeItemView);
			} else
				lifeItemView = (LifeItemCardView) convertView.getTag();
			lifeItemView.setAdEventDataOptional(item.content_model, adEventPrefix + (position + 1), "");
			lifeItemView.setData(item, position, itemStyle);
		} else if (style == 7) {
			LifeReminderCard reminderView = null;
			if (convertView != null && convertView.getTag() != null)
				reminderView = (LifeReminderCard) convertView.getTag();
			else {
				reminderView = new LifeReminderCard(activity);
				convertView = reminderView.getRoot();
				convertView.setTag(reminderView);
			}
			reminderView.setData(item, position, itemStyle);
			reminderView.setAdEventDataOptional(item.content_model, adEventPrefix + (position + 1), "");
		} else if (style == 8) {
			LifeItemView3 itemView = null;
			if (convertView != null && convertView.getTag() != null)
				itemView = (LifeItemView3) convertView.getTag();
			else {
				itemView = new LifeItemView3(activity);
				convertView = itemView.getRoot();
				convertView.setTag(itemView);
			}
			itemView.setData(item, position, itemStyle);
			itemView.setAdEventDataOptional(item.content_model, adEventPrefix + (position + 1), "");
		} else if (style == 9) {
			LifeAdItemView2 itemView = null;
			if (convertView != null && convertView.getTag() != null)
				itemView = (LifeAdItemView2) convertView.getTag();
			else {
				itemView = new LifeAdItemView2(activity);
				convertView = itemView.getRoot();
				convertView.setTag(itemView);
			}
			itemView.setData(item, position, itemStyle);
			itemView.setAdEventDataOptional(item.content_model, adEventPrefix + (position + 1), "");
		}
		return convertView;
	}

	/**
	 * Keeps the caller's list itself rather than a copy and does not call notifyDataSetChanged, so
	 * the caller has to do that after setting or changing the list.
	 */
	public void setList(ArrayList<Life_ItemBean> data) {
		items = data;
	}
}

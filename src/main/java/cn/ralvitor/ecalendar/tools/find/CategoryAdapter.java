/*
 * Fills a ListView with one card per ToolCategory. getView asks fillCardByKey for a card chosen by
 * the category's key and shows that card's view. Keys it does not handle get a zero-height row
 * instead. Categories are copied in with setCategories, and every card is built with the Activity
 * and ListView given to the constructor.
 */
package cn.ralvitor.ecalendar.tools.find;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class CategoryAdapter extends BaseAdapter {

	private Activity activity;

	private ArrayList<ToolCategory> categories = new ArrayList<>();

	private ListView listView;

	public CategoryAdapter(Activity activity, ListView listView) {
		super();
		this.activity = activity;
		this.listView = listView;
	}

	/**
	 * Banner cards serve user_ keys and the welfare key, and reuse the card stored as the recycled
	 * view's tag. The big-picture ad key always gets a new grid card. Any other key, or a null
	 * category, returns null. The card receives a 1-based slot, so position 0 becomes 1.
	 */
	public BaseFindCard fillCardByKey(int position, View convertView, ToolCategory categoryBean) {
		if (categoryBean == null) {
			return null;
		}
		BaseFindCard card;
		if (categoryBean.key.startsWith("user_") || TextUtils.equals(categoryBean.key, LifeDataManager.KEY_NORMAL_WELFARE)) {
			if (convertView != null && convertView.getTag() instanceof BannerCard) {
				card = (BannerCard) convertView.getTag();
			} else {
				card = new BannerCard(activity, listView);
			}
		} else if (TextUtils.equals(categoryBean.key, LifeDataManager.KEY_ADS_BG_PIC)) {
			card = new ToolsGridCard(activity);
		} else {
			return null;
		}
		card.setData(categoryBean, position + 1);
		return card;
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Guards against a position past a list that has shrunk; the recycled view is handed back
		// unchanged.
		if (position >= getCount()) {
			return convertView;
		}

		try {
			BaseFindCard card = fillCardByKey(position, convertView, categories.get(position));
			if (card != null) {
				convertView = card.getCardView();
			} else {
				// For unknown keys, an old empty row is reused; a missing view or another
				// category's card gets a zero-height TextView instead, so the row takes no space.
				if (convertView == null || convertView.getTag() instanceof BaseFindCard) {
					TextView emptyView = new TextView(activity);
					convertView = emptyView;
					emptyView.setHeight(0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

	/**
	 * Copies the caller's list, so later edits to it do not reach the adapter. It does not notify
	 * the list, so the caller must call notifyDataSetChanged before the ListView shows the new
	 * categories.
	 */
	public void setCategories(ArrayList<ToolCategory> categories) {
		this.categories.clear();
		this.categories.addAll(categories);
	}
}

/*
 * Lists feed items of several card kinds, choosing the card renderer from each item's viewType.
 * For each handled type, getView either builds a new card and tags its root view with it, or
 * reuses the card tagged on the recycled view. It then binds the item and sets tracking data whose
 * position label is one-based. setItems replaces the list reference, and getCount treats a null
 * list as empty.
 */
package cn.ralvitor.ecalendar.tools.astro;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.ralvitor.ecalendar.tools.life.LifeAdCard;
import cn.ralvitor.ecalendar.tools.life.LifeSimpleCardRenderer;
import cn.ralvitor.ecalendar.tools.life.LifeFeedCard;
import cn.ralvitor.ecalendar.tools.life.MorePictureCard;
import cn.ralvitor.ecalendar.tools.life.LifeArticleCard;
import cn.ralvitor.ecalendar.tools.life.item.LifeItem;

import java.util.ArrayList;

public class EventListAdapter extends BaseAdapter {

	/**
	 * Starts empty so getCount is 0 before setItems; setItems keeps the caller's list object
	 * rather than copying it.
	 */
	protected ArrayList<LifeItem> items = new ArrayList<>();
	protected Activity activity;

	public EventListAdapter(Activity activity) {
		this.activity = activity;
	}

	public void setItems(ArrayList<LifeItem> items) {
		this.items = items;
	}

	@Override
	public int getViewTypeCount() {
		// Must exceed every viewType the items carry, because ListView uses the type as an index
		// into its recycle bins; the highest type handled here is 17.
		return 22;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Unlike getCount, this reads items directly and so expects a non-null list.
		return items.get(position).viewType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		try {
			final LifeItem item = (LifeItem) getItem(position);
			int type = getItemViewType(position);
			// Recycled views come only from the same view type, so each tag cast matches the card
			// class created in that branch.
			switch (type) {
				case 7:
					LifeArticleCard articleCard;
					if (convertView == null) {
						articleCard = new LifeArticleCard(activity, 2);
						view = articleCard.getRoot();
						view.setTag(articleCard);
					}else {
						articleCard = (LifeArticleCard) convertView.getTag();
						view = convertView;
					}
					articleCard.bindData(item, position, 5);
					// The tracking label is "-1.3." plus the one-based position, e.g. position 0
					// gives "-1.3.1".
					articleCard.setAdEventDataOptional(item.trackId, "-1.3." + (position + 1), "");
					break;
				case 8:
					MorePictureCard moreCard;
					if (convertView == null) {
						moreCard = new MorePictureCard(activity, 2);
						view = moreCard.getView();
						view.setTag(moreCard);
					}else {
						moreCard = (MorePictureCard) convertView.getTag();
						view = convertView;
					}
					moreCard.bind(item, position, 5);
					moreCard.setTongjiInfo(item.trackId, "-1.3." + (position + 1), "");
					break;
				case 10:
					LifeAdCard adCard;
					if (convertView == null) {
						adCard = new LifeAdCard(activity, 2);
						view = adCard.getRoot();
						view.setTag(adCard);
					}else {
						adCard = (LifeAdCard) convertView.getTag();
						view = convertView;
					}
					// Ad cards get only the bare one-based position as their label, e.g. "1" for
					// position 0, and set tracking data before binding.
					adCard.setAdEventDataOptional(item.trackId, (position + 1) + "", "");
					adCard.bindData(item, position, 5);
					break;
				case 11:
					LifeFeedCard feedCard;
					if (convertView == null) {
						feedCard = new LifeFeedCard(activity, 1, 2);
						view = feedCard.getRoot();
						view.setTag(feedCard);
					}else {
						feedCard = (LifeFeedCard) convertView.getTag();
						view = convertView;
					}
					feedCard.bindData(item, position, 5);
					feedCard.setAdEventDataOptional(item.trackId, "-1.3."+(position+1), "");
					break;
				case 17:
					LifeSimpleCardRenderer simpleCard;
					if (convertView == null) {
						simpleCard = new LifeSimpleCardRenderer(activity, 2);
						view = simpleCard.getRoot();
						view.setTag(simpleCard);
					}else {
						simpleCard = (LifeSimpleCardRenderer) convertView.getTag();
						view = convertView;
					}
					simpleCard.bindData(item, position, 5);
					simpleCard.setAdEventDataOptional(item.trackId, "-1.3." + (position + 1), "");
					break;
			}
			return view;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}
}

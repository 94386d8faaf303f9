/*
 * ListView adapter that turns a list of TagItem entries into card views. It chooses the view class
 * by each item's type and binds the item's data, cast to what that view expects. Each case reuses
 * a recycled view by reading back the view object stored in its tag when it was created, so a
 * recycled view has to come from the same type. Unknown types return the recycled view unchanged.
 * Any exception during binding is printed and swallowed, so a bad cast shows an unbound or
 * previously bound view instead of crashing.
 */
package cn.ralvitor.ecalendar;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralvitor.ecalendar.bean.CalendarEvent;
import cn.ralvitor.ecalendar.tools.life.AlmanacCardView;
import cn.ralvitor.ecalendar.tools.life.LifeGridView;
import cn.ralvitor.ecalendar.tools.life.LifeHeaderView;
import cn.ralvitor.ecalendar.tools.life.LifeListView;
import cn.ralvitor.ecalendar.tools.life.LifeSimpleCardView;
import cn.ralvitor.ecalendar.tools.life.LifeTimelineCardView;
import cn.ralvitor.ecalendar.tools.life.PublicNoticeItemView;
import cn.ralvitor.ecalendar.tools.life.TagItem;
import cn.ralvitor.ecalendar.tools.life.item.LifeCardData;
import cn.ralvitor.ecalendar.tools.life.item.PostPage;

import java.util.ArrayList;

import org.json.JSONObject;

public class LifeItemAdapter extends BaseAdapter {
	private final Activity mActivity;
	private ArrayList<TagItem> items = new ArrayList<>();
	
	public LifeItemAdapter(Activity activity) {
		mActivity = activity;
	}


	/**
	 * Copies into a fresh list, so later changes to the caller's list don't reach the adapter; it
	 * does not notify observers itself.
	 */
	public void setItems(ArrayList<TagItem> items) {
		ArrayList<TagItem> temp = new ArrayList<>();
		temp.addAll(items);
		this.items = temp;
	}
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// The type field doubles as the ListView view type, so it must stay below
		// getViewTypeCount; ListView then only hands back convertViews built for the same type.
		return items.get(position).type;
	}

	@Override
	public int getViewTypeCount() {
		// Allows types 0 to 21; the cases below use 0, 2, 3, 4, 12, 13, 14, 16 and 17.
		return 22;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A position past the end returns the recycled view, possibly null, without binding
		// anything.
		if(position >= items.size())
			return convertView;
		try {
			switch (getItemViewType(position)) {
			case 3:
				LifeHeaderView headerArea;
				if(null == convertView) {
					headerArea = new LifeHeaderView(mActivity);
					convertView = headerArea.getRoot();
					convertView.setTag(headerArea);
				} else {
					headerArea = (LifeHeaderView) convertView.getTag();
				}
				headerArea.setData((PostPage)items.get(position).data);
				break;
			case 2:
				AlmanacCardView almanac;
				if(null == convertView) {
					almanac = new AlmanacCardView(mActivity);
					convertView = almanac.getRoot();
					convertView.setTag(almanac);
				} else {
					almanac = (AlmanacCardView) convertView.getTag();
				}
				almanac.setData((JSONObject)items.get(position).data);
				break;
			case 13:
				LifeCardData itemInfo = (LifeCardData)items.get(position).data;
				LifeTimelineCardView mind;
				if(null == convertView) {
					// Types 13 and 14 both use LifeTimelineCardView, built with argument 1 here
					// and 0 for type 14; their separate view types keep recycled instances from
					// crossing between them.
					mind = new LifeTimelineCardView(mActivity, 1);
					convertView = mind.getRoot();
					convertView.setTag(mind);
				} else {
					mind = (LifeTimelineCardView) convertView.getTag();
				}
				mind.setData(itemInfo);
				break;
			case 12: {
				LifeListView lifeListCard;
				if(null == convertView) {
					lifeListCard = new LifeListView(mActivity);
					convertView = lifeListCard.getRoot();
					convertView.setTag(lifeListCard);
				} else {
					lifeListCard = (LifeListView) convertView.getTag();
				}
				lifeListCard.setDataToView((ArrayList) items.get(position).data);
				break;
			}
			case 4: {
				TagItem item = items.get(position);
				LifeGridView lifeGrid;
				if(null==convertView) {
					lifeGrid = new LifeGridView(mActivity);
					convertView = lifeGrid.getRoot();
					convertView.setTag(lifeGrid);
				} else {
					lifeGrid = (LifeGridView) convertView.getTag();
				}
				// The grid receives the item's extra field as well as its list data.
				lifeGrid.bindData((ArrayList) item.data, item.extra);
				break;
			} case 17:
				LifeCardData data = (LifeCardData)items.get(position).data;
				LifeSimpleCardView lifeSimpleCard;
				if(null == convertView) {
					lifeSimpleCard = new LifeSimpleCardView(mActivity);
					convertView = lifeSimpleCard.getRoot();
					convertView.setTag(lifeSimpleCard);
				} else {
					lifeSimpleCard = (LifeSimpleCardView) convertView.getTag();
				}
				lifeSimpleCard.setData(data);
				break;
			case 14:
				LifeCardData cardData = (LifeCardData)items.get(position).data;
				LifeTimelineCardView oldCard;
				if(null == convertView) {
					oldCard = new LifeTimelineCardView(mActivity, 0);
					convertView = oldCard.getRoot();
					convertView.setTag(oldCard);
				} else {
					oldCard = (LifeTimelineCardView) convertView.getTag();
				}
				oldCard.setData(cardData);
				break;
			case 16:
				PublicNoticeItemView noticeView;
				if(null == convertView) {
					noticeView = new PublicNoticeItemView(mActivity);
					convertView = noticeView.getRoot();
					convertView.setTag(noticeView);
				} else {
					noticeView = (PublicNoticeItemView) convertView.getTag();
				}
				noticeView.setDataToView((CalendarEvent) items.get(position).data);
				break;
			case 0:
				// 零高度占位视图
				if(null == convertView) {
					TextView placeHolderView = new TextView(this.mActivity);
					placeHolderView.setHeight(0);
					convertView = placeHolderView;
				}
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// A null observer is ignored here rather than passed to the base class.
		if(observer != null)
			super.unregisterDataSetObserver(observer);
	}
}

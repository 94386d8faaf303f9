/*
 * Binds a list of Life_ItemBean records to rows, picking the row class from each bean's lineType.
 * For types 7, 8, 10, 11 and 17, getView creates the matching view object on first use, keeps it
 * as the row's tag and rebinds it when the row is recycled, passing the bean, its position and
 * ad-event data keyed by position. setList replaces the backing list by reference and does not
 * notify observers, so callers call notifyDataSetChanged themselves.
 */
package cn.ralvitor.ecalendar.tools.astro;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;
import cn.ralvitor.ecalendar.tools.life.LifeAdView;
import cn.ralvitor.ecalendar.tools.life.LifeAdItemView;
import cn.ralvitor.ecalendar.tools.life.LifeAdItemView2;
import cn.ralvitor.ecalendar.tools.life.LifeItemView3;
import cn.ralvitor.ecalendar.tools.life.LifeItemCardView;

import java.util.ArrayList;

public class LifeListAdapter extends BaseAdapter {
	protected ArrayList<Life_ItemBean> items = new ArrayList<>();
	protected Activity activity;
	public LifeListAdapter(Activity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null list, possible after setList(null), counts as empty.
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
	public int getViewTypeCount() {
		// The list view needs every lineType in the range 0 to 24, since type values must be below
		// this count.
		return 25;
	}

	@Override
	public int getItemViewType(int position) {
		return items.get(position).lineType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
		    Life_ItemBean itemBean = (Life_ItemBean) getItem(position);
			// Each case reuses convertView only when it came from the same type, which the list
			// view ensures by matching getItemViewType; the tag casts rely on that.
			switch (getItemViewType(position)) {
				case 7: {
				    LifeItemView3 lifeItemView = null;
                    if (convertView == null) {
                        lifeItemView = new LifeItemView3(activity,2);
                        convertView = lifeItemView.getRoot();
                        convertView.setTag(lifeItemView);
                    } else {
                        lifeItemView = (LifeItemView3) convertView.getTag();
                    }
                    lifeItemView.setData(itemBean, position,5);
                    // Event key for position 0 is "-1.3.1", because the position is shifted to
                    // start from 1.
                    lifeItemView.setAdEventDataOptional(itemBean.content_model,"-1.3." + (position + 1),"");
				}
				break;
				case 10: {
				    LifeItemCardView lifeItemView = null;
                    if (convertView == null) {
                        lifeItemView = new LifeItemCardView(activity,2);
                        convertView = lifeItemView.getRoot();
                        convertView.setTag(lifeItemView);
                    } else {
                        lifeItemView = (LifeItemCardView) convertView.getTag();
                    }

				    // Card rows use only the one-based position as their key, e.g. "3" for
				    // position 2, and receive it before setData, unlike the other types.
				    lifeItemView.setAdEventDataOptional(itemBean.content_model,(position + 1) + "","");

					lifeItemView.setData(itemBean, position , 5);
				}
				break;
				case 11: {
				    LifeAdItemView lifeItemView = null;
                    if (convertView == null) {
                        lifeItemView = new LifeAdItemView(activity,1,2);
                        convertView = lifeItemView.getRoot();
                        convertView.setTag(lifeItemView);
                    } else {
                        lifeItemView = (LifeAdItemView) convertView.getTag();
                    }
                    lifeItemView.setData(itemBean, position,5);
                    lifeItemView.setAdEventDataOptional(itemBean.content_model,"-1.3." + (position + 1),"");
				}
				break;
				case 8:
                    LifeAdItemView2 lifeItemView = null;
                    if (convertView == null) {
                        lifeItemView = new LifeAdItemView2(activity,2);
                        convertView = lifeItemView.getRoot();
                        convertView.setTag(lifeItemView);
                    } else {
                        lifeItemView = (LifeAdItemView2) convertView.getTag();
                    }
                    lifeItemView.setData(itemBean, position,5);
                    lifeItemView.setAdEventDataOptional(itemBean.content_model,"-1.3." + (position + 1),"");
					break;
                case 17:
                    LifeAdView lifeAdView = null;
                    if (convertView == null) {
                        lifeAdView = new LifeAdView(activity,2);
                        convertView = lifeAdView.getRoot();
                        convertView.setTag(lifeAdView);
                    } else {
                        lifeAdView = (LifeAdView) convertView.getTag();
                    }
                    lifeAdView.setData(itemBean, position,5);
                    lifeAdView.setAdEventDataOptional(itemBean.content_model,"-1.3." + (position + 1),"");
                    break;

			}
		}catch(Exception e){
			// Any binding failure is logged and swallowed, so the row returns whatever convertView
			// holds at that point.
			e.printStackTrace();
			
		}

		// Types without a case return convertView unchanged, as passed in by the list.
		return convertView;

	}

	public void setList(ArrayList<Life_ItemBean> itemList) {

		// Keeps the caller's list object itself, so later changes to it show up at the next
		// getCount or getView.
		items = itemList;
	}

}

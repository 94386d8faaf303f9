/*
 * Adapts categories to list rows that show each title, and hides the title view when the title is
 * empty. The adapter reads the caller's list directly and uses positions as ids. setData swaps in
 * another list and refreshes the attached view.
 */
package cn.ralvitor.ecalendar.tools.dream;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.NoticeCategoryBean;

import java.util.ArrayList;

public class ListCategoryAdapter extends BaseAdapter {
	private ArrayList<NoticeCategoryBean> items;
	private LayoutInflater inflater;
	private ListItemHolder holder;

	public ListCategoryAdapter(Activity activity, ArrayList<NoticeCategoryBean> items) {
		inflater = LayoutInflater.from(activity);
		this.items = items;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.dream_list_category_item_view, null);
			holder = new ListItemHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.view_today_title_textview);
			convertView.setTag(holder);
		} else {
			holder = (ListItemHolder) convertView.getTag();
		}
		
		if (items != null && items.size() != 0) {
			NoticeCategoryBean bean = items.get(position);
			// Rows are recycled, so visibility is set in both branches. Without this, a row hidden
			// for an empty title would stay hidden when it is reused for a row that has a title.
			if(TextUtils.isEmpty(bean.title)){
				holder.titleView.setVisibility(View.GONE);
			} else {
				holder.titleView.setVisibility(View.VISIBLE);
				holder.titleView.setText(bean.title);
			}
		}
		return convertView;
	}

	
	/**
	 * The new list replaces the old reference. A null list is reported by getCount as zero rows.
	 */
	public void setData(ArrayList<NoticeCategoryBean> items){
	    this.items = items;
	    this.notifyDataSetChanged();
	}
	
	class ListItemHolder {
		TextView titleView;
	}
}

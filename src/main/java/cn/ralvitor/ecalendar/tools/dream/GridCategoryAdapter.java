/*
 * Adapts a list of categories to grid cells that show only each title. The adapter keeps the
 * caller's list reference rather than a copy, and it uses the position as the item id. A null list
 * counts as zero cells.
 */
package cn.ralvitor.ecalendar.tools.dream;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.NoticeCategoryBean;

import java.util.ArrayList;

public class GridCategoryAdapter extends BaseAdapter {
	private ArrayList<NoticeCategoryBean> items;
	private LayoutInflater inflater;
	private GridItemHolder holder;

	public GridCategoryAdapter(Activity activity, ArrayList<NoticeCategoryBean> items) {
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
		// A new cell is inflated and tagged with a holder, so that recycled cells skip the view
		// lookup. The holder field is reassigned on every call and is only used within that call.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.dream_crid_item_view, null);
			holder = new GridItemHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.tvTitle);
			convertView.setTag(holder);
		} else {
			holder = (GridItemHolder) convertView.getTag();
		}

		if (items != null && items.size() != 0) {
			holder.titleView.setText(items.get(position).title);
		}
		return convertView;
	}

	class GridItemHolder {
		TextView titleView;
	}

}

/*
 * Adapter that shows each category's title as a list row, recycling rows through a view holder
 * stored in each row's tag.
 */
package cn.ralvitor.ecalendar.tools.dream;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralvitor.ecalendar.bean.NoticeCategoryBean;
import cn.ralvitor.ecalendar.life.R;

import java.util.ArrayList;

public class DreamCategoryAdapter extends BaseAdapter {
/**
 * May be null, in which case getCount reports zero rows. The list is held by reference, so a
 * caller's changes show after notifyDataSetChanged.
 */
private ArrayList<NoticeCategoryBean> categories;
private LayoutInflater inflater;
    /**
     * Holds the row bound most recently; every getView call overwrites it, so it carries no state
     * between calls.
     */
    private ViewHolder holder;

	public DreamCategoryAdapter(Activity activity, ArrayList<NoticeCategoryBean> categories) {
		this.inflater = LayoutInflater.from(activity);
		this.categories = categories;
	}

	@Override
	public int getCount() {
		return categories == null ? 0 : categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id, so ids shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // New rows are inflated without a parent and tagged with a holder, so recycled rows
            // skip findViewById.
            convertView = inflater.inflate(R.layout.dream_category_item, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_category);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        // With no data the row is returned unchanged and keeps whatever title it showed before.
        if (categories == null || categories.size() == 0) {
            return convertView;
        }
        holder.title.setText(categories.get(position).title);
		return convertView;
	}

    class ViewHolder {
        TextView title;
    }
}

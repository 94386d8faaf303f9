package cn.ralvitor.ecalendar.tools.dream;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralvitor.ecalendar.common.AppConstants;

import java.util.ArrayList;

/**
 * The sibling categories in the drawer. The selected one is drawn in the theme colour.
 */
class DrawerItemAdapter extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<DreamSecondActivity.DrawerItem> items;

    DrawerItemAdapter(Activity activity, ArrayList<DreamSecondActivity.DrawerItem> items) {
        this.activity = activity;
        this.items = items;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(android.R.id.text1);
        DreamSecondActivity.DrawerItem item = items.get(position);
        text.setText(item.title);
        text.setTextColor(item.selected ? AppConstants.theme_IconColor : 0xff333333);
        return convertView;
    }
}

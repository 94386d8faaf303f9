package cn.ralvitor.ecalendar.tools.dream;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ralvitor.ecalendar.common.AppConstants;

import java.util.ArrayList;

/**
 * The sibling categories in the drawer. The selected one is drawn in the theme colour.
 */
class DrawerItemAdapter extends SearchResultAdapter {
    private final ArrayList<DreamSecondActivity.DrawerItem> items;

    DrawerItemAdapter(Activity activity, ArrayList<DreamSecondActivity.DrawerItem> items) {
        super(activity, items);
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = super.getView(position, convertView, parent);
        TextView text = (TextView) convertView.findViewById(android.R.id.text1);
        DreamSecondActivity.DrawerItem item = items.get(position);
        text.setText(item.title);
        text.setTextColor(item.selected ? AppConstants.theme_IconColor : 0xff333333);
        return convertView;
    }
}

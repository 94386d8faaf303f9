package cn.ralvitor.ecalendar.tools.dream;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a drawer row switches the screen to that category: its title, its entries and the
 * selected row, then the drawer closes.
 */
class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    final DreamSecondActivity activity;

    DrawerItemClickListener(DreamSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 0 || position >= activity.secondIds.size()) {
            return;
        }
        activity.secondPosition = position;
        activity.secondId = activity.secondIds.get(position);
        for (int i = 0; i < activity.drawerItems.size(); i++) {
            activity.drawerItems.get(i).selected = i == position;
        }
        activity.secondName = activity.drawerItems.get(position).title;
        activity.titleView.setText(activity.secondName);
        activity.loadContent(activity.secondId);
        activity.searchAdapter.notifyDataSetChanged();
        activity.drawerAdapter.notifyDataSetChanged();
        activity.toggleDrawer();
    }
}

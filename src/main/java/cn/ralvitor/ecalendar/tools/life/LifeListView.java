package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.model.ScheduleItem;

import java.util.ArrayList;

/**
 * Festival card of the home list (view type 12): one row per event of the day. A null or empty
 * list hides the card.
 */
public class LifeListView {
    private final Activity activity;
    private final LinearLayout rootView;

    public LifeListView(Activity activity) {
        this.activity = activity;
        rootView = new LinearLayout(activity);
        rootView.setOrientation(LinearLayout.VERTICAL);
        int padding = CommonUtils.dip2px(activity, 12);
        rootView.setPadding(padding, padding / 2, padding, padding / 2);
    }

    public View getRoot() {
        return rootView;
    }

    public void setDataToView(ArrayList list) {
        rootView.removeAllViews();
        if (list == null || list.isEmpty()) {
            rootView.setVisibility(View.GONE);
            return;
        }
        rootView.setVisibility(View.VISIBLE);
        int padding = CommonUtils.dip2px(activity, 6);
        for (Object event : list) {
            if (!(event instanceof ScheduleItem)) {
                continue;
            }
            TextView row = new TextView(activity);
            row.setPadding(0, padding, 0, padding);
            row.setSingleLine(true);
            row.setText(((ScheduleItem) event).title);
            rootView.addView(row);
        }
    }
}

package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.model.item.TodoListItem;

import java.util.ArrayList;

/**
 * Todo card of the home list (view type 4): the day's first todos in two columns, with the
 * row's extra text as a title when it has one. A null or empty list hides the card.
 */
public class LifeGridView {
    private final Activity activity;
    private final LinearLayout rootView;
    private final TextView titleView;
    private final GridLayout gridLayout;

    public LifeGridView(Activity activity) {
        this.activity = activity;
        rootView = new LinearLayout(activity);
        rootView.setOrientation(LinearLayout.VERTICAL);
        int padding = CommonUtils.dip2px(activity, 12);
        rootView.setPadding(padding, padding / 2, padding, padding / 2);
        titleView = new TextView(activity);
        rootView.addView(titleView);
        gridLayout = new GridLayout(activity);
        gridLayout.setColumnCount(2);
        rootView.addView(gridLayout);
    }

    public View getRoot() {
        return rootView;
    }

    public void bindData(ArrayList list, String extra) {
        gridLayout.removeAllViews();
        if (list == null || list.isEmpty()) {
            rootView.setVisibility(View.GONE);
            return;
        }
        rootView.setVisibility(View.VISIBLE);
        titleView.setVisibility(TextUtils.isEmpty(extra) ? View.GONE : View.VISIBLE);
        titleView.setText(extra);
        int padding = CommonUtils.dip2px(activity, 6);
        int cellWidth = (activity.getResources().getDisplayMetrics().widthPixels - CommonUtils.dip2px(activity, 24)) / 2;
        for (Object todo : list) {
            if (!(todo instanceof TodoListItem)) {
                continue;
            }
            TextView cell = new TextView(activity);
            cell.setPadding(0, padding, padding, padding);
            cell.setSingleLine(true);
            cell.setEllipsize(TextUtils.TruncateAt.END);
            cell.setWidth(cellWidth);
            cell.setText(((TodoListItem) todo).title);
            gridLayout.addView(cell);
        }
    }
}

/*
 * Builds a vertical list from YiJiData. Each yiList entry becomes a coloured heading, with the
 * jiList entry at the same index shown under it in gray. bindData clears the layout first and, for
 * index 1 or 2, puts a status icon above the list.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

public class AlmanacItemContentView {

    private Activity activity;

    private View rootView;

    private LinearLayout contentLayout;

    private ImageView statusIcon;
    private LinearLayout.LayoutParams statusParams;

    public AlmanacItemContentView(Activity activity) {
        this.activity = activity;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_almanac_item_content, null);
        contentLayout = rootView.findViewById(R.id.ll_content);
    }

    public void bindData(YiJiData data) {
        contentLayout.removeAllViews();
        // An empty yiList leaves the layout empty, with no icon.
        if (data.yiList.size() <= 0) {
            return;
        }
        if (data.index == 1 || data.index == 2) {
            // The icon and its params are built on first use and then reused. Its image is picked
            // from the index at that first use.
            if (statusIcon == null) {
                statusIcon = new ImageView(activity);
                statusIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                statusIcon.setImageResource(data.index == 1 ? R.drawable.ic_yi : R.drawable.ic_ji);
                statusParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            contentLayout.addView(statusIcon, statusParams);
        }

        TextView textView;

        int marginTop = CommonUtils.dip2px(activity, 12);
        int marginBottom = CommonUtils.dip2px(activity, 2);
        int spacing = CommonUtils.dip2px(activity, 5);

        // jiList is read at every index of yiList, so it must have at least as many entries.
        for (int i = 0; i < data.yiList.size(); i++) {
            textView = new TextView(activity);
            textView.setTextSize(15);
            // Index 0, 1 and 2 each pick a colour. Any other value keeps the TextView's default
            // colour.
            if (data.index == 0) {
                textView.setTextColor(activity.getResources().getColor(R.color.color_dc915b));
            } else if (data.index == 1) {
                textView.setTextColor(activity.getResources().getColor(R.color.color_4A923E));
            } else if (data.index == 2) {
                textView.setTextColor(activity.getResources().getColor(R.color.color_d44429));
            }
            textView.setText(data.yiList.get(i));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = marginTop;
            params.bottomMargin = marginBottom;
            contentLayout.addView(textView, params);

            textView = new TextView(activity);
            textView.setTextSize(15);
            textView.setTextColor(activity.getResources().getColor(R.color.gray2));
            textView.setLineSpacing(spacing, 1);
            // An empty jiList entry is shown as the fixed text "无".
            textView.setText(TextUtils.isEmpty(data.jiList.get(i)) ? "无" : data.jiList.get(i));
            contentLayout.addView(textView);
        }
    }

    public View getRootView() {
        return rootView;
    }
}

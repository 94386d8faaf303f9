package cn.ralvitor.ecalendar.tools.almanac;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import java.util.ArrayList;

/**
 * The almanac's tool grid: an icon over a title per FortuneItem; a tap opens the item's jump
 * through its ETADLayout, which also counts the view and the click. style 1 is the almanac's icon
 * row (md 4), style 2 the fortune page's tools (md 31).
 */
public class FortuneToolsAdapter extends BaseAdapter {
    private final Activity activity;
    private final int style;
    private final ArrayList<FortuneItem> items = new ArrayList<>();

    public FortuneToolsAdapter(Activity activity, int style) {
        this.activity = activity;
        this.style = style;
    }

    public void setData(ArrayList<FortuneItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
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
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            holder.layout = new ETADLayout(activity);
            LinearLayout content = new LinearLayout(activity);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER_HORIZONTAL);
            int size = dp(style == 1 ? 40 : 48);
            holder.icon = new ETNetworkImageView(activity);
            content.addView(holder.icon, new LinearLayout.LayoutParams(size, size));
            holder.title = new TextView(activity);
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.title.setGravity(Gravity.CENTER);
            holder.title.setSingleLine(true);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.topMargin = dp(6);
            content.addView(holder.title, titleParams);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = dp(10);
            params.bottomMargin = dp(10);
            holder.layout.addView(content, params);
            convertView = holder.layout;
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final FortuneItem item = items.get(position);
        holder.title.setText(item.title);
        if (!TextUtils.isEmpty(item.iconUrl)) {
            holder.icon.setImageUrl(item.iconUrl, item.defaultIcon);
        } else {
            holder.icon.setImageResource(item.iconRes);
        }
        final ETADLayout layout = holder.layout;
        layout.setAdEventData(item.bean == null ? 0 : item.bean.id, style == 1 ? 4 : 31, 0);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.bean != null) {
                    layout.onClickInner(item.bean);
                }
            }
        });
        return convertView;
    }

    private int dp(int value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    static class Holder {
        ETADLayout layout;
        ETNetworkImageView icon;
        TextView title;
    }
}

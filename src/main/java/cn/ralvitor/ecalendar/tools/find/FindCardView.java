/*
 * Shows one card of tools as a four-column grid of icons inside a LinearLayout. setCards stores
 * the tool list plus the paging values used to build each item's statistics position, then
 * rebinds; refresh rereads the theme value and rebinds. The inner adapter shows at most twelve
 * items and binds icon, title and red point. On click it logs the tap, records tool history, runs
 * the item's action and clears its red point.
 */
package cn.ralvitor.ecalendar.tools.find;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.MainActivity;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.CalendarPrefs;
import cn.ralvitor.ecalendar.common.CustomCircleView;
import cn.ralvitor.ecalendar.common.LocalSettings;
import cn.ralvitor.ecalendar.common.StatisticsUtils;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class FindCardView extends LinearLayout {
    private Activity activity;
    private RecyclerView recyclerView;
    /**
     * Shared with the adapter by reference; clicks flip isShowRed on these items directly.
     */
    private ArrayList<ToolItem> cards;
    private CalendarPrefs dataStore;
    AdAdapter adapter;
    LayoutInflater inflater;
    String lifeKey;
    /**
     * Lowercased user token from LocalSettings; bind compares it with "bg_yanzhi_default" to pick
     * the red point colour.
     */
    String theme;
    /**
     * pageIndex, pageSize and page only feed the statistics position string built in bind.
     */
    int pageIndex;
    int pageSize;
    int page;
    Random random;

    public FindCardView(Activity activity) {
        super(activity);
        this.activity = activity;
        random = new Random();
        dataStore = CalendarPrefs.getInstance(activity);
        inflater = LayoutInflater.from(activity);
        View root = inflater.inflate(R.layout.find_card_item, this);
        recyclerView = (RecyclerView) root.findViewById(R.id.rv_ads);
        recyclerView.setLayoutManager(new FindGridLayoutManager(this, activity, 4));
        adapter = new AdAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Rereads the token because bind picks the red point colour from it; rebinding every item
     * applies the change.
     */
    public void refresh() {
        theme = LocalSettings.getInstance(activity).getUserToken().toLowerCase();
        adapter.notifyDataSetChanged();
    }

    public void setCards(ArrayList<ToolItem> cards, int pageIndex, int pageSize, String lifeKey, int page) {
        // A null or empty list, or the very same list object, leaves the view untouched, so
        // passing the same list again after changing it does not rebind.
        if (cards == null || cards.size() <= 0 || this.cards == cards) {
            return;
        }
        this.cards = cards;
        this.pageIndex = pageIndex;
        theme = LocalSettings.getInstance(activity).getUserToken().toLowerCase();
        this.pageSize = pageSize;
        this.lifeKey = lifeKey;
        this.page = page;
        if (cards.size() != 0) {
            // Gives the grid 9dp margins above and below, converted to pixels for the current
            // screen density.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView
                    .getLayoutParams();
            params.topMargin = CommonUtils.dip2px(activity, 9f);
            params.bottomMargin = CommonUtils.dip2px(activity, 9f);
        }
        adapter.notifyDataSetChanged();
    }

    public View getCardView() {
        return this;
    }

    private class AdAdapter extends RecyclerView.Adapter<AdAdapter.AdViewHolder> {

        @Override
        public void onBindViewHolder(AdViewHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public int getItemCount() {
            if (cards == null) {
                return 0;
            }
            int count = cards.size();
            // Caps the grid at twelve items: a list of 15 shows only its first 12.
            if (count >= 12) {
                count = 12;
            }
            return count;
        }

        @Override
        public AdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each item root must be an ETADLayout, since the holder uses it to report ad events
            // and run clicks.
            ETADLayout layout = (ETADLayout) inflater.inflate(R.layout.find_life_more_item_view, parent, false);
            return new AdViewHolder(layout);
        }

        class AdViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private ETADLayout layout;
            private ETNetworkImageView icon;
            private TextView title;
            private CustomCircleView redPoint;

            public AdViewHolder(ETADLayout layoutView) {
                super(layoutView);
                layout = layoutView;
                icon = (ETNetworkImageView) layoutView.findViewById(R.id.iv_icon);
                title = (TextView) layoutView.findViewById(R.id.tv_title);
                redPoint = (CustomCircleView) layoutView.findViewById(R.id.ccv_red_point);
                layoutView.setOnClickListener(this);
            }

            public void bind(int pos) {
                // A null entry leaves the recycled holder showing whatever it displayed before.
                ToolItem data = cards.get(pos);
                if (data == null) {
                    return;
                }
                icon.setImageUrl(data.bean.iconUrl, data.iconResId);
                title.setText(data.bean.title);
                // A theme value of "bg_yanzhi_default" gets the fixed color_7FAEF8 resource; every
                // other value uses the app's current theme icon colour.
                if ("bg_yanzhi_default".equals(theme)) {
                    redPoint.setRoundColor(activity.getResources().getColor(R.color.color_7FAEF8));
                } else {
                    redPoint.setRoundColor(AppConstants.theme_IconColor);
                }
                redPoint.setVisibility(data.isShowRed ? View.VISIBLE : View.GONE);


                // Items with id -1 are not given any ad event data.
                if (data.bean.id != -1) {
                    JSONObject params = new JSONObject();
                    try {
                        params.put("key", lifeKey);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    layout.setAdEventData(data.bean.id, 2, data.bean.is_anchor);
                    // The position string is "-1." + pageIndex + "." + the one-based overall
                    // index; for pageIndex 2, page 1, pageSize 8 and pos 3 it reads "-1.2.12".
                    layout.setAdEventDataOptional("", "-1." + pageIndex + "." + (page * pageSize + pos + 1), params.toString());
                    layout.setAdEventTongji("", 1, 0);
                }
            }

            @Override
            public void onClick(View v) {
                // getAdapterPosition returns -1 while the item is being removed or not yet laid
                // out, hence the range check before reading cards.
                int pos = getAdapterPosition();
                if (cards != null && pos >= 0 && pos < cards.size()) {
                    ToolItem data = cards.get(pos);
                    // The adapter position, not the overall paged index, is sent as the click
                    // position.
                    StatisticsUtils.onToolClickEvent(activity, data.bean.key, pos + "");
                    FindToolsHelper.addOrUpdateToolsHistory(data.bean);
                    layout.onClickInner(data.bean, true);
                    // Clearing the red point updates the view, the shared item and the stored
                    // remind time for the tool id, then asks MainActivity to refresh its red
                    // point; the hosting activity must be a MainActivity or the cast throws.
                    if (data.isShowRed) {
                        redPoint.setVisibility(GONE);
                        cards.get(pos).isShowRed = false;
                        dataStore.setToolsRed(data.bean.id, data.bean.redRemindTime);
                        ((MainActivity) activity).refreshRedPoint();
                    }
                }
            }
        }
    }
}

/*
 * Fills an ad row with a title and click URL and routes its taps to an ETADLayout. setData records
 * the item and its event data on the layout, and that stored item is what a tap or long press acts
 * on. A long press posts an ItemDeleteEvent on the default EventBus with
 * FootVideoTagEvent.From_collect as its source.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.model.event.FootVideoTagEvent;
import cn.ralvitor.ecalendar.model.event.ItemDeleteEvent;
import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;

public class LifeAdItemView3 implements View.OnClickListener {
    private Activity activity;
    private View root;
    private ETADLayout adLayout;
    private TextView titleText;
    private TextView clickUrlText;

    private Life_ItemBean item;

    public LifeAdItemView3(Activity activity) {
        this.activity = activity;

        LayoutInflater mInflater = LayoutInflater.from(activity);
        root = mInflater.inflate(R.layout.item_ad3, null);
        
        initViews();
    }

    private void initViews() {
        adLayout = (ETADLayout) root.findViewById(R.id.adLayout);
        titleText = (TextView) root.findViewById(R.id.tv_title);
        clickUrlText = (TextView) root.findViewById(R.id.tv_url);

        adLayout.setOnClickListener(this);
        adLayout.setOnLongClickListener(new View.OnLongClickListener(){
            @Override
            public boolean onLongClick(View v){
                // Before the first setData there is no item, and a long press is consumed without
                // posting.
                if(item != null){
                    EventBus.getDefault().post(new ItemDeleteEvent(item, FootVideoTagEvent.From_collect));
                }
                return true;
            }
        });
    }

    public View getRoot() {
        return root;
    }

    @Override
    public void onClick(View view) {
        if(view == adLayout) {
            // The layout handles the click with the item from the last setData, which is still
            // null before setData runs.
            adLayout.onClick(item);
        }
    }

    public void setAdEventDataOptional(String optional, String type, String request_list){
        adLayout.setAdEventDataOptional(optional,type,request_list);
    }

    public void setData(Life_ItemBean item, int cardId, int rank) {
        try {
            // The title color is set again on each bind.
            int color = activity.getResources().getColor(R.color.common_text_color2);
            titleText.setTextColor(color);

            this.item = item;
            adLayout.setAdEventData(item.item_id, rank, item.is_anchor);
            adLayout.setThirdViewAndClick(item.third_stats_view, item.third_stats_click);
            if (!TextUtils.isEmpty(item.title)) {
                titleText.setText(item.title);
            } else {
                // Fallback title resource used when the item has no title.
                titleText.setText(R.string.default_ad_title);
            }
            if(!TextUtils.isEmpty(item.click_url)) {
                clickUrlText.setVisibility(View.VISIBLE);
                clickUrlText.setText(item.click_url);
            } else {
                // INVISIBLE rather than GONE, so the row keeps its layout space when there is no
                // URL.
                clickUrlText.setVisibility(View.INVISIBLE);
            }
        } catch(Exception e) {
            // Any failure while binding is only logged, and the row keeps whatever was set before
            // the failure.
            e.printStackTrace();
        }
    }

}

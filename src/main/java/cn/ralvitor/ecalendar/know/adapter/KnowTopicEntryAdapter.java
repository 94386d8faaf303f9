/*
 * RecyclerView adapter that shows at most eight entries from a list of AdDex24Bean, each in an
 * ETADLayout with an icon and a title. onBindViewHolder passes the bean and its position to
 * ViewHolder.setData, which stores them and sets the layout's ad event data. A click hands the
 * stored bean to the layout's onClickInner and adds the one-based position and a source code to
 * the intent it builds.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import java.util.ArrayList;
import java.util.List;

public class KnowTopicEntryAdapter extends RecyclerView.Adapter<KnowTopicEntryAdapter.ViewHolder> {
    /**
     * Holds the caller's list itself, so later changes to that list appear after a notify.
     */
    private List<AdDex24Bean> items = new ArrayList<>();

    public KnowTopicEntryAdapter(@NonNull List<AdDex24Bean> data) {
        items = data;
    }

    @Override
    public int getItemCount() {
        // The count is capped at eight: 12 items show 8, and 3 items show 3.
        return items.size() > 8 ? 8 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull KnowTopicEntryAdapter.ViewHolder holder, int position) {
        holder.setData(items.get(position), position);
    }

    @NonNull
    @Override
    public KnowTopicEntryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ETADLayout layout = (ETADLayout) inflater.inflate(R.layout.item_know_topic_entry, parent, false);
        return new ViewHolder(layout);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private AdDex24Bean adData;
        private ETADLayout itemLayout;
        private ETNetworkImageView iconView;
        private TextView titleView;

        private int position;

        /**
         * The click listener is attached once per holder and reads adData and position at click
         * time, so it always uses the latest bind.
         */
        public ViewHolder(@NonNull ETADLayout layout) {
            super(layout);
            this.itemLayout = layout;
            this.iconView = (ETNetworkImageView) layout.findViewById(R.id.iv_icon);
            this.titleView = (TextView) layout.findViewById(R.id.tv_title);

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A holder that was never bound, or was bound with null, ignores clicks.
                    if (adData == null) {
                        return;
                    }
                    layout.onClickInner(adData, new ETADLayout.ClickCallback() {
                        @Override
                        public void viewClickFinish(int ret) {

                        }

                        @Override
                        public void handleIntent(Intent it) {
                            // The position is sent one-based, so the first entry sends 1; 5 is
                            // passed unchanged as the source code.
                            it.putExtra("EXTRA_KNOW_ENTRY_POS", position + 1);
                            it.putExtra("EXTRA_FROM", 5);
                        }
                    });
                }
            });
        }

        public void setData(AdDex24Bean data, int pos) {
            this.adData = data;
            this.position = pos;
            // Null data binds empty strings, so a recycled holder does not keep the previous
            // entry's title.
            String iconUrl = "";
            String title = "";
            if (data != null) {
                iconUrl = data.iconUrl;
                title = data.title;

                itemLayout.setAdEventData(data.id,27,0);
                // The path segment is one-based as well: position 0 gives "-1.2.1".
                itemLayout.setAdEventDataOptional("","-1.2."+(position+1),"");
            }
            iconView.setImageUrl(iconUrl, -1);
            titleView.setText(title);
        }
    }
}

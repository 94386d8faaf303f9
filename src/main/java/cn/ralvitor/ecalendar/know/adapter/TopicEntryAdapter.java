/*
 * RecyclerView adapter that shows up to eight AdItem entries, each as an ETADLayout cell with an
 * image and a title. Each holder keeps the entry and position it was last bound to, and its
 * EntryClickListener reads them when the cell is tapped.
 */
package cn.ralvitor.ecalendar.know.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ralvitor.ecalendar.bean.AdItem;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import java.util.ArrayList;
import java.util.List;

public class TopicEntryAdapter extends RecyclerView.Adapter<TopicEntryAdapter.TopicEntryHolder> {
    private List<AdItem> items = new ArrayList<>();

    public TopicEntryAdapter(List<AdItem> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(TopicEntryHolder holder, int position) {
        holder.bindEntry(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        int size = items.size();
        // Longer lists are cut to their first eight entries: 11 items give a count of 8, while 5
        // items give 5.
        return size > 8 ? 8 : size;
    }

    @Override
    public TopicEntryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ETADLayout itemView = (ETADLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_know_topic_entry, parent, false);
        return new TopicEntryHolder(itemView);
    }

    public static class TopicEntryHolder extends RecyclerView.ViewHolder {
        private ETADLayout itemView;
        private ETNetworkImageView imageView;
        private TextView titleView;
        AdItem entry;
        int position;

        public TopicEntryHolder(ETADLayout itemView) {
            super(itemView);
            this.itemView = itemView;
            imageView = (ETNetworkImageView) itemView.findViewById(R.id.iv_know_topic_entry);
            titleView = (TextView) itemView.findViewById(R.id.tv_know_topic_entry);
            // One listener is made per holder. It reads entry and position at click time, so it
            // follows each rebind.
            itemView.setOnClickListener(new EntryClickListener(this, itemView));
        }

        public void bindEntry(AdItem entry, int position) {
            this.entry = entry;
            this.position = position;
            // With these empty defaults, a null entry still clears the image and title of a reused
            // cell. Its ad event data keeps whatever was last set.
            String img = "";
            String title = "";
            if (this.entry != null) {
                img = entry.imageUrl;
                title = entry.title;
                itemView.setAdEventData(entry.id, 27, 0);
                // The position string uses the one-based position, so position 2 gives "-1.2.3".
                itemView.setAdEventDataOptional("", "-1.2." + (position + 1), "");
            }
            imageView.setImageUrl(img, -1);
            titleView.setText(title);
        }
    }
}

/*
 * RecyclerView adapter that shows each ADEventBean of a caller-supplied list as one line of text
 * built from its fields. onCreateViewHolder always makes a TongjiViewHolder, which
 * onBindViewHolder relies on when it casts. Every holder writes through one StringBuilder owned by
 * the adapter.
 */
package cn.ralvitor.ecalendar.widget.test;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralvitor.ecalendar.R;
import cn.psea.sdk.ADEventBean;

import java.util.LinkedList;

public class FloatViewAdapter extends RecyclerView.Adapter {
    private Context context;
    private LinkedList<ADEventBean> events;
    private StringBuilder contentBuilder = new StringBuilder();

    public FloatViewAdapter(Context context, LinkedList<ADEventBean> events) {
        this.context = context;
        this.events = events;
    }

    @Override
    public int getItemCount() {
        return events.size();
    }


    @Override
    public long getItemId(int position) {
        // The position serves as the id; it only takes effect if stable ids are turned on.
        return position;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TongjiViewHolder tongjiViewHolder = (TongjiViewHolder) holder;

        tongjiViewHolder.setContent(events.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tongji, parent, false);

        return new TongjiViewHolder(view);
    }

    public class TongjiViewHolder extends RecyclerView.ViewHolder {
        private TextView contentView;

        public TongjiViewHolder(View itemView) {
            super(itemView);
            contentView = (TextView) itemView.findViewById(R.id.tv_tongji_item);
        }

        public void setContent(ADEventBean item) {
            // Emptied first because the builder is shared by all holders. For example, e "open",
            // md 1, c_id 7 and an empty pos, args and tongji_url give "open->md:1  c_id:7".
            contentBuilder.delete(0, contentBuilder.length());
            contentBuilder.append(item.e + "->");
            contentBuilder.append("md:" + item.md);
            contentBuilder.append("  c_id:" + item.c_id);
            // Optional fields are appended only when non-empty, each with two leading spaces as a
            // separator.
            if (!TextUtils.isEmpty(item.pos)) {
                contentBuilder.append("  pos:" + item.pos);
            }
            if (!TextUtils.isEmpty(item.args)) {
                contentBuilder.append("  args:" + item.args);
            }

            if (!TextUtils.isEmpty(item.tongji_url)) {
                contentBuilder.append("  tongji_url:" + item.tongji_url);
            }

            contentView.setText(contentBuilder.toString());
        }
    }
}

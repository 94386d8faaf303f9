/*
 * List adapter for past radio programs. It keeps its own copy of the program list and caches each
 * row's child views in a holder. It highlights the row whose index equals RadioState.playingIndex
 * and animates that row's status gif according to the flag set by setPlaying. Each row shows the
 * title, the start date as month-day, the play, like and comment counts only when they are
 * positive, and event-tracking data attached to its layout.
 */
package cn.ralvitor.ecalendar.night;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.night.bean.RadioItemBean;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;
import cn.ralvitor.ecalendar.common.util.FormatUtils;

public class RadioHistoryAdapter extends BaseAdapter {
    /**
     * Formats start times as month-day in the device locale, for example "03-15".
     */
    private SimpleDateFormat ft;
    /**
     * The adapter keeps its own copy. setData replaces the contents rather than keeping the
     * caller's list, so later changes to that list don't change the rows.
     */
    private ArrayList<RadioItemBean> list = new ArrayList<>();
    /**
     * Read only when a row is bound, so a new value reaches the gif only after the list is
     * redrawn.
     */
    private boolean mPlaying = false;

    private class ViewHolder {
        public TextView authorView;
        TextView clickCountView;
        TextView discussCountView;
        public ETADLayout layout;
        TextView playCountView;
        public GifImageView statusView;
        public TextView titleView;

        private ViewHolder() {
        }
    }

    public RadioHistoryAdapter() {
        this.ft = new SimpleDateFormat("MM-dd", Locale.getDefault());
    }

    /**
     * Null or empty input is ignored and the previous rows stay visible, so this method cannot
     * clear the list.
     */
    public void setData(ArrayList<RadioItemBean> programs) {
        if (programs != null && programs.size() > 0) {
            this.list.clear();
            this.list.addAll(programs);
            notifyDataSetChanged();
        }
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.list.size();
    }

    @Override // android.widget.Adapter
    public RadioItemBean getItem(int index) {
        return this.list.get(index);
    }

    @Override // android.widget.Adapter
    public long getItemId(int index) {
        // Ids are row positions, not program ids, so they change when setData reorders the data.
        return index;
    }

    @Override // android.widget.Adapter
    public View getView(int index, View convertView, ViewGroup container) {
        View view;
        ViewHolder holder;
        RadioItemBean radio = getItem(index);
        // A new row looks up its child views once and stores them in the tag, so recycled rows
        // skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_night_talk_history_item, null);
            holder.layout = (ETADLayout) view.findViewById(R.id.layout);
            holder.titleView = (TextView) view.findViewById(R.id.tv_title);
            holder.authorView = (TextView) view.findViewById(R.id.tv_author);
            holder.statusView = (GifImageView) view.findViewById(R.id.img_status);
            holder.playCountView = (TextView) view.findViewById(R.id.tv_play_count);
            holder.clickCountView = (TextView) view.findViewById(R.id.tv_click_count);
            holder.discussCountView = (TextView) view.findViewById(R.id.tv_discuss_count);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }
        // Each branch sets the title colour, the icon and the gif visibility, because a recycled
        // view may still carry the other row state.
        if (RadioState.playingIndex == index) {
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setImageResource(R.drawable.night_talk_gif);
            holder.titleView.setTextColor(container.getContext().getResources().getColor(R.color.color_d03d3d));
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_shouyinji_hong, 0, 0, 0);
            // The highlighted row's gif follows mPlaying, so a selected program that isn't playing
            // still gets the red highlight.
            NightTalkUtils.setGifAnimating(holder.statusView, this.mPlaying);
        } else {
            holder.titleView.setTextColor(container.getContext().getResources().getColor(R.color.color_333333));
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_shouyinji_hei, 0, 0, 0);
            holder.statusView.setVisibility(View.GONE);
        }
        holder.titleView.setText(radio.title);
        // radio.start_time is used as epoch milliseconds.
        holder.authorView.setText(this.ft.format(new Date(radio.start_time)));
        // A zero count hides its view; for example, player_count 0 leaves playCountView gone,
        // while a positive value shows the formatted number.
        holder.playCountView.setText(FormatUtils.formatNumberCh(radio.player_count));
        holder.playCountView.setVisibility(radio.player_count > 0 ? View.VISIBLE : View.GONE);
        holder.clickCountView.setText(FormatUtils.formatNumberCh(radio.prises));
        holder.clickCountView.setVisibility(radio.prises > 0 ? View.VISIBLE : View.GONE);
        holder.discussCountView.setText(FormatUtils.formatNumberCh(radio.comment_count));
        holder.discussCountView.setVisibility(radio.comment_count > 0 ? View.VISIBLE : View.GONE);
        // Tracking setup failures, such as a JSONException from put, are only logged, and the row
        // is still returned.
        try {
            holder.layout.setAdEventData(radio.id, 10, 0);
            JSONObject extra = new JSONObject();
            extra.put("source", 0);
            // The optional extra data is serialized as {"source":0}.
            holder.layout.setAdEventDataOptional(radio.content_model, "", extra.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Only stores the flag; visible rows change only after the list is redrawn, for example by
     * notifyDataSetChanged.
     */
    public void setPlaying(boolean playing) {
        this.mPlaying = playing;
    }
}

/*
 * Renders the night radio program list from RadioItemBean items, reusing rows through a ViewHolder
 * kept as each view's tag. The row at NightRadioManager.currentIndex is drawn in the playing
 * style, and its status image is updated through NightBgHelper using this adapter's playing flag;
 * other rows get the normal style. Each row shows the start date as MM-dd and hides zero play,
 * praise and comment counts. Each row also hands the item's id and content model to its ETADLayout
 * for event data.
 */
package cn.ralvitor.ecalendar.night;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.night.bean.RadioItemBean;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import cn.ralvitor.ecalendar.life.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;
import cn.ralvitor.ecalendar.common.util.FormatUtils;

public class RadioAdapter extends BaseAdapter {
    private ArrayList<RadioItemBean> items = new ArrayList<>();
    /**
     * One formatter is shared by all rows of this adapter and used only from getView.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
    /**
     * setPlaying does not refresh the list, so the new value reaches the current row only on its
     * next getView.
     */
    private boolean playing = false;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public RadioItemBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder;
        final RadioItemBean item = getItem(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_adapter, null);
            viewHolder.layout = view.findViewById(R.id.layout);
            viewHolder.tv_title = view.findViewById(R.id.tvTitle);
            viewHolder.tv_author = view.findViewById(R.id.tv_author);
            viewHolder.img_status = view.findViewById(R.id.img_status);
            viewHolder.playCountView = view.findViewById(R.id.tv_play_count);
            viewHolder.praiseCountView = view.findViewById(R.id.tv_click_count);
            viewHolder.commentCountView = view.findViewById(R.id.tv_discuss_count);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The playing index lives in NightRadioManager, so changing it takes a
        // notifyDataSetChanged on this adapter to redraw both the old and new rows.
        if (NightRadioManager.currentIndex == position) {
            viewHolder.img_status.setVisibility(View.VISIBLE);
            viewHolder.img_status.setImageResource(R.drawable.radio_playing_status);
            viewHolder.tv_title.setTextColor(parent.getContext().getResources().getColor(R.color.radio_title_playing));
            viewHolder.tv_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_title_icon_playing,0,0,0);
            NightBgHelper.notifyPlayStatus(viewHolder.img_status, playing);

        } else {
            viewHolder.tv_title.setTextColor(parent.getContext().getResources().getColor(R.color.radio_title_normal));
            viewHolder.tv_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_title_icon_normal,0,0,0);
            viewHolder.img_status.setVisibility(View.GONE);
        }

        viewHolder.tv_title.setText(item.title);
        // start_time is used as epoch milliseconds.
        viewHolder.tv_author.setText(dateFormat.format(new Date(item.start_time)));

        viewHolder.playCountView.setText(FormatUtils.formatNumberCh(item.player_count));
        // Counts of zero or less are hidden, though their text is still set.
        viewHolder.playCountView.setVisibility(item.player_count > 0 ? View.VISIBLE : View.GONE);
        viewHolder.praiseCountView.setText(FormatUtils.formatNumberCh(item.prises));
        viewHolder.praiseCountView.setVisibility(item.prises > 0 ? View.VISIBLE : View.GONE);
        viewHolder.commentCountView.setText(FormatUtils.formatNumberCh(item.comment_count));
        viewHolder.commentCountView.setVisibility(item.comment_count > 0 ? View.VISIBLE : View.GONE);

        try {
            // Exceptions here, including a JSONException from put, are printed, so a failed event
            // setup does not stop the row from being returned.
            viewHolder.layout.setAdEventData(item.id, 10, 0);
            JSONObject object = new JSONObject();
            object.put("source", 0);
            viewHolder.layout.setAdEventDataOptional(item.content_model, "", object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    public void setDataList(ArrayList<RadioItemBean> beans) {
        // A null or empty list is ignored and the current rows stay. Otherwise the list is
        // replaced and the view refreshed.
        if (beans != null && beans.size() > 0) {
            items.clear();
            items.addAll(beans);
            notifyDataSetChanged();
        }
    }

    public void setPlaying(boolean playing){
        this.playing = playing;
    }

    /**
     * Caches the row's child views so rebinding skips findViewById.
     */
    private class ViewHolder {
        public ETADLayout layout;
        public TextView tv_title;
        public TextView tv_author;
        public GifImageView img_status;
        TextView playCountView;
        TextView praiseCountView;
        TextView commentCountView;
    }
}

package cn.ralvitor.ecalendar.night;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.night.bean.RadioItemBean;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import com.google.android.material.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;
import cn.ralvitor.ecalendar.common.util.FormatUtils;

/**
 * List of radio items. The row whose index equals NightRadioManager.currentIndex is drawn as the
 * current one.
 */
public class RadioAdapter extends BaseAdapter {
    private ArrayList<RadioItemBean> items = new ArrayList<>();
    /**
     * start_time is passed to Date(long) as epoch milliseconds and shown as month-day.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
    /**
     * Read only for the current row. setPlaying does not refresh the list, so the caller must
     * notify.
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
            view = LayoutInflater.from(parent.getContext()).inflate(2131493589, null);
            viewHolder.layout = view.findViewById(R.id.layout);
            viewHolder.tv_title = view.findViewById(2131301189);
            viewHolder.tv_author = view.findViewById(2131300675);
            viewHolder.img_status = view.findViewById(2131297884);
            viewHolder.playCountView = view.findViewById(2131301034);
            viewHolder.praiseCountView = view.findViewById(2131300722);
            viewHolder.commentCountView = view.findViewById(2131300779);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Rows are recycled, so both branches must set the title color, the icon and the status
        // view's visibility.
        if (NightRadioManager.currentIndex == position) {
            viewHolder.img_status.setVisibility(View.VISIBLE);
            viewHolder.img_status.setImageResource(2131232346);
            viewHolder.tv_title.setTextColor(parent.getContext().getResources().getColor(2131099981));
            viewHolder.tv_title.setCompoundDrawablesWithIntrinsicBounds(2131231818,0,0,0);
            NightBgHelper.notifyPlayStatus(viewHolder.img_status, playing);

        } else {
            viewHolder.tv_title.setTextColor(parent.getContext().getResources().getColor(2131099791));
            viewHolder.tv_title.setCompoundDrawablesWithIntrinsicBounds(2131231817,0,0,0);
            viewHolder.img_status.setVisibility(View.GONE);
        }

        viewHolder.tv_title.setText(item.title);
        viewHolder.tv_author.setText(dateFormat.format(new Date(item.start_time)));

        viewHolder.playCountView.setText(FormatUtils.formatNumberCh(item.player_count));
        // Counts of zero or below are hidden, not shown as 0.
        viewHolder.playCountView.setVisibility(item.player_count > 0 ? View.VISIBLE : View.GONE);
        viewHolder.praiseCountView.setText(FormatUtils.formatNumberCh(item.prises));
        viewHolder.praiseCountView.setVisibility(item.prises > 0 ? View.VISIBLE : View.GONE);
        viewHolder.commentCountView.setText(FormatUtils.formatNumberCh(item.comment_count));
        viewHolder.commentCountView.setVisibility(item.comment_count > 0 ? View.VISIBLE : View.GONE);

        try {
            // Event data is rebound on every getView, with source fixed at 0 in the JSON. A
            // JSONException from put is caught so that the row still shows.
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
        // A null or empty list is ignored and the old rows are kept, so this method cannot clear
        // the list.
        if (beans != null && beans.size() > 0) {
            items.clear();
            items.addAll(beans);
            notifyDataSetChanged();
        }
    }

    public void setPlaying(boolean playing){
        this.playing = playing;
    }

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

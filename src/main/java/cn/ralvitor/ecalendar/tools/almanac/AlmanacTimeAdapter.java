/*
 * Adapter for a list of time-slot rows. Each row shows one AlmanacTimeBean: date text, an icon
 * chosen by jixiong, time, chong, direction, yi and ji. Row views are recycled through ViewHolder.
 * The row whose position equals the selectedPosition fixed at construction is drawn with the theme
 * text color. setData replaces the items, and a bound list shows them after notifyDataSetChanged
 * is called on this adapter.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AlmanacTimeBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.ViewHolder;

import java.util.ArrayList;

public class AlmanacTimeAdapter extends BaseAdapter {

    private Activity activity;

    /**
     * Set once in the constructor and changed by no method here, so the highlighted row stays at
     * the same position across setData calls.
     */
    private int selectedPosition;

    private ArrayList<AlmanacTimeBean> items = new ArrayList<>();

    public AlmanacTimeAdapter(Activity activity, int selectedPosition) {
        this.activity = activity;
        this.selectedPosition = selectedPosition;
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
        try {
            // ViewHolder.get is given the recycled view and the row layout; the view to return is
            // then taken from the holder, and the child lookups below go through it.
            ViewHolder holder = ViewHolder.get(activity, convertView, R.layout.view_almanac_time_day_item);
            convertView = holder.getConvertView();

            LinearLayout layout_root = holder.getView(R.id.layout_root);
            ETAlmanacTextView tvDate = holder.getView(R.id.tv_date);
            ImageView iv = holder.getView(R.id.iv_jixiong);

            TextView tvTime = holder.getView(R.id.tv_time);
            TextView tvChong = holder.getView(R.id.tv_chong);
            TextView tvShengxiao = holder.getView(R.id.tv_shengxiao);
            TextView tvYi = holder.getView(R.id.tv_yi);
            TextView tvJi = holder.getView(R.id.tv_ji);

            AlmanacTimeBean mSingleDayData = (AlmanacTimeBean) getItem(position);

            tvDate.setText(mSingleDayData.time_nong);

            // jixiong 1 picks the ji icon; every other value, including 0, gets the xiong icon.
            if (mSingleDayData.jixiong == 1) { //吉
                iv.setImageResource(R.drawable.rili_shujin_ji);
            } else {
                iv.setImageResource(R.drawable.rili_shujin_xiong);
            }
            tvDate.setText(mSingleDayData.time_nong);
            tvTime.setText(mSingleDayData.time);
            tvChong.setText(mSingleDayData.chong);
            tvShengxiao.setText(mSingleDayData.zhushenfangwei);
            tvYi.setText(mSingleDayData.yi);
            tvJi.setText(mSingleDayData.ji);

            // Both branches set the background and all three text colors. A recycled row may come
            // from the selected position and would otherwise keep its highlight.
            if (selectedPosition == position) {
                layout_root.setBackgroundColor(Color.parseColor(""));

                int textTitleColor = AppConstants.theme_TextColor;
                tvDate.setTextColor(textTitleColor);
                tvTime.setTextColor(textTitleColor);
                tvChong.setTextColor(textTitleColor);
            } else {
                layout_root.setBackgroundColor(Color.WHITE);

                tvDate.setTextColor(activity.getResources().getColor(R.color.text_color_51));
                tvTime.setTextColor(activity.getResources().getColor(R.color.text_color_82));
                tvChong.setTextColor(activity.getResources().getColor(R.color.text_color_82));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }


    public void setData(ArrayList<AlmanacTimeBean> list) {
        // Copies the elements into the adapter's own list, so later changes to the caller's list
        // do not reach the adapter. A null list throws on addAll.
        this.items.clear();
        this.items.addAll(list);
    }
}

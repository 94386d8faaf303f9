/*
 * Feeds a looping wheel of name and date labels: the count is Integer.MAX_VALUE and each position
 * is folded into the arrays by modulo, so the wheel scrolls almost endlessly. setData must supply
 * the arrays before rows are bound. onHandleScroll records the centred position and redraws the
 * rows so that position is shown at full size, and onHandleIdle snaps it to WheelView.padding
 * pixels below the list top.
 */
package cn.ralvitor.ecalendar.tools.astro;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.tools.astro.wheelview.WheelAdapter;
import cn.ralvitor.ecalendar.tools.astro.wheelview.WheelListView;
import cn.ralvitor.ecalendar.tools.astro.wheelview.WheelView;

import cn.ralvitor.ecalendar.life.R;

import com.nineoldandroids.view.ViewHelper;

public class AstroWheelAdapter extends WheelAdapter {
    private String[] astroNames;
    private String[] dateTexts;
    private LayoutInflater inflater;
    /**
     * Caches the three child views of a row layout so recycled rows skip findViewById.
     */
    private class ViewHolder{
        public TextView tv_date;
        public TextView tv_astro;
        public LinearLayout layout;
    }
    /**
     * Position last reported by onHandleScroll; getView compares raw positions against it, not the
     * folded indexes.
     */
    private int selectedIndex;
    public AstroWheelAdapter(Activity context){
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        // With 12 names, position 25 maps to 25 % 12 = 1, the second name.
        return astroNames[position%astroNames.length];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder viewHolder = null;
        if(convertView==null){
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.astro_pair_item_n, null);
            view.setTag(viewHolder);
            viewHolder.tv_astro = view.findViewById(R.id.tv_astro);
            viewHolder.tv_date = view.findViewById(R.id.tvDate);
            viewHolder.layout = view.findViewById(R.id.layout);
        }else{
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_astro.setText(astroNames[position%astroNames.length]);
        viewHolder.tv_date.setText(dateTexts[position%astroNames.length]);
        // Rows other than the selected one are shrunk to 80% and faded to 0.8 alpha, because one
        // factor drives both scale and opacity.
        float alpha = 0.8f;
        if(selectedIndex==position){
            alpha = 1.0f;
        }
        ViewHelper.setScaleX(viewHolder.layout,alpha);
        ViewHelper.setScaleY(viewHolder.layout,alpha);
        ViewHelper.setAlpha(viewHolder.layout,alpha);
        return view;
    }

    @Override
    public void onHandleIdle(final WheelListView listView, final int position) {
        try {
            // Posted to the list's UI thread queue so the snap runs after the idle callback
            // returns.
            listView.post(new Runnable() {

                @Override
                public void run() {

                    // Smooth scrolling over 200 ms is used on API 11 and above; older versions
                    // jump straight to the position.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        listView.smoothScrollToPositionFromTop(position,
                                WheelView.padding, 200);
                    } else {
                        listView.setSelectionFromTop(position, WheelView.padding);
                    }
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onHandleScroll(int position) {
        // Redraws the visible rows through getView so the scale and alpha highlight follows the
        // new position.
        selectedIndex = position;
        notifyDataSetChanged();
    }

    public void setData(String[] names,String[] dates){
        astroNames = names;
        dateTexts = dates;
    }
}

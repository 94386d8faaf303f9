/*
 * Builds a horizontal bar chart of hourly AQI from a list of WeatherHourBean. setData keeps only
 * the hours whose cma record carries an AQI, copies them into HourEntry items and finds the
 * largest AQI. HourAdapter then sizes each bar relative to that maximum and colors it by level.
 * The container is hidden when the list is null, empty, or has no AQI in any hour.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralvitor.ecalendar.bean.WeatherHourBean;
import cn.ralvitor.ecalendar.common.customviews.WeatherRecyclerView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.ArrayList;

public class EnvironmentHourView {
    private Context context;
    private View rootView;
    private WeatherRecyclerView recyclerView;
    private HourAdapter adapter;
    private LinearLayout container;
    private ArrayList<WeatherHourBean> hours;

    public EnvironmentHourView(Context context){
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.view_weather_environment_hour_view,null);
        initViews(rootView);
    }

    private void initViews(View view){
        recyclerView = (WeatherRecyclerView)view.findViewById(R.id.recyclerView_v);
        recyclerView.setPeacockEventData("cn.ralvitor.ecalendar.tools.weather.EnvironmentHourView", "air_hour");
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(layoutManager);
        container = (LinearLayout) view.findViewById(R.id.layout_ao);
    }

    /**
     * One eighth of the screen width, used as the minimum width of each hour item.
     */
    private int getItemWidth(){
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels / 8;
    }
    public View getRoot(){
        return rootView;
    }
    /**
     * Null or empty input hides the container and returns, leaving the adapter's previous items in
     * place.
     */
    public void setData(ArrayList<WeatherHourBean> hours){
        if (hours == null) {
            container.setVisibility(View.GONE);
            return;
        }
        if (hours.size() <=0){
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        this.hours = hours;
        //遍历
        boolean isAllHasAqi = false;
        for(int i = 0; i< hours.size(); i++){
            WeatherHourBean hourBean = hours.get(i);
            if(hourBean.cma == null || TextUtils.isEmpty(hourBean.cma.aqi)){
                continue;
            }else{
                isAllHasAqi = true;
            }
        }
        //全部空，就隐藏
        if (!isAllHasAqi) {
            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);
            //把有AQI值得数据找出来；并且找出最大的AQI
            ArrayList<HourEntry> datas = new ArrayList<HourEntry>();
            HourEntry entry;
            // Starts at 0 and keeps the largest parsed value. Each aqi must be integer text,
            // otherwise Integer.valueOf throws a NumberFormatException out of setData.
            int maxAqi = 0;
            for(int i = 0; i< hours.size(); i++){

                WeatherHourBean hourBean = hours.get(i);
                if(hourBean.cma == null || TextUtils.isEmpty(hourBean.cma.aqi)){
                    continue;
                }
                entry = new HourEntry();
                entry.aqi = hourBean.cma.aqi;
                entry.time = hourBean.cma.time;
                datas.add(entry);
                maxAqi = (maxAqi < Integer.valueOf(entry.aqi) ? Integer.valueOf(entry.aqi) :maxAqi);
            }
            if(datas.size()>0) {
                // The adapter is created once and afterwards refreshed with notifyDataSetChanged.
                if (adapter == null) {
                    adapter = new HourAdapter(context);
                    adapter.setData(datas, maxAqi);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setData(datas, maxAqi);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
    /**
     * Takes the two characters fourth and third from the end and appends 时, e.g. "1234" gives
     * "12时". Input shorter than four characters throws.
     */
    private String formatHour(String timeString){
        return timeString.substring(timeString.length() - 4,timeString.length()-2)+"时";
    }
    /**
     * setData must be called before the adapter is attached, because items starts null and
     * getItemCount reads its size.
     */
    public class HourAdapter extends RecyclerView.Adapter<HourAdapter.HourHolder>{
        private Context context;
        private ArrayList<HourEntry> items;
        private int maxAqi;
        public  HourAdapter(Context context){
            this.context = context;
        }
        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setData(ArrayList<HourEntry> datas, int maxAqi){
            items = datas;
            this.maxAqi = maxAqi;
        }
        @Override
        public void onBindViewHolder(HourHolder holder, int position) {
            holder.setData(items.get(position), maxAqi);
        }

        @Override
        public HourHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View layoutView = LayoutInflater.from(context).inflate(R.layout.levelview_weather_environment_hour,null);
            layoutView.setMinimumWidth(getItemWidth());
            return new HourHolder(layoutView);
        }
        public class HourHolder extends RecyclerView.ViewHolder{
            TextView aqiView;
            TextView timeView;
            View barView;
            public HourHolder(View itemView) {
                super(itemView);
                aqiView = (TextView) itemView.findViewById(R.id.tv_aqi);
                timeView = (TextView) itemView.findViewById(R.id.tv_hour);
                barView = itemView.findViewById(R.id.iv_aqi_bar);
            }

            /**
             * Levels 0 to 5 map to aqi_level_1 through aqi_level_6, the same colors as the circle
             * gauge; other levels hide the bar with INVISIBLE.
             */
            private void setLevelStyle(int level){
                switch (level){
                    case 5:
                        barView.setVisibility(View.VISIBLE);
                        CommonUtils.setViewSelector(barView, 2, HourAdapter.this.context.getResources().getColor(R.color.aqi_level_6), HourAdapter.this.context.getResources().getColor(R.color.aqi_level_6));
                        break;
                    case 4:
                        barView.setVisibility(View.VISIBLE);
                        CommonUtils.setViewSelector(barView, 2, HourAdapter.this.context.getResources().getColor(R.color.aqi_level_5), HourAdapter.this.context.getResources().getColor(R.color.aqi_level_5));
                        break;
                    case 3:
                        barView.setVisibility(View.VISIBLE);
                        CommonUtils.setViewSelector(barView, 2, HourAdapter.this.context.getResources().getColor(R.color.aqi_level_4), HourAdapter.this.context.getResources().getColor(R.color.aqi_level_4));
                        break;
                    case 2:
                        barView.setVisibility(View.VISIBLE);
                        CommonUtils.setViewSelector(barView, 2, HourAdapter.this.context.getResources().getColor(R.color.aqi_level_3), HourAdapter.this.context.getResources().getColor(R.color.aqi_level_3));
                        break;
                    case 1:
                        barView.setVisibility(View.VISIBLE);
                        CommonUtils.setViewSelector(barView, 2, HourAdapter.this.context.getResources().getColor(R.color.aqi_level_2), HourAdapter.this.context.getResources().getColor(R.color.aqi_level_2));
                        break;
                    case 0:
                        barView.setVisibility(View.VISIBLE);
                        CommonUtils.setViewSelector(barView, 2, HourAdapter.this.context.getResources().getColor(R.color.aqi_level_1), HourAdapter.this.context.getResources().getColor(R.color.aqi_level_1));
                        break;
                    default:
                        barView.setVisibility(View.INVISIBLE);
                        break;
                }
            }
            public void setData(HourEntry data,int maxAqi){
                // Entries built by the outer setData always have a non-empty aqi, so this early
                // return is not reached from there.
                if(TextUtils.isEmpty(data.aqi))
                    return;
                // Guards the division below when every AQI is 0.
                if (maxAqi == 0)
                    maxAqi = 1;
                aqiView.setText(data.aqi);
                timeView.setText(formatHour(data.time));
                // Bar height in dp scales linearly up to 80 for the largest AQI, with integer
                // truncation: aqi 50 against a max of 150 gives 4000 / 150 = 26.
                int barHeight = Integer.valueOf(data.aqi) * 80 /maxAqi;
                // The cast requires the item layout to place the bar inside a RelativeLayout.
                RelativeLayout.LayoutParams  layoutParams = (RelativeLayout.LayoutParams) barView.getLayoutParams();
                layoutParams.height = CommonUtils.dip2px(HourAdapter.this.context,barHeight);
                barView.setLayoutParams(layoutParams);
                setLevelStyle(CommonUtils.getEnvironmentLevel(data.aqi));
            }
        }

    }
    /**
     * Holds the AQI and time strings copied from a bean's cma record; entries are only created for
     * hours with a non-empty aqi.
     */
    class HourEntry{
        String aqi;
        String time;
    }
}

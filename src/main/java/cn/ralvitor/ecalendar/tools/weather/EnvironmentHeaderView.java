/*
 * Builds the header of an air-quality screen from an inflated layout, showing the city, AQI value,
 * level label, a circle view driven by the AQI and an update-time caption. Callers add getRoot to
 * their own hierarchy, then call setData to fill it. setData also stores the web URL that decides
 * whether the ad layout is shown, clickable to open it, and counted by tongjiView.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.bean.WeatherEnvironmentBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EnvironmentHeaderView extends View {
    Context context;
    private View rootView;
    private EnvironmentCircleView circleView;
    private TextView titleView;
    private TextView aqiView;
    private TextView levelView;
    private TextView updateTimeView;
    private ETADLayout adLayout;
    /**
     * Replaced in initViews by the expanded label array; setData indexes it by levels 0 to 5.
     */
    private String[] levelLabels = new String[6];
    String webUrl = "";
    public EnvironmentHeaderView(Context context) {
        super(context);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_environment_header,null);
        initViews();
    }

    private void initViews(){
        titleView = rootView.findViewById(R.id.tv_city);
        aqiView = rootView.findViewById(R.id.tv_aqi);
        levelView = rootView.findViewById(R.id.tv_env);
        updateTimeView = rootView.findViewById(R.id.tv_update);
        int color = context.getResources().getColor(R.color.legal_128);
        CommonUtils.setViewSelector(updateTimeView,2,color,color);
        circleView = rootView.findViewById(R.id.circle_view);
        //级别对应的文字
        levelLabels = context.getResources().getStringArray(R.array.env_label_expend);
        adLayout = rootView.findViewById(R.id.ad_layout);
        // The same identifiers are passed to the click event recorded in the listener below.
        adLayout.setAdEventData(-1011L,13,0,"view","");
        adLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no URL stored, a click only logs; the activity is started only when setData
                // supplied a URL.
                if (!TextUtils.isEmpty(webUrl)) {
                    TongjiHelper.eventTongji("click",-1011L,13,0,"","");
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("webUrl", webUrl);
                    intent.putExtra("webTitle", "");
                    // The flag is set because the start goes through a plain Context, which may
                    // not be an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                MLog.d("webView:show env header jump webView");
            }
        });
    }

    /**
     * The difference is in milliseconds, e.g. 150000 ms ago gives 150000 / 60000 = 2, so the text
     * reads as updated two minutes ago; under one minute it reads as just updated, and ten minutes
     * or more shows the update time as month-day hour:minute.
     */
    private String formatUpdateTime(long callBackTime) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        try {
            Date now = new Date(System.currentTimeMillis());
            long differenceInSecond = now.getTime()-callBackTime;
            // 一分钟内显示刚刚更新，十分钟内显示几分钟前更新，否则显示时间
            if(differenceInSecond<60 * 1000){
               return "刚刚更新";
            }else if(differenceInSecond < 10 * 60 * 1000){
                long min = differenceInSecond/(60 * 1000);
                return min+"分钟前更新";
            }else {
                return format.format(new Date(callBackTime))+ context.getString(R.string.update);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public View getRoot(){
        return rootView;
    }

    public void setData(String city,WeatherEnvironmentBean environmentBean,long time,String url){
        if(!TextUtils.isEmpty(city)){
            titleView.setText(city);
        }else{
            titleView.setText("--");
        }
        this.webUrl = url;
        if(TextUtils.isEmpty(webUrl)){
            adLayout.setVisibility(GONE);
        }else{
            adLayout.setVisibility(VISIBLE);
        }
        // With no bean or an empty AQI, both texts become "--" and the circle view receives 1000.
        if(environmentBean == null || TextUtils.isEmpty(environmentBean.aqi)){
            aqiView.setText("--");
            levelView.setText("--");
            circleView.setAqi(1000);
        }else{
            aqiView.setText(environmentBean.aqi);
            int level = CommonUtils.getEnvironmentLevel(environmentBean.aqi);
            // Levels 0 to 5 show their label; any other level shows "--", while the AQI number and
            // circle still use the raw value.
            if(level < 6){
                levelView.setText(levelLabels[level]);
            }else{
                levelView.setText("--");
            }
            circleView.setAqi(Integer.valueOf(environmentBean.aqi));
        }
        updateTimeView.setText(formatUpdateTime(time));
    }

    public void tongjiView(){
        // The offset adds the status-bar height to 44dp; it is handed with the screen height to
        // ETADMapCache, and only when a URL is set, matching the ad layout's visibility.
        int offset = CommonUtils.getStatusBarHeight(context) + CommonUtils.dip2px(context,44.0F);
        if (!TextUtils.isEmpty(webUrl)) {
            ETADMapCache.viewAllETADLayouts(adLayout,offset, AppConstants.main_screenHeight);
        }
    }
}

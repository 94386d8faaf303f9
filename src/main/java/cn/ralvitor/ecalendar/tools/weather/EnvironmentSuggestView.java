/*
 * Shows the advice block under the air-quality header: a suggestion text and three description
 * lines picked by the AQI level. initViews loads six string arrays, one per level, and setData
 * picks the row for the bean's level or hides the whole container when there is no bean or the
 * level is out of range.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.WeatherEnvironmentBean;
import cn.ralvitor.ecalendar.manager.CommonUtils;

public class EnvironmentSuggestView extends View {
    private Context context;
    private View rootView;
    private TextView suggestView;
    private TextView primaryView;
    private TextView secondaryView;
    private TextView tertiaryView;
    private LinearLayout container;
    /**
     * Row index is the air-quality level from 0 to 5, in the order loaded in initViews; setData
     * reads entries 0 to 2, so each array needs at least three strings.
     */
    private String[][] levelDescriptions;

    public EnvironmentSuggestView(Context context) {
        super(context);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_environment_suggest,null);
        initViews();
    }

    private void initViews(){
        suggestView = rootView.findViewById(R.id.tv_suggest);
        primaryView = rootView.findViewById(R.id.tv_level_primary);
        secondaryView = rootView.findViewById(R.id.tv_level_secondary);
        tertiaryView = rootView.findViewById(R.id.tv_level_tertiary);
        container =  rootView.findViewById(R.id.detail_container);
        levelDescriptions = new String[][]{
                context.getResources().getStringArray(R.array.excellent),
                context.getResources().getStringArray(R.array.normal),
                context.getResources().getStringArray(R.array.awesome),
                context.getResources().getStringArray(R.array.heavy),
                context.getResources().getStringArray(R.array.medium),
                context.getResources().getStringArray(R.array.severe)};
    }

    public View getRoot(){
        return rootView;
    }

    public void setData(WeatherEnvironmentBean environmentBean){
        // A missing bean hides the container and leaves the old texts in place.
        if(environmentBean == null){
            container.setVisibility(GONE);
            return;
        }
        container.setVisibility(VISIBLE);
        int level = CommonUtils.getEnvironmentLevel(environmentBean.aqi);
        if(level<6){
            container.setVisibility(VISIBLE);
            // An empty suggestion clears the text so a recycled view does not keep stale advice.
            suggestView.setText(!TextUtils.isEmpty(environmentBean.suggest)
                    ?environmentBean.suggest:"");
            primaryView.setText(levelDescriptions[level][0]);
            secondaryView.setText(levelDescriptions[level][1]);
            tertiaryView.setText(levelDescriptions[level][2]);
        }else{
            // Levels of 6 or more hide the container rather than index past the six rows.
            container.setVisibility(GONE);
        }
    }


}

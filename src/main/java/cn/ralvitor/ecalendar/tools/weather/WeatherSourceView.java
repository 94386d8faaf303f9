/*
 * Shows which service supplied the weather data, as an icon and a prefixed title, and opens the
 * source page on tap. setData stores the bean that later clicks read, and fills the views.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.bean.WeathersBean;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

import cn.ralvitor.ecalendar.life.R;

public class WeatherSourceView implements View.OnClickListener{
    private Context context;
    private View rootView;
    private LinearLayout layout;
    private ETNetworkImageView iconView;
    private TextView descText;
    
    private WeathersBean data;

    public WeatherSourceView(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.weather_source_view_2, null);
        layout = rootView.findViewById(R.id.layout);
        iconView = rootView.findViewById(R.id.imageView);
        descText = rootView.findViewById(R.id.tv_from);

        layout.setOnClickListener(this);
    }
    
    public View getRoot() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout) {
            // Nothing opens before setData has run, when the URL is empty, or when
            // checkIfSpecialUrl handles it.
            if (data != null && !StringUtils.isEmptyOrNull(data.source_url) && !CommonUtils.checkIfSpecialUrl(context, data.source_url)) {
                Intent webI = new Intent(context, WebViewActivity.class);
                webI.putExtra("webTitle", data.source_title);
                webI.putExtra("webUrl", data.source_url);
                // The new-task flag lets the activity start when context is not an Activity.
                webI.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(webI);
            }
        }
    }

    public void setData(WeathersBean weatherData) {
        data = weatherData;
        // weatherData must not be null; its fields are read directly here.
        descText.setText(context.getString(R.string.weather_source_prefix) + weatherData.source_title);
        // An empty icon URL hides the icon. Otherwise the icon is shown and loaded, with -1 as the
        // placeholder argument.
        if (TextUtils.isEmpty(weatherData.source_icon)) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageUrl(weatherData.source_icon, -1);
        }
    }
}

/*
 * A dialog that shows one weather alarm: an icon, a title built from the alarm type and degree,
 * the issue time and the detail and description texts. The constructor inflates and binds the
 * views and lets a touch outside cancel the dialog. setAlarmViewData then fills the views and does
 * nothing for null data.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.WeatherAlarmBean;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WeatherAlarmDialog extends Dialog {
    private Context context;
    private LayoutInflater inflater;
    private View rootView;
    
    private ETNetworkImageView iconView;
    private TextView typeText, timeText, detailText, descText;
    
    public WeatherAlarmDialog(Context context,int theme){
        super(context, theme);
        this.context = context;
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.layout_weather_alarm_dialog, null);
        setContentView(rootView);
        bindViews(rootView);
        setCanceledOnTouchOutside(true);
    }
    
    private void bindViews(View rootView){
        iconView = rootView.findViewById(R.id.iv_icon);
        typeText = rootView.findViewById(R.id.textView1);
        timeText = rootView.findViewById(R.id.tv_time);
        detailText = rootView.findViewById(R.id.tv_detail);
        descText = rootView.findViewById(R.id.tv_desc);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
    
    public void setAlarmViewData(WeatherAlarmBean data){
        if(data !=null){
            iconView.setImageUrl(data.imgUrl, R.drawable.weather_alarm_default);
            // Type, degree and the localized warning word are joined with no separators.
            typeText.setText(data.alarmType + data.alarmDegree + context.getString(R.string.warn));
            try {
                // The time must match yyyy-MM-dd HH:mm:ss. It is reformatted to month, day, hour
                // and minute and followed by the issue string. Any exception while parsing hides
                // the time line instead.
                SimpleDateFormat detailFormate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                SimpleDateFormat titleFormate = new SimpleDateFormat("MM月dd日 HH:mm");
                Date date = detailFormate.parse(data.time);
                timeText.setVisibility(View.VISIBLE);
                timeText.setText(titleFormate.format(date) + context.getString(R.string.issue));
            } catch (Exception e) {
                e.printStackTrace();
                timeText.setVisibility(View.GONE);
            }
            detailText.setText(data.detail);
            if(!TextUtils.isEmpty(data.desc)){
                // Each literal backslash-r pair in the text becomes a line break. An empty
                // description clears the old text.
                String des = data.desc.replace("\\r", "\n");
                descText.setText(des);
            }else{
                descText.setText("");
            }
            
        }
    }
    
}

/*
 * Opens the web page tied to one environment-day row when it is tapped, logging a stats event
 * first; rows with an empty tag text open nothing.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.TongjiHelper;

class EnvDaysWebClickListener implements View.OnClickListener {

    final EnvironmentDaysView.EnvironmentDaysAdapter.EnvironmentDayViewHolder holder;
    final EnvironmentDaysView.EnvironmentDaysAdapter parentHolder;

    EnvDaysWebClickListener(EnvironmentDaysView.EnvironmentDaysAdapter.EnvironmentDayViewHolder holder,
                            EnvironmentDaysView.EnvironmentDaysAdapter parentHolder) {
        this.holder = holder;
        this.parentHolder = parentHolder;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(holder.tagText)) {
            TongjiHelper.eventTongji("click", -1021L, 13, 0, "", "");
            Intent i = new Intent(parentHolder.context, WebViewActivity.class);
            i.putExtra("webUrl", holder.tagText);
            i.putExtra("webTitle", "");
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the adapter's context is
            // not an Activity.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            parentHolder.context.startActivity(i);
        }
        // Logged on every tap, including ones that open nothing.
        MLog.d("webView:show env days webView");
    }
}

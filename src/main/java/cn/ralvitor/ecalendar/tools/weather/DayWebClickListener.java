/*
 * Handles clicks in a weather day dialog. When the dialog has a detail URL, it records a click
 * event, opens that URL in a web view screen and closes the dialog. It logs the click either way.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.TongjiHelper;

class DayWebClickListener implements View.OnClickListener {
    final WeatherDayDialog owner;

    DayWebClickListener(final WeatherDayDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        if (!TextUtils.isEmpty(owner.detailUrl)) {
            TongjiHelper.eventTongji("click", -1032L, 13, 0, "", "");
            Intent intent = new Intent(owner.context,
                    WebViewActivity.class);
            intent.putExtra("webUrl", owner.detailUrl);
            intent.putExtra("webTitle", "");
            // The new-task flag lets startActivity work even when owner.context is not an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            owner.context.startActivity(intent);
            owner.dismiss();
        }
        MLog.d("webView:show weather day webView");
    }
}

/*
 * Opens the environment header's web page in WebViewActivity when it is tapped, using the URL and
 * context held by the EnvironmentHeaderView passed in at construction. With a null or empty webUrl
 * nothing is started or recorded, but the debug log line is still written.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.TongjiHelper;

class HeaderJumpClickListener implements View.OnClickListener {
    final EnvironmentHeaderView header;

    HeaderJumpClickListener(EnvironmentHeaderView header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(this.header.webUrl)) {
            // A click statistics event is recorded only when there is a page to open, just before
            // the activity starts.
            TongjiHelper.eventTongji("click", -1011L, 13, 0, "", "");
            Intent intent = new Intent(this.header.context, WebViewActivity.class);
            intent.putExtra("webUrl", this.header.webUrl);
            intent.putExtra("webTitle", "");
            // FLAG_ACTIVITY_NEW_TASK is what an activity start needs when the header's
            // context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.header.context.startActivity(intent);
        }

        MLog.d("webView:show env header jump webView");
    }
}

package cn.ralvitor.ecalendar.tools.wongtaisin;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.bean.AdItem;
import cn.ralvitor.ecalendar.manager.CommonUtils;

class ResultLinkClickListener implements View.OnClickListener {
    final ResultActivity activity;
    final AdItem adItem;

    ResultLinkClickListener(ResultActivity activity, AdItem adItem) {
        this.activity = activity;
        this.adItem = adItem;
    }

    @Override
    public void onClick(View v) {
        // An empty URL does nothing, and no click is reported.
        if (!TextUtils.isEmpty(adItem.url)) {
            // The URL is offered to checkIfSpecialUrl first. Only if that declines is it opened in
            // WebViewActivity. The click is reported in both cases.
            if (!CommonUtils.checkIfSpecialUrl(activity.context, adItem.url)) {
                Intent intent = new Intent(activity.context, WebViewActivity.class);
                intent.putExtra("webUrl", adItem.url);
                intent.putExtra("webTitle", adItem.title);
                activity.startActivity(intent);
            }
            activity.adLayout.tongjiClick();
        }
    }
}

/*
 * Takes the result of a share URL request for the web view activity, loading the returned long URL
 * into the page or showing a network error toast.
 */
package cn.ralvitor.ecalendar;

import android.content.Context;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.notice.a.ShareUrlRequest;

/**
 * 获取链接的结果回调
 */
class LoadUrlCallback implements ShareUrlRequest.ShareUrlListener {

    final WebViewActivity host;

    LoadUrlCallback(WebViewActivity host) {
        this.host = host;
    }

    @Override
    public void onSuccess(String longUrl) {
        // The extra must be written before parseIntentExtras runs, because that call reads the
        // updated intent.
        host.getIntent().putExtra("webUrl", longUrl);
        host.parseIntentExtras();
    }

    @Override
    public void onFailure() {
        CommonUtils.Toast((Context) host, R.string.net_error);
    }
}

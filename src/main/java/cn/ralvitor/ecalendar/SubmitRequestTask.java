/*
 * Posts a collect request for the web view's content and reports the outcome to the activity's
 * handler, with message 5 for success and 6 for failure carrying the content. The request
 * parameters are signed, a JSON body is built, and isReplace chooses between the replace and add
 * endpoints. The collecting flag is cleared once the run finishes.
 */
package cn.ralvitor.ecalendar;

import android.content.Context;
import android.text.TextUtils;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.common.MLog;

/**
 * 提交服务端请求任务
 */
class SubmitRequestTask implements Runnable {

    final WebViewActivity host;
    final String content;
    final boolean isReplace;

    SubmitRequestTask(WebViewActivity host, String content, boolean isReplace) {
        this.host = host;
        this.content = content;
        this.isReplace = isReplace;
    }

    @Override
    public void run() {
        Hashtable<String, String> ht = new Hashtable<String, String>();
        NetworkUtils.addParameter4Request((Context) host, ht);
        // The signature is computed before app_sign is added to the table, so it covers only the
        // common parameters.
        String sign = CommonUtils.getTheAppSign(ht);
        ht.put("app_sign", sign);

        JSONObject dataObject = new JSONObject();
        try {
            dataObject.put("type", "webview");
            dataObject.put("value", content);
            // An empty web title falls back to the default title.
            dataObject.put("title", TextUtils.isEmpty(host.webTitle) ? host.defaultTitle : host.webTitle);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = isReplace ? ApiUrls.replaceCollectUrl : ApiUrls.addCollectUrl;
        String result = NetworkUtils.getInstance().doPostAsString(url, ht, dataObject + "");
        MLog.d("result:" + result);

        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // optInt returns 0 when status is missing, so a reply like {} is a failure and
                // only status 1000 sends message 5.
                int status = jsonObject.optInt("status");
                if (status == 1000) {
                    host.messageHandler.obtainMessage(5, content).sendToTarget();
                } else {
                    host.messageHandler.obtainMessage(6, content).sendToTarget();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A reply that cannot be parsed is reported as a failure, as is an empty result.
                host.messageHandler.obtainMessage(6, content).sendToTarget();
            }
        } else {
            host.messageHandler.obtainMessage(6, content).sendToTarget();
        }

        // This runs after every outcome that returns normally, so a later collect attempt is
        // possible.
        host.isCollecting = false;
    }
}

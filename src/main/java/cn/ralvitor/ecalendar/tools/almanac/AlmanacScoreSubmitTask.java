/*
 * Background job that sends the current score to the score ad service and fills owner.adListData
 * from the reply. It reports the outcome to the owner's handler as message 4001 or 4002 and sets
 * the owner's loading flag at the start.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.DestinedBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

import java.util.Hashtable;

import org.json.JSONObject;

class AlmanacScoreSubmitTask implements Runnable {
    final YunShiView owner;
    final int score;

    AlmanacScoreSubmitTask(YunShiView owner, int score) {
        this.owner = owner;
        this.score = score;
    }

    @Override
    public void run() {
        // Only a score of 1 sends message 2 first.
        if (score == 1) {
            owner.messageHandler.sendEmptyMessage(2);
        }
        owner.loading = true;
        Hashtable<String, String> hashtable = new Hashtable<>();
        // -1 means no score is known yet, so it is taken from yunShiData.summary. If that is
        // missing, the task sends message 3, clears loading and stops without a request.
        if (owner.currentScore == -1) {
            if (owner.yunShiData == null) {
                owner.messageHandler.sendEmptyMessage(3);
                owner.loading = false;
                return;
            } else if (owner.yunShiData.summary == null) {
                owner.messageHandler.sendEmptyMessage(3);
                owner.loading = false;
                return;
            }
            owner.currentScore = owner.yunShiData.summary.score;
        }
        hashtable.put("score", String.valueOf(owner.currentScore));
        // The signature is computed last, over the table once the score and the common parameters
        // are in it. A parameter added after this line would not be covered.
        NetworkUtils.addParameter4Request(owner.activity, hashtable);
        hashtable.put("app_sign", CommonUtils.getTheAppSign(hashtable));
        // url holds the response body, not an address. An empty body is treated as a failed
        // request.
        String url = NetworkUtils.getInstance().doGetAsString(ApiUrls.SCORE_AD_URL, hashtable);
        JSONObject jsonObject;
        try {
            // 4001: ads parsed, 4002: request failed
            if (TextUtils.isEmpty(url)) {
                owner.messageHandler.sendEmptyMessage(4002);
            } else {
                jsonObject = new JSONObject(url);
                if (jsonObject.optInt("status") == 1000) {
                    JSONObject dataObj = jsonObject.optJSONObject("data");
                    if (dataObj != null) {
                        if (owner.adListData == null) {
                            owner.adListData = new DestinedBean();
                        }
                        // If parse returns false, the request is reported as failed.
                        if (owner.adListData.Json2Bean(dataObj)) {
                            owner.messageHandler.sendEmptyMessage(4001);
                        } else {
                            owner.messageHandler.sendEmptyMessage(4002);
                        }
                    } else {
                        owner.messageHandler.sendEmptyMessage(4002);
                    }
                } else {
                    owner.messageHandler.sendEmptyMessage(4002);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            owner.messageHandler.sendEmptyMessage(4002);
        }
    }
}

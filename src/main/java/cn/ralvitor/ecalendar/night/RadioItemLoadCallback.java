/*
 * Handles the response for a single radio item, dismissing the loading view first on every path. A
 * status-1000 reply becomes RadioState.nextRadio and is appended to radioList, and its index is
 * then passed to the activity's action listener as a history click. Any other status, or a JSON
 * parse error, shows the activity's fallback.
 */
package cn.ralvitor.ecalendar.night;

import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.night.bean.RadioItemBean;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class RadioItemLoadCallback extends HttpRequestHelper.StringResponseListener {

    final NightTalkMainActivity activity;

    RadioItemLoadCallback(NightTalkMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String json) {
        if (activity.loadingView != null) {
            activity.loadingView.dismiss();
        }
        try {
            JSONObject object = new JSONObject(json);
            if (object.optInt("status") == 1000) {
                RadioItemBean bean = RadioItemBean.parseJson(object.optJSONObject("data"));
                RadioState.nextRadio = bean;
                if (RadioState.radioList == null) {
                    RadioState.radioList = new ArrayList<>();
                }
                RadioState.radioList.add(RadioState.nextRadio);
                // indexOf returns the first equal entry, so a freshly appended item with no
                // earlier match gets size minus one, for example 4 in a five-item list.
                int selected = RadioState.radioList.indexOf(bean);
                if (activity.actionListener != null) {
                    activity.actionListener.onClickHistoryItem(selected);
                }
            } else {
                // Only JSONException is caught; any other exception from parsing propagates to the
                // caller.
                onErrorResponse(null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onErrorResponse(null);
        }
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        if (activity.loadingView != null) {
            activity.loadingView.dismiss();
        }
        activity.showFallback();
    }

    @Override
    public void onAsyncResponse(String json) {
    }
}

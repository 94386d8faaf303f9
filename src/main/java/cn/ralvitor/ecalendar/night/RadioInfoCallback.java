/*
 * Handles the HTTP response for one radio item's details on behalf of the play activity. Success
 * needs JSON with status 1000. The title bar and container are then hidden, data is parsed into
 * the activity's currentBean and the detail view is shown. Any other status, or a parse failure,
 * falls through to the same path as a network error. That path dismisses loading, shows the error
 * text and hides the share button.
 */
package cn.ralvitor.ecalendar.night;

import android.view.View;

import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.night.bean.RadioItemBean;

import org.json.JSONException;
import org.json.JSONObject;

class RadioInfoCallback extends HttpRequestHelper.StringResponseListener {

    final NightPlayActivity activity;

    RadioInfoCallback(NightPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // Each view is null-checked, so this also works when onResponse calls it directly with a
        // null error.
        if (activity.loadingView != null) {
            activity.loadingView.dismiss();
        }
        if (activity.tvError != null) {
            activity.tvError.setVisibility(View.VISIBLE);
        }
        if (activity.btnShare != null) {
            activity.btnShare.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAsyncResponse(String jsonData) {

    }

    @Override
    public void onResponse(String jsonData) {
        if (activity.loadingView != null) {
            activity.loadingView.dismiss();
        }
        try {
            // The background is loaded before parsing, so it is requested even when the response
            // turns out to be an error.
            activity.loadNightBg();
            JSONObject root = new JSONObject(jsonData);
            if (root.optInt("status") == 1000) {
                activity.titleBar.setVisibility(View.GONE);
                activity.findViewById(R.id.container).setVisibility(View.GONE);
                activity.currentBean = RadioItemBean.parseJson(root.optJSONObject("data"));
                activity.showRadioDetail(activity.currentBean);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        onErrorResponse((com.android.volley.VolleyError) null);
    }
}

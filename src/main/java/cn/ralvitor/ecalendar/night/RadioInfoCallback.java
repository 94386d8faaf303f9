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
        if (activity.loadView != null) {
            activity.loadView.hide();
        }
        if (activity.emptyView != null) {
            activity.emptyView.setVisibility(View.VISIBLE);
        }
        if (activity.btnRight != null) {
            activity.btnRight.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAsyncResponse(String jsonData) {

    }

    @Override
    public void onResponse(String jsonData) {
        if (activity.loadView != null) {
            activity.loadView.hide();
        }
        try {
            activity.startRadioService();
            JSONObject obj = new JSONObject(jsonData);
            if (obj.optInt("status") == 1000) {
                activity.titleBar.setVisibility(View.GONE);
                activity.findViewById(R.id.container).setVisibility(View.GONE);
                activity.radioItem = RadioItemBean.fromJson(obj.optJSONObject("data"));
                activity.showPlayView(activity.radioItem);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        onErrorResponse((com.android.volley.VolleyError) null);
    }
}

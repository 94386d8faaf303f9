package cn.ralvitor.ecalendar.night;

import android.view.View;

import cn.ralvitor.ecalendar.common.net.ActivityTracker;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.night.bean.RadioItemBean;

import org.json.JSONException;
import org.json.JSONObject;

class RadioInfoCallback extends ActivityTracker.JsonResponseCallback {

    final NightPlayActivity activity;

    RadioInfoCallback(NightPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(c.c.a.y error) {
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
    public void onResponse(String jsonData) {

    }

    @Override
    public void onSuccess(String jsonData) {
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
        onError((c.c.a.y) null);
    }
}

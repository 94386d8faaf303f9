package cn.ralvitor.ecalendar.night;

import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.common.callback.BaseResponse;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.night.bean.RadioItemBean;

class ZanCallback extends HttpRequestHelper.GsonResponseListener<BaseResponse> {
    final NightPlayView view;
    final RadioItemBean item;
    final boolean wasPraised;

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        super.onErrorResponse(error);
        CommonUtils.Toast(view.getContext(), "稍后再试");
    }

    @Override
    public void onResponse(BaseResponse apiResponse) {
        super.onResponse(apiResponse);
        if (apiResponse.status != 1000) {
            CommonUtils.Toast(view.getContext(), "稍后再试");
            return;
        }
        // wasPraised holds the state before this request. False means a zan was added, so the
        // count goes up, e.g. 5 to 6.
        if (!wasPraised) {
            item.prises += 1;
        } else {
            item.prises -= 1;
        }
        // The item the request was for is updated; the view only while it still shows that item.
        item.have_prise = !wasPraised;
        if (item != view.radioItem) {
            return;
        }
        if (!wasPraised) {
            view.playPraiseAnimation();
        }
        view.mTvNightClick.setText(String.valueOf(item.prises));
        view.praised = item.have_prise;
        view.mIvZan.setImageResource(view.praised ? R.drawable.icon_night_zaned_big : R.drawable.icon_night_zan_big);
    }

    ZanCallback(NightPlayView playView) {
        view = playView;
        item = playView.radioItem;
        wasPraised = playView.praised;
    }
}

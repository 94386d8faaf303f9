package cn.ralvitor.ecalendar.night;

import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.common.callback.BaseResponse;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

class ZanCallback extends HttpRequestHelper.GsonResponseListener<BaseResponse> {
    final NightPlayView view;

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        super.onErrorResponse(error);
        CommonUtils.Toast(view.getContext(), "稍后再试");
    }

    @Override
    public void onResponse(BaseResponse apiResponse) {
        super.onResponse(apiResponse);
        // praised still holds the state before this request. False means a zan was added, so the
        // count goes up, e.g. 5 to 6.
        if (!view.praised) {
            view.playPraiseAnimation();
            NightPlayView playView = view;
            playView.mTvNightClick.setText(String.valueOf(playView.radioItem.prises += 1));
        } else {
            NightPlayView playView = view;
            playView.mTvNightClick.setText(String.valueOf(playView.radioItem.prises -= 1));
        }
        NightPlayView playView = view;
        // Flipped only after the count update, then copied into radioItem so the bean and the icon
        // agree.
        playView.praised = !playView.praised;
        view.radioItem.have_prise = view.praised;
        view.mIvZan.setImageResource(view.praised ? R.drawable.icon_night_zaned_big : R.drawable.icon_night_zan_big);
    }

    ZanCallback(NightPlayView playView) {
        view = playView;
    }
}

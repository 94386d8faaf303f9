/*
 * Turns the server's reply to a comment report into a toast. Status 1000 means reported, 1005
 * means already reported and 4010 means the thread was deleted; any other status or a network
 * error shows the failure text.
 */
package cn.ralvitor.ecalendar.night;

import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.common.callback.BaseResponse;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

class ReportResultCallback extends HttpRequestHelper.GsonResponseListener<BaseResponse> {
    final NightDiscussActivity activity;

    ReportResultCallback(NightDiscussActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError d) {
        // On a network error the base class handler is skipped, and only the failure text is
        // shown.
        CommonUtils.Toast(activity.getApplicationContext(), R.string.jubao_failed);
    }

    @Override
    public void onResponse(BaseResponse commontResponse) {
        super.onResponse(commontResponse);
        int status = commontResponse.status;
        String message;
        // Each status maps to exactly one string resource, so the toast below always has a
        // message.
        switch (status) {
            case 1005:
                message = activity.getString(R.string.jubao_exist);
                break;
            case 1000:
                message = activity.getString(R.string.jubao_success);
                break;
            case 4010:
                message = activity.getString(R.string.jubao_thread_delete);
                break;
            default:
                message = activity.getString(R.string.jubao_failed);
                break;
        }
        CommonUtils.Toast(activity.getApplicationContext(), message);
    }
}

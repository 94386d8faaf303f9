/*
 * Applies a confirmed praise toggle to a comment; praised is the state that was requested. The
 * comment and its list row change only after the server replies with status 1000, and otherwise a
 * failure toast is shown.
 */
package cn.ralvitor.ecalendar.night;

import cn.ralvitor.ecalendar.bean.net.CommentBean;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.common.callback.BaseResponse;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

class PraiseResultCallback extends HttpRequestHelper.GsonResponseListener<BaseResponse> {
    final NightDiscussActivity activity;
    final boolean praised;
    final CommentBean comment;
    final int position;

    PraiseResultCallback(NightDiscussActivity activity, boolean praised, CommentBean comment, int position) {
        this.activity = activity;
        this.praised = praised;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError d) {
        super.onErrorResponse(d);
        CommonUtils.Toast(activity.getApplicationContext(), R.string.praise_failed);
    }

    @Override
    public void onResponse(BaseResponse commontResponse) {
        super.onResponse(commontResponse);
        if (commontResponse.status != 1000) {
            CommonUtils.Toast(activity.getApplicationContext(), R.string.praise_failed);
            return;
        }
        // For example, praised true with praise_num 5 gives has_praised 1 and praise_num 6, and
        // praised false with 6 gives 0 and 5.
        if (praised) {
            comment.has_praised = 1;
            comment.praise_num++;
        } else {
            comment.has_praised = 0;
            comment.praise_num--;
        }
        // Redraws only the row at the position captured when the click happened.
        activity.notifyItemChanged(position);
    }
}

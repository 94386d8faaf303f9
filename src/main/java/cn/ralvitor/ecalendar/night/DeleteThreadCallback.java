/*
 * Handles the server reply to a comment deletion. A network error or any status other than 1000
 * shows a failure toast; status 1000 removes the comment from the list and posts a count-change
 * event.
 */
package cn.ralvitor.ecalendar.night;

import cn.ralvitor.ecalendar.bean.net.CommentBean;
import cn.ralvitor.ecalendar.event.RadioCountEvent;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.common.callback.BaseResponse;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

class DeleteThreadCallback extends HttpRequestHelper.GsonResponseListener<BaseResponse> {
    final NightDiscussActivity activity;
    final CommentBean comment;

    DeleteThreadCallback(NightDiscussActivity activity, CommentBean comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError d) {
        super.onErrorResponse(d);
        CommonUtils.Toast(activity.getApplicationContext(), R.string.delete_my_thread_failed);
    }

    @Override
    public void onResponse(BaseResponse commontResponse) {
        super.onResponse(commontResponse);
        // Only 1000 counts as success, and every other status leaves the list untouched.
        if (commontResponse.status != 1000) {
            CommonUtils.Toast(activity.getApplicationContext(), R.string.delete_my_thread_failed);
            return;
        }
        // The adapter may be absent, but the RadioCountEvent below is posted either way once the
        // server confirms.
        if (activity.commentAdapter != null) {
            activity.commentAdapter.removeData(comment);
            activity.commentAdapter.notifyDataSetChanged();
        }
        de.greenrobot.event.EventBus.getDefault().post(new RadioCountEvent(false));
    }
}

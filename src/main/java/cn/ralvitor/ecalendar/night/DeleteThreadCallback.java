package cn.ralvitor.ecalendar.night;

import cn.ralvitor.ecalendar.bean.net.CommentBean;
import cn.ralvitor.ecalendar.event.RadioCountEvent;
import cn.ralvitor.ecalendar.common.net.ActivityTracker;
import cn.ralvitor.ecalendar.common.net.ApiResponse;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

class DeleteThreadCallback extends ActivityTracker.ResponseListener {
    final NightDiscussActivity activity;
    final CommentBean comment;

    DeleteThreadCallback(NightDiscussActivity activity, CommentBean comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void onFail(c.c.a.y d) {
        super.onFail(d);
        CommonUtils.showToast(activity.getApplicationContext(), R.string.delete_my_thread_failed);
    }

    @Override
    public void onSuccess(ApiResponse commontResponse) {
        super.onSuccess(commontResponse);
        // The comment is removed locally only after the server confirms. If there is no adapter,
        // the list is left alone.
        if (activity.adapter != null) {
            activity.adapter.removeComment(comment);
            activity.adapter.notifyDataSetChanged();
        }
        // RadioCountEvent(false) is posted even when there is no adapter.
        d.a.a.d_2.b().b(new RadioCountEvent(false));
    }
}

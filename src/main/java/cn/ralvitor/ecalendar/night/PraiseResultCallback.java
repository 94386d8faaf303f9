package cn.ralvitor.ecalendar.night;

import cn.ralvitor.ecalendar.bean.net.CommentBean;
import cn.ralvitor.ecalendar.common.net.ActivityTracker;
import cn.ralvitor.ecalendar.common.net.ApiResponse;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

class PraiseResultCallback extends ActivityTracker.ResponseListener {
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
    public void onFail(c.c.a.y d) {
        super.onFail(d);
        // On failure the comment's counts stay unchanged.
        CommonUtils.showToast(activity.getApplicationContext(), R.string.praise_failed);
    }

    @Override
    public void onSuccess(ApiResponse commontResponse) {
        super.onSuccess(commontResponse);
        // Local counts change only after the server confirms. With praise_num 4, a praise makes it
        // 5 and an unpraise makes it 4 again.
        if (praised) {
            comment.has_praised = 1;
            comment.praise_num++;
        } else {
            comment.has_praised = 0;
            comment.praise_num--;
        }
        // Only the affected row is redrawn.
        activity.refreshItem(position);
    }
}

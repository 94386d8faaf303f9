/*
 * Reports the progress of a comment submitted from CommentEditActivity. The loading view is shown
 * at start and dismissed on a network error, on success and on failure, each with its own toast.
 * Only success closes the activity.
 */
package cn.ralvitor.ecalendar.know.home;

import android.widget.Toast;

import cn.ralvitor.ecalendar.common.net.BaseRequest;
import cn.ralvitor.ecalendar.model.event.CommentEvent2;
import cn.ralvitor.ecalendar.life.R;

class CommentSubmitCallback implements BaseRequest.RecommendLoadCallback {
    final CommentEditActivity activity;

    CommentSubmitCallback(CommentEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadStart(Object tag) {
        activity.loadingView.showLoading();
    }

    @Override
    public void onNetworkError(Object tag) {
        activity.loadingView.dismiss();
        // A network error keeps the activity open, with no event posted.
        Toast.makeText(activity, R.string.network_unstable, Toast.LENGTH_SHORT).show();
    }

    /**
     * On success: hide loading, show a toast, pass a CommentEvent for itemId on, then close.
     */
    @Override
    public void onRecommendLoaded(Object tag) {
        activity.loadingView.dismiss();
        Toast.makeText(activity, "谢谢你的评价，我们会不断改进", Toast.LENGTH_SHORT).show();
        // Posted on the default EventBus, where subscribers to CommentEvent2 receive itemId,
        // before close is called.
        de.greenrobot.event.EventBus.getDefault().post(new CommentEvent2(activity.itemId));
        activity.close();
    }

    /**
     * On failure: hide loading and show a toast. Reset does nothing here.
     */
    @Override
    public void onRecommendFailed(Object tag) {
        activity.loadingView.dismiss();
        Toast.makeText(activity, "评价提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRecommendReset(Object tag) {
    }

    @Override
    public void onFinish() {
    }
}

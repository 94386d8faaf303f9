/*
 * Passes the message of an onGetJubaoResult callback straight to the details activity, which shows
 * it as a toast.
 */
package cn.ralvitor.ecalendar.tools.life;

class CommentDetailsCallback implements CommentActionManager.OnJubaoResultListener {
    final LifeCommentDetailsActivity activity;

    CommentDetailsCallback(LifeCommentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetJubaoResult(String msg) {
        this.activity.showToast(msg);
    }
}

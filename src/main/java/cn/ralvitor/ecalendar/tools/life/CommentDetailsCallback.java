package cn.ralvitor.ecalendar.tools.life;

/**
 * Shows comment manager messages as toasts on the details screen.
 */
class CommentDetailsCallback implements CommentManager.CommentToastListener {
    final LifeCommentDetailsActivity activity;

    CommentDetailsCallback(LifeCommentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showMessage(String str) {
        this.activity.showToast(str);
    }
}

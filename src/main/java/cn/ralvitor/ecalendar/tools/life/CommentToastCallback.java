package cn.ralvitor.ecalendar.tools.life;

class CommentToastCallback implements CommentActionManager.OnJubaoResultListener {
    final CommentItemView holder;

    CommentToastCallback(CommentItemView holder) {this.holder = holder;}

    @Override
    public void onGetJubaoResult(String text) {
        holder.showToast(text);
    }
}

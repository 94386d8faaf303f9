package cn.ralvitor.ecalendar.tools.life;

class CommentToastCallback implements CommentManager.CommentToastListener {
    final CommentItemHolder holder;

    CommentToastCallback(CommentItemHolder holder) {this.holder = holder;}

    @Override
    public void onToast(String text) {
        holder.showToast(text);
    }
}

/*
 * Forwards the text delivered by the jubao result callback straight to the holder's showTip.
 */
package cn.ralvitor.ecalendar.tools.life;

class CommentToastCallback implements CommentActionManager.OnJubaoResultListener {
    final CommentHolder holder;

    CommentToastCallback(CommentHolder holder) {this.holder = holder;}

    @Override
    public void onGetJubaoResult(String text) {
        holder.showTip(text);
    }
}

package cn.ralvitor.ecalendar.bean.net;

/**
 * 最新评论标题行
 */
public class CommentTitleNew implements CommentType {
    @Override
    public int getType() {
        return 1;
    }
}

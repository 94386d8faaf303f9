package cn.ralvitor.ecalendar.bean.net;

/**
 * 查看更多评论行
 */
public class CommentMore implements CommentType {
    @Override
    public int getType() {
        return 2;
    }
}

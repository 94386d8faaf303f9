package cn.ralvitor.ecalendar.bean.net;

/**
 * 评论列表的一行：0热门标题 1最新标题 2查看更多 3评论
 */
public interface CommentType {
    int getType();
}

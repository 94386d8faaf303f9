package cn.ralvitor.ecalendar.bean.net;

/**
 * 热门评论标题行
 */
public class CommentTitleHot implements CommentType {
    @Override
    public int getType() {
        return 0;
    }
}

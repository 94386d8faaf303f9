/*
 * Event object carrying a list of PraiseBean entries along with like, unlike, comment and collect
 * counts and flags. The list starts empty and the numbers start at 0. Status also starts at 0,
 * which matches neither TYPE_ constant until the sender sets it.
 */
package cn.ralvitor.ecalendar.model.event;

import cn.ralvitor.ecalendar.tools.life.bean.PraiseBean;

import java.util.ArrayList;

/**
 * 点赞状态同步通知事件
 */

public class PraiseStatusEvent {

    public static final int TYPE_DELETE_STATUS = 2;
    public static final int TYPE_CAIZAN_COMMENT_STATUS = 1;

    public ArrayList<PraiseBean> praiseList = new ArrayList<>();

    public int thread_id = 0;
    public int is_like = 0;
    public int is_unlike = 0;
    public int num_like = 0;
    public int num_unlike = 0;
    public int num_comment = 0;//已评论数
    public int numCollect = 0;
    public int isCollect = 0;

    public int status = 0;// TYPE_CAIZAN_COMMENT_STATUS， TYPE_DELETE_STATUS

}

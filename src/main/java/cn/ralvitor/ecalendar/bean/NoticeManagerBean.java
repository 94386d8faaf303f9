/*
 * Describes one row of the notice manager list, with type constants for the kinds of reminders and
 * flags for the group header, the divider and a new-item badge.
 */
package cn.ralvitor.ecalendar.bean;

import cn.ralvitor.ecalendar.R;

public class NoticeManagerBean {
    public String title = "";
    public int num = 0;
    public String desc = "";
    public int iconResId = R.drawable.notice_manager_task_bg;
    public int type = -1;
    public int sort_index = -1;
    public boolean isShowHead = false;//是否展示分组标题
    public boolean isShowNewIcon = false;
    public boolean showDivider = true;//是否显示分隔线
    public String iconResPath = "";

    public static final int TYPE_TODO = 0;//待办
    public static final int TYPE_TASK = 1;//任务
    public static final int TYPE_NOTE = 2;//随手记
    public static final int TYPE_FES = 3;//节气彩蛋
    public static final int TYPE_ALARM = 4;//闹钟
    public static final int TYPE_BIR = 5;//生日
    public static final int TYPE_PUB_NOTICE = 6;//公共提醒

    /**
     * Only TYPE_PUB_NOTICE rows get isShowNewIcon set. num and showDivider keep their defaults of
     * 0 and true.
     */
    public NoticeManagerBean(String title, String desc, int iconResId, int type, int sort_index,boolean isShowHead,String iconResPath) {
        this.title = title;
        this.desc = desc;
        this.iconResId = iconResId;
        this.type = type;
        if (type == TYPE_PUB_NOTICE) {
            this.isShowNewIcon = true;
        }
        this.sort_index = sort_index;
        this.isShowHead = isShowHead;
        this.iconResPath = iconResPath;
    }

}

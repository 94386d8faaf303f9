package cn.ralvitor.ecalendar.model.item;

import cn.ralvitor.ecalendar.refactoring.bean.data.DataTodoBean;

/**
 * 待办列表的一项：日程表的id、时间及其待办内容
 */
public class TodoListItem {
    public int id = -1;
    public long time;
    public DataTodoBean todoBean;
}

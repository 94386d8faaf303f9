package cn.ralvitor.ecalendar.tools.todo;

import cn.ralvitor.ecalendar.model.item.TodoListItem;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataTodoBean;

import java.util.Comparator;

class TodoComparator implements Comparator<TodoListItem> {
    final MainTodoFragment fragment;

    TodoComparator(MainTodoFragment todofragment) {
        fragment = todofragment;
    }

    // higher star first, then larger time first
    public int compare(TodoListItem todolistitem, TodoListItem todolistitem1) {
        DataTodoBean datatodobean;
        DataTodoBean datatodobean1;
        if ((datatodobean = todolistitem.todoBean) != null && (datatodobean1 = todolistitem1.todoBean) != null) {
            if (datatodobean.star < datatodobean1.star)
                return 1;
            if (datatodobean.star > datatodobean1.star)
                return -1;
        }
        long l = todolistitem.time;
        long l1 = todolistitem1.time;
        // Times 10 and 20 return 1, so 20 sorts first. Equal times return 0.
        if (l - l1 < 0L)
            return 1;
        return l != l1 ? -1 : 0;
    }
}

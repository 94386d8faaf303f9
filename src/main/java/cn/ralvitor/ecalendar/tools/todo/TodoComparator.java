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
    public int compare(TodoListItem first, TodoListItem second) {
        DataTodoBean firstTodo;
        DataTodoBean secondTodo;
        if ((firstTodo = first.todoBean) != null && (secondTodo = second.todoBean) != null) {
            if (firstTodo.star < secondTodo.star)
                return 1;
            if (firstTodo.star > secondTodo.star)
                return -1;
        }
        long firstTime = first.time;
        long secondTime = second.time;
        // Example: times 5 and 9 give 5 - 9 < 0, so 1 is returned and the item with time 9 sorts
        // first.
        if (firstTime - secondTime < 0L)
            return 1;
        return firstTime != secondTime ? -1 : 0;
    }
}

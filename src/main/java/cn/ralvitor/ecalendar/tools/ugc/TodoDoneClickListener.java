package cn.ralvitor.ecalendar.tools.ugc;

import android.view.View;

import cn.ralvitor.ecalendar.refactoring.bean.data.DataTodoBean;

class TodoDoneClickListener implements View.OnClickListener {
    final TodoEditFragment.TodoListAdapter adapter;

    TodoDoneClickListener(TodoEditFragment.TodoListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer)v.getTag();
        DataTodoBean.DataSubToDoBean subToDoBean = adapter.owner.editData.todo.list.get(position);
        // The flag flips between 0 and 1.
        subToDoBean.done = subToDoBean.done == 0 ? 1 : 0;
        if(subToDoBean.done == 0) {
            adapter.owner.editData.todo.isDone = 0;
        } else {
            adapter.owner.editData.countItems();
            adapter.owner.editData.todo.isDone = adapter.owner.editData.doneCount == adapter.owner.editData.itemCount?1:0;
        }

        adapter.owner.handler.sendEmptyMessage(2);
        adapter.owner.handler.sendEmptyMessage(0);
        adapter.owner.modified = true;
    }
}

package cn.ralvitor.ecalendar.tools.ugc;

import android.view.View;

class TodoDeleteClickListener implements View.OnClickListener {
    final TodoEditFragment.TodoListAdapter adapter;

    TodoDeleteClickListener(TodoEditFragment.TodoListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer)v.getTag();
        // The tag must hold the current position, or the wrong item is removed.
        adapter.owner.editData.todo.list.remove(position);
        // countItems is called before itemCount and doneCount are read. Deleting the last item
        // gives itemCount 0, so isDone becomes 0 rather than 1.
        adapter.owner.editData.countItems();
        adapter.owner.editData.todo.isDone = adapter.owner.editData.itemCount > 0 && adapter.owner.editData.doneCount == adapter.owner.editData.itemCount ?1:0;
        // Message 2 refreshes the header and message 0 refreshes the list.
        adapter.owner.handler.sendEmptyMessage(2);
        adapter.owner.handler.sendEmptyMessage(0);
        adapter.owner.modified = true;
    }
}

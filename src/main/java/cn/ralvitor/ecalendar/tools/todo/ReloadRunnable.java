package cn.ralvitor.ecalendar.tools.todo;

class ReloadRunnable implements Runnable {
    final MainTodoFragment fragment;

    ReloadRunnable(MainTodoFragment todofragment) {
        fragment = todofragment;
    }

    public void run() {
        // loadTodoFromDb runs on whichever thread executes this runnable.
        fragment.loadTodoFromDb();
    }
}

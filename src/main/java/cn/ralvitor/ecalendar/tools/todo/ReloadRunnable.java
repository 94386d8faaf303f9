package cn.ralvitor.ecalendar.tools.todo;

class ReloadRunnable implements Runnable {
    final TodoFragment fragment;

    ReloadRunnable(TodoFragment todofragment) {
        fragment = todofragment;
    }

    public void run() {
        // loadData runs on whichever thread executes this runnable.
        fragment.loadData();
    }
}

package cn.ralvitor.ecalendar.tools.record;

/**
 * 列表不可见时推迟到 800 ms 后再建立。
 */
class DelayedInitTask implements Runnable {
    final FutureListView owner;

    DelayedInitTask(FutureListView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.initList();
    }
}

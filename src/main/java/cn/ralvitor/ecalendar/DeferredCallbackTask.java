package cn.ralvitor.ecalendar;

class DeferredCallbackTask implements Runnable {
    final MainDataView owner;
    final String arg1;
    final String arg2;

    DeferredCallbackTask(MainDataView owner, String param1, String param2) {
        this.owner = owner;
        this.arg1 = param1;
        this.arg2 = param2;
    }

    @Override
    public void run() {
        // If the adapter is absent when this runs, the update is dropped.
        if (owner.contentAdapter != null) {
            owner.contentAdapter.setSearchText(arg1, arg2);
        }
    }
}

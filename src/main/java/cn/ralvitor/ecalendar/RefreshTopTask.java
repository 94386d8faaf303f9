package cn.ralvitor.ecalendar;

class RefreshTopTask implements Runnable {
    final MainDataView owner;

    RefreshTopTask(MainDataView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Collapses the content adapter, if any, before jumping to the top.
        if (owner.contentAdapter != null) {
            owner.contentAdapter.collapse();
        }
        owner.listView.setSelection(0);
    }
}

/*
 * Runnable that passes the stored screen and module strings to the owner's content adapter through
 * setSearchText; if the adapter is null, it does nothing.
 */
package cn.ralvitor.ecalendar;

class DeferredCallbackTask implements Runnable {
    final MainDataView owner;
    final String screen;
    final String module;

    DeferredCallbackTask(MainDataView owner, String screen, String module) {
        this.owner = owner;
        this.screen = screen;
        this.module = module;
    }

    @Override
    public void run() {
        if (owner.contentAdapter != null) {
            owner.contentAdapter.setSearchText(screen, module);
        }
    }
}

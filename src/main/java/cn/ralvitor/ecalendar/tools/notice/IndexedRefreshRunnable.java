package cn.ralvitor.ecalendar.tools.notice;

class IndexedRefreshRunnable implements Runnable {
    final BirthReminderFragment owner;
    final int index;

    /**
     * Loads the captured index, not the current tabIndex. The flag still follows tabIndex == -2.
     */
    IndexedRefreshRunnable(BirthReminderFragment birthReminderFragment, int i) {
        this.owner = birthReminderFragment;
        this.index = i;
    }

    @Override // java.lang.Runnable
    public void run() {
        BirthReminderFragment birthReminderFragment = this.owner;
        birthReminderFragment.loadList(birthReminderFragment.listType, this.index, this.owner.tabIndex == -2);
    }
}

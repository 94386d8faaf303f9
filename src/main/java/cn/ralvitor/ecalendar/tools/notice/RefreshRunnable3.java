package cn.ralvitor.ecalendar.tools.notice;

class RefreshRunnable3 implements Runnable {
    final BirthReminderFragment owner;

    RefreshRunnable3(BirthReminderFragment birthReminderFragment) {
        this.owner = birthReminderFragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        BirthReminderFragment birthReminderFragment = this.owner;
        // Reloads the current tab. The flag argument is true only when tabIndex is -2.
        birthReminderFragment.loadList(birthReminderFragment.listType, this.owner.tabIndex, this.owner.tabIndex == -2);
    }
}

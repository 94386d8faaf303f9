package cn.ralvitor.ecalendar.tools.notice;

class IndexedRefreshRunnable implements Runnable {
    final NoticeViewFragment owner;
    final int index;

    /**
     * Loads the captured index, not the current dataType. The flag still follows dataType == -2.
     */
    IndexedRefreshRunnable(NoticeViewFragment fragment, int i) {
        this.owner = fragment;
        this.index = i;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.ReadFestivalsFromDb(this.owner.activity, this.index, this.owner.dataType == -2);
    }
}

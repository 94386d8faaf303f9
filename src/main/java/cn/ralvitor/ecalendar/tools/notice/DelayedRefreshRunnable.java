package cn.ralvitor.ecalendar.tools.notice;

class DelayedRefreshRunnable implements Runnable {
    final NoticeViewFragment owner;
    /**
     * position is fixed at construction, while the flag is read from dataType when run.
     */
    final int position;

    DelayedRefreshRunnable(NoticeViewFragment o, int p) {
        this.owner = o;
        this.position = p;
    }

    @Override
    public void run() {
        owner.ReadFestivalsFromDb(owner.activity, position, owner.dataType == -2);
    }
}

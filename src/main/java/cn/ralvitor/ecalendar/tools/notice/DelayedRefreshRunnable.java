package cn.ralvitor.ecalendar.tools.notice;

class DelayedRefreshRunnable implements Runnable {
    final BirthListFragment owner;
    /**
     * position is fixed at construction, while the flag is read from currentPosition when run.
     */
    final int position;

    DelayedRefreshRunnable(BirthListFragment o, int p) {
        this.owner = o;
        this.position = p;
    }

    @Override
    public void run() {
        owner.refresh(owner.activity, position, owner.currentPosition == -2);
    }
}

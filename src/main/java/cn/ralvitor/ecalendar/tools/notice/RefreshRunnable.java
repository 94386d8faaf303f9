package cn.ralvitor.ecalendar.tools.notice;

class RefreshRunnable implements Runnable {
    final BirthListFragment owner;

    RefreshRunnable(BirthListFragment o) {
        this.owner = o;
    }

    @Override
    public void run() {
        // Uses the owner's position at run time; the last argument is true only when it is -2.
        owner.refresh(owner.activity, owner.currentPosition, owner.currentPosition == -2);
    }
}

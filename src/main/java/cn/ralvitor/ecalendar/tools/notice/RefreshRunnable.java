/*
 * Reloads from the database, passing dataType both as the position and, through the -2 check, as
 * the flag.
 */
package cn.ralvitor.ecalendar.tools.notice;

class RefreshRunnable implements Runnable {
    final NoticeViewFragment owner;

    RefreshRunnable(NoticeViewFragment o) {
        this.owner = o;
    }

    @Override
    public void run() {
        owner.ReadFestivalsFromDb(owner.activity, owner.dataType, owner.dataType == -2);
    }
}

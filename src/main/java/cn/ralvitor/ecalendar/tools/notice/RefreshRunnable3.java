package cn.ralvitor.ecalendar.tools.notice;

class RefreshRunnable3 implements Runnable {
    final NoticeViewFragment owner;

    RefreshRunnable3(NoticeViewFragment fragment) {
        this.owner = fragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Reloads the current tab. The flag argument is true only when dataType is -2.
        this.owner.ReadFestivalsFromDb(this.owner.activity, this.owner.dataType, this.owner.dataType == -2);
    }
}

package cn.ralvitor.ecalendar.tools.life;

class ScrollToPositionTask implements Runnable {
    final DetailHost owner;

    ScrollToPositionTask(DetailHost owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Scrolls to the first row after the headers, placed feedbackState pixels below the top.
        this.owner.activity.listView.setSelectionFromTop(
                this.owner.activity.listView.getHeaderViewsCount(),
                this.owner.activity.feedbackState);
    }
}

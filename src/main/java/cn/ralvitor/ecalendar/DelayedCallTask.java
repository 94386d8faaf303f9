package cn.ralvitor.ecalendar;

/**
 * 延迟设置日视图文字
 */
class DelayedCallTask implements Runnable {

    final CalendarHomeFragment host;
    final String anchor;
    final String tagName;

    DelayedCallTask(CalendarHomeFragment host, String anchor, String tagName) {
        this.host = host;
        this.anchor = anchor;
        this.tagName = tagName;
    }

    /**
     * Scrolls dayView to the anchor and tag captured at construction.
     */
    @Override
    public void run() {
        host.dayView.scrollToAnchor(anchor, tagName);
    }
}

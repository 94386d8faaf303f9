package cn.ralvitor.ecalendar;

/**
 * 延迟设置日视图文字
 */
class DelayedCallTask implements Runnable {

    final CalendarHomeFragment host;
    final String text1;
    final String text2;

    DelayedCallTask(CalendarHomeFragment host, String text1, String text2) {
        this.host = host;
        this.text1 = text1;
        this.text2 = text2;
    }

    /**
     * Scrolls dayView to the anchor and tag captured at construction.
     */
    @Override
    public void run() {
        host.dayView.scrollToAnchor(text1, text2);
    }
}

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
     * Pushes the two texts captured at construction into dayView.
     */
    @Override
    public void run() {
        host.dayView.setTexts(text1, text2);
    }
}

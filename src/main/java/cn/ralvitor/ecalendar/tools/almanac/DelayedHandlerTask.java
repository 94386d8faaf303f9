/*
 * When run, queues message 1002 on the handler of the listener's host, to arrive 2300 ms later.
 */
package cn.ralvitor.ecalendar.tools.almanac;

class DelayedHandlerTask implements Runnable {
    final AlmanacTouchListener owner;

    DelayedHandlerTask(AlmanacTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.host.handler.sendEmptyMessageDelayed(1002, 2300);
    }
}

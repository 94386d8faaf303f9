/*
 * Runnable that calls updateScore on its YunShiView when run.
 */
package cn.ralvitor.ecalendar.tools.almanac;

class AlmanacUpdateTask implements Runnable {
    final YunShiView owner;

    AlmanacUpdateTask(YunShiView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.updateScore();
    }
}

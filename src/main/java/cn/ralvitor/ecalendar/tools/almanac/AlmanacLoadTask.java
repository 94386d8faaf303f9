/*
 * Runnable that calls applyTopInset and then stopAd on its YunShiView.
 */
package cn.ralvitor.ecalendar.tools.almanac;

class AlmanacLoadTask implements Runnable {
    final YunShiView owner;

    AlmanacLoadTask(YunShiView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.applyTopInset();
        owner.stopAd();
    }
}

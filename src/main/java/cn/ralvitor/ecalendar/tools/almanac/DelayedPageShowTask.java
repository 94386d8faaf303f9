/*
 * Runnable that calls getPoffAdShow on the given AlmanacView2 when run and holds nothing beyond
 * that reference.
 */
package cn.ralvitor.ecalendar.tools.almanac;

class DelayedPageShowTask implements Runnable {
    final AlmanacView2 almanac;

    DelayedPageShowTask(AlmanacView2 almanacView2) {
        this.almanac = almanacView2;
    }

    @Override
    public void run() {
        this.almanac.getPoffAdShow();
    }
}

/*
 * Runnable that calls getAdFromNet on the given AlmanacView2 when run and holds no other state.
 */
package cn.ralvitor.ecalendar.tools.almanac;

class AlmanacInitTask implements Runnable {
    final AlmanacView2 almanac;

    AlmanacInitTask(AlmanacView2 almanacView2) {
        this.almanac = almanacView2;
    }

    @Override
    public void run() {
        this.almanac.getAdFromNet();
    }
}

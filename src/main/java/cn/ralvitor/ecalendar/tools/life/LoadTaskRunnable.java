package cn.ralvitor.ecalendar.tools.life;

import cn.ralvitor.ecalendar.fortune.AlmanacState;

class LoadTaskRunnable implements Runnable {

    final AlmanacCardView host;
    final AlmanacState dataSource;


    LoadTaskRunnable(AlmanacCardView cardView, AlmanacState state) {
        host = cardView;
        dataSource = state;
    }

    @Override
    public void run() {
        // Without birth info, message 101 is sent and nothing loads. forceRefresh skips the cached
        // data. Otherwise a cache hit sends 100 and a miss loads fresh data.
        host.loadBirthInfo();
        if (!host.hasBirthInfo) {
            host.uiHandler.sendEmptyMessage(101);
            return;
        }
        if (AlmanacState.forceRefresh) {
            host.loadRecommendData(dataSource);
        } else {
            host.yunshiData = dataSource.getData(true);
            if (host.yunshiData != null) {
                host.uiHandler.sendEmptyMessage(100);
            } else {
                host.loadRecommendData(dataSource);
            }
        }
    }
}

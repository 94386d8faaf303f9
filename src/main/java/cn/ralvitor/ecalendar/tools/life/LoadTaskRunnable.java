/*
 * Loads the almanac card's birth info, then either reuses locally stored fortune data or fetches
 * it, reporting outcomes to the card through its message handler.
 */
package cn.ralvitor.ecalendar.tools.life;

import cn.ralvitor.ecalendar.parser.AlmanacYunShiParser;

class LoadTaskRunnable implements Runnable {

    final AlmanacCardView host;
    final AlmanacYunShiParser dataSource;


    LoadTaskRunnable(AlmanacCardView cardView, AlmanacYunShiParser state) {
        host = cardView;
        dataSource = state;
    }

    @Override
    public void run() {
        host.loadBirthInfo();
        if (!host.hasBirthInfo) {
            // Message 101 is sent when no birth info exists, and nothing is fetched.
            host.messageHandler.sendEmptyMessage(101);
            return;
        }
        // The static change flag forces a fetch and skips local data.
        if (AlmanacYunShiParser.isInfoChange) {
            host.fetchYunShiData(dataSource);
        } else {
            host.yunShiData = dataSource.getLocalYunShiData(true);
            if (host.yunShiData != null) {
                host.messageHandler.sendEmptyMessage(100);
            } else {
                // No local data falls back to fetching.
                host.fetchYunShiData(dataSource);
            }
        }
    }
}

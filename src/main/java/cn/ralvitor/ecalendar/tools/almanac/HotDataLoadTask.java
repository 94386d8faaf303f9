/*
 * Rebuilds AlmanacView's adGroups map from the slot-31 ad feed. It keeps only items whose key
 * starts with "hot_" or "big_" and lists them per key in feed order.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;

import java.util.ArrayList;

/**
 * Runs on its own thread from requestAlmanacData. It fills adGroups and sends message 4 so the cards
 * are built in handlerMessage.
 */
class HotDataLoadTask implements Runnable {
    final AlmanacView almanac;

    HotDataLoadTask(AlmanacView almanacView) {
        this.almanac = almanacView;
    }

    @Override
    public void run() {
        try {
            // Cleared first so groups from an earlier run never linger.
            this.almanac.adGroups.clear();
            AdDex24ListBean cardData = AdDex24ListBean.parseData(this.almanac.peacockManager.getCommonADJSONData(this.almanac.activity, 31, ""), this.almanac.appPreferences);
            if (cardData != null) {
                for (int i = 0; i < cardData.adDex24Beans.size(); i++) {
                    AdDex24Bean adItem = cardData.adDex24Beans.get(i);
                    // group "hot_" and "big_" cards by their key
                    if (adItem.key.startsWith("hot_") || adItem.key.startsWith("big_")) {
                        // For keys "hot_a", "hot_a", "big_b" and "top", the map ends with two
                        // entries: "hot_a" with two items and "big_b" with one, while "top" is
                        // dropped.
                        if (this.almanac.adGroups.containsKey(adItem.key)) {
                            this.almanac.adGroups.get(adItem.key).add(adItem);
                        } else {
                            ArrayList items = new ArrayList();
                            items.add(adItem);
                            this.almanac.adGroups.put(adItem.key, items);
                        }
                    }
                }
                // No message is sent when nothing matched.
                if (this.almanac.adGroups.size() > 0) {
                    this.almanac.handler.sendEmptyMessage(4);
                }
            }
        } catch (Exception e) {
            // On an exception the map may be left partly filled, and no message is sent.
            e.printStackTrace();
        }
    }
}

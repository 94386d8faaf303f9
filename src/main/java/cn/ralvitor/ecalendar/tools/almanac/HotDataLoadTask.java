package cn.ralvitor.ecalendar.tools.almanac;

import cn.ralvitor.ecalendar.bean.AdCardData;
import cn.ralvitor.ecalendar.bean.AdItem;

import java.util.ArrayList;

/**
 * Runs on its own thread from requestAlmanacData. It fills hotMap and sends message 4 so the cards
 * are built in handlerMessage.
 */
class HotDataLoadTask implements Runnable {
    final AlmanacView2 almanac;

    HotDataLoadTask(AlmanacView2 almanacView2) {
        this.almanac = almanacView2;
    }

    @Override
    public void run() {
        try {
            // Cleared first so a repeated load replaces the groups instead of adding to them.
            this.almanac.hotMap.clear();
            AdCardData cardData = AdCardData.parse(this.almanac.peacock.getCommonADJSONData(this.almanac.activity, 31, ""), this.almanac.settings);
            if (cardData != null) {
                for (int i = 0; i < cardData.items.size(); i++) {
                    AdItem adItem = cardData.items.get(i);
                    // group "hot_" and "big_" cards by their key
                    if (adItem.key.startsWith("hot_") || adItem.key.startsWith("big_")) {
                        // Items with the same key share one list in arrival order. LinkedHashMap
                        // keeps keys in first-seen order, which becomes the card order.
                        if (this.almanac.hotMap.containsKey(adItem.key)) {
                            this.almanac.hotMap.get(adItem.key).add(adItem);
                        } else {
                            ArrayList arrayList = new ArrayList();
                            arrayList.add(adItem);
                            this.almanac.hotMap.put(adItem.key, arrayList);
                        }
                    }
                }
                // Nothing is sent when no "hot_" or "big_" item came back, so the containers stay
                // as they are.
                if (this.almanac.hotMap.size() > 0) {
                    this.almanac.handler.sendEmptyMessage(4);
                }
            }
        } catch (Exception e) {
            // Any failure is only printed and no message is sent.
            e.printStackTrace();
        }
    }
}

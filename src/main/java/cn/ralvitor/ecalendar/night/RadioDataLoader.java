/*
 * A Runnable that fetches ad data for the radio screen through PeacockManager with the arguments
 * 63 and "radio". It parses the reply with AdCardData.parse, using the stored CalendarPrefs, and
 * posts the result to the handler as message 4005. The network fetch runs on whatever thread
 * executes run.
 */
package cn.ralvitor.ecalendar.night;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.AdCardData;
import cn.ralvitor.ecalendar.common.CalendarPrefs;
import cn.psea.sdk.PeacockManager;

final class RadioDataLoader implements Runnable {

    private final PeacockManager manager;
    private final Context context;
    private final CalendarPrefs callback;
    private final Handler handler;

    RadioDataLoader(PeacockManager manager, Context context, CalendarPrefs callback, Handler handler) {
        this.manager = manager;
        this.context = context;
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public void run() {
        String returnBean = manager.getCommonADJSONDataNet(context, 63, "radio");
        // An empty or null reply, a null parse result or an ad with no items posts nothing.
        if (!TextUtils.isEmpty(returnBean)) {
            AdCardData ad = AdCardData.parse(returnBean, callback);
            if (ad != null) {
                if (ad.items.size() > 0 && handler != null) {
                    handler.obtainMessage(4005, ad).sendToTarget();
                }
            }
        }
    }
}

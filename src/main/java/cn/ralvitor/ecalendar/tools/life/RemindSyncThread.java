package cn.ralvitor.ecalendar.tools.life;

import java.util.Hashtable;

import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

/**
 * Tells the server that the user follows (type 1) or unfollows (type 0) the notice card's item,
 * as LifeReminderCard does. The result is ignored; errors are only printed.
 */
class RemindSyncThread extends Thread {
    final LifeNoticeCard card;
    final int type;

    RemindSyncThread(LifeNoticeCard card, int type) {
        this.card = card;
        this.type = type;
    }

    @Override
    public void run() {
        try {
            Hashtable<String, String> ht = new Hashtable<String, String>();
            ht.put("app_key", "YOUR_APP_KEY");
            ht.put("app_ts", System.currentTimeMillis() + "");
            ht.put("uid", card.userManager.getUID());
            ht.put("acctk", card.userManager.getAcctk());
            ht.put("up", "android");
            ht.put("auth_token", CommonUtils.getAuthToken());
            ht.put("device", card.userManager.getloginDeviceNumber());
            ht.put("item_id", card.item.id + "");
            ht.put("is_focus", type + "");
            ht.put("local_svc_version", card.versionCode);
            NetworkUtils.addParameter4Request(ApplicationManager.ctx, ht);
            // The signature covers every parameter, so it is put last.
            ht.put("app_sign", CommonUtils.getTheAppSign(ht));
            NetworkUtils.getInstance().doPostAsString(ApiUrls.LIFE_FOCUS_CARD_ITEM, ht);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

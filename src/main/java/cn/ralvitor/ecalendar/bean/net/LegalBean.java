/*
 * Per-channel switches for ads, fortune content and notifications, each paired with a block time,
 * all read from one JSON object.
 */
package cn.ralvitor.ecalendar.bean.net;

import org.json.JSONObject;

public class LegalBean {
    public String channel;
    public int adSwitch;//1开放广告，0不开放
    public int adBlockTime;
    public int fortuneSwitch;//是否屏蔽命理算命 1:开启 0:关闭
    public int fortuneBlockTime;
    public int notificationSwitch;//是否显示通知 1:开启 0:关闭
    public int notificationBlockTime;

    /**
     * Each is* check treats only 1 as on; 0, any other number, or a missing key (which optInt
     * reads as 0) means off.
     */
    public boolean isAdOpen(){
        return adSwitch==1;
    }
    public boolean isFortuneOpen(){
        return fortuneSwitch ==1;
    }
    public boolean isNotificationOpen(){
        return notificationSwitch == 1;
    }

    /**
     * A null json leaves every field unchanged; otherwise every field is overwritten.
     */
    public void json2Bean(JSONObject json) {
        if (json == null) {
            return;
        }
        channel = json.optString("channel");
        adSwitch = json.optInt("adSwitch");
        adBlockTime = json.optInt("adBlockTime");
        fortuneSwitch = json.optInt("fortuneSwitch");
        fortuneBlockTime = json.optInt("fortuneBlockTime");
        notificationSwitch = json.optInt("notificationSwitch");
        notificationBlockTime = json.optInt("notificationBlockTime");
    }
}

package cn.ralvitor.ecalendar.ad.feed;

import cn.ralvitor.ecalendar.tools.life.ad.AdResult;

public final class AdUtils {

    public static void attach(FeedAdManager.AdListener adListener, AdResult adResult) {
    }
}

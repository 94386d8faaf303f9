/*
 * Takes a feed ad listener and an ad display result, and its body does nothing.
 */
package cn.ralvitor.ecalendar.ad.feed;

import cn.ralvitor.ecalendar.tools.life.ads.AdDisplay;

public final class AdUtils {

    public static void attach(FeedAdManager.AdListener adListener, AdDisplay adResult) {
    }
}

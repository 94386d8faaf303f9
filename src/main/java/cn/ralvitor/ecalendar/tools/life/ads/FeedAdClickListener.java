/*
 * Single-method callback interface whose onFeedAdClick takes no arguments and returns nothing.
 */
package cn.ralvitor.ecalendar.tools.life.ads;

public interface FeedAdClickListener {
    void onFeedAdClick();
}

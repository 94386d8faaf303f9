/*
 * Decides whether an ad slot may show again by looking up a cached close record for the position
 * and SDK order. A live record hides the ad, and a stale one is deleted.
 */
package cn.ralvitor.ecalendar.tools.life.ads;

import android.content.Context;
import android.database.Cursor;

import cn.ralvitor.ecalendar.manager.RemindCacheManager;

public class AdDisplayChecker {


    /**
     * 判断广告是否需要展示。
     *
     * @param context    上下文，用于获取缓存管理器
     * @param positionId 广告位置的标识符
     * @param sdkOrder   广告 SDK 的顺序
     * @param expireTime 缓存过期时间
     * @return 如果广告需要显示，则返回 true；否则返回 false
     */
    public static boolean getIsNeedShowAd(Context context, String positionId, String sdkOrder, long expireTime) {
        // 检查广告显示规则
        RemindCacheManager manager = RemindCacheManager.open(context);
        Cursor cursor = manager.getCacheFromCloseAd(positionId, sdkOrder);
        // Shows the ad by default when no cursor or no matching row comes back.
        boolean iISNeedShowAd = true;
        if (cursor != null) {
            {
                if (cursor.moveToNext()) {
                    // 检查缓存是否过期
                    long nowTime = System.currentTimeMillis();
                    // Column 3 holds a millisecond timestamp that is compared with the current
                    // time.
                    long oldTime = cursor.getLong(3);
                    // With oldTime 1000 and expireTime 500, a nowTime of 1501 or later deletes the
                    // record and still shows the ad, while 1500 or less hides it.
                    if (nowTime > (oldTime + expireTime)) {
                        // 删除过期广告记录
                        manager.deleteCacheFromCloseAd(positionId, sdkOrder);
                    } else {
                        iISNeedShowAd = false;
                    }
                }
            }
            cursor.close();
        }
        return iISNeedShowAd;
    }


}

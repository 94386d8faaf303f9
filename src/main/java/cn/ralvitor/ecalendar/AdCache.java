/*
 * Fetches one today-page ad from the ad SDK and keeps it, with its image, in a process-wide
 * singleton. load clears the old ad, takes the first parsed item and starts its image download;
 * AdLoadListener later writes ad and bitmap back here and fires the callback, after which getAd,
 * getBitmap and the report methods can use them.
 */
package cn.ralvitor.ecalendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.AdCardData;
import cn.ralvitor.ecalendar.bean.AdItem;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.CalendarPrefs;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.manager.ScreenImageLoader;
import cn.psea.sdk.PeacockManager;

public class AdCache {
    /**
     * Set lazily by getInstance; clear nulls it so the next getInstance builds a fresh cache.
     */
    public static AdCache instance;

    public interface Callback {
        void onCallback();
    }

    private int loadState = 0;
    AdItem ad;
    Bitmap bitmap;
    private Context context;

    private AdCache(Context context) {
        this.context = context;
    }

    public AdItem getAd() {
        return this.ad;
    }

    public Bitmap getBitmap() {
        // A recycled bitmap is returned as null, so callers get null rather than a bitmap whose
        // pixels were freed.
        return (this.bitmap == null || this.bitmap.isRecycled()) ? null : this.bitmap;
    }

    public void reportClick() {
        if (this.ad != null) {
            TongjiHelper.eventTongji("click", this.ad.id, 99, this.ad.reportType, "", "");
        }
    }

    public void reportView() {
        if (this.ad != null) {
            TongjiHelper.eventTongji("view", this.ad.id, 99, this.ad.reportType, "", "");
        }
    }

    public static AdCache getInstance(Context context) {
        if (instance == null) {
            instance = new AdCache(context.getApplicationContext());
        }
        return instance;
    }

    public void load(Callback callback) {
        // Clearing first makes getAd and getBitmap return null while a new load runs, and keeps
        // them null if it finds nothing, fails or is blocked.
        this.ad = null;
        this.bitmap = null;
        this.loadState = 0;
        CalendarPrefs instance = CalendarPrefs.getInstance(this.context);
        AdItem adItem = null;
        if (!instance.isBlockYunShi()) {
            String commonADJSONData = PeacockManager.getInstance(this.context, AppConstants.exitPageDir).getCommonADJSONData(this.context, 36, "today");
            if (!TextUtils.isEmpty(commonADJSONData)) {
                AdCardData cardData = AdCardData.parse(commonADJSONData, instance);
                if (!(cardData.items == null || cardData.items.size() <= 0)) {
                    adItem = cardData.items.get(0);
                    this.loadState = 1;
                }
            }
            // Without an image URL no download starts and the callback never fires, so ad stays
            // null even though loadState was set to 1.
            if (!(adItem == null || TextUtils.isEmpty(adItem.imageUrl))) {
                ScreenImageLoader.getInstance(this.context).getVolleyImageLoader()
                        .loadImage(adItem.imageUrl, new AdLoadListener(this, adItem, callback), AppConstants.main_screenWidth, cn.ralvitor.eloader.http.Request2.ProgressListener.AUTO, false, true);
            }
        }
    }

    public static void clear() {
        instance = null;
    }
}

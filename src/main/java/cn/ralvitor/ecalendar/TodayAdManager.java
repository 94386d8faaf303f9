/*
 * Keeps one ad item and its image for the "today" view in a lazily created shared instance.
 * getTodayViewAd first clears the stored state and stops at once if the preference check blocks
 * it. Otherwise it parses ad JSON from PeacockManager, takes the first item and loads its icon
 * asynchronously. Only a loaded, non-null bitmap publishes todayAd and todayBitmap and fires the
 * listener. Until then, the getters return null and the two tracking methods send nothing.
 */
package cn.ralvitor.ecalendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.manager.ScreenImageLoader;
import cn.ralvitor.eloader.http.Request2;
import cn.ralvitor.eloader.http.VolleyError;
import cn.ralvitor.eloader.image.ImageLoader;
import cn.psea.sdk.PeacockManager;

public class TodayAdManager {
	private Context context;
	/**
	 * Public and static; clearInstance nulls it, so the next getInstance call builds a new
	 * manager.
	 */
	public static TodayAdManager instance;
	public static final int TYPE_TOADY = 1;
	public static final int TYPE_HOLIDAY = 2;
	private int adType = 0;
	private AdDex24Bean todayAd;
	private Bitmap todayBitmap;

	private TodayAdManager(Context context) {
		this.context = context;
	}

	public static void clearInstance() {
		instance = null;
	}

	public static TodayAdManager getInstance(Context context) {
		if (instance == null) {
			// Stores the application context rather than the caller's, since the shared instance
			// outlives any single caller.
			instance = new TodayAdManager(context.getApplicationContext());
		}
		return instance;
	}

	public AdDex24Bean getAdDex24Bean() {
		return todayAd;
	}

	public Bitmap getTodayBitmap() {
		// A recycled bitmap is reported as null so callers never receive one that can no longer be
		// drawn.
		if (todayBitmap != null && !todayBitmap.isRecycled()) {
			return todayBitmap;
		}
		return null;
	}

	public void getTodayViewAd(final TodayAdListener listener) {
		// Clears the previous result first, so a blocked, empty or image-less request leaves no
		// stale ad behind.
		todayAd = null;
		todayBitmap = null;
		adType = 0;
		AppPreferences help = AppPreferences.getInstance(context);
		if (help.isBlockYunShi()) {
			return;
		}
		AdDex24Bean ad = null;
		String data = PeacockManager.getInstance(context, AppConstants.exitPageDir).getCommonADJSONData(context, 36,
				"today");
		if (!TextUtils.isEmpty(data)) {
			AdDex24ListBean item = AdDex24ListBean.parseData(data, help);
			if (item.adDex24Beans != null && item.adDex24Beans.size() > 0) {
				ad = item.adDex24Beans.get(0);
				adType = TYPE_TOADY;
			}
		}
		// With no icon URL nothing is loaded, todayAd stays null and the listener is never called.
		if (ad != null && !TextUtils.isEmpty(ad.iconUrl)) {
			ImageLoader volleyImageLoader = ScreenImageLoader.getInstance(context).getVolleyImageLoader();
			final AdDex24Bean adTemp = ad;
			volleyImageLoader.get(ad.iconUrl, new ImageLoader.ImageResponseListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					// A failed image load keeps the state empty and does not notify the listener.
					todayAd = null;
					todayBitmap = null;
				}

				@Override
				public void onResponse(ImageLoader.ImageResponse response, boolean isImmediate) {
					Bitmap bitmap = response.getBitmap();
					// A response without a bitmap is ignored; only one carrying a bitmap stores
					// the ad and calls back.
					if (bitmap != null) {
						todayAd = adTemp;
						todayBitmap = bitmap;
						if (listener != null) {
							listener.onCallback();
						}
					}
				}
			}, AppConstants.main_screenWidth, Request2.ProgressListener.AUTO, false, true);
		}
	}

	public void tongjiMonthAdClick() {
		if (todayAd != null) {
			// Sends nothing unless an ad finished loading its image.
			TongjiHelper.eventTongji("click", todayAd.id, 99, todayAd.is_anchor, "", "");
		}
	}

	public void tongjiMonthAdView() {
		if (todayAd != null) {
			TongjiHelper.eventTongji("view", todayAd.id, 99, todayAd.is_anchor, "", "");
		}
	}

	public interface TodayAdListener {
		void onCallback();
	}

}

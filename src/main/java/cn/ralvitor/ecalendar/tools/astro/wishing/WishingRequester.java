/*
 * Sends the wish feature's network requests and hands the parsed responses to a RemindCallback.
 * Each request method fills a Hashtable with acctk from SyncSettings, up=ANDROID and its own
 * fields, adds the shared fields through NetworkUtils.addParameter4Request, and signs the table
 * last with app_sign. The requests block the calling thread until the response string comes back,
 * and only the PraiseCallback overload of praiseWishing starts its own thread. The banner and
 * recommendation loaders can first deliver a cached response from RemindCacheManager and then a
 * fresh one, so their callback may succeed twice. It also picks the icons for a wish's level and
 * state, and opens the share dialog for one wish.
 */
package cn.ralvitor.ecalendar.tools.astro.wishing;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.remind.RemindCallback;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;

import java.util.Calendar;
import java.util.Hashtable;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

public class WishingRequester {
	/**
	 * Cache key of the last banner response that had status 1000.
	 */
	public static final String WISH_BANNER_CACHE_KEY = "wish_banner_cache";
	/**
	 * Cache key of the last first-page recommendation response that had status 1000.
	 */
	public static final String WISH_RECM_CACHE_KEY = "wish_recm_cache";
	private Context context;
	/**
	 * Fetched in the constructor and fetched again by each request method if it is null.
	 */
	private SyncSettings accountManager;
	
	/**
	 * Used by the threaded praiseWishing overload. onLoading runs before the request, and
	 * onSuccess or onFailed after it, all on that worker thread rather than the UI thread.
	 */
	public interface PraiseCallback {
	    void onLoading();
	    void onSuccess();
	    void onFailed();
    }
	public WishingRequester(Context context){
		this.context = context;
		accountManager = SyncSettings.getInstance(context);
	}

	/**
	 * Deletes a wish by id. successed receives the status code only when the server returns status
	 * 1000. An empty response or any other status calls failed. A JSON parse error is caught and
	 * printed, and then failed is called. The request is sent even when callback is
	 * null.
	 */
	public void deleteWishing(RemindCallback callback, long id) {
		if (accountManager == null) {
			accountManager = SyncSettings.getInstance(context);
		}
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("acctk", accountManager.getAcctk());
		params.put("up", "ANDROID");
		params.put("id", id + "");
		NetworkUtils.addParameter4Request(context, params);
		// The signature is computed from the table passed in, so it is added only after every
		// other parameter is in place.
		params.put("app_sign", CommonUtils.getTheAppSign(params));
		String result = NetworkUtils.getInstance().doPostAsString(ApiUrls.POST_WISH_DELETE, params);
		try {
			if (callback != null) {
				if (!TextUtils.isEmpty(result)) {
					JSONObject jsonObject = new JSONObject(result);
					if (jsonObject.optInt("status") == 1000) {
						callback.successed(jsonObject.optInt("status"));
					} else {
						callback.failed();
					}
				} else {
					callback.failed();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (callback != null) {
				callback.failed();
			}
		}
	}

	/**
	 * Sends the request even when callback is null. The callback gets the WishingDetailBean only
	 * when parsing yields a bean whose status is 1000; an empty response, a parse that returns
	 * null or any other status calls failed.
	 */
	public void getWishDetailData(RemindCallback callback, long id) {
		if (accountManager == null) {
			accountManager = SyncSettings.getInstance(context);
		}
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("acctk", accountManager.getAcctk());
		params.put("up", "ANDROID");
		params.put("id", id + "");
		NetworkUtils.addParameter4Request(context, params);
		params.put("app_sign", CommonUtils.getTheAppSign(params));
		String result = NetworkUtils.getInstance().doGetAsString(ApiUrls.GET_WISH_DETAIL, params);
		if (callback != null) {
			WishingDetailBean wishingdetailBean = WishingDetailBean.json2Bean(result);
			if (wishingdetailBean != null && wishingdetailBean.status == 1000) {
				callback.successed(wishingdetailBean);
			} else {
				callback.failed();
			}
		}
	}



	/**
	 * Returns four drawable ids, chosen from color_type, current_level, health_state and
	 * praise_num. For example, level 6 with health_state 0 and color_type 2 gives the purple icon,
	 * icon_wishing_level_6_purple_fire, the fire status icon and the fire background. wish_bean
	 * must not be null.
	 */
	public int[] getWishLevelStatusImageId(WishingBean wish_bean) {
		//0：比心图标1：爱心图标2：状态图标3：状态图标背景
		int[] image_array = new int[4];

		//比心图标
		if (wish_bean.color_type == 1) {
			image_array[0] = R.drawable.icon_wishing_pink;
		} else if (wish_bean.color_type == 2) {
			image_array[0] = R.drawable.icon_wishing_purple;
		} else {
			image_array[0] = R.drawable.icon_wishing_blue;
		}

		//状态背景
		if (wish_bean.current_level >= 8) {
			// From level 8 up, the status is always fire, whatever health_state holds.
			image_array[2] = R.drawable.icon_wishing_status_fire;
			image_array[3] = R.drawable.bg_wishing_status_fire;
		} else {
			// Below level 8, health_state 2 maps to grow and 0 to fire, and every other value maps
			// to fresh. The level icons below follow the same mapping.
			if (wish_bean.health_state == 2) {
				image_array[2] = R.drawable.icon_wishing_status_grow;
				image_array[3] = R.drawable.bg_wishing_status_grow;
			} else if (wish_bean.health_state == 0) {
				image_array[2] = R.drawable.icon_wishing_status_fire;
				image_array[3] = R.drawable.bg_wishing_status_fire;
			} else {
				image_array[2] = R.drawable.icon_wishing_status_fresh;
				image_array[3] = R.drawable.bg_wishing_status_fresh;
			}
		}

		//爱心图标
		if (wish_bean.current_level <= 1) {
			if(wish_bean.praise_num<=0){
				// -1 is not a drawable id, so a caller has to treat it as no heart icon before
				// passing it on.
				image_array[1] = -1;
			}else{
				image_array[1] = R.drawable.icon_wishing_level_1;
			}
		} else if (wish_bean.current_level == 2) {
			if (wish_bean.health_state == 2) {
				image_array[1] = R.drawable.icon_wishing_level_2_grow;
			} else if (wish_bean.health_state == 0) {
				image_array[1] = R.drawable.icon_wishing_level_2_fire;
			} else {
				image_array[1] = R.drawable.icon_wishing_level_2_fresh;
			}
		} else if (wish_bean.current_level == 3) {
			if (wish_bean.health_state == 2) {
				image_array[1] = R.drawable.icon_wishing_level_3_grow;
			} else if (wish_bean.health_state == 0) {
				image_array[1] = R.drawable.icon_wishing_level_3_fire;
			} else {
				image_array[1] = R.drawable.icon_wishing_level_3_fresh;
			}
		} else if (wish_bean.current_level == 4) {
			if (wish_bean.health_state == 2) {
				image_array[1] = R.drawable.icon_wishing_level_4_grow;
			} else if (wish_bean.health_state == 0) {
				image_array[1] = R.drawable.icon_wishing_level_4_fire;
			} else {
				image_array[1] = R.drawable.icon_wishing_level_4_fresh;
			}
		} else if (wish_bean.current_level == 5) {
			if (wish_bean.health_state == 2) {
				image_array[1] = R.drawable.icon_wishing_level_5_grow;
			} else if (wish_bean.health_state == 0) {
				image_array[1] = R.drawable.icon_wishing_level_5_fire;
			} else {
				image_array[1] = R.drawable.icon_wishing_level_5_fresh;
			}
		} else if (wish_bean.current_level == 6) {
			if (wish_bean.health_state == 2) {
				// Levels 6 and 7 also split the icon by color_type, with the same pink, purple and
				// blue choice as index 0.
				if (wish_bean.color_type == 1) {
					image_array[1] = R.drawable.icon_wishing_level_6_pink_grow;
				} else if (wish_bean.color_type == 2) {
					image_array[1] = R.drawable.icon_wishing_level_6_purple_grow;
				} else {
					image_array[1] = R.drawable.icon_wishing_level_6_blue_grow;
				}
			} else if (wish_bean.health_state == 0) {
				if (wish_bean.color_type == 1) {
					image_array[1] = R.drawable.icon_wishing_level_6_pink_fire;
				} else if (wish_bean.color_type == 2) {
					image_array[1] = R.drawable.icon_wishing_level_6_purple_fire;
				} else {
					image_array[1] = R.drawable.icon_wishing_level_6_blue_fire;
				}
			} else {
				if (wish_bean.color_type == 1) {
					image_array[1] = R.drawable.icon_wishing_level_6_pink_fresh;
				} else if (wish_bean.color_type == 2) {
					image_array[1] = R.drawable.icon_wishing_level_6_purple_fresh;
				} else {
					image_array[1] = R.drawable.icon_wishing_level_6_blue_fresh;
				}
			}
		} else if (wish_bean.current_level == 7) {
			if (wish_bean.health_state == 2) {
				if (wish_bean.color_type == 1) {
					image_array[1] = R.drawable.icon_wishing_level_7_pink_grow;
				} else if (wish_bean.color_type == 2) {
					image_array[1] = R.drawable.icon_wishing_level_7_purple_grow;
				} else {
					image_array[1] = R.drawable.icon_wishing_level_7_blue_grow;
				}
			} else if (wish_bean.health_state == 0) {
				if (wish_bean.color_type == 1) {
					image_array[1] = R.drawable.icon_wishing_level_7_pink_fire;
				} else if (wish_bean.color_type == 2) {
					image_array[1] = R.drawable.icon_wishing_level_7_purple_fire;
				} else {
					image_array[1] = R.drawable.icon_wishing_level_7_blue_fire;
				}
			} else {
				if (wish_bean.color_type == 1) {
					image_array[1] = R.drawable.icon_wishing_level_7_pink_fresh;
				} else if (wish_bean.color_type == 2) {
					image_array[1] = R.drawable.icon_wishing_level_7_purple_fresh;
				} else {
					image_array[1] = R.drawable.icon_wishing_level_7_blue_fresh;
				}
			}
		} else {
			// Reached for every level of 8 or more, where only color_type picks the icon.
			if (wish_bean.color_type == 1) {
				image_array[1] = R.drawable.icon_wishing_level_8_pink;
			} else if (wish_bean.color_type == 2) {
				image_array[1] = R.drawable.icon_wishing_level_8_purple;
			} else {
				image_array[1] = R.drawable.icon_wishing_level_8_blue;
			}
		}

		return image_array;
	}


	/**
	 * Sends the event id as id and lastTime unchanged. Any response that json2Bean can parse
	 * reaches successed without a status check, and only empty or unparsable text calls failed.
	 */
	public void getWishPraiseListData(RemindCallback callback, long lastTime, long eventId) {
		if (accountManager == null) {
			accountManager = SyncSettings.getInstance(context);
		}
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("acctk", accountManager.getAcctk());
		params.put("up", "ANDROID");
		params.put("id", eventId + "");
		params.put("lastTime", lastTime + "");
		NetworkUtils.addParameter4Request(context, params);
		params.put("app_sign", CommonUtils.getTheAppSign(params));
		String result = NetworkUtils.getInstance().doGetAsString(ApiUrls.GET_WISH_PRAISE_LIST, params);
		if (callback != null) {
			WishingPraiseListResult wishingPraiseListResult = WishingPraiseListResult.json2Bean(result);
			if (wishingPraiseListResult != null) {
				callback.successed(wishingPraiseListResult);
			} else {
				callback.failed();
			}
		}
	}

	/**
	 * Packs today's local date into one int as year*10000 + month*100 + day, so month 3, day 7
	 * adds 307 to the year times 10000.
	 */
	public int getWishPublishDate(){
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH)+1;
		int date = calendar.get(Calendar.DAY_OF_MONTH);
		return year*10000+month*100+date;
	}

	/**
	 * When updateCache is false, the cached text in column 2 is parsed and delivered first if it
	 * yields a bean. The network request is sent in every case. A fresh response with status 1000
	 * overwrites the cache with the current time and is delivered, and any other result calls
	 * failed, even after cached data was shown.
	 */
	public void getWishingBannerData(RemindCallback callback,boolean updateCache) {
		if (!updateCache) {
			Cursor cursor = RemindCacheManager.open(context).getCache(WISH_BANNER_CACHE_KEY);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					String result = cursor.getString(2);
					if (callback != null && !TextUtils.isEmpty(result)) {
						WishingListBean wishing_banner_bean = WishingListBean.json2Bean(result,true);
						if (wishing_banner_bean != null) {
							callback.successed(wishing_banner_bean);
						}
					}
				}
				cursor.close();
			}
		}
		if (accountManager == null) {
			accountManager = SyncSettings.getInstance(context);
		}
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("acctk", accountManager.getAcctk());
		params.put("up", "ANDROID");
		NetworkUtils.addParameter4Request(context, params);
		params.put("app_sign", CommonUtils.getTheAppSign(params));
		String result = NetworkUtils.getInstance().doGetAsString(ApiUrls.GET_WISH_BANNER, params);
		if (callback != null) {
			WishingListBean wishingbannerbean = WishingListBean.json2Bean(result,false);
			if (wishingbannerbean != null && wishingbannerbean.status == 1000) {
				// The cache is written only inside the callback check, so a call with a null
				// callback never updates it.
				RemindCacheManager.open(context).insertToCache(WISH_BANNER_CACHE_KEY, result,
						System.currentTimeMillis());
				callback.successed(wishingbannerbean);
			} else {
				callback.failed();
			}
		}
	}

	/**
	 * An empty userKey requests the caller's own list and leaves userKey out of the parameters.
	 * Any other value is sent and switches to the others' list URL. Success needs only a parsable
	 * response, not a particular status.
	 */
	public void getWishingMineData(RemindCallback callback, int page, String userKey) {
		if (accountManager == null) {
			accountManager = SyncSettings.getInstance(context);
		}
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("acctk", accountManager.getAcctk());
		params.put("up", "ANDROID");
		params.put("page", page + "");
		if (!TextUtils.isEmpty(userKey))
			params.put("userKey", userKey);
		NetworkUtils.addParameter4Request(context, params);
		params.put("app_sign", CommonUtils.getTheAppSign(params));
		String url = TextUtils.isEmpty(userKey)?ApiUrls.GET_WISH_MY_LIST:ApiUrls.GET_WISH_OTHERS_LIST;
		String result = NetworkUtils.getInstance().doGetAsString(url, params);
		if (callback != null) {
			WishingListResult wishingListResult = WishingListResult.json2Bean(result);
			if (wishingListResult != null) {
				callback.successed(wishingListResult);
			} else {
				callback.failed();
			}
		}
	}

	/**
	 * Works like the banner loader, with WishingPage as the bean, except that only page 1
	 * responses with status 1000 are cached. The cached copy delivered when updateCache is false
	 * is therefore always a first page, whatever page is asked for.
	 */
	public void getWishingRecmData(RemindCallback callback, boolean updateCache, int page) {
		if (!updateCache) {
			Cursor cursor = RemindCacheManager.open(context).getCache(WISH_RECM_CACHE_KEY);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					String result = cursor.getString(2);
					if (callback != null && !TextUtils.isEmpty(result)) {
						WishingPage wishing_page_bean = WishingPage.json2Bean(result);
						if (wishing_page_bean != null) {
							callback.successed(wishing_page_bean);
						}
					}
				}
				cursor.close();
			}
		}
		if (accountManager == null) {
			accountManager = SyncSettings.getInstance(context);
		}
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("acctk", accountManager.getAcctk());
		params.put("up", "ANDROID");
		params.put("page", page + "");
		NetworkUtils.addParameter4Request(context, params);
		params.put("app_sign", CommonUtils.getTheAppSign(params));
		String result = NetworkUtils.getInstance().doGetAsString(ApiUrls.GET_WISH_RCMD, params);
		MLog.d("xujun", "result-->"+result);
		if (callback != null) {
			WishingPage wishingPageBean = WishingPage.json2Bean(result);
			if (wishingPageBean != null && wishingPageBean.status == 1000) {
				if (page == 1)
					RemindCacheManager.open(context).insertToCache(WISH_RECM_CACHE_KEY, result,
							System.currentTimeMillis());
				callback.successed(wishingPageBean);
			} else {
				callback.failed();
			}
		}
	}

	/**
	 * successed receives whatever WishingBean.json2Bean returns for the "data" object of a status
	 * 1000 response. An empty response or any other status calls failed, and a parse exception is
	 * printed before failed is called.
	 */
	public void postWishing(RemindCallback callback, String desc) {
		if (accountManager == null) {
			accountManager = SyncSettings.getInstance(context);
		}
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("acctk", accountManager.getAcctk());
		params.put("up", "ANDROID");
		params.put("desc", desc);
		NetworkUtils.addParameter4Request(context, params);
		params.put("app_sign", CommonUtils.getTheAppSign(params));
		String result = NetworkUtils.getInstance().doPostAsString(ApiUrls.POST_WISH_ADD, params);
		try {
			if (callback != null) {
				if (!TextUtils.isEmpty(result)) {
					JSONObject jsonObject = new JSONObject(result);
					if (jsonObject.optInt("status") == 1000) {
						callback.successed(WishingBean.json2Bean(jsonObject.optJSONObject("data")));
					} else {
						callback.failed();
					}
				} else {
					callback.failed();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (callback != null) {
				callback.failed();
			}
		}
	}

	/**
	 * Success needs both status 1000 and a "data" object whose success flag is true, and that same
	 * object is parsed into the WishingBean passed on. A missing flag counts as false, so the call
	 * fails. The call blocks the calling thread.
	 */
	public void praiseWishing(RemindCallback callback, long id) {
		if (accountManager == null) {
			accountManager = SyncSettings.getInstance(context);
		}
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("acctk", accountManager.getAcctk());
		params.put("up", "ANDROID");
		params.put("id", id + "");
		NetworkUtils.addParameter4Request(context, params);
		params.put("app_sign", CommonUtils.getTheAppSign(params));
		String result = NetworkUtils.getInstance().doPostAsString(ApiUrls.POST_WISH_PRAISE, params);
		MLog.d("xujun", "result-->"+result);
		try {
			if (callback != null) {
				if (!TextUtils.isEmpty(result)) {
					JSONObject jsonObject = new JSONObject(result);
					if (jsonObject.optInt("status") == 1000) {
						//解析点赞结果
						JSONObject praiseResult = jsonObject.optJSONObject("data");
						if(praiseResult!=null && praiseResult.optBoolean("success",false)){
							callback.successed(WishingBean.json2Bean(praiseResult));
						}else{
							callback.failed();
						}
					} else {
						callback.failed();
					}
				} else {
					callback.failed();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (callback != null) {
				callback.failed();
			}
		}
	}

	/**
	 * Does nothing for a null bean. The title and custom text are both the app name, and only
	 * tabType 1 attaches the statistics parameters before the dialog is shown.
	 */
	public void shareOneWishing(Activity activity, WishingBean wishingBean, int tabType) {
		if (wishingBean != null) {
			ShareDialog shareDialog = new ShareDialog(activity);
			shareDialog.setShareContentWithCode(activity.getResources().getString(R.string.app_name), wishingBean.desc, R.drawable.icon, wishingBean.share_url);
			shareDialog.setCustomText(activity.getResources().getString(R.string.app_name));
			if (tabType == 1) {
				shareDialog.setStatParams("share", -701, 5);
			}
			shareDialog.show();
		}
	}

	/**
	 * Runs the synchronous praise request on a new thread. If a parse exception occurs, onFailed
	 * is called after onLoading.
	 */
	public void praiseWishing(final PraiseCallback praiseCallback, long id) {
		new Thread(){
			@Override
			public void run() {
				if(praiseCallback!=null){
					praiseCallback.onLoading();
				}
				// This call resolves to the RemindCallback overload because of the argument type,
				// so the request runs on this worker thread.
				praiseWishing(new RemindCallback() {
					@Override
					public void successed(Object Bean) {
						if(praiseCallback!=null){
							// onSuccess is called before the event is posted, and a null
							// praiseCallback still lets the event go out.
							praiseCallback.onSuccess();
						}
						WishingBean wishingBean = (WishingBean)Bean;
						if(wishingBean!=null){
							// The event is posted only for a non-null bean.
							EventBus.getDefault().post(new WishingEvent(WishingEvent.STATUS_PRAISE,wishingBean));
						}
					}

					@Override
					public void failed() {
						if(praiseCallback!=null){
							praiseCallback.onFailed();
						}
					}
				},id);
			}
		}.start();
	}
}

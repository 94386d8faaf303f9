/*
 * Provides the home recommendation data from two sources. fromCache reads the last stored copy
 * from RemindCacheManager. fromNetwork requests a fresh copy, stores it under the same key and
 * reports to the DataCallback set through setListener. A network success therefore becomes what
 * the next fromCache call returns.
 */
package cn.ralvitor.ecalendar.know2;

import com.android.volley.VolleyError;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.gson.know.KnowRcmdRootBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;

import java.util.HashMap;

public class KnowHomeUnit extends BaseDataTask {
	/**
	 * Key under which fromNetwork writes, and fromCache reads, the serialized recommendation JSON.
	 */
	public static final String CACHE_KEY_KNOW_RCMD = "Know_Home_Rcmd_Cache";
	public DataCallback singePageListRequestListener;
	/**
	 * Context kept from the constructor and used for both the cache and the network request.
	 */
	private Context context;

	public KnowHomeUnit(Context context) {
		this.context = context;
		this.TAG = "KnowHomeNetUnit";
	}

	/**
	 * Returns null when there is no cached row, when the stored string is empty or when reading
	 * the cursor throws; the cursor is closed in every case.
	 */
	public KnowRcmdRootBean fromCache() {
		KnowRcmdRootBean result = null;
		String cacheStr = "";
		Cursor c = null;
		try {
			c = RemindCacheManager.open(context).getCache(CACHE_KEY_KNOW_RCMD);
			if (c != null) {
				if (c.moveToFirst()) {
					// column 2 holds the cached JSON
					cacheStr = c.getString(2);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		if (!TextUtils.isEmpty(cacheStr)) {
			result = KnowRcmdRootBean.fromJson(cacheStr);
		}

		return result;
	}

	public void fromNetwork(final boolean isPull) {
		if(singePageListRequestListener == null){
			return;
		}
		if (!isPull) {
			singePageListRequestListener.onStart(null);
		}
		HashMap<String, String> params = new HashMap<>();

		// Asks for all categories; no app_sign is added to this request.
		params.put("is_all_cat", "1");

		NetworkUtils.addParameter4Request(context, params);

		HttpRequestHelper.doNetWorkGetByGson(TAG, context, ApiUrls.KNOW_RCMD, params, KnowRcmdRootBean.class,
				new HttpRequestHelper.GsonResponseListener<KnowRcmdRootBean>() {

					@Override
					public void onErrorResponse(VolleyError error) {
						if (isPull) {
							singePageListRequestListener.onPullFail(error);
						} else {
							singePageListRequestListener.onFail(error);
						}
					}

					@Override
					public void onAsyncResponse(KnowRcmdRootBean response) {

					}

					@Override
					public void onResponse(KnowRcmdRootBean response) {
						super.onResponse(response);
						if (response.status == 1000) {
							if (response.data != null) {
								// The cache is written before the listener is notified and stamped
								// with the current time. It is written only when the status is
								// 1000 and data is non-null, so failures never overwrite the
								// stored copy.
								RemindCacheManager.open(context).insertToCache(CACHE_KEY_KNOW_RCMD,
										KnowRcmdRootBean.toJson(response), System.currentTimeMillis());
								singePageListRequestListener.onSuccess(response);
							} else {
								singePageListRequestListener.onReturnNull(response);
							}
						} else {
							if (isPull) {
								singePageListRequestListener.onPullFail(response);
							} else {
								singePageListRequestListener.onFail(response);
							}
						}
					}
				});
	}

	public void setListener(DataCallback singePageListRequestListener) {
		this.singePageListRequestListener = singePageListRequestListener;
	}
}

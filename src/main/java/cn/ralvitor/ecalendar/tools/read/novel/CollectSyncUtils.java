/*
 * Keeps the local collect table in step with the server and deletes collected items remotely.
 * changeCollectData runs cleanCollectData and then addAllCollectData on a worker thread, so the
 * table is emptied before it is refilled from the server list. If the fetch returns nothing, a
 * status other than 1000 or unparsable JSON, the table stays empty. deleteCollectItems sends one
 * request for many ids and reports through an optional callback.
 */
package cn.ralvitor.ecalendar.tools.read.novel;

import com.android.volley.VolleyError;

import android.content.Context;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.common.callback.BaseResponse;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectSyncUtils {

	/**
	 * Waits for doGetAsString to return its string, so the calling thread is held for the whole
	 * request. Each entry in data is inserted with its type, value and title, and an empty or
	 * missing array inserts nothing.
	 */
	public static void addAllCollectData(Context context) {
		Hashtable<String, String> hashtable = new Hashtable<String, String>();
		NetworkUtils.addParameter4Request(context, hashtable);
		// app_sign is computed from the map after the shared request parameters have been added,
		// and it is put into the map last.
		hashtable.put("app_sign", CommonUtils.getTheAppSign(hashtable));
		String strResult = NetworkUtils.getInstance().doGetAsString(ApiUrls.GET_COLLECT_ITEM_LIST, hashtable);
		if (!TextUtils.isEmpty(strResult)) {
			JSONObject jsobj;
			try {
				jsobj = new JSONObject(strResult);
				int status = jsobj.optInt("status");
				if (status == 1000) {
					JSONArray jsArray = jsobj.optJSONArray("data");
					if(jsArray != null && jsArray.length() > 0)
					{
						CalendarDataManager manager = CalendarDataManager.open(context);
						for(int i = 0; i < jsArray.length(); i++){							
							JSONObject jso = jsArray.optJSONObject(i);
							manager.insertOneCollectData(jso.optString("type"),jso.optString("value"),jso.optString("title"));
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};
	
	public static void changeCollectData(final Context context)
	{
		// A new cached pool is created on each call. Clean and add run in sequence on the same
		// worker, so the insert always follows this call's delete.
		Executors.newCachedThreadPool().execute(new Runnable() {
			
			@Override
			public void run() {
				cleanCollectData(context);
				addAllCollectData(context);
			}
		});
	}
	
	public static void cleanCollectData(final Context context)
	{
		CalendarDataManager manager = CalendarDataManager.open(context);
		manager.deleteAllCollectData();
	}

	/**
	 * 批量删除同步数据
	 */
	public static void deleteCollectItems(final Context context, final ArrayList<String> list,
			final BaseDataTask.HintCallback callback) {
		// A null or empty list sends nothing and never calls the callback.
		if (list != null && list.size() > 0) {
			HashMap<String, String> hashMap = new HashMap<>();
			NetworkUtils.addParameter4Request(context, hashMap);
			hashMap.put("app_sign", CommonUtils.getTheAppSign(hashMap));
			// Joins the ids with commas for the URL, so ["12", "34", "56"] becomes 12,34,56.
			StringBuffer buffer = new StringBuffer();
			buffer.append(list.get(0));
			if (list.size() > 1) {
				for (int i = 1; i < list.size(); i++) {
					buffer.append(",");
					buffer.append(list.get(i));
				}
			}
			HttpRequestHelper.doRESTFulNetWorkByGson("ItemCollectNetUtils", context, 3,
					String.format(ApiUrls.DELETE_COLLECT_ITEM, buffer), hashMap, false, BaseResponse.class,
					new HttpRequestHelper.GsonResponseListener<BaseResponse>() {

						@Override
						public void onErrorResponse(VolleyError error) {
							if (callback != null) {
								callback.onFail(null);
							}
						}

						@Override
						public void onAsyncResponse(BaseResponse response) {

						}

						@Override
						public void onResponse(BaseResponse response) {
							super.onResponse(response);
							if (callback != null) {
								// Only status 1000 counts as success; transport errors and any
								// other status both reach onFail(null).
								if (response.status == 1000) {
									callback.onSuccess(null);
								} else {
									callback.onFail(null);
								}
							}
						}
					});
		}
	}
}

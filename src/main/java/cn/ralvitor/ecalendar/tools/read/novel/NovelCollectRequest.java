/*
 * Sends the favorite calls for one novel to the server: add, remove and query, each addressed by
 * the user's uid in the URL. Each method returns without sending anything when the callback is
 * null. Each one also signs the shared request parameters with app_sign. A response status of 1000
 * maps to onSuccess, and any other status or a transport error maps to onFail(null). Only the
 * query passes its parsed NovelCollectStatusBean to onSuccess; the other two pass null.
 */
package cn.ralvitor.ecalendar.tools.read.novel;

import com.android.volley.VolleyError;

import android.content.Context;

import cn.ralvitor.ecalendar.bean.net.NovelCollectStatusBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.common.callback.BaseResponse;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.sync.SyncSettings;

import java.util.HashMap;

public class NovelCollectRequest extends BaseDataTask {

	/**
	 * 收藏小说
	 */
	public void collectNovel(final Context pContext, long pNid, final HintCallback pCallback) {
		if (pCallback == null)
			return;
		HashMap<String, String> params = new HashMap<String, String>();
		// nid is put in before signing, so it is part of the map getTheAppSign receives; the uid
		// goes into the URL instead.
		params.put("nid", pNid + "");
		NetworkUtils.addParameter4Request(pContext, params);
		params.put("app_sign", CommonUtils.getTheAppSign(params));
		String uid = SyncSettings.getInstance(pContext).getUID();
		String url = String.format(ApiUrls.READ_COLLECT_NOVEL, uid);
		HttpRequestHelper.doNetWorkPostByGson(TAG, pContext, url, params, BaseResponse.class,
				new HttpRequestHelper.GsonResponseListener<BaseResponse>() {

					@Override
					public void onErrorResponse(VolleyError error) {
						pCallback.onFail(null);
					}

					@Override
					public void onAsyncResponse(BaseResponse response) {
					}

					@Override
					public void onResponse(BaseResponse response) {
						super.onResponse(response);
						if (response.status == 1000) {
							pCallback.onSuccess(null);
						} else {
							pCallback.onFail(null);
						}
					}
				});
	}

	/**
	 * 取消收藏
	 */
	public void cancelCollectNovel(final Context pContext, long pNid, final HintCallback pCallback) {
		if (pCallback == null)
			return;
		HashMap<String, String> params = new HashMap<String, String>();
		NetworkUtils.addParameter4Request(pContext, params);
		params.put("app_sign", CommonUtils.getTheAppSign(params));
		String uid = SyncSettings.getInstance(pContext).getUID();
		// Unlike collectNovel, nid is not a parameter here; it is formatted into the URL after the
		// uid, so it stays outside the signed map.
		String url = String.format(ApiUrls.READ_CANCEL_COLLECT_NOVEL, uid, pNid + "");
		HttpRequestHelper.doRESTFulNetWorkByGson(TAG, pContext, 3, url, params, false, BaseResponse.class,
				new HttpRequestHelper.GsonResponseListener<BaseResponse>() {

					@Override
					public void onErrorResponse(VolleyError error) {
						pCallback.onFail(null);
					}

					@Override
					public void onAsyncResponse(BaseResponse response) {
					}

					@Override
					public void onResponse(BaseResponse response) {
						super.onResponse(response);
						if (response.status == 1000) {
							pCallback.onSuccess(null);
						} else {
							pCallback.onFail(null);
						}
					}
				});
	}

	/**
	 * 查询收藏
	 */
	public void queryNovelCollected(final Context pContext, long pNid, final HintCallback pCallback) {
		if (pCallback == null)
			return;
		HashMap<String, String> params = new HashMap<>();
		NetworkUtils.addParameter4Request(pContext, params);
		params.put("app_sign", CommonUtils.getTheAppSign(params));
		String uid = SyncSettings.getInstance(pContext).getUID();
		String url = String.format(ApiUrls.READ_QUERY_NOVEL_COLLECTED, uid, pNid + "");
		// Sends a GET with the signed parameters and parses the reply as NovelCollectStatusBean.
		HttpRequestHelper.doNetWorkGetByGson(TAG, pContext, url, params, NovelCollectStatusBean.class,
				new HttpRequestHelper.GsonResponseListener<NovelCollectStatusBean>() {

					@Override
					public void onErrorResponse(VolleyError error) {
						pCallback.onFail(null);
					}

					@Override
					public void onAsyncResponse(NovelCollectStatusBean response) {
					}

					@Override
					public void onResponse(NovelCollectStatusBean response) {
						super.onResponse(response);
						if (response.status == 1000) {
							// The parsed bean is passed on to the caller, while onFail still
							// receives null.
							pCallback.onSuccess(response);
						} else {
							pCallback.onFail(null);
						}
					}
				});
	}
}

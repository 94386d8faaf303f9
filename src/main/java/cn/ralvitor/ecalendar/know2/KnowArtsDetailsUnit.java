/*
 * Fetches one article's details and a list of recommended articles for it. getArtsItemDetailsData
 * reports to the DataCallback set through setMultiListener and does nothing while that is null.
 * getArtsRcmdItemData instead takes its own HintCallback on each call. Both add the shared request
 * parameters, parse the GET response with Gson and treat status 1000 as success.
 */
package cn.ralvitor.ecalendar.know2;

import com.android.volley.VolleyError;

import android.content.Context;

import cn.ralvitor.ecalendar.bean.gson.know.KnowArtsItemDetailsBean;
import cn.ralvitor.ecalendar.bean.gson.know.KnowArtsListBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

import java.util.HashMap;

public class KnowArtsDetailsUnit extends BaseDataTask {
	/**
	 * Listener for the details request only; the recommendation request does not use it.
	 */
	public DataCallback singePageListRequestListener;

	public KnowArtsDetailsUnit() {
		this.TAG = "KnowArtsItemDetailsNetUnit";
	}

	public void setMultiListener(DataCallback listener) {
		this.singePageListRequestListener = listener;
	}

	public void getArtsItemDetailsData(Context mContext, long itemId, boolean isPull) {
		// Passes -1 as the topic id, which the overload below leaves out of the request because it
		// sends only positive ids.
		getArtsItemDetailsData(mContext, itemId, -1, isPull);
	}

	public void getArtsItemDetailsData(Context mContext, long itemId, long topicId, boolean isPull) {
		if(singePageListRequestListener == null){
			return;
		}
		if (!isPull) {
			// Pull-to-refresh skips the loading callback, and its failures go to onPullFail
			// instead of onFail.
			singePageListRequestListener.onStart(null);
		}
		HashMap<String, String> params = new HashMap<>();
		params.put("item_id", itemId + "");
		if (topicId > 0) {
			params.put("topic_id", topicId + "");
		}
		NetworkUtils.addParameter4Request(mContext, params);
		params.put("app_sign", CommonUtils.getTheAppSign(params));
		// The item id travels both as the item_id parameter and at the end of the path.
		String url = ApiUrls.KNOW_ARTS_ITEM_DETAILS + itemId;
		HttpRequestHelper.doNetWorkGetByGson(TAG, mContext, url, params, KnowArtsItemDetailsBean.class,
				new HttpRequestHelper.GsonResponseListener<KnowArtsItemDetailsBean>() {

					@Override
					public void onErrorResponse(VolleyError error) {
						if (isPull) {
							singePageListRequestListener.onPullFail(error);
						} else {
							singePageListRequestListener.onFail(error);
						}
					}

					@Override
					public void onAsyncResponse(KnowArtsItemDetailsBean response) {

					}

					@Override
					public void onResponse(KnowArtsItemDetailsBean response) {
						super.onResponse(response);
						if (response.status == 1000) {
							if (response.data != null) {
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

	public void getArtsRcmdItemData(Context mContext, long itemId, final HintCallback callback) {
		if (callback == null) {
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// The recommendation list is fixed at nine entries, and unlike the details request this
		// one adds no app_sign.
		params.put("page_size", "9");
		NetworkUtils.addParameter4Request(mContext, params);
		String url = String.format(ApiUrls.KNOW_ARTS_RCMD, itemId);
		HttpRequestHelper.doNetWorkGetByGson(TAG, mContext, url, params, KnowArtsListBean.class,
				new HttpRequestHelper.GsonResponseListener<KnowArtsListBean>() {

					@Override
					public void onErrorResponse(VolleyError error) {
						callback.onFail(error);
					}

					@Override
					public void onAsyncResponse(KnowArtsListBean response) {

					}

					@Override
					public void onResponse(KnowArtsListBean response) {
						super.onResponse(response);
						// Any status other than 1000 is a failure; a success is passed on without
						// checking whether data is null.
						if (response.status == 1000) {
							callback.onSuccess(response);
						} else {
							callback.onFail(response);
						}
					}
				});
	}
}

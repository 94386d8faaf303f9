/*
 * Loads one page of articles for a category and routes the outcome to the CommentCallback given
 * through setMultiListener, doing nothing while that is null. The page index and the shared,
 * signed parameters go into a GET on the category's arts path. The response is split into
 * first-page, later-page and pull-refresh callbacks.
 */
package cn.ralvitor.ecalendar.know2;

import com.android.volley.VolleyError;

import android.content.Context;

import cn.ralvitor.ecalendar.bean.gson.know.KnowArtsListBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

import java.util.HashMap;

public class KnowArtsListUnit extends BaseDataTask {
	public CommentCallback multiListener;

	public KnowArtsListUnit() {
		this.TAG = "KnowArtsListNetUnit";
	}

	public void setMultiListener(CommentCallback listener) {
		this.multiListener = listener;
	}

	public void getArtsListData(Context mContext, final int page, long articsTypeId, final boolean isPull) {
		if(multiListener == null){
			return;
		}
		if (!isPull) {
			if (page <= 1) {
				multiListener.onStart(null);
			}
		}

		HashMap<String, String> params = new HashMap<>();
		// Only the page index is sent besides the shared parameters, and app_sign is added after
		// them so it covers the whole map.
		params.put("page_index", "" + page);
		NetworkUtils.addParameter4Request(mContext, params);
		params.put("app_sign", CommonUtils.getTheAppSign(params));
		// The category id sits inside the path: id 12 gives KNOW_ARTS_LIST + "12/arts".
		String url = ApiUrls.KNOW_ARTS_LIST + articsTypeId + "/arts";
		HttpRequestHelper.doNetWorkGetByGson(TAG, mContext, url, params, KnowArtsListBean.class,
				new HttpRequestHelper.GsonResponseListener<KnowArtsListBean>() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (isPull) {
							multiListener.onPullFail(error);
						} else {
							if (page == 1) {
								multiListener.onFirstFail(error);
							} else {
								multiListener.onOtherFail(error);
							}
						}
					}

					@Override
					public void onAsyncResponse(KnowArtsListBean response) {

					}

					@Override
					public void onResponse(KnowArtsListBean response) {
						super.onResponse(response);
						if (response.status == 1000) {
							// Unlike the search request, an empty content list counts as no data,
							// so a page with zero articles reaches a ReturnNull callback rather
							// than a success.
							if (response.data != null && response.data.content != null && response.data.content.size() > 0) {
								if (page == 1) {
									multiListener.onFirstSuccess(response);
								} else {
									multiListener.onOtherSuccess(response);
								}
							} else {
								if (page == 1) {
									multiListener.onFirstReturnNull(response);
								} else {
									multiListener.onOtherReturnNull(response);
								}
							}
						} else {
							if (isPull) {
								multiListener.onPullFail(response);
							} else {
								if (page == 1) {
									multiListener.onFirstFail(response);
								} else {
									multiListener.onOtherFail(response);
								}
							}
						}
					}
				});
	}

}

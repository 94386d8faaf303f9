/*
 * Builds a paged keyword search for articles and sends the parsed result to a CommentCallback set
 * beforehand through setListener. getArticlesSearch returns at once if no listener is set.
 * Otherwise it adds the keyword, the optional keyword id, the page, the size and the shared
 * request parameters, signs them and sends a GET. The response is routed to first-page, later-page
 * or pull-refresh callbacks.
 */
package cn.ralvitor.ecalendar.know2;

import com.android.volley.VolleyError;

import android.content.Context;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.gson.know.KnowSearchResultBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

import java.util.HashMap;

public class KnowArticlesSearchUnit extends BaseDataTask {
	/**
	 * Receives every outcome of getArticlesSearch; while it is null the method sends nothing.
	 */
	public CommentCallback multiListener;

	public KnowArticlesSearchUnit() {
		this.TAG = "KnowSearchNetUnit";
	}

	public void setListener(CommentCallback multiListener) {
		this.multiListener = multiListener;
	}

	public void getArticlesSearch(Context mContext, String keyWord, String keywordId, final int page,
			final int totalSize, final boolean isPull) {
		if(multiListener == null){
			return;
		}
		// The loading callback fires only for a fresh first-page load, not for pull-to-refresh or
		// for later pages.
		if (!isPull) {
			if (page == 1) {
				multiListener.onStart(null);
			}
		}

		HashMap<String, String> params = new HashMap<>();
		params.put("keyword", keyWord);
		if (!TextUtils.isEmpty(keywordId)) {
			params.put("keyword_id", keywordId);
		}
		params.put("page", page + "");
		params.put("size", totalSize + "");
		NetworkUtils.addParameter4Request(mContext, params);
		// The signature covers the map as it stands at this point, so a parameter added after this
		// line would not be covered by it.
		params.put("app_sign", CommonUtils.getTheAppSign(params));
		HttpRequestHelper.doNetWorkGetByGson(TAG, mContext, ApiUrls.KNOW_ARTICLES_SEARCH, params,
				KnowSearchResultBean.class, new HttpRequestHelper.GsonResponseListener<KnowSearchResultBean>() {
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
					public void onAsyncResponse(KnowSearchResultBean response) {

					}

					@Override
					public void onResponse(KnowSearchResultBean response) {
						super.onResponse(response);
						// Stamps the requested page onto the result so the listener can tell which
						// page it holds.
						response.nowPage = page;
						// Only status 1000 counts as success, and a success with null data goes to
						// the ReturnNull callbacks; the success paths ignore isPull and choose
						// their callback only by page.
						if (response.status == 1000) {
							if (response.data != null) {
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

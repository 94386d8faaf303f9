/*
 * Deletes one reading-history entry on the server and reports the result to a HintCallback; a null
 * callback means nothing is sent.
 */
package cn.ralvitor.ecalendar.tools.read.novel;

import com.android.volley.VolleyError;

import android.content.Context;

import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.common.callback.BaseResponse;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.sync.SyncSettings;

import java.util.HashMap;

public class NovelHistoryRequest extends BaseDataTask {

	/**
	 * 删除阅读历史
	 */
	public void deleteHistory(final Context pContext, long pNid, final HintCallback pCallback) {
		if (pCallback == null)
			return;
		HashMap<String, String> params = new HashMap<String, String>();
		// nid is sent twice: once among the signed parameters and once in the URL after the uid.
		params.put("nid", pNid + "");
		NetworkUtils.addParameter4Request(pContext, params);
		params.put("app_sign", CommonUtils.getTheAppSign(params));
		String uid = SyncSettings.getInstance(pContext).getUID();
		String url = String.format(ApiUrls.READ_DELETE_NOVEL_HISTORY, uid, pNid + "");
		HttpRequestHelper.doRESTFulNetWorkByGson(TAG, pContext, 3, url, params, false,
				BaseResponse.class, new HttpRequestHelper.GsonResponseListener<BaseResponse>() {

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
						// Status 1000 is the only success; NovelListView removes the history row
						// only on this path.
						if (response.status == 1000) {
							pCallback.onSuccess(null);
						} else {
							pCallback.onFail(null);
						}
					}
				});
	}
}

/*
 * Fetches one page of purchase records for the user ID held in SyncSettings and reports the
 * outcome to the CommentCallback set through setMultiListener. getMyBuyRecord returns silently
 * until a listener is set. The request carries the page index plus the parameters NetworkUtils
 * adds, with app_sign added last. Results are routed to pull, first-page or later-page callbacks
 * by isPull and pageIndex.
 */
package cn.ralvitor.ecalendar.know2;

import com.android.volley.VolleyError;

import android.content.Context;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.gson.know.KnowMyBuyRecordBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.sync.SyncSettings;

import java.util.HashMap;

public class KnowMyBuyRecordUnit extends BaseDataTask {

	public CommentCallback multiListener;

	public KnowMyBuyRecordUnit() {
		TAG = "KnowMyBuyRecordNetUnit";
	}

	public void getMyBuyRecord(final Context context, final int pageIndex, final boolean isPull) {
		if (multiListener == null)
			return;
		// onStart fires only for a non-pull load of page 1 or lower, so pageIndex 0 triggers it
		// too, while a pull refresh never does.
		if (!isPull && pageIndex <= 1)
			multiListener.onStart(null);
		String uid = SyncSettings.getInstance(context).getUID();
		// With no user ID no request is sent, and the listener gets onTaskCancel instead.
		if (TextUtils.isEmpty(uid)) {
			multiListener.onTaskCancel();
			return;
		}

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("page_index", pageIndex + "");

		NetworkUtils.addParameter4Request(context, params);
		// The sign is computed from the map as it stands, so it is added after every other
		// parameter.
		params.put("app_sign", CommonUtils.getTheAppSign(params));

		String url = ApiUrls.KNOW_MY_BUY_RECORD + uid + "/records";
		HttpRequestHelper.doNetWorkGetByGson(TAG, context, url, params, KnowMyBuyRecordBean.class, new HttpRequestHelper.GsonResponseListener<KnowMyBuyRecordBean>() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// A pull takes precedence; otherwise pageIndex 1 goes to onFirstFail and any other
				// index, including 0, goes to onOtherFail.
				if (isPull)
					multiListener.onPullFail(error);
				else if (pageIndex == 1)
					multiListener.onFirstFail(error);
				else
					multiListener.onOtherFail(error);
			}

			@Override
			public void onResponse(KnowMyBuyRecordBean response) {
				super.onResponse(response);
				// isPull is ignored on success, and the test is pageIndex == 1 rather than <= 1,
				// so a page 0 result is reported through the onOther callbacks.
				if (response.status == 1000) {
					if (response.data != null && response.data.content != null && response.data.content.size() > 0) {
						if (pageIndex == 1)
							multiListener.onFirstSuccess(response);
						else
							multiListener.onOtherSuccess(response);
					} else {
						if (pageIndex == 1)
							multiListener.onFirstReturnNull(response);
						else
							multiListener.onOtherReturnNull(response);
					}
				} else {
					// A status other than 1000 is a failure that passes the response itself,
					// routed the same way as a network error.
					if (isPull)
						multiListener.onPullFail(response);
					else if (pageIndex == 1)
						multiListener.onFirstFail(response);
					else
						multiListener.onOtherFail(response);
				}
			}

			@Override
			public void onAsyncResponse(KnowMyBuyRecordBean response) {

			}
		});
	}

	public void setMultiListener(CommentCallback multiListener) {
		this.multiListener = multiListener;
	}
}

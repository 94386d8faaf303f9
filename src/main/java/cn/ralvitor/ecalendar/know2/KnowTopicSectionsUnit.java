/*
 * Loads one page of sections for a topic over HTTP and reports the outcome to the CommentCallback
 * set through setMultiListener. getTopicSections does nothing without a listener. The topic ID
 * appears both in the URL path and as the topic_id parameter. Callbacks are chosen by whether
 * pageIndex is 1, with no pull mode and no user ID check.
 */
package cn.ralvitor.ecalendar.know2;

import com.android.volley.VolleyError;

import android.content.Context;

import cn.ralvitor.ecalendar.bean.gson.know.KnowTopicSectionsBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

import java.util.HashMap;

public class KnowTopicSectionsUnit extends BaseDataTask {

	public CommentCallback multiListener;

	public KnowTopicSectionsUnit() {
		TAG = "KnowTopicSectionsNetUnit";
	}

	public void getTopicSections(final Context context, final int pageIndex, final long topicId) {
		if (multiListener == null)
			return;
		// onStart fires for pageIndex 1 or lower, but the result callbacks test pageIndex == 1
		// exactly. A page 0 request therefore starts with onStart yet finishes through the onOther
		// callbacks.
		if (pageIndex <= 1)
			multiListener.onStart(null);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("page_index", pageIndex + "");
		params.put("topic_id", topicId + "");

		NetworkUtils.addParameter4Request(context, params);
		// The sign is computed from the map as it stands, so it is added after every other
		// parameter.
		params.put("app_sign", CommonUtils.getTheAppSign(params));

		String url = ApiUrls.KNOW_TOPIC_SECTIONS + topicId + "/sections";
		HttpRequestHelper.doNetWorkGetByGson(TAG, context, url, params, KnowTopicSectionsBean.class, new HttpRequestHelper.GsonResponseListener<KnowTopicSectionsBean>() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (pageIndex == 1)
					multiListener.onFirstFail(error);
				else
					multiListener.onOtherFail(error);
			}

			@Override
			public void onResponse(KnowTopicSectionsBean response) {
				super.onResponse(response);
				// Only status 1000 is success; an empty or absent content list goes to the ReturnNull
				// callbacks.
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
					if (pageIndex == 1)
						multiListener.onFirstFail(response);
					else
						multiListener.onOtherFail(response);
				}
			}

			@Override
			public void onAsyncResponse(KnowTopicSectionsBean response) {

			}
		});
	}

	public void setMultiListener(CommentCallback multiListener) {
		this.multiListener = multiListener;
	}
}

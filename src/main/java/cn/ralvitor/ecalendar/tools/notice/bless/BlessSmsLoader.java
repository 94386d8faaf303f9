/*
 * Fetches birthday blessing SMS texts for a given sex and relation, copies the result into a
 * response bean the caller passed to the constructor, then reports the outcome through a
 * DataCallback. The caller must call setListener before getBlessSms, or no request is sent. The
 * bean is changed in place, so the caller reads the list from its own reference when onSuccess or
 * onReturnNull fires. Those callbacks carry null or the raw response, never the list itself.
 */
package cn.ralvitor.ecalendar.tools.notice.bless;

import com.android.volley.VolleyError;

import android.content.Context;

import cn.ralvitor.ecalendar.bean.net.BirthSmsListResponseBean;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.common.callback.BaseResponse;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;

import java.util.HashMap;

public class BlessSmsLoader extends BaseDataTask {

	private BaseDataTask.DataCallback listener;

	private BirthSmsListResponseBean bean;

	public BlessSmsLoader(BirthSmsListResponseBean bean) {
		super();
		this.bean = bean;
	}

	/**
	 * isPull only chooses between onPullFail and onFail when a request fails; success and empty
	 * results use the same callbacks either way.
	 */
	public void getBlessSms(final Context context, final int sex, final  String relation,final boolean isPull) {
		if (listener == null) {
			MLog.e("singePageListRequestListener ==null)");
			return;
		}
		HashMap<String, String> map = new HashMap<>();
		// sex is sent as its decimal text, so 1 becomes "1".
		map.put("sex",  sex+"");
		map.put("relation_desc", relation);
		HttpRequestHelper.doNetWorkGetByGson(TAG, context, ApiUrls.BIRTH_BLESS_SMS_URL, map, BirthSmsListResponseBean.class, new HttpRequestHelper.GsonResponseListener<BirthSmsListResponseBean>() {
			@Override
			public void onErrorResponse(VolleyError error) {

				if (isPull) {
					listener.onPullFail(null);
				} else {
					listener.onFail(null);
				}

			}

			@Override
			public void onResponse(BirthSmsListResponseBean birthSmsListResponseBean) {
					// On status 1000 the shared bean always takes the new status and desc and has
					// its list cleared; the list is refilled only when the response list is
					// non-empty.
					if (birthSmsListResponseBean.status == 1000) {
						if (birthSmsListResponseBean.data.size() > 0) {
							bean.status = (birthSmsListResponseBean.status);
							((BaseResponse) bean).desc = birthSmsListResponseBean.desc;
							bean.data.clear();
							bean.data.addAll(birthSmsListResponseBean.data);
							listener.onSuccess(null);
						} else {
							bean.status = (birthSmsListResponseBean.status);
							((BaseResponse) bean).desc = birthSmsListResponseBean.desc;
							bean.data.clear();
							listener.onReturnNull(null);
						}
					} else if (birthSmsListResponseBean.status == 1020) {
						bean.status = (birthSmsListResponseBean.status);
						((BaseResponse) bean).desc = birthSmsListResponseBean.desc;
						bean.data.clear();
						listener.onReturnNull(birthSmsListResponseBean);
					} else {
						// Any other status leaves the shared bean untouched.
						if (isPull) {
							listener.onPullFail(birthSmsListResponseBean);
						} else {
							listener.onFail(birthSmsListResponseBean);
						}
					}

			}

			@Override
			public void onAsyncResponse(BirthSmsListResponseBean birthSmsListResponseBean) {

			}
		});
	}

	public void setListener(DataCallback listener) {
		this.listener = listener;
	}
}

/*
 * Requests the purchased-content data for the user ID held in SyncSettings and reports the result
 * to the DataCallback set through setListener. get does nothing until a listener is set, and calls
 * onTaskCancel when there is no user ID. The URL comes from formatting the user ID into the
 * KNOW_PUR pattern, and no page or sign parameter is added.
 */
package cn.ralvitor.ecalendar.know2;

import com.android.volley.VolleyError;

import android.content.Context;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.gson.know.PurchasedBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.sync.SyncSettings;

import java.util.HashMap;

public class KnowPurchasedUnit extends BaseDataTask {
	private Context context;
	public DataCallback singePageListRequestListener;

	public KnowPurchasedUnit(Context context) {
		this.context = context;
		TAG = "KnowPurchasedUnit";
	}

	public void get() {
		if (singePageListRequestListener == null)
			return;
		String uid = SyncSettings.getInstance(context).getUID();
		if (TextUtils.isEmpty(uid)) {
			singePageListRequestListener.onTaskCancel();
			return;
		}
		String url = String.format(ApiUrls.KNOW_PUR, uid);
		HashMap<String, String> params = new HashMap<String, String>();
		NetworkUtils.addParameter4Request(context, params);
		HttpRequestHelper.doNetWorkGetByGson(TAG, context, url, params, PurchasedBean.class, new HttpRequestHelper.GsonResponseListener<PurchasedBean>() {
			@Override
			public void onErrorResponse(VolleyError error) {
				singePageListRequestListener.onFail(error);
			}

			@Override
			public void onResponse(PurchasedBean response) {
				super.onResponse(response);
				// Status 1000 with non-null data is success, and status 1000 with null data goes
				// to onReturnNull; any other status, like a network error, goes to onFail.
				if (response.status == 1000) {
					if (response.data != null)
						singePageListRequestListener.onSuccess(response);
					else
						singePageListRequestListener.onReturnNull(response);
				} else {
					singePageListRequestListener.onFail(response);
				}
			}

			@Override
			public void onAsyncResponse(PurchasedBean response) {

			}
		});
	}

	public void setListener(DataCallback singePageListRequestListener) {
		this.singePageListRequestListener = singePageListRequestListener;
	}
}

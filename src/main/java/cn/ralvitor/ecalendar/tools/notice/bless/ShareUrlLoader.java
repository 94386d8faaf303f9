/*
 * Looks up a share link for a calendar record by its sid and reports it through a ShareUrlCallback
 * set with setCb. getShareUrlFromNet first reads JSON cached in the record's local otherData
 * column. It then always calls fetchShareUrl, which asks the server and, on success, stores the
 * new link for that sid before passing it to the callback. Because a cached link is reported and
 * the network call still runs, the callback can get onSuccess twice, or onSuccess followed by
 * onFail.
 */
package cn.ralvitor.ecalendar.tools.notice.bless;

import com.android.volley.VolleyError;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.bean.net.ShareUrlResponseBean;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.sync.SyncSettings;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareUrlLoader extends BaseDataTask {

	public interface ShareUrlCallback {

		void onSuccess(String url);

		void onFail();
	}

	private Context context;
	private ShareUrlCallback callback;

	public ShareUrlLoader(Context context) {
		super();
		this.context = context;
	}

	public ShareUrlCallback getCb() {
		return callback;
	}


	/**
	 * With no callback set, nothing is read or requested.
	 */
	public void getShareUrlFromNet(String sid) {
		if (callback == null) {
			MLog.e("cb==null");
			return;
		}
		// otherData stays empty unless the row exists; it is passed on so the stored value can be
		// rebuilt together with the server link.
		String otherData = "";
		{
			Cursor mCursor = CalendarDataManager.open(context).getOneDataFromEcalendarTableDataBySid(sid);
			if (mCursor != null && mCursor.getCount() > 0) {
				if (mCursor.moveToFirst()) {
					// getColumnIndexOrThrow throws IllegalArgumentException if the query result
					// has no otherData column.
					otherData = mCursor.getString(mCursor.getColumnIndexOrThrow("otherData"));
					if (!TextUtils.isEmpty(otherData)) {
						try {
							// Malformed JSON is only printed, and the network fetch below still
							// runs.
							JSONObject object = new JSONObject(otherData);
							String link = object.optString("shareUrl");
							if (!TextUtils.isEmpty(link)) {
								callback.onSuccess(link);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}
			}
			// The cursor is closed whether or not it had rows.
			if (mCursor != null) {
				mCursor.close();
			}

		}
		fetchShareUrl(sid, otherData);
	}

	private void fetchShareUrl(final String sid, final String otherData) {
		SyncSettings settings = SyncSettings.getInstance(context);
		HashMap<String, String> map = new HashMap<>();
		map.put("app_key", "YOUR_APP_KEY");
		map.put("uid", settings.getUID());
		map.put("acctk", settings.getAcctk());
		map.put("content_id", sid);
		map.put("up", "ANDROID");
		map.put("device", settings.getloginDeviceNumber());
		
		map.put("share_type", "1");
		map.put("share_target", "");
		HttpRequestHelper.doNetWorkGetByGson(TAG, context, ApiUrls.SHARE_URL, map, ShareUrlResponseBean.class, new HttpRequestHelper.GsonResponseListener<ShareUrlResponseBean>() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callback.onFail();
			}

			@Override
			public void onResponse(ShareUrlResponseBean shareUrlResponseBean) {
				super.onResponse(shareUrlResponseBean);
				// A link counts only when status is 1000 and data.link is non-empty; otherwise
				// onFail is called, even if a cached link was already reported.
				if (shareUrlResponseBean.status == 1000 && !TextUtils.isEmpty(shareUrlResponseBean.data.link)) {
					// getOtherDataContent2Save receives the new link and the previously read
					// otherData, and the result is written back before the callback runs, so a
					// later lookup can find the link locally.
					CalendarDataManager.open(context).updateOneDataToEcalendarTableDataOnOtherDataBySid(sid, EcalendarTableDataBean.getOtherDataContent2Save(shareUrlResponseBean.data.link, otherData, 1));
					callback.onSuccess(shareUrlResponseBean.data.link);
				} else {
					callback.onFail();
				}
			}

			@Override
			public void onAsyncResponse(ShareUrlResponseBean shareUrlResponseBean) {

			}
		});
	}

	public void setCb(ShareUrlCallback cb) {
		this.callback = cb;
	}

}

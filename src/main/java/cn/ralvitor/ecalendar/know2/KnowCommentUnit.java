/*
 * Handles article comments: posting one for the signed-in user, paging through an article's
 * comments, deleting a comment and reporting one. Posting reports to the DataCallback set through
 * setListener, and paging reports to a CommentCallback passed on each call. Deleting and reporting
 * report to a CommentResultCallback that receives only the response status. Every request adds the
 * shared parameters via NetworkUtils and fills an ApiUrls format string with the article or
 * comment id.
 */
package cn.ralvitor.ecalendar.know2;

import com.android.volley.VolleyError;

import android.content.Context;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.gson.know.KnowCommentBean;
import cn.ralvitor.ecalendar.bean.gson.know.KnowCommentResultBean;
import cn.ralvitor.ecalendar.bean.gson.know.KnowMyBuyRecordBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.common.callback.BaseResponse;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.sync.SyncSettings;

import java.util.HashMap;

public class KnowCommentUnit extends BaseDataTask {
	/**
	 * Receives postComment outcomes only; while it is null postComment sends nothing.
	 */
	public DataCallback listener;

	public KnowCommentUnit() {
		this.TAG = "KnowCommentUnit";
	}

	/**
	 * Receives the raw status of a delete or report response; it is not called when the request
	 * itself fails.
	 */
	public interface CommentResultCallback {
		void onGetResult(int result);
	}

	public void setListener(DataCallback listener) {
		this.listener = listener;
	}

	public void postComment(final Context mContext, final long itemId, KnowCommentBean data) {
		if (listener == null) {
			return;
		}
		// onStart is sent before the uid check, so a caller without a uid sees onStart followed by
		// onTaskCancel, and no request goes out.
		listener.onStart(null);
		String uid = SyncSettings.getInstance(mContext).getUID();
		if (TextUtils.isEmpty(uid)) {
			listener.onTaskCancel();
			return;
		}
		// The uid is written back into the caller's bean as well as sent as a parameter.
		data.uid = uid;
		HashMap<String, String> params = new HashMap<>();
		params.put("content", data.content);
		params.put("score", data.score + "");
		params.put("uid", data.uid);
		NetworkUtils.addParameter4Request(mContext, params);
		String url = String.format(ApiUrls.KNOW_COMMENT, itemId);
		HttpRequestHelper.doRESTFulNetWorkByGson("KnowCommentUnit", mContext, 1, url, params, false,
				KnowMyBuyRecordBean.class, new HttpRequestHelper.GsonResponseListener<KnowMyBuyRecordBean>() {
					@Override
					public void onResponse(KnowMyBuyRecordBean response) {
						super.onResponse(response);
						if (response.status == 1000) {
							listener.onSuccess(response);
						} else {
							listener.onFail(response);
						}
					}

					@Override
					public void onErrorResponse(VolleyError error) {
						listener.onFail(error);
					}

					@Override
					public void onAsyncResponse(KnowMyBuyRecordBean response) {

					}
				});
	}

	public void getComments(Context mContext, final int page, long itemId,
			final BaseDataTask.CommentCallback callback) {
		if (callback == null) {
			return;
		}
		// The loading callback fires only for the first page; this request has no pull-to-refresh
		// branch, so its errors are split only by page.
		if (page <= 1) {
			callback.onStart(null);
		}

		HashMap<String, String> params = new HashMap<>();

		params.put("page_index", "" + page);

		NetworkUtils.addParameter4Request(mContext, params);

		String url = String.format(ApiUrls.KNOW_COMMENT, itemId);
		HttpRequestHelper.doNetWorkGetByGson(TAG, mContext, url, params, KnowCommentResultBean.class,
				new HttpRequestHelper.GsonResponseListener<KnowCommentResultBean>() {

					@Override
					public void onErrorResponse(VolleyError error) {
						if (page == 1) {
							callback.onFirstFail(error);
						} else {
							callback.onOtherFail(error);
						}
					}

					@Override
					public void onAsyncResponse(KnowCommentResultBean response) {

					}

					@Override
					public void onResponse(KnowCommentResultBean response) {
						super.onResponse(response);
						if (response.status == 1000) {
							// A page whose content list is null or empty goes to a ReturnNull
							// callback, so running past the last page shows up as
							// onOtherReturnNull.
							if (response.data != null && response.data.content != null && response.data.content.size() > 0) {
								if (page == 1) {
									callback.onFirstSuccess(response);
								} else {
									callback.onOtherSuccess(response);
								}
							} else {
								if (page == 1) {
									callback.onFirstReturnNull(response);
								} else {
									callback.onOtherReturnNull(response);
								}
							}
						} else {
							if (page == 1) {
								callback.onFirstFail(response);
							} else {
								callback.onOtherFail(response);
							}
						}
					}
				});
	}

	public void doDeleteOneComment(Context mContext, long commentId, final CommentResultCallback callback) {
		HashMap<String, String> params = new HashMap<>();
		NetworkUtils.addParameter4Request(mContext, params);
		String url = String.format(ApiUrls.KNOW_COMMENT_DELETE, commentId);
		HttpRequestHelper.doRESTFulNetWorkByGson(TAG, mContext, 3, url, params, false,
				BaseResponse.class, new HttpRequestHelper.GsonResponseListener<BaseResponse>() {
					@Override
					public void onResponse(BaseResponse response) {
						super.onResponse(response);
						// The callback is optional here; when given, it gets the status whatever
						// its value, and judging that status is left to the caller.
						if (callback != null) {
							callback.onGetResult(response.status);
						}
					}

					@Override
					public void onErrorResponse(VolleyError error) {
					}

					@Override
					public void onAsyncResponse(BaseResponse response) {

					}
				});
	}

	public void doJubaoComment(Context mContext, long commentId, final CommentResultCallback callback) {
		HashMap<String, String> params = new HashMap<>();
		NetworkUtils.addParameter4Request(mContext, params);
		String url = String.format(ApiUrls.KNOW_COMMENT_REPORT, commentId);
		// The report is sent as a GET with only the shared parameters, and the comment id travels
		// in the URL.
		HttpRequestHelper.doNetWorkGetByGson(TAG, mContext, url, params, BaseResponse.class,
				new HttpRequestHelper.GsonResponseListener<BaseResponse>() {
					@Override
					public void onResponse(BaseResponse response) {
						super.onResponse(response);
						if (callback != null) {
							callback.onGetResult(response.status);
						}
					}

					@Override
					public void onErrorResponse(VolleyError error) {
					}

					@Override
					public void onAsyncResponse(BaseResponse response) {

					}
				});
	}
}

/*
 * Fetches the search hint words and the search keyword list. getKnowHintWords serves the hints
 * from AppPreferences when they were stored today or when refresh is true. Otherwise it requests
 * them and stores a non-empty result together with today's date. getKnowKeywords always goes to
 * the network and reports to the DataCallback set through setListener.
 */
package cn.ralvitor.ecalendar.know2;

import com.android.volley.VolleyError;

import android.content.Context;

import cn.ralvitor.ecalendar.bean.gson.know.KnowSearchHintKeywordsBean;
import cn.ralvitor.ecalendar.bean.gson.know.KnowSearchKeywordsBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class KnowSearchKeywordsUnit extends BaseDataTask {
	/**
	 * Receives getKnowKeywords outcomes; the hint request uses its own callback instead.
	 */
	public DataCallback listener;

	public KnowSearchKeywordsUnit() {
		this.TAG = "KnowSearchNetUnit";
	}

	public void setListener(DataCallback listener) {
		this.listener = listener;
	}

	public void getKnowHintWords(Context mContext, boolean refresh, final HintCallback callback) {
		if (callback == null) {
			return;
		}
		AppPreferences appPreferences = AppPreferences.getInstance(mContext);
		String date = appPreferences.getKnowSearchHintDate();
		// Dates are compared as eight-digit year-month-day strings in the default locale, so the
		// stored hints stop matching once the calendar day changes.
		String currentDate = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());

		// A true refresh flag selects the stored words, not a new request. The stored result is
		// wrapped in a bean with status 1000, so callers handle it like a network success.
		if (date.equals(currentDate) || refresh) {
			ArrayList<KnowSearchHintKeywordsBean.HintDataBean> hintKeyWords = appPreferences.getKnowSearchHintWords();
			KnowSearchHintKeywordsBean hintResult = new KnowSearchHintKeywordsBean();
			hintResult.status = 1000;
			hintResult.data = hintKeyWords;
			callback.onSuccess(hintResult);
		} else {
			callback.onStart(null);
			HashMap<String, String> params = new HashMap<>();
			// Neither network request in this class adds the shared parameters or an app_sign; the
			// map stays empty.
			HttpRequestHelper.doRESTFulNetWorkByGson(TAG, mContext, 0,
					ApiUrls.KNOW_HINT, params, false, KnowSearchHintKeywordsBean.class,
					new HttpRequestHelper.GsonResponseListener<KnowSearchHintKeywordsBean>() {

						@Override
						public void onErrorResponse(VolleyError error) {
							callback.onFail(error);
						}

						@Override
						public void onAsyncResponse(KnowSearchHintKeywordsBean response) {

						}

						@Override
						public void onResponse(KnowSearchHintKeywordsBean response) {
							super.onResponse(response);
							if (response.status == 1000) {
								callback.onSuccess(response);
								// An empty or null list is still passed to onSuccess but is not
								// stored, so the date stays old and the next call requests again.
								if (response.data != null && response.data.size() > 0) {
									appPreferences.setKnowSearchHintDate(currentDate);
									appPreferences.setKnowSearchHintWords(response.data);
								}
							} else {
								callback.onFail(response);
							}
						}
					});
		}
	}

	public void getKnowKeywords(final Context mContext) {
		if (listener == null) {
			return;
		}
		listener.onStart(null);
		HashMap<String, String> params = new HashMap<>();
		HttpRequestHelper.doRESTFulNetWorkByGson(TAG, mContext, 0, ApiUrls.KNOW_KEYWORDS,
				params, false, KnowSearchKeywordsBean.class,
				new HttpRequestHelper.GsonResponseListener<KnowSearchKeywordsBean>() {

					@Override
					public void onErrorResponse(VolleyError error) {
						listener.onFail(error);
					}

					@Override
					public void onAsyncResponse(KnowSearchKeywordsBean response) {

					}

					@Override
					public void onResponse(KnowSearchKeywordsBean response) {
						super.onResponse(response);
						if (response.status == 1000) {
							listener.onSuccess(response);
						} else {
							listener.onFail(response);
						}
					}
				});
	}

}

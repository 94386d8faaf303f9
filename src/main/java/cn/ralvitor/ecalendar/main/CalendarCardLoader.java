/*
 * Fetches the calendar card list from the server and turns its JSON reply into a
 * CalendarCardListBean. requestCalendarCardList builds the signed request parameters, performs the
 * request and parsing on an RxJava io thread, and stores the raw reply in AppPreferences when the
 * status is 1000. It then reports to the caller's ResultCallback on the Android main thread.
 * parseCardList is the static parsing step that this request path relies on.
 */
package cn.ralvitor.ecalendar.main;

import cn.ralvitor.ecalendar.bean.CalendarCardListBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.tools.life.bean.CalendarCardBean;
import cn.ralvitor.logger.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CalendarCardLoader {
    public CalendarCardLoader() {
    }

    /**
     * Returns null for null or empty input and for any exception while parsing, and
     * requestCalendarCardList treats that null as a failed request. Otherwise data is always a
     * non-null list: it is empty when the data array is missing or has no elements, and otherwise
     * each element goes through CalendarCardBean.parseData in array order.
     */
    public static CalendarCardListBean parseCardList(String result) {
        CalendarCardListBean retVal = null;
        try {
            if (!StringUtils.isEmptyOrNull(result)) {
                JSONObject jsonObject = new JSONObject(result);
                retVal = new CalendarCardListBean();
                retVal.desc = jsonObject.optString("desc");
                retVal.status = jsonObject.optInt("status");
                retVal.data = new ArrayList<>();

                JSONArray array = jsonObject.optJSONArray("data");
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        CalendarCardBean item = new CalendarCardBean();
                        item.parseData(array.optJSONObject(i));
                        retVal.data.add(item);
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
            return null;
        }
        return retVal;
    }

    public void requestCalendarCardList(BaseDataTask.ResultCallback<List<CalendarCardBean>> callback) {
        // The body runs once per subscription on the io scheduler chosen below, so the blocking
        // network call stays off the main thread.
        Observable.create((Observable.OnSubscribe<CalendarCardListBean>) subscriber -> {
            try {
                Hashtable<String, String> map = new Hashtable<>();
                String cityKey = AppPreferences.getInstance(ApplicationManager.ctx).getTrafficLimitCity();
                // The city key is sent only when one has been saved; otherwise the parameter is
                // left out of the request.
                if (!StringUtils.isEmptyOrNull(cityKey)) {
                    map.put("limit_city_key", cityKey);
                }
                // Common parameters are added before signing, because getTheAppSign receives the
                // map as it stands at that call, so anything added later would not be part of the
                // sign.
                NetworkUtils.addParameter4Request(ApplicationManager.ctx, map);
                // The map starts with at most limit_city_key, so an app_sign already present can
                // only come from addParameter4Request; it is kept rather than recomputed.
                if (!map.containsKey("app_sign")) {
                    map.put("app_sign", CommonUtils.getTheAppSign(map));
                }
                String data = NetworkUtils.getInstance().doGetAsString(ApiUrls.GET_CALENDER_CARD, map);
                CalendarCardListBean bean = parseCardList(data);
                if (bean == null) {
                    subscriber.onError(new Exception("Empty or unparsable card list response"));
                    return;
                }
                //缓存数据
                if (bean.status == 1000) {
                    // Only a reply with status 1000 overwrites the cached card data, so an error
                    // reply never replaces cards cached earlier.
                    AppPreferences.getInstance(ApplicationManager.ctx).setCalendarCardCache(data);
                }
                // onCompleted is never emitted.
                subscriber.onNext(bean);
            } catch (Exception e) {
                Logger.e(e.getMessage());
                subscriber.onError(e);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CalendarCardListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Both a null parse result and any exception thrown in the body arrive here.
                    // The callback gets the message and then onPostExecute, on the main thread.
                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onFail(e.getMessage());
                            callback.onPostExecute();
                        }
                    }

                    @Override
                    public void onNext(CalendarCardListBean cardListBean) {
                        // Status 1000 is the success code, the same one checked before caching.
                        // Any other status goes to onResponseError with the server's desc text. A
                        // null callback drops the result without any notice.
                        if (callback != null && cardListBean != null) {
                            if (cardListBean.status == 1000) {
                                callback.onSuccess(cardListBean.data);
                            } else {
                                callback.onResponseError(cardListBean.desc, cardListBean.status);
                            }
                            callback.onPostExecute();
                        }
                    }
                });
    }
}

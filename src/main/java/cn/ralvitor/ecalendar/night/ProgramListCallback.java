/*
 * Parses the program-list response into the shared RadioState. Herald programs fill prefixList,
 * past programs fill radioList, the current program is put at the front of radioList and any
 * nextRadio already loaded goes at its end. It then reports success to the data callback and, when
 * a current program exists, posts it to the handler as message 4006. A status other than 1000
 * reports failure, and any exception thrown during parsing is routed through onErrorResponse,
 * which also reports failure.
 */
package cn.ralvitor.ecalendar.night;

import android.os.Handler;
import android.os.Message;

import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.night.bean.RadioItemBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class ProgramListCallback extends HttpRequestHelper.StringResponseListener {

    private final BaseDataTask.DataCallback callback;
    private final Handler handler;

    ProgramListCallback(BaseDataTask.DataCallback callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public void onResponse(String json) {
        try {
            JSONObject returnBean = new JSONObject(json);
            // A missing data object makes the optString call below throw, and the catch turns that
            // into a failure report.
            if (returnBean.optInt("status") == 1000) {
                JSONObject mData = returnBean.optJSONObject("data");
                RadioState.currentTitle = mData.optString("default_title", "");
                JSONArray array;
                RadioItemBean item;
                if (mData.has("herald_program")) {
                    // The lists are cleared and refilled rather than replaced, so anything holding
                    // the same list instance sees the new content.
                    if (RadioState.prefixList == null) {
                        RadioState.prefixList = new ArrayList<>();
                    }
                    RadioState.prefixList.clear();
                    array = mData.optJSONArray("herald_program");
                    for (int i = 0; i < array.length(); i++) {
                        item = RadioItemBean.parseJson(array.optJSONObject(i));
                        RadioState.prefixList.add(item);
                    }
                    // The pending token is taken from the first herald program here, but a current
                    // program below overwrites it.
                    if (RadioState.prefixList.size() > 0) {
                        RadioState.setPendingToken(RadioState.prefixList.get(0).token);
                    }
                } else {
                    if (RadioState.prefixList != null) {
                        RadioState.prefixList.clear();
                    }
                }
                // Without past programs the list is emptied, yet the current and next radios are
                // still added to it below.
                if (mData.has("past_period_program")) {
                    if (RadioState.radioList == null) {
                        RadioState.radioList = new ArrayList<>();
                    }
                    RadioState.radioList.clear();
                    array = mData.optJSONArray("past_period_program");
                    for (int i = 0; i < array.length(); i++) {
                        item = RadioItemBean.parseJson(array.optJSONObject(i));
                        RadioState.radioList.add(item);
                    }
                } else {
                    if (RadioState.radioList != null) {
                        RadioState.radioList.clear();
                    }
                }
                if (mData.has("current_program")) {
                    RadioState.previousRadio = RadioItemBean.parseJson(mData.optJSONObject("current_program"));
                    if (RadioState.previousRadio != null) {
                        if (RadioState.radioList == null) {
                            RadioState.radioList = new ArrayList<>();
                        }
                        // Example: with three past programs, a current program and a loaded
                        // nextRadio, radioList ends as [current, p1, p2, p3, next], five items in
                        // all.
                        RadioState.radioList.add(0, RadioState.previousRadio);
                        RadioState.setPendingToken(RadioState.previousRadio.token);
                    }
                } else {
                    RadioState.previousRadio = null;
                }

                // nextRadio is left as it is, so one loaded earlier stays at the end of every
                // rebuilt list.
                if (RadioState.nextRadio != null) {
                    if (RadioState.radioList == null) {
                        RadioState.radioList = new ArrayList<>();
                    }
                    RadioState.radioList.add(RadioState.nextRadio);
                }
                RadioState.currentTitle = mData.optString("default_title", "");
                if (callback != null) {
                    callback.onSuccess(null);
                }
                // The 4006 message is sent only after onSuccess, so the callback sees the rebuilt
                // lists before the handler receives the current program.
                if (RadioState.previousRadio != null && handler != null) {
                    Message msg = handler.obtainMessage();
                    msg.what = 4006;
                    msg.obj = RadioState.previousRadio;
                    handler.sendMessage(msg);
                }
            } else if (callback != null) {
                callback.onFail(null);
            }
        } catch (Exception e) {
            // Passing null works here because onErrorResponse ignores its argument.
            onErrorResponse(null);
        }
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        if (callback != null) {
            callback.onFail(null);
        }
    }

    @Override
    public void onAsyncResponse(String json) {
    }
}

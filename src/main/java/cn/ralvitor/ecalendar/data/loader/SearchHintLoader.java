package cn.ralvitor.ecalendar.data.loader;

import android.content.Context;

import cn.ralvitor.ecalendar.common.net.BaseRequest;
import cn.ralvitor.ecalendar.know2.KnowSearchKeywordsUnit;

/**
 * The search hint words of the knowledge tab (KnowSearchKeywordsUnit: kept for the day, fetched
 * otherwise), answered through a BaseRequest.DataCallback.
 */
public class SearchHintLoader extends KnowSearchKeywordsUnit {

    public void load(Context context, boolean refresh, final BaseRequest.DataCallback callback) {
        getKnowHintWords(context, refresh, new HintCallback() {
            @Override
            public void onStart(Object obj) {
                callback.onStart();
            }

            @Override
            public void onSuccess(Object obj) {
                callback.onSuccess(obj);
            }

            @Override
            public void onFail(Object obj) {
                callback.onFail(obj);
            }

            @Override
            public void onTaskCancel() {
            }
        });
    }
}

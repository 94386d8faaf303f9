package cn.ralvitor.ecalendar.data.loader;

import android.content.Context;

import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.know2.KnowSearchKeywordsUnit;

/**
 * The search hint words of the knowledge tab (KnowSearchKeywordsUnit: kept for the day, fetched
 * otherwise), answered through a BaseDataTask.DataCallback.
 */
public class SearchHintLoader extends KnowSearchKeywordsUnit {

    public void load(Context context, boolean refresh, final BaseDataTask.DataCallback callback) {
        getKnowHintWords(context, refresh, new HintCallback() {
            @Override
            public void onStart(Object obj) {
                callback.onStart(obj);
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
                callback.onTaskCancel();
            }
        });
    }
}

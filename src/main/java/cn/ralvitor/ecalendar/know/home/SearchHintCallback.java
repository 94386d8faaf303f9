/*
 * Passes hint keywords loaded for KnowSearchActivity to fillHintWord. Start, finish and error do
 * nothing.
 */
package cn.ralvitor.ecalendar.know.home;

import cn.ralvitor.ecalendar.bean.gson.know.KnowSearchHintKeywordsBean;
import cn.ralvitor.ecalendar.common.net.BaseRequest;

class SearchHintCallback implements BaseRequest.DataCallback {
    final KnowSearchActivity activity;

    SearchHintCallback(KnowSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(Object tag) {

    }

    @Override
    public void onFinish() {

    }

    /**
     * Only a non-empty hint list replaces hintWords; null or empty keeps the previous hints.
     */
    @Override
    public void onHintLoaded(Object tag) {
        // The tag is the parsed response; any other type makes this cast throw.
        KnowSearchHintKeywordsBean bean = (KnowSearchHintKeywordsBean) tag;
        if (bean != null && bean.data != null && bean.data.size() > 0) {
            activity.hintWords = bean.data;
            activity.fillHintWord();
        }
    }

    /**
     * An error leaves hintWords as it was.
     */
    @Override
    public void onError(Object tag) {

    }
}

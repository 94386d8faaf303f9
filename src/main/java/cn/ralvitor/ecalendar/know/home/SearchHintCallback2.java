/*
 * Sets the first loaded search keyword as the hint of the fragment's search box and keeps the full
 * list on the fragment. On empty data the default hint is used.
 */
package cn.ralvitor.ecalendar.know.home;

import cn.ralvitor.ecalendar.bean.gson.know.KnowSearchHintKeywordsBean;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.life.R;

class SearchHintCallback2 implements BaseDataTask.DataCallback {
    final KnowHomeFragment2 fragment;

    SearchHintCallback2(KnowHomeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart(Object data) {
    }

    @Override
    public void onReturnNull(Object data) {
    }

    @Override
    public void onFail(Object data) {
    }

    @Override
    public void onPullFail(Object data) {
    }

    @Override
    public void onTaskCancel() {
    }

    @Override
    public void onSuccess(Object data) {
        // Results are ignored once the activity is gone or finishing, so views of a closing screen
        // are not touched.
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            KnowSearchHintKeywordsBean searchHintBean = (KnowSearchHintKeywordsBean) data;
            if (searchHintBean != null && searchHintBean.data != null && searchHintBean.data.size() > 0) {
                this.fragment.searchHints = searchHintBean.data;
                // setSearchHint also falls back to the default hint when the first name is empty.
                this.fragment.setSearchHint(this.fragment.searchHints.get(0).name);
            } else {
                this.fragment.searchView.setHint(this.fragment.getString(R.string.search_keyword_hint));
            }
        }
    }
}

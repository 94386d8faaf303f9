/*
 * Runs a search for the tapped hot keyword in KnowSearchActivity and reports the click together
 * with the keyword's id.
 */
package cn.ralvitor.ecalendar.know.home;

import cn.ralvitor.ecalendar.bean.gson.know.KeywordsDataBean;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.search.ui.tabflowlayout.TabFlowLayout;

import org.json.JSONException;
import org.json.JSONObject;

class KeywordTabClickListener implements TabFlowLayout.OnSelectListener {
    final KnowSearchActivity activity;

    KeywordTabClickListener(KnowSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int position) {
        // Without hotTagAdapter there is no item to look up, so the tap is ignored.
        if (activity.hotTagAdapter == null) {
            return;
        }

        KeywordsDataBean bean = activity.hotTagAdapter.getItem(position);

        // Null items, which the adapter draws as zero-height placeholders, do nothing when tapped.
        if (bean != null) {
            // The id is passed as a string; SearchTagClickListener passes an empty string in this
            // position.
            activity.doSearch(bean.hot_word, "" + bean.id);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("hot_id", bean.id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reported after doSearch, with the same hot_id JSON the item view was bound with.
            TongjiHelper.eventTongji("click", -502L, 27, 0, "", jsonObject.toString());
        }
    }
}

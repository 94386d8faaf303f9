/*
 * Builds one view per hot keyword for KnowSearchActivity's tab flow. Each view is bound to the
 * keyword text and to ad event data whose JSON carries the keyword id.
 */
package cn.ralvitor.ecalendar.know.home;

import android.view.View;
import android.widget.TextView;

import cn.ralvitor.ecalendar.bean.gson.know.KeywordsDataBean;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.search.ui.tabflowlayout.TabAdapter;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class KeywordFlowAdapter extends TabAdapter<KeywordsDataBean> {
    final KnowSearchActivity activity;

    KeywordFlowAdapter(KnowSearchActivity activity, List<KeywordsDataBean> datas) {
        super(datas);
        this.activity = activity;
    }

    @Override
    public View getView(int position, KeywordsDataBean t) {
        // A null item yields a zero-height TextView, so the slot takes no vertical space;
        // KeywordTabClickListener ignores such items as well.
        if (t == null) {
            TextView tv = new TextView(activity.activity);
            tv.setHeight(0);
            return tv;
        }

        // Inflated with no parent, so the flow layout attaches the returned view itself.
        View view = activity.getLayoutInflater().inflate(R.layout.view_know_keywords, null);
        TextView tv = (TextView) view.findViewById(R.id.tv);
        tv.setText(t.hot_word);

        ETADLayout etadLayout = (ETADLayout) view.findViewById(R.id.et_ad);
        JSONObject jsonObject = new JSONObject();
        // If put throws, the error is printed and the empty JSON object is still attached.
        try {
            jsonObject.put("hot_id", t.id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The same values and hot_id JSON that KeywordTabClickListener reports when the keyword is
        // tapped.
        etadLayout.setAdEventData(-502L, 27, 0);
        etadLayout.setAdEventDataOptional("", "", jsonObject.toString());
        return view;
    }
}

/*
 * Shows a single featured article under a title, reusing ArticleItemView for the row. The section
 * JSON {"section_id": -5} is built once in the constructor and passed to the row on every bind.
 * setDataToView hides the block when there is no article; otherwise it replaces the single row
 * with a newly built ArticleItemView.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.gson.know.KnowTodayHotBean;

import org.json.JSONException;
import org.json.JSONObject;

public class KnowTodayHotHolder {
    private Activity activity;
    private LinearLayout rootLayout;
    private LinearLayout hotContainer;
    private TextView titleView;
    private LinearLayout articleContainer;
    private JSONObject sectionJson = new JSONObject();

    public KnowTodayHotHolder(Activity activity) {
        this.activity = activity;
        try {
            sectionJson.put("section_id", -5);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        initViews();
    }

    private void initViews() {
        // The cast relies on the layout's root element being a LinearLayout.
        rootLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.layout_know_today_hot, null);
        titleView = rootLayout.findViewById(R.id.tv_hot_title);
        hotContainer = rootLayout.findViewById(R.id.layout_hot_container);
        articleContainer = rootLayout.findViewById(R.id.layout_content);
    }

    public View getRoot() {
        return rootLayout;
    }

    public void setDataToView(KnowTodayHotBean bean) {
        if (bean == null || bean.article == null) {
            hotContainer.setVisibility(View.GONE);
            return;
        }
        hotContainer.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(bean.name)) {
            // An empty name keeps the previous title.
            titleView.setText(bean.name);
        }
        // The old row is removed so the container never holds more than one.
        articleContainer.removeAllViews();
        ArticleItemView itemView = new ArticleItemView(activity, 7);
        // The article is bound as position 0 of a total of 1.
        itemView.setDataToView(bean.article, 0, 1, sectionJson.toString());
        articleContainer.addView(itemView.getRoot());
    }
}

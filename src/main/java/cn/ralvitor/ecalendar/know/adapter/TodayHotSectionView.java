/*
 * Builds the today-hot section. The constructor prepares a JSON section parameter and inflates the
 * view. bindTodayHot then fills the section with one ArtsItemView for the bean's article, or hides
 * the content when there is none; callers add getView to their layout.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.bean.gson.know.KnowTodayHotBean;
import cn.ralvitor.ecalendar.life.R;

import org.json.JSONException;
import org.json.JSONObject;

public class TodayHotSectionView {

    private Activity activity;
    private LinearLayout rootView;
    private TextView nameView;
    private LinearLayout contentRoot;
    private LinearLayout contentLayout;
    /**
     * Holds section_id -5; its string form is passed to each ArtsItemView bound here.
     */
    private JSONObject sectionParams = new JSONObject();

    public TodayHotSectionView(Activity activity) {
        this.activity = activity;
        try {
            sectionParams.put("section_id", -5);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        initViews();
    }

    private void initViews() {
        rootView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.view_know_today_hot, null);
        nameView = (TextView) rootView.findViewById(R.id.text_section_name);
        contentRoot = (LinearLayout) rootView.findViewById(R.id.ll_root);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_content);
    }

    public View getView() {
        return rootView;
    }

    public void bindTodayHot(KnowTodayHotBean todayHotBean) {
        // A null bean or a null article hides contentRoot and leaves the title unchanged.
        if(todayHotBean == null || todayHotBean.article == null) {
            contentRoot.setVisibility(View.GONE);
            return;
        }
        contentRoot.setVisibility(View.VISIBLE);
        // An empty name keeps the previous title.
        if(!TextUtils.isEmpty(todayHotBean.name)) {
            nameView.setText(todayHotBean.name);
        }
        // Cleared first, so repeated binds show only the latest article instead of a growing list.
        contentLayout.removeAllViews();
        ArtsItemView artsItemView = new ArtsItemView(activity, 7);
        artsItemView.bind(todayHotBean.article, 0, 1, sectionParams.toString());
        contentLayout.addView(artsItemView.getView());
    }
}

/*
 * Inflates a section with a title, an optional description and a column of content blocks. It
 * fills the section from an AlmanacSection, building one AlmanacContentView for each entry of
 * contentList.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;

/**
 * 宜忌
 */
public class AlmanacSectionView {
    private Activity activity;

    private View rootView;
    private TextView titleView;
    private TextView descView;
    private LinearLayout contentLayout;

    public AlmanacSectionView(Activity activity) {
        this.activity = activity;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_almanac_section, null);
        titleView = rootView.findViewById(R.id.tv_title);
        descView = rootView.findViewById(R.id.tv_desc);
        contentLayout = rootView.findViewById(R.id.layout_content);
    }

    public View getRoot(){
        return rootView;
    }

    public void setData(AlmanacSection data){
        // Null input leaves the current title, description and content as they were.
        if (data == null) {
            return;
        }
        titleView.setText(data.title);
        if (TextUtils.isEmpty(data.desc)) {
            descView.setVisibility(View.GONE);
        } else {
            descView.setVisibility(View.VISIBLE);
            descView.setText(data.desc);
        }
        // Content views are rebuilt from scratch on every call, so an empty contentList leaves the
        // column empty.
        contentLayout.removeAllViews();
        for (int i = 0; i < data.contentList.size(); i++) {
            AlmanacContentView contentView = new AlmanacContentView(activity);
            contentView.setData(data.contentList.get(i));
            contentLayout.addView(contentView.getRoot());
        }
    }
}

/*
 * Inflates a section title row and sets its text.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;

public class SectionTitleView {
    private Activity activity;
    // view
    private LinearLayout rootLayout;
    private TextView titleText;

    public SectionTitleView(Activity activity) {
        this.activity = activity;
        initViews();
    }

    private void initViews() {
        rootLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_knowledge_list_title, null);
        titleText = (TextView) rootLayout.findViewById(R.id.tv_title);
    }

    public View getRoot() {
        return rootLayout;
    }

    public void setDataToView(String title) {
        // A null or empty title leaves the text unchanged, so a recycled row keeps the title from
        // its previous bind.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }
}

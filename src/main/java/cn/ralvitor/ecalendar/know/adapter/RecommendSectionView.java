/*
 * Wraps the recommendation section header: it inflates the layout once at construction, then lets
 * callers set the title and fetch the view to place it.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.life.R;

public class RecommendSectionView {
    private Activity activity;
    private LinearLayout sectionView;
    private TextView nameView;

    public RecommendSectionView(Activity activity) {
        this.activity = activity;
        initViews();
    }

    private void initViews() {
        // Inflated without a parent, so the root's layout parameters in the layout file are
        // ignored until the view is added somewhere.
        sectionView =
                (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.layout_section_rcmd, null);
        nameView = (TextView) sectionView.findViewById(R.id.text_section_name);
    }

    public View getView() {
        return sectionView;
    }

    public void setSectionName(String name) {
        // A null or empty name keeps the previous text.
        if (!TextUtils.isEmpty(name)) {
            nameView.setText(name);
        }
    }
}

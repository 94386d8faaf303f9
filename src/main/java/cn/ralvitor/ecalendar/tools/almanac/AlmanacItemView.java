/*
 * Shows one almanac section: a title, an optional description and one AlmanacItemContentView for
 * each entry in bean.contents. All of it is rebuilt from scratch on each bindData call.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.life.R;

public class AlmanacItemView {

    private Activity activity;

    private View rootView;

    private TextView titleView, descView;

    private LinearLayout contentLayout;

    public AlmanacItemView(Activity activity) {
        this.activity = activity;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_almanac_item, null);

        titleView = rootView.findViewById(R.id.tv_title);
        descView = rootView.findViewById(R.id.tv_desc);
        contentLayout = rootView.findViewById(R.id.ll_content);
    }

    public void bindData(AlmanacItemData bean) {
        // A null bean changes nothing, so the previous content stays.
        if (bean == null) {
            return;
        }
        titleView.setText(bean.title);
        if (TextUtils.isEmpty(bean.desc)) {
            descView.setVisibility(View.GONE);
        } else {
            descView.setVisibility(View.VISIBLE);
            descView.setText(bean.desc);
        }
        // Old child views are removed and a new content view is made for each entry. None are
        // reused.
        contentLayout.removeAllViews();
        for (int i = 0; i < bean.contents.size(); i++) {
            AlmanacItemContentView view = new AlmanacItemContentView(activity);
            view.bindData(bean.contents.get(i));
            contentLayout.addView(view.getRootView());
        }
    }

    public View getRootView() {
        return rootView;
    }

}

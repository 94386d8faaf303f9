/*
 * Renders one titled module of recommended articles. setDataToView hides the module when it has no
 * articles; otherwise it fills the title, shows a more button when there is more than one page,
 * and rebuilds one ArticleItemView row per article. The more button opens the full article list
 * for the module's category and passes the module's tongji_index as the entry position.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.gson.know.ArticleBean;
import cn.ralvitor.ecalendar.bean.gson.know.ArticleModuleBean;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.know.home.KnowArtsListActivity;

public class ArticleModuleView implements View.OnClickListener {
    Activity activity;
    private View moduleRoot;
    private LinearLayout containerLayout;
    private TextView titleView;
    private TextView moreButton;
    private LinearLayout itemsContainer;
    private ArticleModuleBean module;

    public ArticleModuleView(Activity activity) {
        this.activity = activity;
        initViews();
    }

    private void initViews() {
        moduleRoot = LayoutInflater.from(activity).inflate(R.layout.know_article_module, null);
        containerLayout = moduleRoot.findViewById(R.id.containerLayout);
        titleView = moduleRoot.findViewById(R.id.titleView);
        moreButton = moduleRoot.findViewById(R.id.moreButton);
        moreButton.setOnClickListener(this);

        itemsContainer = moduleRoot.findViewById(R.id.itemsContainer);
    }

    public View getRoot() {
        return moduleRoot;
    }

    @Override
    public void onClick(View view) {
        if (view == moreButton) {
            // The same page check as in setDataToView guards the click, so a missing or
            // single-page module never opens the list.
            if (module != null && module.arts != null && module.arts.total_page > 1) {
                TongjiHelper.eventTongji("click", -103L, 27, 0, "", "");

                Intent intent = new Intent(activity, KnowArtsListActivity.class);
                intent.putExtra("cat_id", module.cat_id);
                intent.putExtra("cat_name", module.name);
                intent.putExtra("EXTRA_KNOW_ENTRY_POS", module.tongji_index);
                intent.putExtra("EXTRA_FROM", ArticleItemView.COME_FROM_TOPIC_RECOMMAND);
                activity.startActivity(intent);
            }
        }
    }

    public void setDataToView(ArticleModuleBean module) {
        // A null module, null arts or content, or an empty list hides the container and keeps the
        // previously bound module.
        if (module == null || module.arts == null || module.arts.content == null || module.arts.content.size() <= 0) {
            containerLayout.setVisibility(View.GONE);
            return;
        }
        this.module = module;
        containerLayout.setVisibility(View.VISIBLE);
        // An empty name leaves the previous title text in place.
        if (!TextUtils.isEmpty(module.name)) {
            titleView.setText(module.name);
        }
        if (module.arts.total_page > 1) {
            moreButton.setVisibility(View.VISIBLE);
        } else {
            moreButton.setVisibility(View.GONE);
        }
        // The rows are rebuilt on every bind with new ArticleItemView instances.
        itemsContainer.removeAllViews();
        for (int i = 0; i < module.arts.content.size(); i++) {
            ArticleBean item = module.arts.content.get(i);
            ArticleItemView articleItemView = new ArticleItemView(activity, ArticleItemView.COME_FROM_TOPIC_RECOMMAND);
            // Each row gets its list index as position and tongji_index as subIndex.
            // ArticleItemView puts these into the -1.3 event path, so index 0 in module 2 gives
            // -1.3.2.1.
            articleItemView.setDataToView(item, i, 0, "", module.tongji_index);
            View child = articleItemView.getRoot();
            itemsContainer.addView(child);
        }
    }
}

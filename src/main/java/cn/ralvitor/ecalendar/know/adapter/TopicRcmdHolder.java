/*
 * Shows one article module as a titled block with a "more" link and a three-column grid of
 * articles. initViews inflates the block once and sets up the RecyclerView with
 * NoScrollGridLayoutManager, a spacing decoration and a divider decoration. bind stores the
 * module, updates the title and link, and installs a new TopicRcmdAdapter with the module's
 * cat_id, tongji_index and articles. onClick reads the stored module to open KnowArtsListActivity
 * when more than one page exists.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.bean.gson.know.ArticleModuleBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.know.home.KnowArtsListActivity;
import cn.ralvitor.ecalendar.life.R;

public class TopicRcmdHolder implements View.OnClickListener {
    private LinearLayout contentLayout;
    private TextView topicNameView;
    private TextView moreView;
    private RecyclerView recyclerView;
    private ArticleModuleBean module;
    Activity activity;

    private View rootView;

    public TopicRcmdHolder(Activity activity) {
        this.activity = activity;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_know_topic_rcmd, null);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_content);
        topicNameView = (TextView) rootView.findViewById(R.id.text_topic_name);
        moreView = (TextView) rootView.findViewById(R.id.tv_more);
        moreView.setOnClickListener(this);
        // This id comes from the com.brirera.acsqzc.R class, so view_know_topic_rcmd must contain
        // a view with that id.
        recyclerView = (RecyclerView) rootView.findViewById(com.brirera.acsqzc.R.id.recyclerView);
        // Three columns, vertical, not reversed.
        recyclerView.setLayoutManager(new NoScrollGridLayoutManager(TopicRcmdHolder.this, activity, 3, GridLayoutManager.VERTICAL, false));
        // Over-scroll is turned off only when AppConstants.system_Verson is at least 9.
        if (AppConstants.system_Verson >= 9) {
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        RcmdSpacingDecoration itemDecoration = new RcmdSpacingDecoration(TopicRcmdHolder.this);
        recyclerView.addItemDecoration(itemDecoration);
        ColorDrawable d = new ColorDrawable(activity.getResources().getColor(R.color.color_f3f3f3));
        // RecyclerView draws decorations in the order they were added, so the divider in
        // color_f3f3f3 draws after the spacing decoration.
        DividerDecoration dividerDecoration = new DividerDecoration(TopicRcmdHolder.this, d);
        recyclerView.addItemDecoration(dividerDecoration);
    }

    @Override
    public void onClick(View v) {
        if (v == moreView) {
            // Matches the total_page > 1 rule bind uses for showing the link.
            if (module != null && module.arts != null && module.arts.total_page > 1) {
                TongjiHelper.eventTongji("click", -103L, 27, 0, "", "");
                Intent intent = new Intent(activity, KnowArtsListActivity.class);
                intent.putExtra("cat_id", module.cat_id);
                intent.putExtra("cat_name", module.name);
                intent.putExtra("EXTRA_KNOW_ENTRY_POS", module.tongji_index);
                intent.putExtra("EXTRA_FROM", 4);
                activity.startActivity(intent);
            }
        }
    }

    public View getView() {
        return rootView;
    }

    public void bind(ArticleModuleBean module) {
        // A null module or an empty article list hides the block and returns. Both the stored
        // module and the adapter from the last bind remain.
        if (module != null && module.arts != null && module.arts.content != null && module.arts.content.size() > 0) {
            this.module = module;
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.GONE);
            return;
        }
        // An empty name keeps the title from an earlier bind.
        if (!TextUtils.isEmpty(module.name)) {
            topicNameView.setText(module.name);
        }
        if (module.arts.total_page > 1) {
            moreView.setVisibility(View.VISIBLE);
        } else {
            moreView.setVisibility(View.GONE);
        }
        // Every bind builds a new adapter instead of updating the old one.
        TopicRcmdAdapter adapter = new TopicRcmdAdapter(activity, module.cat_id, module.tongji_index);
        adapter.setArticles(module.arts.content);
        recyclerView.setAdapter(adapter);
    }
}

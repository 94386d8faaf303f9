/*
 * Shows one article module as a titled block with a "more" link and a vertical stack of article
 * rows. bind stores the module and rebuilds the stack, building one new ArtsItemView per article
 * with list type 4. The "more" tap reads the stored module to open KnowArtsListActivity. Views are
 * created once in the constructor, and bind can be called again to refill them.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.bean.gson.know.ArticleBean;
import cn.ralvitor.ecalendar.bean.gson.know.ArticleModuleBean;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.know.home.KnowArtsListActivity;
import cn.ralvitor.ecalendar.life.R;

public class ArtsListHolder implements View.OnClickListener {
    private LinearLayout contentLayout;
    private TextView topicNameView;
    private TextView moreView;
    private LinearLayout titleListLayout;
    private Activity activity;
    private View rootView;
    private ArticleModuleBean module;

    public ArtsListHolder(Activity activity) {
        this.activity = activity;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_know_arts_list, null);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_content);
        topicNameView = (TextView) rootView.findViewById(R.id.text_topic_name);
        moreView = (TextView) rootView.findViewById(R.id.tv_more);
        moreView.setOnClickListener(this);
        titleListLayout = (LinearLayout) rootView.findViewById(R.id.ll_title_list);
    }

    public View getView() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v == moreView) {
            // Uses the same total_page > 1 rule that makes the link visible in bind, so a module
            // with one page never navigates.
            if (module != null && module.arts != null && module.arts.total_page > 1) {
                TongjiHelper.eventTongji("click", -103L, 27, 0, "", "");
                Intent intent = new Intent(activity, KnowArtsListActivity.class);
                intent.putExtra("cat_id", module.cat_id);
                intent.putExtra("cat_name", module.name);
                // module.tongji_index travels to the list screen as its entry position. EXTRA_FROM
                // is passed as 4 unchanged.
                intent.putExtra("EXTRA_KNOW_ENTRY_POS", module.tongji_index);
                intent.putExtra("EXTRA_FROM", 4);
                activity.startActivity(intent);
            }
        }
    }

    public void bind(ArticleModuleBean module) {
        // A null module or an empty article list hides the block and returns. The previous module
        // stays stored.
        if (module != null && module.arts != null && module.arts.content != null && module.arts.content.size() > 0) {
            this.module = module;
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.GONE);
            return;
        }

        // An empty name leaves the title text from any earlier bind.
        if (!TextUtils.isEmpty(module.name)) {
            topicNameView.setText(module.name);
        }
        if (module.arts.total_page > 1) {
            moreView.setVisibility(View.VISIBLE);
        } else {
            moreView.setVisibility(View.GONE);
        }

        // Old rows are removed first, so rebinding replaces the list instead of appending to it.
        titleListLayout.removeAllViews();
        for (int i = 0; i < module.arts.content.size(); i++) {
            ArticleBean articleBean = module.arts.content.get(i);
            ArtsItemView artsItemView = new ArtsItemView(activity, 4);
            // With list type 4 this yields tongjiParams like "-1.3.<tongji_index>.<i+1>". size is
            // passed as 0 and extra params as "".
            artsItemView.bind(articleBean, i, 0, "", module.tongji_index);
            titleListLayout.addView(artsItemView.getView());
        }
    }
}

/*
 * Click handler for article rows owned by ArticleModuleView: it records the click on the
 * ETADLayout, then opens topic or class details for the ArticleBean stored as the view's tag.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.content.Intent;
import android.view.View;

import cn.ralvitor.ecalendar.bean.gson.know.ArticleBean;
import cn.ralvitor.ecalendar.know.home.KnowClassDetailActivity;
import cn.ralvitor.ecalendar.know.home.KnowTopicDetailsActivity;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

class ArticleClickListener implements View.OnClickListener {
    final ArticleModuleView owner;

    ArticleClickListener(ArticleModuleView host) {
        owner = host;
    }

    @Override
    public void onClick(View v) {
        // Precondition: this listener is attached only to ETADLayout views tagged with an
        // ArticleBean, or these casts throw ClassCastException.
        ETADLayout layout = (ETADLayout) v;
        layout.tongjiClick();
        ArticleBean bean = (ArticleBean) layout.getTag();
        if (bean != null) {
            // level_type 0 opens topic details with item_id, and 1 opens class details with
            // item_id and cat_id; any other value does nothing.
            if (bean.level_type == 0) {
                Intent intent = new Intent(owner.activity, KnowTopicDetailsActivity.class);
                intent.putExtra("item_id", bean.id);
                owner.activity.startActivity(intent);
            } else if (bean.level_type == 1) {
                Intent intent = new Intent(owner.activity, KnowClassDetailActivity.class);
                intent.putExtra("item_id", bean.id);
                intent.putExtra("cat_id", bean.cat_id);
                owner.activity.startActivity(intent);
            }
        }
    }
}

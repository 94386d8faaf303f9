/*
 * Shows one article module as a titled list whose rows are inflated by hand into a LinearLayout,
 * without an adapter. setDataToView clears the old rows and builds a {"section_id": cat_id} JSON
 * string once. For each article it then inflates a row, registers statistics data on the row's
 * ETADLayout, tags the row with its ArticleBean and picks an icon by section_type. A row click
 * reports the click and opens a topic or class detail screen, chosen by level_type. The "more"
 * link opens the category list for the module saved by the last non-empty setDataToView.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.gson.know.ArticleBean;
import cn.ralvitor.ecalendar.bean.gson.know.ArticleModuleBean;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.know.home.KnowArtsListActivity;
import cn.ralvitor.ecalendar.know.home.KnowClassDetailActivity;
import cn.ralvitor.ecalendar.know.home.KnowTopicDetailsActivity;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class KnowSectionHolder implements View.OnClickListener {
    private Activity activity;
    private View rootView;
    private LinearLayout containerLayout;
    private TextView titleView;
    private TextView moreView;
    private LinearLayout articleContainer;

    private ArticleModuleBean moduleBean;

    public KnowSectionHolder(Activity activity) {
        this.activity = activity;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.layout_section_container, null);
        containerLayout = rootView.findViewById(R.id.layout_content);
        titleView = rootView.findViewById(R.id.tv_title);
        moreView = rootView.findViewById(R.id.tv_more);
        moreView.setOnClickListener(this);
        articleContainer = rootView.findViewById(R.id.layout_article_container);
    }

    public View getRoot() {
        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Acts only when a module is stored and it has more than one page, the same condition that
        // shows the link.
        if (view == moreView && moduleBean != null && moduleBean.arts != null && moduleBean.arts.total_page > 1) {
            TongjiHelper.eventTongji("click", -103L, 27, 0, "", "");
            Intent intent = new Intent(activity, KnowArtsListActivity.class);
            intent.putExtra("cat_id", moduleBean.cat_id);
            intent.putExtra("cat_name", moduleBean.name);
            intent.putExtra("EXTRA_KNOW_ENTRY_POS", moduleBean.tongji_index);
            intent.putExtra("EXTRA_FROM", 4);
            activity.startActivity(intent);
        }
    }

    public void setDataToView(ArticleModuleBean bean) {
        // Empty or missing data hides the content before moduleBean or the rows change, so earlier
        // values remain.
        if (bean == null || bean.arts == null || bean.arts.content == null || bean.arts.content.size() <= 0) {
            containerLayout.setVisibility(View.GONE);
            return;
        }
        moduleBean = bean;
        containerLayout.setVisibility(View.VISIBLE);
        // An empty name leaves whatever title was set before.
        if (!TextUtils.isEmpty(bean.name)) {
            titleView.setText(bean.name);
        }
        if (moduleBean.arts.total_page > 1) {
            moreView.setVisibility(View.VISIBLE);
        } else {
            moreView.setVisibility(View.GONE);
        }

        // Old rows are removed first, so binding again rebuilds the list instead of appending to
        // it.
        articleContainer.removeAllViews();
        JSONObject jsonObject = new JSONObject();
        // Stays "" if building the JSON throws.
        String itemSection = "";
        try {
            jsonObject.put("section_id", moduleBean.cat_id);
            itemSection = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < moduleBean.arts.content.size(); i++) {
            ArticleBean articleBean = moduleBean.arts.content.get(i);
            View articleView = LayoutInflater.from(activity).inflate(R.layout.layout_section_article_item, null);
            ETADLayout parent = articleView.findViewById(R.id.et_ad_layout);
            parent.setAdEventData((int) articleBean.id, 27, 0);
            parent.setAdEventData((int) articleBean.id, 27, 0);
            String itemPos = articleBean.content_model != null ? articleBean.content_model.toString() : "";
            // position in the statistics path is 1-based
            parent.setAdEventDataOptional(itemPos, "-1.3." + moduleBean.tongji_index + "." + (i + 1), itemSection);
            // The click listener reads the bean back from this tag instead of capturing the loop
            // variable.
            parent.setTag(articleBean);
            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast holds because this listener is attached only to the ETADLayout.
                    ETADLayout linearLayout = (ETADLayout) v;
                    // The click is reported before any navigation starts.
                    linearLayout.tongjiClick();
                    ArticleBean bean = (ArticleBean) linearLayout.getTag();
                    if (null != bean) {
                        // level_type 0 opens topic details with item_id, and 1 opens class details
                        // with item_id and cat_id. Any other value only reports the click.
                        if (bean.level_type == 0) {
                            Intent intent = new Intent(activity, KnowTopicDetailsActivity.class);
                            intent.putExtra("item_id", bean.id);
                            activity.startActivity(intent);
                        } else if (bean.level_type == 1) {
                            Intent i = new Intent(activity, KnowClassDetailActivity.class);
                            i.putExtra("item_id", bean.id);
                            i.putExtra("cat_id", bean.cat_id);
                            activity.startActivity(i);
                        }
                    }
                }
            });
            ImageView iconView = articleView.findViewById(R.id.iv_icon);
            // section_type 1 and 2 get their own icons; every other value shows the graphic icon.
            if (articleBean.section_type == 1) {
                iconView.setImageResource(R.drawable.lemming_icon);
            } else if (articleBean.section_type == 2) {
                iconView.setImageResource(R.drawable.video_icon_25);
            } else {
                iconView.setImageResource(R.drawable.graphic_icon);
            }
            TextView titleView = articleView.findViewById(R.id.tv_content);
            // The title is trimmed; a missing content block or title gives empty text.
            titleView.setText(articleBean.content != null && articleBean.content.title != null ? articleBean.content.title.trim() : "");
            articleContainer.addView(articleView);
        }
    }
}

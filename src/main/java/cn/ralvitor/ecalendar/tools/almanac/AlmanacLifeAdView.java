/*
 * Shows a feed section of life-service items on the almanac page. setData clears the content
 * column and builds one item view for each supported entry, choosing the item type from the
 * entry's layout code, with a thin divider after each. A tap on the more row and a tap on the feed
 * area both open LifeHuangLiFeedActivity. The more row reports its own "get_more" event, while the
 * feed area reports through the ad layout, whose event data is fixed once in initViews. The count
 * argument only decides whether the more row is shown.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.LifeAdItemView;
import cn.ralvitor.ecalendar.tools.life.LifeAdItemView2;
import cn.ralvitor.ecalendar.tools.life.LifeItemView3;
import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;

import java.util.ArrayList;

public class AlmanacLifeAdView extends AlmanacAdBaseView implements View.OnClickListener {
    private View rootView;
    //图标
    private ETNetworkImageView adImage;
    //标题
    private TextView titleView;
    //分栏标题
    private TextView sectionTitleView;
    //更多
    private LinearLayout moreView;
    private LinearLayout contentLayout;
    private ETADLayout adLayout;
    /**
     * One params object is shared by every divider: full width, 1px high, and inset 15dp on both
     * sides.
     */
    private LinearLayout.LayoutParams dividerParams;
    private LinearLayout feedLayout;

    public AlmanacLifeAdView(Activity activity) {
        super(activity);
        rootView = ViewInflater.inflate(R.layout.view_almanac_life_ad, null);
        initViews();
    }

    private void initViews() {
        dividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        dividerParams.leftMargin = CommonUtils.dip2px(activity, 15);
        dividerParams.rightMargin = CommonUtils.dip2px(activity, 15);
        adLayout = rootView.findViewById(R.id.layout_ad);
        feedLayout = rootView.findViewById(R.id.layout_feed);
        contentLayout = rootView.findViewById(R.id.layout_content);
        adImage = rootView.findViewById(R.id.iv_ad);
        titleView = rootView.findViewById(R.id.tv_title);
        sectionTitleView = rootView.findViewById(R.id.tv_section_title);
        moreView = rootView.findViewById(R.id.layout_more);
        moreView.setOnClickListener(this);
        feedLayout.setOnClickListener(this);

        // Fixed event data for the whole section, set once here and used by tongjiClick when the
        // feed area is tapped.
        adLayout.setAdEventData(-11L, 14, 0);

    }

    public View getRoot() {
        return rootView;
    }

    private View createDividerView() {
        // A plain ImageView used only as a colored line; its size comes from dividerParams when it
        // is added.
        View v = new ImageView(activity);
        v.setBackgroundColor(activity.getResources().getColor(R.color.line_color));
        return v;
    }

    @Override
    public void onClick(View v) {
        if (v == moreView) {
            Intent intent = new Intent(activity, LifeHuangLiFeedActivity.class);
            activity.startActivity(intent);
            // The more row sends its statistics event directly rather than through adLayout, with
            // its own id -12 and the same type 14.
            TongjiHelper.eventTongji("get_more", -12L, 14, 0, "", "");
        } else if (v == feedLayout) {
            Intent intent = new Intent(activity, LifeHuangLiFeedActivity.class);
            activity.startActivity(intent);
            adLayout.tongjiClick();
        }
    }

    public void setData(ArrayList<Life_ItemBean> datas, int count, String date) {
        try {
            // A null or empty list returns without touching the views, so the previous items and
            // labels stay on screen.
            if (datas != null && datas.size() > 0) {
                titleView.setText(R.string.tool_life);
                adImage.setBackgroundColor(AppConstants.theme_IconColor);
                sectionTitleView.setText(activity.getString(R.string.ad_label) + activity.getString(R.string.tool_life));
                // count 0 hides the more row; any other value, including a negative one, shows it.
                moreView.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
                contentLayout.removeAllViews();

                for (int i = 0; i < datas.size(); i++) {
                    Life_ItemBean item = datas.get(i);
                    // Layout codes 100, 111 and 112 share the first item type, while 102 and 101
                    // each have their own. Any other code is skipped and gets no divider. Each
                    // item receives its position i and the fixed value 4.
                    switch (item.layout) {
                        case 100:
                        case 111:
                        case 112:
                            LifeAdItemView itemView = new LifeAdItemView(activity, 1, 0);
                            itemView.setData(item, i, 4);
                            itemView.setAdEventDataOptional(item.content_model, "", "");
                            // The item view object is stored as the root's tag only for the first
                            // and third types, so a tag lookup on a 102 row returns null.
                            itemView.getRoot().setTag(itemView);
                            contentLayout.addView(itemView.getRoot());
                            contentLayout.addView(createDividerView(), dividerParams);
                            break;
                        case 102:
                            LifeAdItemView2 itemView2 = new LifeAdItemView2(activity, 0);
                            itemView2.setData(item, i, 4);
                            itemView2.setAdEventDataOptional(item.content_model, "", "");
                            contentLayout.addView(itemView2.getRoot());
                            contentLayout.addView(createDividerView(), dividerParams);
                            break;
                        case 101:
                            LifeItemView3 itemView3 = new LifeItemView3(activity, 0);
                            itemView3.setData(item, i, 4);
                            itemView3.setAdEventDataOptional(item.content_model, "", "");
                            itemView3.getRoot().setTag(itemView3);
                            contentLayout.addView(itemView3.getRoot());
                            contentLayout.addView(createDividerView(), dividerParams);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

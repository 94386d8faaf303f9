/*
 * Builds a card for a life circle page with three sections: a paging banner, a vertical list of
 * posts and a horizontally scrolling row of topics. The constructor inflates the layout once and
 * caches its child views and pixel sizes. setData then stores the circle id in the shared
 * extraParams JSON and rebinds all three sections, clearing old content first, so it can be called
 * again to replace what is shown. Banner and post event data embed extraParams, and tongjiView
 * reports topic tiles on screen each time horizontal scrolling comes to rest.
 */
package cn.ralvitor.ecalendar.tools.life.cycle;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.bean.net.LifeCycleDetailBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETBannerView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.life.HoriScrollViewContainer4GestureActivity;
import cn.ralvitor.ecalendar.tools.life.LifeDetailsActivity;
import cn.ralvitor.ecalendar.tools.life.bean.LifePostInfoBean;
import cn.ralvitor.ecalendar.tools.life.bean.pure.TopicItem;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Not itself a View; callers place getRootView() in their own hierarchy.
 */
public class LifeCycleCardView {
    private View rootView;
    private Context context;
    private LinearLayout bannerLayout;
    private ETADLayout bannerAdLayout;
    private ETBannerView banner;
    private LinearLayout indicatorLayout;

    private LinearLayout topicLayout;
    private HoriScrollViewContainer4GestureActivity horiScrollView;
    private LinearLayout topicContainer;

    private LinearLayout postLayout;
    private LinearLayout postContainer;

    /**
     * Pixel size of every topic tile, converted from dp in the constructor.
     */
    private int itemWidth, itemHeight;
    /**
     * Pixel margins for topic tiles: horiMargin sits left of the first tile, innerSpacing left of
     * each later one, verticalMargin above and below all of them.
     */
    public int verticalMargin, horiMargin, innerSpacing;
    /**
     * Holds circle_id; its string form is copied into banner and post event data while binding, so
     * setData must fill it before calling the binders.
     */
    private JSONObject extraParams;

    public LifeCycleCardView(Context context) {
        extraParams = new JSONObject();
        this.context = context;
        // Inflated with no parent, so the root's XML layout params take effect only once the
        // caller attaches it.
        rootView = LayoutInflater.from(context).inflate(R.layout.life_circle_card_view, null);
        bannerLayout = (LinearLayout) rootView.findViewById(R.id.banner_layout);
        bannerAdLayout = (ETADLayout) rootView.findViewById(R.id.banner_root_layout);
        banner = (ETBannerView) rootView.findViewById(R.id.banner_view);
        // Banner height is a third of the screen width, e.g. a 1080 px wide screen gives 360 px.
        banner.getLayoutParams().height = AppConstants.main_screenWidth / 3;

        indicatorLayout = (LinearLayout) rootView.findViewById(R.id.indicatorLayout);

        postLayout = (LinearLayout) rootView.findViewById(R.id.post_layout);
        postContainer = (LinearLayout) rootView.findViewById(R.id.post_container);

        topicLayout = (LinearLayout) rootView.findViewById(R.id.topic_layout);
        horiScrollView = (HoriScrollViewContainer4GestureActivity) rootView.findViewById(R.id.hori_scroll_view);
        // Only the resting callback does work: when the topic row stops scrolling, visibility
        // stats are sent for the tiles now in view.
        horiScrollView.setOnScrollChangedListener(new HoriScrollViewContainer4GestureActivity.ScrollListener() {

            @Override
            public void onScrollStateStill() {
                tongjiView();
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onScroll2Edage(boolean left) {

            }
        });
        topicContainer = (LinearLayout) rootView.findViewById(R.id.topic_container);
        // dip2px turns dp into pixels for this screen density.
        itemWidth = CommonUtils.dip2px(context, 163);
        itemHeight = CommonUtils.dip2px(context, 79);
        verticalMargin = CommonUtils.dip2px(context, 10);
        horiMargin = CommonUtils.dip2px(context, 14);
        innerSpacing = CommonUtils.dip2px(context, 5);
    }

    /**
     * Builds one tile for list[index] and appends it to topicContainer; index picks both the left
     * margin and the position code.
     */
    private void addTopicItem(final ArrayList<TopicItem> list, LayoutInflater inflater, int index) {
        final TopicItem item = list.get(index);
        View itemView = inflater.inflate(R.layout.life_circle_topic_item, null);
        itemView.findViewById(R.id.container).setVisibility(View.GONE);
        ETNetworkImageView bg = (ETNetworkImageView) itemView.findViewById(R.id.bg);
        bg.setImageUrl(item.cover, R.drawable.group_default);
        TextView title = (TextView) itemView.findViewById(R.id.title);
        title.setText(item.name);
        TextView num = (TextView) itemView.findViewById(R.id.num);
        num.setText(context.getString(R.string.topic_followers, item.foucusNum));

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        // The first tile takes the wider horiMargin to align with the card edge; e.g. index 2 gets
        // innerSpacing instead.
        if (index == 0) {
            lp.setMargins(horiMargin, verticalMargin, 0, verticalMargin);
        } else {
            lp.setMargins(innerSpacing, verticalMargin, 0, verticalMargin);
        }
        ETADLayout adLayout = (ETADLayout) itemView.findViewById(R.id.ad_layout);
        adLayout.setAdEventData(item.id, 7, 0);
        // Position codes are 1-based: index 0 yields "-31.4.1".
        adLayout.setAdEventDataOptional("", "-31.4." + (index + 1), "");
        adLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        topicContainer.addView(itemView, lp);
    }

    /**
     * Null or empty input hides the banner section and returns before clearing, so earlier pages
     * stay in the banner but are not shown.
     */
    private void bindBanners(final ArrayList<LifeCycleDetailBean.BannerBean> banners) {
        if (banners == null || banners.size() == 0) {
            bannerLayout.setVisibility(View.GONE);
            return;
        }
        bannerLayout.setVisibility(View.VISIBLE);
        // Old pages and dots are removed so a rebind replaces rather than appends.
        banner.removeAllViews();
        indicatorLayout.removeAllViews();

        int num = banners.size();

        // One page view per banner, handed to the banner as a set in setADCustomView after the
        // loop.
        View[] adViews = new View[num];
        int indicatorPadding = CommonUtils.dip2px(context, 2);
        for (int i = 0; i < adViews.length; i++) {
            LifeCycleDetailBean.BannerBean bean = banners.get(i);
            adViews[i] = LayoutInflater.from(context).inflate(R.layout.weather_banner_item_layout, null);
            ETNetworkImageView img = (ETNetworkImageView) adViews[i].findViewById(R.id.banner_img);
            TextView bannerTx = (TextView) adViews[i].findViewById(R.id.banner_title);
            if (TextUtils.isEmpty(bean.title)) {
                bannerTx.setVisibility(View.GONE);
            } else {
                bannerTx.setVisibility(View.VISIBLE);
                bannerTx.setText(bean.title);
            }
            img.setImageUrl(bean.image, -1);
            // Event data starts out describing the first banner; indicatorChanged retargets it as
            // pages change.
            if (i == 0) {
                bannerAdLayout.setAdEventData((int) bean.id, 7, 0);
                bannerAdLayout.setAdEventDataOptional("", "-31.1.1", extraParams.toString());
            }
            // Dots are added only for two or more banners; a single banner gets none.
            if (num > 1) {
                ImageView circle = new ImageView(context);
                if (i == 0)
                    circle.setImageResource(R.drawable.shape_weather_item_click);
                else
                    circle.setImageResource(R.drawable.shape_weather_item_normal);
                circle.setPadding(indicatorPadding, 0, indicatorPadding, 0);
                indicatorLayout.addView(circle);
            }
        }
        // indicatorChanged highlights the dot at index and points bannerAdLayout at that banner,
        // e.g. index 2 gives "-31.1.3"; an index outside the list is ignored.
        banner.setIndicatorListener(new ETBannerView.BannerIndicatorListener() {

            @Override
            public void indicatorChanged(int index) {
                if (index >= 0 && index < banners.size()) {
                    for (int i = 0; i < banners.size(); i++) {
                        ImageView v = (ImageView) indicatorLayout.getChildAt(i);
                        // Dots can be missing, as with a single banner, so getChildAt may return
                        // null.
                        if (v != null) {
                            if (i == index) {
                                v.setImageResource(R.drawable.shape_weather_item_click);
                            } else {
                                v.setImageResource(R.drawable.shape_weather_item_normal);
                            }
                        }
                    }
                    LifeCycleDetailBean.BannerBean bean = banners.get(index);
                    bannerAdLayout.setAdEventData((int) bean.id, 7, 0);
                    bannerAdLayout.setAdEventDataOptional("", "-31.1." + (index + 1), extraParams.toString());
                }
            }

            // A "post" action opens LifeDetailsActivity with action_url as the tid; "webview"
            // opens WebViewActivity unless checkIfSpecialUrl returns true; any other type opens
            // nothing, yet the click is still counted.
            @Override
            public void clickBanner(int index) {
                if (index >= 0 && index < banners.size()) {
                    LifeCycleDetailBean.BannerBean bean = banners.get(index);
                    if (TextUtils.equals(bean.action_type, "post")) {
                        Intent intent = new Intent(context, LifeDetailsActivity.class);
                        intent.putExtra("isFromLifeCircle", true);
                        intent.putExtra("tid", bean.action_url);
                        context.startActivity(intent);
                    } else if (TextUtils.equals(bean.action_type, "webview")) {
                        if (!CommonUtils.checkIfSpecialUrl(context, bean.action_url)) {
                            Intent webIntent = new Intent(context, WebViewActivity.class);
                            webIntent.putExtra("webUrl", bean.action_url);
                            context.startActivity(webIntent);
                        }
                    }
                    // The click is credited to whatever banner bannerAdLayout currently describes,
                    // as last set by indicatorChanged.
                    bannerAdLayout.tongjiClick();
                }
            }
        });
        banner.setADCustomView(adViews);
    }

    /**
     * Rebuilds one row per post; a null or empty list hides the section without clearing old rows.
     */
    private void bindPosts(final ArrayList<LifePostInfoBean> list) {
        if (list == null || list.size() == 0) {
            postLayout.setVisibility(View.GONE);
        } else {
            postLayout.setVisibility(View.VISIBLE);
            postContainer.removeAllViews();
            LifePostInfoBean post;
            for (int i = 0; i < list.size(); i++) {
                post = list.get(i);
                View postItemView = LayoutInflater.from(context).inflate(R.layout.life_circle_post_item, null);
                TextView titleView = (TextView) postItemView.findViewById(R.id.title);
                CommonUtils.setViewSelectorWithEdge(titleView, 1, 2);
                TextView contentView = (TextView) postItemView.findViewById(R.id.content);
                contentView.setText(post.getShowDesc().trim());
                // The last row drops its divider so the list ends without a trailing line.
                if (i == list.size() - 1) {
                    postItemView.findViewById(R.id.divider_view).setVisibility(View.GONE);
                }
                ETADLayout adLayout = (ETADLayout) postItemView.findViewById(R.id.ad_layout);
                // PostClickListener keeps the row's position so its click stat uses the same code
                // as the event data below.
                adLayout.setOnClickListener(new PostClickListener(post, i));
                adLayout.setAdEventData(post.tid, 7, post.is_anchor);
                // Post rows pass content_model as the first optional field and use position code
                // "-31.2.(i+1)".
                adLayout.setAdEventDataOptional(post.content_model, "-31.2." + (i + 1),  extraParams.toString());
                postContainer.addView(postItemView);
            }
        }
    }

    /**
     * The list must not be null, since size() is called on it directly; an empty list hides the
     * section.
     */
    private void bindTopics(ArrayList<TopicItem> list) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (list.size() > 0) {
            topicLayout.setVisibility(View.VISIBLE);
            topicContainer.removeAllViews();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                addTopicItem(list, inflater, i);
            }
        } else {
            topicLayout.setVisibility(View.GONE);
        }
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * A fresh id replaces any earlier circle_id in extraParams; a JSONException is printed and
     * binding still goes ahead.
     */
    public void setData(ArrayList<LifeCycleDetailBean.BannerBean> banners, ArrayList<LifePostInfoBean> posts, ArrayList<TopicItem> topics, String id) {
        try {
            extraParams.put("circle_id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        bindBanners(banners);
        bindPosts(posts);
        bindTopics(topics);
    }

    /**
     * Gives the banner both its ad container and the enclosing ListView.
     */
    public void setParentView(ListView parentView) {
        banner.setParentView(bannerAdLayout, parentView);
    }

    /**
     * One instance per post row, holding that row's bean and zero-based index.
     */
    class PostClickListener implements View.OnClickListener {
        int position;
        LifePostInfoBean bean;

        public PostClickListener(LifePostInfoBean bean, int index) {
            position = index;
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            // A row built without a bean ignores clicks.
            if (bean == null) {
                return;
            }
            Intent intent = new Intent(context, LifeDetailsActivity.class);
            // tid is sent as a string, and "objstring" carries the post's raw JSON object for the
            // detail screen.
            intent.putExtra("tid", bean.tid + "");
            intent.putExtra("objstring", bean.object.toString());
            intent.putExtra("isForbiden", bean.isForbiden);
            intent.putExtra("isFromLifeCircle", true);
            context.startActivity(intent);
            // The click stat is sent after the detail screen starts, with the same
            // "-31.2.(position+1)" code and extraParams text used for the row's event data.
            TongjiHelper.eventTongji("click", bean.tid, 7, bean.is_anchor, "-31.2." + (position + 1), extraParams + "");
        }
    }

    /**
     * Defines the on-screen band for visibility stats, from the status bar plus 86 dp down to the
     * screen height, and scans topicContainer's ad layouts against it; any exception is printed
     * and swallowed.
     */
    public void tongjiView() {
        try {
            // e.g. a 72 px status bar with 86 dp at density 3 (258 px) gives top = 330.
            int top = CommonUtils.getStatusBarHeight(context) + CommonUtils.dip2px(context, 86);
            int bottom = AppConstants.main_screenHeight;
            ETADMapCache.viewAllETADLayouts(topicContainer, top, bottom);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

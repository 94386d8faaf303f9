/*
 * Builds the header shown above a life-circle post list: a banner carousel with indicator dots, a
 * list of hot posts and a horizontally scrolling row of recommended topics, each item wrapped in
 * an ETADLayout that carries event data. The constructor inflates the layout and caches views and
 * pixel sizes. bindData then records the circle id in a shared JSON object and fills the three
 * sections, hiding any section whose list is empty. That JSON object is serialized into the items'
 * event data and read again by the banner and post click listeners. bindListView links the banner
 * to the list that hosts this header.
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

import cn.ralvitor.ecalendar.bean.net.LifeCycleDetailBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETBannerView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.HoriScrollViewContainer4GestureActivity;
import cn.ralvitor.ecalendar.tools.life.LifeDetailsActivity;
import cn.ralvitor.ecalendar.tools.life.bean.pure.TopicItem;
import cn.ralvitor.ecalendar.tools.life.bean.LifePostInfoBean;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LifeCycleHeadView {

    private View rootView;
    Context context;
    /**
     * Holds circle_id once bindData runs. It is serialized with toString each time event data is
     * set or a click is reported, so a later change only shows up in later events.
     */
    JSONObject statsParams = new JSONObject();
    private LinearLayout bannerContainer;
    /**
     * Ad layout around the banner; BannerPageListener updates its event data on page changes and
     * reports clicks through it.
     */
    ETADLayout bannerAd;
    private ETBannerView banner;
    /**
     * Holds one dot per banner when there are at least two; BannerPageListener highlights the dot
     * at the visible position.
     */
    LinearLayout indicatorContainer;
    private LinearLayout contentContainer;
    private LinearLayout hotPostContainer;
    private LinearLayout hotTopicContainer;
    private HoriScrollViewContainer4GestureActivity scrollContainer;
    private LinearLayout recommendTopicContainer;
    private int topicItemWidth;
    private int topicItemHeight;
    /**
     * Margins for recommended topic tiles, computed once in the constructor: the first tile gets
     * firstLeftMargin, later ones get leftMargin, and every tile gets verticalMargin above and
     * below.
     */
    public int verticalMargin;
    public int firstLeftMargin;
    public int leftMargin;

    public LifeCycleHeadView(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.view_life_cycle_details_head, null);
        bannerContainer = rootView.findViewById(R.id.ll_banner);
        bannerAd = rootView.findViewById(R.id.et_layout);
        banner = rootView.findViewById(R.id.et_banner);
        // The banner height is a third of the stored screen width, so a width of 1080 px gives a
        // 360 px tall banner.
        banner.getLayoutParams().height = AppConstants.main_screenWidth / 3;
        indicatorContainer = rootView.findViewById(R.id.ll_indicator);
        contentContainer = rootView.findViewById(R.id.ll_content);
        hotPostContainer = rootView.findViewById(R.id.ll_top_post_container);
        hotTopicContainer = rootView.findViewById(R.id.vg_hot_topic);
        scrollContainer = rootView.findViewById(R.id.hori_sc);
        // When horizontal scrolling stops, HeadScrollListener calls adjustHeight.
        scrollContainer.setOnScrollChangedListener(new HeadScrollListener(this));
        recommendTopicContainer = rootView.findViewById(R.id.ll_rcm_topic);
        topicItemWidth = CommonUtils.dip2px(context, 163);
        topicItemHeight = CommonUtils.dip2px(context, 79);
        verticalMargin = CommonUtils.dip2px(context, 10);
        firstLeftMargin = CommonUtils.dip2px(context, 14);
        leftMargin = CommonUtils.dip2px(context, 5);
    }

    public void bindData(ArrayList<LifeCycleDetailBean.BannerBean> banners,
                         ArrayList<LifePostInfoBean> topPosts,
                         ArrayList<TopicItem> topics, String circleId) {
        try {
            // The circle id is stored before the sections are filled because fillBanners and
            // fillHotPosts serialize statsParams into event data as they build. Storing it
            // afterwards would leave those first events without it.
            statsParams.put("circle_id", circleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fillBanners(banners);
        fillHotPosts(topPosts);
        fillHotTopics(topics);
    }

    private void fillBanners(ArrayList<LifeCycleDetailBean.BannerBean> banners) {
        // A null or empty list hides the whole banner area instead of showing an empty carousel.
        if (banners != null && banners.size() != 0) {
            bannerContainer.setVisibility(View.VISIBLE);
            // Old pages and dots are cleared so that rebinding replaces the previous set instead
            // of appending to it.
            banner.removeAllViews();
            indicatorContainer.removeAllViews();
            int size = banners.size();
            View[] views = new View[size];
            int space = CommonUtils.dip2px(context, 2);
            for (int i = 0; i < size; i++) {
                LifeCycleDetailBean.BannerBean data = banners.get(i);
                views[i] = LayoutInflater.from(context).inflate(R.layout.view_cycle_head_banner, null);
                ETNetworkImageView bannerImg = views[i].findViewById(R.id.iv_image);
                TextView desc = views[i].findViewById(R.id.text_desc);
                // An empty title hides the caption view.
                if (TextUtils.isEmpty(data.title)) {
                    desc.setVisibility(View.GONE);
                } else {
                    desc.setVisibility(View.VISIBLE);
                    desc.setText(data.title);
                }
                bannerImg.setImageUrl(data.image, -1);
                // Only the first page's data is set on the banner ad here, since the carousel
                // starts on it. Later pages are set by BannerPageListener using the same 1-based
                // tag scheme.
                if (i == 0) {
                    bannerAd.setAdEventData((int) data.id, 7, 0);
                    bannerAd.setAdEventDataOptional("", "-31.1.1", statsParams.toString());
                }
                // A single banner gets no dots. With three banners, dot 0 starts selected and dots
                // 1 and 2 show the background image, each padded by the 2 dp space on both sides.
                if (size > 1) {
                    ImageView img = new ImageView(context);
                    if (i == 0) {
                        img.setImageResource(R.drawable.banner_point_g_sel);
                    } else {
                        img.setImageResource(R.drawable.banner_point_g_bg);
                    }
                    img.setPadding(space, 0, space, 0);
                    indicatorContainer.addView(img);
                }
            }
            // The listener receives the same list used to build the pages, so its positions index
            // the same banners.
            banner.setIndicatorListener(new BannerPageListener(this, banners));
            banner.setADCustomView(views);
        } else {
            bannerContainer.setVisibility(View.GONE);
        }
    }

    private void fillHotPosts(ArrayList<LifePostInfoBean> topPosts) {
        // A null or empty list hides contentContainer, which wraps the hot post list.
        if (topPosts == null || topPosts.size() == 0) {
            contentContainer.setVisibility(View.GONE);
        } else {
            contentContainer.setVisibility(View.VISIBLE);
            hotPostContainer.removeAllViews();
            for (int i = 0; i < topPosts.size(); i++) {
                LifePostInfoBean postBean = topPosts.get(i);
                View view = LayoutInflater.from(context).inflate(R.layout.view_life_hot_post, null);
                TextView title = view.findViewById(R.id.tv_today_topic);
                CommonUtils.setViewSelectorWithEdge(title, 1, 2);
                TextView desc = view.findViewById(R.id.tv_des);
                desc.setText(postBean.getShowDesc().trim());
                // The divider is hidden under the last post only, so separators appear between
                // posts.
                if (i == topPosts.size() - 1) {
                    view.findViewById(R.id.post_divider).setVisibility(View.GONE);
                }
                ETADLayout ad = view.findViewById(R.id.et_ad);
                // Each post's ad layout gets its own listener carrying the post and its index. Its
                // event tag is 1-based, so index 0 gives "-31.2.1", the same tag
                // HotPostClickListener reports on click.
                ad.setOnClickListener(new HotPostClickListener(postBean, i));
                ad.setAdEventData(postBean.tid, 7, postBean.is_anchor);
                ad.setAdEventDataOptional(postBean.content_model, "-31.2." + (i + 1), statsParams.toString());
                hotPostContainer.addView(view);
            }
        }
    }

    private void fillHotTopics(ArrayList<TopicItem> topics) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Unlike banners and posts, topics must not be null here; an empty list hides the topic
        // section.
        if (topics.size() > 0) {
            hotTopicContainer.setVisibility(View.VISIBLE);
            // Existing tiles are removed before new ones are added, so repeated binds replace the
            // row.
            recommendTopicContainer.removeAllViews();
            for (int i = 0, size = topics.size(); i < size; i++) {
                addTopicItem(topics, inflater, i);
            }
        } else {
            hotTopicContainer.setVisibility(View.GONE);
        }
    }

    private void addTopicItem(ArrayList<TopicItem> topics, LayoutInflater inflater, int index) {
        final TopicItem topicItemData = topics.get(index);
        View view = inflater.inflate(R.layout.view_life_hot_topic, null);
        view.findViewById(R.id.iv_more).setVisibility(View.GONE);
        ETNetworkImageView category = view.findViewById(R.id.iv_avatar);
        category.setImageUrl(topicItemData.cover, R.drawable.blank);
        TextView title = view.findViewById(R.id.tv_title);
        TextView desc = view.findViewById(R.id.tv_desc);
        title.setText(topicItemData.name);
        // The second line shows the join count formatted into the join_count string resource.
        desc.setText(context.getString(R.string.join_count, topicItemData.foucusNum));
        // Tiles get the fixed pixel sizes from the constructor. Index 0 gets the larger first left
        // margin so the row starts inset, and later tiles are spaced by leftMargin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(topicItemWidth, topicItemHeight);
        if (index == 0) {
            layoutParams.setMargins(firstLeftMargin, verticalMargin, 0, verticalMargin);
        } else {
            layoutParams.setMargins(leftMargin, verticalMargin, 0, verticalMargin);
        }
        ETADLayout ad = view.findViewById(R.id.et_ad);
        ad.setAdEventData(topicItemData.id, 7, 0);
        // The topic event tag is 1-based like the others, but it passes an empty string where the
        // banner and post items pass statsParams.
        ad.setAdEventDataOptional("", "-31.4." + (index + 1), "");
        ad.setOnClickListener(new HeadClickListener(this));
        recommendTopicContainer.addView(view, layoutParams);
    }

    /**
     * Called by HeadScrollListener once scrolling stops. It passes the topic container to
     * ETADMapCache.viewAllETADLayouts with a height of the status bar plus 86 dp and the stored
     * screen height as width. Any exception is caught and printed instead of being thrown back to
     * the scroll callback.
     */
    public void adjustHeight() {
        try {
            int height = CommonUtils.getStatusBarHeight(context) + CommonUtils.dip2px(context, 86);
            int width = AppConstants.main_screenHeight;
            ETADMapCache.viewAllETADLayouts(recommendTopicContainer, height, width);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Links the banner with its ad layout and the ListView that hosts this header.
     */
    public void bindListView(ListView listView) {
        banner.setParentView(bannerAd, listView);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Opens the post detail screen for one hot post, then reports the click with the same 1-based
     * tag that was set on its ad layout.
     */
    class HotPostClickListener implements View.OnClickListener {
        LifePostInfoBean post;
        int position;

        public HotPostClickListener(LifePostInfoBean postBean, int position) {
            this.position = position;
            this.post = postBean;
        }

        @Override
        public void onClick(View v) {
            if (post == null) {
                return;
            }
            Intent intent = new Intent(context, LifeDetailsActivity.class);
            // tid is turned into a string by concatenation, and the post's object is passed as its
            // JSON text.
            intent.putExtra("tid", post.tid + "");
            intent.putExtra("objstring", post.object.toString());
            intent.putExtra("isForbiden", post.isForbiden);
            intent.putExtra("isFromLifeCircle", true);
            context.startActivity(intent);
            // statsParams is serialized at click time, so it carries whatever circle_id the last
            // bindData stored.
            TongjiHelper.eventTongji("click", post.tid, 7, post.is_anchor, "-31.2." + (position + 1), statsParams + "");
        }
    }
}

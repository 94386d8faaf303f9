/*
 * Builds the header of the public-notice list: a swiping banner made from the first section whose
 * layout is 1, and below it one card per section whose layout is 2, 3 or 4. setData stores the
 * section list and calls refresh, which runs bindBanner and then bindCards, so both parts are
 * rebuilt from scratch on every call. The banner shares trackJson, topicId and the base position
 * "-1.1" with its click handler and with tongjiView. The banner's view tracking is first set for
 * item 0 and is re-pointed to each item as the banner page changes. tongjiView reports the views
 * of every ETADLayout inside the container.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETBannerView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.life.LifeDetailsActivity;
import cn.ralvitor.ecalendar.tools.pubnotice.TopicAndCategoryActivity;
import cn.ralvitor.ecalendar.tools.pubnotice.api.PublicNoticeApi;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.ChallengeTask;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.TaskSection;
import cn.ralvitor.ecalendar.tools.pubnotice.detail.PublicNoticeDetailActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Banner和主题卡片列表
 */
public class PubNoticeCardView {
    private Activity activity;
    private View rootView;
    private PublicNoticeApi pubNoticeManager;
    private RelativeLayout container;
    private ETADLayout adLayout;
    private ETBannerView banner;
    private LinearLayout indicatorLayout;
    private LinearLayout cardContainer;
    private View[] bannerViews;
    private ETNetworkImageView[] bannerImages;
    private TextView[] bannerCounts;
    private TextView[] bannerTitles;
    /**
     * Starts empty and is replaced by the caller's list in setData, which stores the reference and
     * does not copy it.
     */
    private ArrayList<TaskSection> topics = new ArrayList<>();
    /**
     * Reused across rebinds: put overwrites topic_id and type_id, so the JSON always holds the
     * latest banner section's values.
     */
    private JSONObject trackJson = new JSONObject();
    /**
     * Base position string for banner items; one-based item numbers are appended, so banner index
     * 2 is tracked as "-1.1.3".
     */
    private String position = "-1.1";
    /**
     * Status bar height plus 46dp plus 40dp in pixels. It is passed with screenHeight to each
     * tongjiView call and to viewAllETADLayouts.
     */
    private int contentHeight;
    private int screenHeight;

    /**
     * Id of the current banner section, narrowed to int. It keeps its old value when a later bind
     * finds no banner section.
     */
    private int topicId;


    public PubNoticeCardView(Activity context) {
        this.activity = context;
        pubNoticeManager = PublicNoticeApi.getInstance(activity);
        // For example, with a 72px status bar at density 3, this gives 72 + 138 + 120 = 330px.
        contentHeight = CommonUtils.getStatusBarHeight(context) + CommonUtils.dip2px(context, 46) + CommonUtils.dip2px(context, 40);
        screenHeight = AppConstants.main_screenHeight;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_pub_notice_card_banner, null);
        container = rootView.findViewById(R.id.rl_container);
        adLayout = rootView.findViewById(R.id.adlayout_card);
        banner = rootView.findViewById(R.id.view_banner);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        // Banner height is 8/25 of the screen width, using integer division: width 1080 gives 8640
        // / 25 = 345px.
        layoutParams.height = AppConstants.main_screenWidth * 8 / 25;
        banner.setADLongTime(5000);
        indicatorLayout = rootView.findViewById(R.id.ll_indicator);
        cardContainer = rootView.findViewById(R.id.ll_items_container);
    }

    /**
     * Finds the banner section, inflates one page view per item, builds one indicator dot per
     * item, and installs a listener that handles both clicks and page changes.
     */
    private void bindBanner() {

        // layout 为 1 的第一个主题显示为 Banner
        TaskSection bannerSection = null;
        for (TaskSection section : topics) {
            if (section.layout == 1) {
                bannerSection = section;
                break;
            }
        }

        // With no layout-1 section or no items, the banner area and dots are hidden. The views,
        // arrays and listener from an earlier bind are left as they were.
        if (bannerSection == null || bannerSection.items.size() <= 0) {
            adLayout.setVisibility(View.GONE);
            indicatorLayout.setVisibility(View.GONE);
            return;
        }
        adLayout.setVisibility(View.VISIBLE);
        indicatorLayout.setVisibility(View.VISIBLE);

        final int count = bannerSection.items.size();
        topicId = (int) bannerSection.id;
        try {
            trackJson.put("topic_id", topicId);
            trackJson.put("type_id", bannerSection.layout);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The arrays are re-created at the new item count, so indexes line up with
        // bannerSection.items.
        bannerViews = new View[count];
        bannerImages = new ETNetworkImageView[count];
        bannerCounts = new TextView[count];
        bannerTitles = new TextView[count];

        // Old dots are removed first so that repeated setData calls do not pile up indicators.
        indicatorLayout.removeAllViews();
        int indicatorMargin = CommonUtils.dip2px(ApplicationManager.ctx, 2);

        for (int i = 0; i < count; i++) {
            bannerViews[i] = LayoutInflater.from(activity).inflate(R.layout.view_banner_item, null);
            bannerImages[i] = bannerViews[i].findViewById(R.id.image);
            bannerCounts[i] = bannerViews[i].findViewById(R.id.tv_count);
            bannerTitles[i] = bannerViews[i].findViewById(R.id.tv_name);
            ChallengeTask item = bannerSection.items.get(i);
            bannerImages[i].setImageUrl(item.img, -1);
            bannerTitles[i].setText(item.title);
            if (item.ptcp_count > 0) {
                bannerCounts[i].setVisibility(View.VISIBLE);
                bannerCounts[i].setText(item.ptcp_count + activity.getString(R.string.people));
            }else {
                bannerCounts[i].setVisibility(View.GONE);
            }

            // Dots are added only when there is more than one item, with the first one selected. A
            // single-item banner shows an empty indicator row.
            if (count > 1) {
                ImageView imageView = new ImageView(activity);
                if (i == 0) {
                    imageView.setImageResource(R.drawable.icon_pub_notice_indicator_bg_selected);
                }else {
                    imageView.setImageResource(R.drawable.icon_pub_notice_indicator_bg_normal);
                }
                imageView.setPadding(indicatorMargin, 0, indicatorMargin, 0);
                indicatorLayout.addView(imageView);
            }
        }

        banner.setADCustomView(bannerViews);

        final TaskSection finalBannerSection = bannerSection;
        // Initial view tracking points at item 0 with position "-1.1.1". This matches what
        // indicatorChanged would build for page 0.
        adLayout.setAdBelongCardData("", -1000, "", "");
        adLayout.setAdEventData((int)finalBannerSection.items.get(0).id, 24, 0);
        adLayout.setAdEventDataOptional(finalBannerSection.items.get(0).content_model, "-1.1.1", trackJson + "");
        adLayout.tongjiView(contentHeight, screenHeight);

        banner.setIndicatorListener(new ETBannerView.BannerIndicatorListener() {
            @Override
            public void clickBanner(int position) {
                // Ignores page indexes outside the item list, so a bad callback value does
                // nothing, not even logging.
                if (position >= 0 && position < count) {
                    // Positions are one-based in tracking: page 0 is logged as "-1.1.1".
                    String pos = "-1.1." + (position + 1);
                    final ChallengeTask item = finalBannerSection.items.get(position);

                    TongjiHelper.eventTongji("click", (int)item.id, 24, 0, pos, "", item.content_model);

                    // action_type picks the target. Empty opens the notice detail. "webview" opens
                    // WebViewActivity unless checkIfSpecialUrl returns true. "post" opens
                    // LifeDetailsActivity with click_url as tid. "tab" opens the category screen.
                    // Any other value starts nothing, although the click has already been logged.
                    if (TextUtils.isEmpty(item.action_type)) {
                        Intent intent = new Intent(activity, PublicNoticeDetailActivity.class);
                        intent.putExtra("id", item.id);
                        intent.putExtra("md", 24);
                        intent.putExtra("ad_item_id", (int)item.id);
                        intent.putExtra("pos", pos);
                        intent.putExtra("args", trackJson + "");
                        intent.putExtra("c_m", item.content_model);
                        activity.startActivity(intent);
                    }else if (TextUtils.equals(item.action_type, "webview")) {
                        if (!CommonUtils.checkIfSpecialUrl(activity, item.click_url)) {
                            Intent intent = new Intent(activity, WebViewActivity.class);
                            intent.putExtra("md", 24);
                            intent.putExtra("ad_item_id", (int)item.id);
                            intent.putExtra("pos", pos);
                            intent.putExtra("webUrl", item.click_url);
                            intent.putExtra("args", trackJson + "");
                            intent.putExtra("c_m", item.content_model);
                            activity.startActivity(intent);
                        }

                    }else if (TextUtils.equals(item.action_type, "post")) {
                        Intent intent = new Intent(activity, LifeDetailsActivity.class);
                        intent.putExtra("tid", item.click_url);
                        intent.putExtra("md", 24);
                        intent.putExtra("ad_item_id", (int)item.id);
                        intent.putExtra("pos", pos);
                        intent.putExtra("args", trackJson + "");
                        intent.putExtra("c_m", item.content_model);
                        activity.startActivity(intent);
                    }else if (TextUtils.equals(item.action_type, "tab")) {
                        Intent intent = new Intent(activity, TopicAndCategoryActivity.class);
                        // click_url must be a decimal long here; Long.parseLong throws
                        // NumberFormatException otherwise.
                        intent.putExtra("categoryId", Long.parseLong(item.click_url));
                        intent.putExtra("title", item.title);
                        intent.putExtra("md", 24);
                        intent.putExtra("ad_item_id", (int)item.id);
                        intent.putExtra("pos", pos);
                        intent.putExtra("args", trackJson + "");
                        intent.putExtra("c_m", item.content_model);
                        activity.startActivity(intent);
                    }



                }
            }

            @Override
            public void indicatorChanged(int position) {
                // Runs only for a multi-item banner and an in-range page. It stops early if there
                // are fewer dot children than items.
                if (position < count && count > 1) {
                    for (int i = 0; i < count; i++) {
                        ImageView imageView = (ImageView) indicatorLayout.getChildAt(i);
                        if (imageView == null) {
                            return;
                        }
                        if (i == position) {
                            imageView.setImageResource(R.drawable.icon_pub_notice_indicator_bg_selected);
                        }else {
                            imageView.setImageResource(R.drawable.icon_pub_notice_indicator_bg_normal);
                        }
                    }

                    // Re-points the shared ad layout at the page now shown and reports its view,
                    // so each page is counted when it is displayed.
                    adLayout.setAdBelongCardData("", -1000, "", "");
                    adLayout.setAdEventData((int)finalBannerSection.items.get(position).id, 24, 0);
                    // The parameter shadows the field, so the base string is read through
                    // PubNoticeCardView.this: page 1 becomes "-1.1.2".
                    adLayout.setAdEventDataOptional(finalBannerSection.items.get(position).content_model, PubNoticeCardView.this.position + "." + (position + 1), trackJson + "");
                    adLayout.tongjiView(contentHeight, screenHeight);
                }
            }
        });
    }

    /**
     * Each card gets its index in the full topics list, layout-1 sections included. In [banner,
     * list], the list card gets index 1 and its position is "-1.2". Sections with any other layout
     * add nothing.
     */
    private void bindCards() {
        cardContainer.removeAllViews();
        // layout: 2 主题视图, 3 列表卡片, 4 单个主题卡片
        for (int i = 0; i < topics.size(); i++) {
            TaskSection section = topics.get(i);
            if (section.layout == 2) {

                PubNoticeTopicView topicView = new PubNoticeTopicView(activity, i);
                topicView.setData(section);
                cardContainer.addView(topicView.getRoot());

            }else if (section.layout == 3) {

                TopicListCardView listCardView = new TopicListCardView(activity, i);
                listCardView.setData(section);
                // Only the list card is added with explicit match-parent width and wrap-content
                // height; the other two use addView's default parameters.
                cardContainer.addView(listCardView.getRoot(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            }else if (section.layout == 4) {

                TopicSingleCardView singleCardView = new TopicSingleCardView(activity, i);
                singleCardView.setData(section);
                cardContainer.addView(singleCardView.getRoot());

            }
        }
    }


    /**
     * The banner is bound before the cards. Both read the same topics list.
     */
    private void refresh() {
        bindBanner();
        bindCards();
    }


    public View getRoot() {
        return rootView;
    }

    /**
     * Forwards the scrolling parent and list to the banner view.
     */
    public void setBannerParentView(ViewGroup parentView, ListView listView) {
        banner.setParentView(parentView, listView);
    }

    /**
     * topics must not be null, because both binders iterate it. Each call fully rebuilds the
     * views.
     */
    public void setData(ArrayList<TaskSection> topics) {
        this.topics = topics;
        refresh();
    }


    /**
     * Tags the banner's ad layout as a topic view with the current topicId and "-1.1", then
     * reports every ad layout inside the container. It relies on contentHeight and screenHeight
     * set in the constructor.
     */
    public void tongjiView() {
        adLayout.setAdBelongCardData("topic_view", topicId, position, trackJson + "");
        ETADMapCache.viewAllETADLayouts(container, contentHeight, screenHeight);
    }

}

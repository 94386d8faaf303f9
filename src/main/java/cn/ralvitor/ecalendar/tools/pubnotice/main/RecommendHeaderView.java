/*
 * Builds the header of the recommend list from a list of topics. setTopics replaces the list and
 * rebuilds both parts. The first topic with layout 1 fills an auto-rotating banner, with one page
 * and one indicator dot per item. Each topic with layout 2, 3 or 4 becomes a section view, added
 * below the banner in list order. The root views are created once in the constructor and refilled
 * on each call. Package-visible fields are read by BannerIndicatorListener to move the dots and to
 * report views of banner items.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.customviews.ETBannerView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.ChallengeTask;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.TaskSection;
import cn.ralvitor.ecalendar.tools.pubnotice.task.PublicNoticeManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendHeaderView {

    Activity activity;
    private View rootView;
    private RelativeLayout rootLayout;
    /**
     * Ad layout wrapping the banner, re-pointed at the shown item on each page change.
     */
    ETADLayout adLayout;
    private ETBannerView bannerView;
    /**
     * Holds one dot per banner item, and only when there are two or more items.
     */
    LinearLayout indicatorLayout;
    private LinearLayout contentLayout;

    private ArrayList<TaskSection> topics = new ArrayList<>();
    private View[] bannerViews;
    private ETNetworkImageView[] coverImages;
    private TextView[] titleTexts;
    private TextView[] subscriptionTexts;

    private PublicNoticeManager manager;
    private int topicId;
    /**
     * Banner topic id and layout, sent as text with banner view and click events.
     */
    JSONObject extraJson = new JSONObject();
    int topOffset;
    int screenHeight;
    /**
     * Fixed position tag of the banner card, used by reportView.
     */
    private String positionTag = "-1.1";

    public RecommendHeaderView(Activity activity) {
        this.activity = activity;
        this.manager = PublicNoticeManager.getInstance(activity);
        // Status bar height plus 46 dp plus 40 dp. For example, at a density where those come to
        // 138 and 120 pixels, a 72-pixel status bar gives 330.
        topOffset = CommonUtils.getStatusBarHeight(activity) + CommonUtils.dip2px(activity, 46.0F) + CommonUtils.dip2px(activity, 40.0F);
        screenHeight = AppConstants.main_screenHeight;

        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.recommend_fragment_headview, null);
        rootLayout = (RelativeLayout) rootView.findViewById(R.id.rl_root);
        adLayout = (ETADLayout) rootView.findViewById(R.id.et_layout);
        bannerView = (ETBannerView) rootView.findViewById(R.id.et_banner);
        RelativeLayout.LayoutParams bannerLayoutParams = (RelativeLayout.LayoutParams) bannerView.getLayoutParams();
        // Banner height is 8/25 of the screen width
        bannerLayoutParams.height = AppConstants.main_screenWidth * 8 / 25;
        bannerView.setADLongTime(5000L);

        indicatorLayout = (LinearLayout) rootView.findViewById(R.id.ll_indicator);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_content);
    }

    private void bindBanner() {
        // The first topic of type 1 feeds the banner
        TaskSection bannerTopic = null;
        for (TaskSection topic : topics) {
            if (topic.layout == 1) {
                bannerTopic = topic;
                break;
            }
        }

        // A missing banner topic, or one with no items, hides the ad layout and the dots, and
        // bannerView is not given new pages.
        if (bannerTopic == null || bannerTopic.items.size() <= 0) {
            adLayout.setVisibility(View.GONE);
            indicatorLayout.setVisibility(View.GONE);
            return;
        }

        adLayout.setVisibility(View.VISIBLE);
        indicatorLayout.setVisibility(View.VISIBLE);
        int count = bannerTopic.items.size();

        // Kept for reportView, which has no other access to the banner topic.
        topicId = (int) bannerTopic.id;
        try {
            extraJson.put("topic_id", topicId);
            extraJson.put("type_id", bannerTopic.layout);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Arrays are rebuilt on every bind, sized to the item count.
        bannerViews = new View[count];
        coverImages = new ETNetworkImageView[count];
        subscriptionTexts = new TextView[count];
        titleTexts = new TextView[count];

        // Old dots are removed first so a rebind does not stack dots from an earlier list.
        indicatorLayout.removeAllViews();
        // Gives each dot 2 dp of horizontal padding on both sides.
        int pointPadding = CommonUtils.dip2px(ApplicationManager.appContext, 2.0F);

        for (int i = 0; i < count; i++) {
            bannerViews[i] = LayoutInflater.from(activity).inflate(R.layout.recommend_fragment_banner_view, null);
            coverImages[i] = (ETNetworkImageView) bannerViews[i].findViewById(R.id.iv_image);
            subscriptionTexts[i] = (TextView) bannerViews[i].findViewById(R.id.tv_subscription_text);
            titleTexts[i] = (TextView) bannerViews[i].findViewById(R.id.tv_title);
            ChallengeTask item = bannerTopic.items.get(i);
            coverImages[i].setImageUrl(item.img, -1);
            titleTexts[i].setText(item.title);

            // The subscriber line shows only for counts above zero, and here the count is not
            // passed through formatNumberCh.
            if (item.ptcp_count > 0) {
                subscriptionTexts[i].setVisibility(View.VISIBLE);
                subscriptionTexts[i].setText(item.ptcp_count + activity.getString(R.string.how_many_people_subscribe));
            } else {
                subscriptionTexts[i].setVisibility(View.GONE);
            }

            // Dots are added only for two or more items, matching the listener's count <= 1 check;
            // the first dot starts selected.
            if (count > 1) {
                ImageView dotView = new ImageView(activity);
                if (i == 0) {
                    dotView.setImageResource(R.drawable.banner_point_g_sel);
                } else {
                    dotView.setImageResource(R.drawable.banner_point_g_bg);
                }
                dotView.setPadding(pointPadding, 0, pointPadding, 0);
                indicatorLayout.addView(dotView);
            }
        }

        bannerView.setADCustomView(bannerViews);

        // The first item is reported at once with tag "-1.1.1"; later pages are reported by
        // BannerIndicatorListener as the banner turns.
        adLayout.setAdBelongCardData("", -1000, "", "");
        adLayout.setAdEventData((int)bannerTopic.items.get(0).id, 24, 0);
        adLayout.setAdEventDataOptional(bannerTopic.items.get(0).content_model, "-1.1.1", "" + extraJson);
        adLayout.tongjiView(topOffset, screenHeight);

        // The listener holds this count and topic, so each bind installs a new one for the new
        // list.
        bannerView.setIndicatorListener(new BannerIndicatorListener(this, count, bannerTopic));
    }

    private void bindTopics() {
        // Clears earlier sections so each setTopics call rebuilds them from scratch.
        contentLayout.removeAllViews();

        for (int i = 0; i < topics.size(); i++) {
            final TaskSection topic = topics.get(i);

            // The list index i becomes the section index, so tags keep gaps for the banner and for
            // unknown layouts: a layout 4 topic at index 2 gets "-1.3".
            if (topic.layout == 2) {
                TopicSectionView topicSection = new TopicSectionView(activity, i);
                topicSection.setData(topic);
                contentLayout.addView(topicSection.getView());
            } else if (topic.layout == 3) {
                PublicNoticeListView noticeListView = new PublicNoticeListView(activity, i);
                noticeListView.setNotices(topic);
                // Only the list section gets explicit MATCH_PARENT width and WRAP_CONTENT height;
                // the others take the container's default params.
                contentLayout.addView(noticeListView.getListLayout(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            } else if (topic.layout == 4) {
                BigPicViewHolder bigPicViewHolder = new BigPicViewHolder(activity, i);
                bigPicViewHolder.setTopic(topic);
                contentLayout.addView(bigPicViewHolder.getView());
            }
        }
    }

    private void refreshViews() {
        bindBanner();
        bindTopics();
    }

    public View getView() {
        return rootView;
    }

    public void reportView() {
        // Attaches the banner topic id and fixed tag to the ad layout, then asks ETADMapCache to
        // report views for the ad layouts under rootLayout.
        adLayout.setAdBelongCardData("topic_view", this.topicId, this.positionTag, "" + this.extraJson);
        ETADMapCache.viewAllETADLayouts(this.rootLayout, this.topOffset, this.screenHeight);
    }

    public void attachBanner(ViewGroup container, ListView listView) {
        bannerView.setParentView(container, listView);
    }

    public void setTopics(ArrayList<TaskSection> topics) {
        // The list is held, not copied, so changes the caller makes later show up on the next
        // rebuild.
        this.topics = topics;
        refreshViews();
    }
}

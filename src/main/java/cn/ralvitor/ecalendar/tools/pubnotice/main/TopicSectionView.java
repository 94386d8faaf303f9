/*
 * Renders one topic section card: a title bar, an optional "see all" link, and at most three topic
 * tiles laid out in a row. setData stores the TaskSection and calls renderTopics, which rebuilds
 * every tile from scratch. Each tile carries ETADLayout event data built from position strings and
 * the shared extra JSON. The subscribe buttons share one SectionClickListener that identifies a
 * tile by its tag index, and tile and "see all" clicks get their own listeners built with the
 * position strings.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.ChallengeTask;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.TaskSection;
import cn.ralvitor.ecalendar.tools.pubnotice.task.PublicNoticeManager;
import cn.ralvitor.eloader.image.ETImageView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.util.FormatUtils;

/**
 * Topic section showing up to three notices of a topic with subscribe buttons.
 */
public class TopicSectionView {
    /**
     * Read by renderTopics and the click listeners, and set only through setData.
     */
    TaskSection topicData;
    PublicNoticeManager topicManager;
    /**
     * Reused across renders. The put calls overwrite the same two keys each time.
     */
    JSONObject extra = new JSONObject();

    private View rootView;
    private TextView titleText;
    private TextView topicCountText;
    private LinearLayout titleLayout;
    private LinearLayout contentLayout;
    private ImageView navImage;
    private ImageView pageTitleLine;

    Activity activity;

    /**
     * One shared listener for every subscribe button. It tells buttons apart by the index stored
     * in their tag.
     */
    private View.OnClickListener listener = new SectionClickListener(this);
    /**
     * The section's index in its parent list, used to build the "-1.n" position strings.
     */
    int position;

    public TopicSectionView(Activity context, int position) {
        activity = context;
        topicManager = PublicNoticeManager.getInstance(context);
        this.position = position;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.recommend_fragment_topic_view, null);
        titleText = rootView.findViewById(R.id.tv_topic_title);
        topicCountText = rootView.findViewById(R.id.tv_see_all);

        titleLayout = rootView.findViewById(R.id.ll_nav);
        contentLayout = rootView.findViewById(R.id.ll_content);
        navImage = rootView.findViewById(R.id.iv_nav);
        navImage.setBackgroundColor(AppConstants.theme_IconColor);
        pageTitleLine = rootView.findViewById(R.id.iv_line);
    }

    final void renderTopics() {
        // topicData must be set before this runs. setData guarantees that by assigning it first.
        ArrayList<ChallengeTask> topics = topicData.items;
        // A null or empty item list hides the whole section and skips the rest of the rebuild.
        if (topics == null || topics.size() == 0) {
            rootView.setVisibility(View.GONE);
            return;
        }

        rootView.setVisibility(View.VISIBLE);
        // The title bar is hidden only when the title is empty and has_more is 0. Otherwise it is
        // shown, even with an empty title.
        if (TextUtils.isEmpty(topicData.title) && topicData.has_more == 0) {
            titleLayout.setVisibility(View.GONE);
            pageTitleLine.setVisibility(View.GONE);
        } else {
            titleText.setText(topicData.title);
            titleLayout.setVisibility(View.VISIBLE);
            pageTitleLine.setVisibility(View.VISIBLE);
        }

        // Earlier tiles are removed so repeated setData calls do not stack rows.
        contentLayout.removeAllViews();

        // Example: position 0 gives "-1.1".
        String topicAdPos = "-1." + (position + 1);

        try {
            // A JSONException from put is printed, and extra keeps whatever it held before.
            extra.put("topic_id", topicData.id);
            extra.put("topic_type", topicData.layout);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only has_more equal to 1 shows the "see all" text with a click listener. Any other value
        // hides it.
        if (topicData.has_more == 1) {
            topicCountText.setVisibility(View.VISIBLE);
            topicCountText.setOnClickListener(new TopicClickListener(this, topicAdPos));
        } else {
            topicCountText.setVisibility(View.GONE);
        }

        int topicNum = topicData.items.size();
        // Three tiles share the screen width minus 54 dip. Example: a 1080-pixel screen where the
        // 54 dip converts to 162 pixels gives 918 / 3 = 306 pixels per tile.
        int itemWidth = (AppConstants.main_screenWidth - CommonUtils.dip2px(activity, 54.0f)) / 3;
        int padding = CommonUtils.dip2px(activity, 12.0f);
        // At most three tiles are built even when the section has more items.
        for (int i = 0; i < 3 && i < topicNum; i++) {
            View topicItemView = LayoutInflater.from(activity).inflate(R.layout.recommend_fragment_topic_item, null);

            ETADLayout topicLayout = topicItemView.findViewById(R.id.et_layout);
            ETNetworkImageView topicImage = topicItemView.findViewById(R.id.iv_image);
            TextView topicTitle = topicItemView.findViewById(R.id.tv_title);
            TextView topicSubscribe = topicItemView.findViewById(R.id.tv_subscription_text);
            ImageView topicSubImg = topicItemView.findViewById(R.id.iv_subscribe);

            topicImage.setDisplayMode(ETImageView.DisplayMode.ROUNDED);
            topicImage.setImageRoundedPixel(8);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topicImage.getLayoutParams();
            // Setting the image height to the tile width makes each image as tall as its column is
            // wide.
            layoutParams.height = itemWidth;

            ChallengeTask topicItem = topicData.items.get(i);
            topicImage.setImageUrl(topicItem.img, -1);
            topicTitle.setText(topicItem.title);
            // The participant count line is shown only when ptcp_count is positive.
            if (topicItem.ptcp_count > 0) {
                topicSubscribe.setVisibility(View.VISIBLE);
                topicSubscribe.setText(FormatUtils.formatNumberCh((long) topicItem.ptcp_count) + activity.getString(R.string.how_many_people_subscribe));
            } else {
                topicSubscribe.setVisibility(View.GONE);
            }
            // state 1 selects the cancel background and reduce icon. Any other state selects the
            // add pair.
            topicSubImg.setBackgroundResource(topicItem.state == 1 ? R.drawable.bg_public_notice_cancel : R.drawable.bg_public_notice_add);
            topicSubImg.setImageResource(topicItem.state == 1 ? R.drawable.icon_notice_reduce : R.drawable.icon_notice_add1);
            // The tag holds the tile index i, which the shared SectionClickListener uses to find
            // the item.
            topicSubImg.setTag(i);
            topicSubImg.setOnClickListener(listener);

            // Example: position 1 and the third tile give "-1.2.3".
            String topicPos = "-1." + (position + 1) + "." + (i + 1);
            topicItemView.setOnClickListener(new NoticeItemClickListener2(this, topicItem, topicPos));
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Every tile after the first gets a 12-dip left margin, matching the spacing
            // subtracted in the width calculation.
            if (i != 0) {
                lParams.leftMargin = padding;
            }
            topicLayout.setAdEventData((int) topicItem.id, 24, 0);
            // "" + extra turns the JSON object into its string form for the ad data.
            topicLayout.setAdEventDataOptional(topicItem.content_model, topicPos, "" + extra);
            topicLayout.setAdBelongCardData("topic_view", (int) topicData.id, topicAdPos, "" + extra);
            contentLayout.addView(topicItemView, lParams);
        }
    }

    public View getView() {
        return rootView;
    }

    public void setData(TaskSection data) {
        // Assigning before renderTopics is required, because renderTopics reads topicData
        // directly.
        this.topicData = data;
        renderTopics();
    }
}

/*
 * Builds one large-picture card for a topic in the recommend header. The constructor inflates and
 * sizes the layout. setTopic stores the topic and binds it at once, and getView hands the root to
 * the caller, which adds it. Binding shows only the topic's first item: cover, title, subscriber
 * count, the ad statistics fields, and a click listener that reads this holder's activity and
 * extraJson.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.ChallengeTask;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.TaskSection;

import org.json.JSONException;
import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.util.FormatUtils;

public class BigPicViewHolder {
    /**
     * Package-visible so NoticeItemClickListener can start activities from it.
     */
    Activity activity;

    private View rootView;

    private RelativeLayout rootLayout;
    private ETADLayout adLayout;
    private ETNetworkImageView coverImage;
    private TextView titleText;
    private TextView subscriptionText;

    private TaskSection topic;
    /**
     * Zero-based place of this card in the header's topic list, turned into a one-based position
     * tag.
     */
    private int index;

    /**
     * Topic id and layout for statistics; the same object is reused, so a repeated setTopic
     * overwrites the same keys.
     */
    JSONObject extraJson = new JSONObject();

    public BigPicViewHolder(Activity activity, int index) {
        this.activity = activity;
        this.index = index;
        initViews();
    }

    private void bindData() {
        // An absent or empty topic hides the whole card instead of binding it.
        if (topic == null || topic.items == null || topic.items.size() == 0) {
            rootView.setVisibility(View.GONE);
            return;
        }

        // Index 0 gives "-1.1" for the card and "-1.1.1" for its item; index 3 gives "-1.4" and
        // "-1.4.1".
        String position = "-1." + (this.index + 1);

        try {
            extraJson.put("topic_id", (int) topic.id);
            extraJson.put("topic_type", topic.layout);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only the first item is shown, even when the topic holds more.
        final ChallengeTask noticeItem = topic.items.get(0);
        String pos = position + ".1";

        // Set back to VISIBLE because an earlier bind may have hidden the card.
        rootView.setVisibility(View.VISIBLE);
        adLayout.setAdEventData((int)noticeItem.id, 24, 0);
        adLayout.setAdEventDataOptional(noticeItem.content_model, pos, "" + extraJson);
        adLayout.setAdBelongCardData("topic_view", (int) topic.id, position, "" + extraJson);

        coverImage.setImageUrl(noticeItem.img, -1);
        titleText.setText(noticeItem.title);
        // The subscriber count goes through formatNumberCh before the resource suffix is appended.
        subscriptionText.setText(FormatUtils.formatNumberCh((long) noticeItem.ptcp_count) + activity.getString(R.string.how_many_people_subscribe));
        // The listener gets this holder, so at click time it reads the current extraJson.
        rootLayout.setOnClickListener(new NoticeItemClickListener(this, noticeItem, pos));
    }

    private void initViews() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.public_notice_recommend_big_pic, null);
        adLayout = (ETADLayout) rootView.findViewById(R.id.et_layout);
        rootLayout = (RelativeLayout) rootView.findViewById(R.id.rl_root);
        // The params are changed in place. For example, a 1080-pixel-wide screen gives 8640 / 25 =
        // 345 pixels after integer division.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rootLayout.getLayoutParams();
        // Cover height is 8/25 of the screen width
        layoutParams.height = AppConstants.main_screenWidth * 8 / 25;
        coverImage = (ETNetworkImageView) rootView.findViewById(R.id.iv_cover);
        titleText = (TextView) rootView.findViewById(R.id.tv_title);
        subscriptionText = (TextView) rootView.findViewById(R.id.tv_subscription);
    }

    /**
     * Each call rebinds every field from the new topic.
     */
    public void setTopic(TaskSection topic) {
        this.topic = topic;
        bindData();
    }

    public View getView() {
        return rootView;
    }
}

/*
 * Shows the first item of one section as a single cover card, whose height is 8/25 of the screen
 * width. setData stores the section and calls bindData, which hides the card when there are no
 * items. Otherwise it fills the image, title and count, sets up tracking for that item, and
 * installs a click handler. The click handler logs the click and picks a target screen from the
 * item's action_type.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.common.util.FormatUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.LifeDetailsActivity;
import cn.ralvitor.ecalendar.tools.pubnotice.TopicAndCategoryActivity;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.ChallengeTask;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.TaskSection;
import cn.ralvitor.ecalendar.tools.pubnotice.detail.PublicNoticeDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单个主题卡片
 */
public class TopicSingleCardView {
    private Activity activity;
    private View rootView;
    private RelativeLayout container;
    private ETADLayout adLayout;
    private ETNetworkImageView image;
    private TextView titleView;
    private TextView countView;
    private TaskSection data;
    /**
     * Index of this section in the parent's topic list; it forms the middle number of the position
     * string.
     */
    private int position;
    /**
     * Reused across rebinds; topic_id and topic_type are overwritten each time.
     */
    private JSONObject trackJson = new JSONObject();


    public TopicSingleCardView(Activity context, int position) {
        this.activity = context;
        this.position = position;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_pub_notice_topic_single_card, null);
        adLayout = rootView.findViewById(R.id.adlayout_card);
        container = rootView.findViewById(R.id.rl_container);
        // The container height is width * 8 / 25 with integer division, the same ratio as the
        // banner. Width 720 gives 230px.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
        layoutParams.height = AppConstants.main_screenWidth * 8 / 25;
        image = rootView.findViewById(R.id.iv_cover);
        titleView = rootView.findViewById(R.id.tv_name);
        countView = rootView.findViewById(R.id.tv_participators);
    }

    private void bindData() {
        // A null section, null items or empty items hides the whole card. Nothing else is changed.
        if (data == null || data.items == null || data.items.size() == 0) {
            rootView.setVisibility(View.GONE);
            return;
        }
        // Position 3 gives "-1.4"; the only item is tracked as "-1.4.1".
        final String pos = "-1." + (position + 1);
        try {
            trackJson.put("topic_id", (int)data.id);
            trackJson.put("topic_type", data.layout);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only the first item is used; any further items in the section are ignored.
        final ChallengeTask item = data.items.get(0);
        final String pos2 = pos + ".1";
        rootView.setVisibility(View.VISIBLE);

        adLayout.setAdEventData((int)item.id, 24, 0);
        adLayout.setAdEventDataOptional(item.content_model, pos2, trackJson + "");
        adLayout.setAdBelongCardData("topic_view", (int)data.id, pos, trackJson + "");

        image.setImageUrl(item.img, -1);
        titleView.setText(item.title);
        // The count is always shown, even when it is zero, and the number is formatted by
        // FormatUtils.formatNumberCh.
        countView.setText(FormatUtils.formatNumberCh(item.ptcp_count) + activity.getString(R.string.people));

        // Each bind replaces the listener, and the listener captures the current item and position
        // strings.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TongjiHelper.eventTongji("click", (int)item.id, 24, 0, pos2, trackJson + "", item.content_model);

                // Empty action_type opens the notice detail. "webview" opens WebViewActivity
                // unless checkIfSpecialUrl returns true. "post" opens LifeDetailsActivity with
                // click_url as tid. "tab" opens the category screen. Any other value only logs the
                // click.
                if (TextUtils.isEmpty(item.action_type)) {
                    Intent intent = new Intent(activity, PublicNoticeDetailActivity.class);
                    intent.putExtra("md", 24);
                    intent.putExtra("ad_item_id", (int)item.id);
                    intent.putExtra("pos", pos2);
                    intent.putExtra("args", trackJson + "");
                    intent.putExtra("c_m", item.content_model);
                    intent.putExtra("id", item.id);
                    activity.startActivity(intent);
                }else if (TextUtils.equals(item.action_type, "webview")) {
                    if (!CommonUtils.checkIfSpecialUrl(activity, item.click_url)) {
                        Intent intent = new Intent(activity, WebViewActivity.class);
                        intent.putExtra("webUrl", item.click_url);
                        intent.putExtra("md", 24);
                        intent.putExtra("ad_item_id", (int)item.id);
                        intent.putExtra("pos", pos2);
                        intent.putExtra("args", trackJson + "");
                        intent.putExtra("c_m", item.content_model);
                        activity.startActivity(intent);
                    }

                }else if (TextUtils.equals(item.action_type, "post")) {
                    Intent intent = new Intent(activity, LifeDetailsActivity.class);
                    intent.putExtra("tid", item.click_url);
                    intent.putExtra("md", 24);
                    intent.putExtra("ad_item_id", (int)item.id);
                    intent.putExtra("pos", pos2);
                    intent.putExtra("args", trackJson + "");
                    intent.putExtra("c_m", item.content_model);
                    activity.startActivity(intent);
                }else if (TextUtils.equals(item.action_type, "tab")) {
                    Intent intent = new Intent(activity, TopicAndCategoryActivity.class);
                    // click_url must parse as a decimal long here; Long.parseLong throws
                    // NumberFormatException otherwise.
                    intent.putExtra("categoryId", Long.parseLong(item.click_url));
                    intent.putExtra("title", item.title);
                    intent.putExtra("md", 24);
                    intent.putExtra("ad_item_id", (int)item.id);
                    intent.putExtra("pos", pos2);
                    intent.putExtra("args", trackJson + "");
                    intent.putExtra("c_m", item.content_model);
                    activity.startActivity(intent);
                }

            }
        });


    }


    public View getRoot() {
        return this.rootView;
    }

    /**
     * Stores the section and binds it right away; calling it again rebinds with the new data.
     */
    public void setData(TaskSection data) {
        this.data = data;
        bindData();
    }
}

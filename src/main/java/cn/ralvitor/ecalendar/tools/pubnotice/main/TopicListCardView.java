/*
 * Builds a vertical list with one row per item of a single section. Each row shows the image,
 * title, description, participant count and a subscribe button. setData stores the section and
 * calls bindItems, which clears and re-inflates every row. Tapping a row's text opens the notice
 * detail. Tapping the subscribe button goes through PublicNoticeApi, either directly or through an
 * unsubscribe confirmation dialog. On success the item's state and count are changed in place and
 * the whole list is rebound on the UI thread. The card's index in the parent list, position, is
 * the middle number of every tracking position string.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.pubnotice.api.NoticeDialogs;
import cn.ralvitor.ecalendar.tools.pubnotice.api.PublicNoticeApi;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.ChallengeTask;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.TaskSection;
import cn.ralvitor.ecalendar.tools.pubnotice.detail.PublicNoticeDetailActivity;
import cn.ralvitor.eloader.image.ETImageView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 多列表卡片
 */
public class TopicListCardView {
    private LinearLayout listLayout;
    private Activity activity;
    /**
     * Shared instance from PublicNoticeApi.getInstance, used only by the subscribe button handler.
     */
    private PublicNoticeApi manager;
    private TaskSection data;
    /**
     * Index of this section in the parent's topic list; it becomes position + 1 in position
     * strings.
     */
    private int position;
    /**
     * Reused on every rebind; topic_id and topic_type are overwritten each time.
     */
    private JSONObject trackJson = new JSONObject();


    public TopicListCardView(Activity context, int position) {
        this.activity = context;
        manager = PublicNoticeApi.getInstance(activity);
        this.position = position;
        initLayout();
    }

    /**
     * The root is created in code with no layout parameters; the parent supplies them when adding
     * it.
     */
    private void initLayout() {
        listLayout = new LinearLayout(activity);
        listLayout.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Rebuilds every row from data. It runs from setData and again after each successful subscribe
     * or unsubscribe.
     */
    private void bindItems() {
        listLayout.removeAllViews();
        // Only data itself is null-checked, so data.items must be non-null. An empty section hides
        // the whole card.
        if (data == null || data.items.size() == 0) {
            listLayout.setVisibility(View.GONE);
            return;
        }
        // With position 2 the card is "-1.3", and its first row becomes "-1.3.1".
        final String pos = "-1." + (position + 1);
        try {
            trackJson.put("topic_id", (int)data.id);
            trackJson.put("topic_type", data.layout);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        listLayout.setVisibility(View.VISIBLE);

        for (int i = 0; i < data.items.size(); i++) {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.view_pub_notice_topic_list_card_item, null);
            ETADLayout adLayout = itemView.findViewById(R.id.adlayout_card);
            LinearLayout contentTextLayout = itemView.findViewById(R.id.ll_text_container);
            ETNetworkImageView image = itemView.findViewById(R.id.image);
            TextView nameTv = itemView.findViewById(R.id.tv_title);
            TextView descTv = itemView.findViewById(R.id.tv_desc);
            TextView countTv = itemView.findViewById(R.id.tv_participators);
            RelativeLayout subscribeLayout = itemView.findViewById(R.id.rl_subscribe);
            ImageView addImageView = itemView.findViewById(R.id.iv_add);
            TextView subscribeTv = itemView.findViewById(R.id.tv_subscribe);

            image.setDisplayMode(ETImageView.DisplayMode.ROUNDED);
            image.setImageRoundedPixel(8);

            final ChallengeTask item = data.items.get(i);
            final String pos2 = pos + "." + (i + 1);
            // Each row's ad layout carries the item's own position and the card's position, so
            // impressions can be counted per row.
            adLayout.setAdEventData((int)item.id, 24, 0);
            adLayout.setAdEventDataOptional(item.content_model, pos2, trackJson + "");
            adLayout.setAdBelongCardData("topic_view", (int)data.id, pos, trackJson + "");

            nameTv.setText(item.title);
            image.setImageUrl(item.img, -1);
            descTv.setText(item.desc);
            if (item.ptcp_count > 0) {
                countTv.setVisibility(View.VISIBLE);
                countTv.setText(item.ptcp_count + activity.getString(R.string.people));
            }else {
                countTv.setVisibility(View.GONE);
            }

            // State 1 is drawn as subscribed with an outlined button; every other value is drawn
            // as not subscribed with a filled button.
            if (item.state == 1) {//已经订阅
                subscribeLayout.setBackgroundResource(R.drawable.shape_circle_stroke_theme_color);
                addImageView.setImageResource(R.drawable.icon_pub_notice_card_subscribe);
                subscribeTv.setText(R.string.subscribed);
                subscribeTv.setTextColor(activity.getResources().getColor(R.color.theme_color));
            }else {
                subscribeLayout.setBackgroundResource(R.drawable.shape_circle_theme_color);
                addImageView.setImageResource(R.drawable.icon_pub_notice_card_unsubscribed);
                subscribeTv.setText(R.string.subscribe);
                subscribeTv.setTextColor(activity.getResources().getColor(com.kwad.sdk.R.color.white));
            }

            // Only the text area opens the detail. The subscribe button has its own listener, so a
            // tap on it does not open the page.
            contentTextLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TongjiHelper.eventTongji("click", (int)item.id, 24, 0, pos2, trackJson + "", item.content_model);
                    Intent intent = new Intent(activity, PublicNoticeDetailActivity.class);
                    intent.putExtra("id", item.id);
                    intent.putExtra("md", 24);
                    intent.putExtra("ad_item_id", (int)item.id);
                    intent.putExtra("c_m", item.content_model);
                    intent.putExtra("pos", pos2);
                    intent.putExtra("args", trackJson + "");
                    activity.startActivity(intent);
                }
            });

            // The row index is stored as the tag because one shared listener serves every row.
            subscribeLayout.setTag(i);
            subscribeLayout.setOnClickListener(subscribeClickListener);

            listLayout.addView(itemView);
        }


    }
    /**
     * Reads the row index from the tag and branches on the item's state. Only state 0 subscribes
     * directly; every other state goes through the unsubscribe confirmation dialog.
     */
    private View.OnClickListener subscribeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This local shadows the field, so the card index is read as
            // TopicListCardView.this.position. Card 0, row 1 is logged as "-1.1.2".
            int position = (Integer) v.getTag();
            final ChallengeTask item = data.items.get(position);
            if (item.state == 0) {//未订阅
                TongjiHelper.eventTongji("subscribe", (int)item.id, 24, 0, "-1." + (TopicListCardView.this.position + 1) + "." + (position + 1),
                        trackJson + "", item.content_model);
                // The result changes the item and then posts the toast and rebind with
                // runOnUiThread, so view work stays on the UI thread whichever thread calls back.
                manager.subscribeNotice(item, activity, new PublicNoticeApi.PostResultCallback() {
                    @Override
                    public void onGetPostResult(boolean suc) {
                        if (suc) {
                            item.state = 1;
                            // The count is changed locally rather than reloaded. A row showing 5
                            // people shows 6 after the rebind.
                            item.ptcp_count++;
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CommonUtils.Toast(activity, activity.getString(R.string.subs_success));
                                    bindItems();
                                }
                            });
                        }else {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CommonUtils.Toast(activity, activity.getString(R.string.subs_failed));
                                }
                            });
                        }
                    }
                });
            }else {//已订阅
                // The dialog gets the manager and the callback, and the callback below changes the
                // item only when it reports success.
                NoticeDialogs.showConfirmDialogWhenUnsubscribe(activity, item.id, item.title, manager,
                        new PublicNoticeApi.PostResultCallback() {
                            @Override
                            public void onGetPostResult(boolean suc) {
                                if (suc) {
                                    item.state = 0;
                                    // Going from 1 to 0 hides the count text on rebind, because
                                    // only counts above zero are shown.
                                    item.ptcp_count--;
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            CommonUtils.Toast(activity, activity.getString(R.string.unsubs_success));
                                            bindItems();
                                        }
                                    });
                                }else {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            CommonUtils.Toast(activity, activity.getString(R.string.unsubs_failed));
                                        }
                                    });
                                }
                            }
                        });
            }

        }
    };

    public LinearLayout getRoot() {
        return listLayout;
    }

    /**
     * Replaces the section and rebuilds every row right away.
     */
    public void setData(TaskSection data) {
        this.data = data;
        bindItems();
    }
}

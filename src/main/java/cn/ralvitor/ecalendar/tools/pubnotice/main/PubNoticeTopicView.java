/*
 * Builds and refreshes one card in a list of public-notice sections: a title bar, an optional
 * "more" link and up to three item tiles, each with a subscribe toggle. The constructor inflates
 * the layout and gets the subscription API. setData stores the TaskSection and calls renderTopics,
 * which rebuilds the tiles from topic.items. All subscribe buttons share one listener that finds
 * the item through the button's tag, calls the API or the unsubscribe dialog, and on success
 * changes the item in place and renders again on the UI thread. setData must run before any click,
 * because every listener reads topic.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import cn.ralvitor.ecalendar.tools.pubnotice.api.NoticeDialogs;
import cn.ralvitor.ecalendar.tools.pubnotice.api.PublicNoticeApi;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.ChallengeTask;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.TaskSection;
import cn.ralvitor.ecalendar.tools.pubnotice.detail.PublicNoticeDetailActivity;
import cn.ralvitor.eloader.image.ETImageView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PubNoticeTopicView {
    private View rootView;
    private TextView titleView;
    private TextView moreView;
    private LinearLayout titleBar;
    private LinearLayout itemContainer;
    private Activity activity;
    private ImageView iconView;
    private ImageView arrowView;
    private TaskSection topic;
    private PublicNoticeApi subscribeManager;
    /**
     * Reused across renders; put overwrites topic_id and topic_type, so it always holds the
     * current topic's values. It is turned into a string with + "" for statistics and intent
     * extras.
     */
    private JSONObject argsJson = new JSONObject();
    /**
     * Zero-based, but position strings use it one-based, so index 0 becomes "-1.1".
     */
    private int sectionIndex;
    /**
     * One listener for all tiles; the Integer tag set in renderTopics tells it which item was
     * pressed.
     */
    private View.OnClickListener subscribeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // For example, the second tile has tag 1, reads topic.items.get(1) and reports the
            // position "-1.1.2" when sectionIndex is 0.
            int position = (Integer) v.getTag();
            final ChallengeTask item = topic.items.get(position);
            // State 0 means not subscribed and 1 means subscribed, matching the drawables chosen
            // in renderTopics.
            if (item.state == 0) {
                TongjiHelper.eventTongji("subscribe", (int) item.id, 24, 0, "-1." + (sectionIndex + 1) + "." + (position + 1), argsJson + "", item.content_model);
                // The toast and the re-render are posted with runOnUiThread, so they touch views
                // on the UI thread whatever thread delivers this callback.
                subscribeManager.subscribeNotice(item, activity, new PublicNoticeApi.PostResultCallback() {
                    @Override
                    public void onGetPostResult(boolean isSuccess) {
                        if (isSuccess) {
                            // The item is changed in place so the re-render shows the subscribed
                            // drawables; a count going from 0 to 1 also makes the join line
                            // appear.
                            item.state = 1;
                            item.ptcp_count++;
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CommonUtils.Toast(activity, activity.getString(R.string.subscribe_success));
                                    renderTopics();
                                }
                            });
                        } else {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CommonUtils.Toast(activity, activity.getString(R.string.subscribe_fail));
                                }
                            });
                        }
                    }
                });
            } else {
                // Unsubscribing goes through a confirmation dialog, which gets the API and this
                // callback. No statistics event is sent on this path.
                NoticeDialogs.showConfirmDialogWhenUnsubscribe(activity, item.id, item.title, subscribeManager, new PublicNoticeApi.PostResultCallback() {
                    @Override
                    public void onGetPostResult(boolean isSuccess) {
                        if (isSuccess) {
                            // Reverses the subscribe update; a count dropping from 1 to 0 hides
                            // the join line on the next render.
                            item.state = 0;
                            item.ptcp_count--;
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    renderTopics();
                                    CommonUtils.Toast(activity, activity.getString(R.string.unsubscribe_success));
                                }
                            });
                        } else {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CommonUtils.Toast(activity, activity.getString(R.string.unsubscribe_fail));
                                }
                            });

                        }
                    }
                });
            }
        }
    };

    public PubNoticeTopicView(Activity activity, int sectionIndex) {
        this.activity = activity;
        this.subscribeManager = PublicNoticeApi.getInstance(activity);
        this.sectionIndex = sectionIndex;
        initViews();
    }

    private void initViews() {
        // Inflated with no parent, so the caller adds it to a container through getRoot.
        rootView = LayoutInflater.from(activity).inflate(R.layout.item_pub_notice_topic, null);
        titleView = (TextView) rootView.findViewById(R.id.titleView);
        moreView = (TextView) rootView.findViewById(R.id.moreView);
        titleBar = (LinearLayout) rootView.findViewById(R.id.titleBar);
        itemContainer = (LinearLayout) rootView.findViewById(R.id.itemContainer);
        iconView = (ImageView) rootView.findViewById(R.id.iconView);
        iconView.setBackgroundColor(AppConstants.theme_IconColor);
        arrowView = (ImageView) rootView.findViewById(R.id.arrowView);

    }

    /**
     * Redraws the card from topic. Every click handler reads the same topic and argsJson fields,
     * so they always act on the latest data.
     */
    private void renderTopics() {
        final ArrayList<ChallengeTask> list = topic.items;
        // An empty or missing item list hides the whole card. topic itself must not be null.
        if (list == null || list.size() == 0) {
            rootView.setVisibility(View.GONE);
        } else {
            rootView.setVisibility(View.VISIBLE);
            // The title bar stays only if there is a title or a "more" link. An empty title with
            // has_more 0 hides it.
            if (TextUtils.isEmpty(topic.title) && topic.has_more == 0) {
                titleBar.setVisibility(View.GONE);
                arrowView.setVisibility(View.GONE);
            } else {
                titleView.setText(topic.title);
                titleBar.setVisibility(View.VISIBLE);
                arrowView.setVisibility(View.VISIBLE);
            }
            // Tiles from earlier renders are removed first; without this each subscribe change
            // would add another row of tiles.
            itemContainer.removeAllViews();
            // Section-level position; sectionIndex 2 gives "-1.3".
            final String pos = "-1" + "." + (sectionIndex + 1);
            try {
                argsJson.put("topic_id", topic.id);
                argsJson.put("topic_type", topic.layout);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Only has_more equal to 1 shows the link. Any other value hides it.
            if (topic.has_more == 1) {
                moreView.setVisibility(View.VISIBLE);
                moreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no action type the click does nothing and sends no statistics
                        // event.
                        if (TextUtils.isEmpty(topic.action_type)) {
                            return;
                        }
                        TongjiHelper.eventTongji("topic_more", (int) topic.id, 24, 0, pos, argsJson
                                + "");
                        if (TextUtils.equals(topic.action_type, "tab")) {
                            Intent intent = new Intent(activity, TopicAndCategoryActivity.class);
                            try {
                                // click_url holds the category id here. If it is not a number, the
                                // exception is swallowed and the extra is left out.
                                intent.putExtra("categoryId", Long.parseLong(topic.click_url));
                            } catch (Exception e) {
                            }
                            intent.putExtra("title", topic.title);
                            intent.putExtra("md", 24);
                            intent.putExtra("ad_item_id", (int) topic.id);
                            intent.putExtra("pos", pos);
                            intent.putExtra("args", argsJson + "");
                            intent.putExtra("topic_id", topic.id);
                            activity.startActivity(intent);

                        }
                        // This is a separate if, not else-if, so a "tab" action also reaches this
                        // check but matches neither branch.
                        if (TextUtils.equals(topic.action_type, "webview")) {
                            // When checkIfSpecialUrl returns true, no WebViewActivity is started
                            // from here.
                            if (!CommonUtils.checkIfSpecialUrl(activity, topic.click_url)) {
                                Intent intent = new Intent(activity, WebViewActivity.class);
                                intent.putExtra("webUrl", topic.click_url);
                                intent.putExtra("md", 24);
                                intent.putExtra("ad_item_id", (int) topic.id);
                                intent.putExtra("pos", pos);
                                intent.putExtra("args", argsJson + "");
                                activity.startActivity(intent);
                            }
                        } else if (TextUtils.equals(topic.action_type, "post")) {
                            Intent intent = new Intent(activity, LifeDetailsActivity.class);
                            intent.putExtra("tid", topic.click_url);
                            intent.putExtra("md", 24);
                            intent.putExtra("ad_item_id", (int) topic.id);
                            intent.putExtra("pos", pos);
                            intent.putExtra("args", argsJson + "");
                            activity.startActivity(intent);
                        }
                    }
                });
            } else {
                moreView.setVisibility(View.GONE);
            }

            int size = topic.items.size();
            // Three equal tile widths from the screen width minus 54dp. For example, a 1080px
            // screen at density 3 gives (1080 - 162) / 3 = 306px.
            int itemWidth = (AppConstants.main_screenWidth - CommonUtils.dip2px(activity, 54)) / 3;
            int gap = CommonUtils.dip2px(activity, 12);
            // Shows at most three tiles, however many items there are.
            for (int i = 0; i < 3 && i < size; i++) {
                View itemView = LayoutInflater.from(activity).inflate(R.layout.item_pub_notice_item, null);
                ETADLayout adLayout = (ETADLayout) itemView.findViewById(R.id.subscribeCard);
                ETNetworkImageView iconView = (ETNetworkImageView) itemView.findViewById(R.id.itemImageView);
                TextView titleView = (TextView) itemView.findViewById(R.id.itemTitleView);
                TextView joinView = (TextView) itemView.findViewById(R.id.joinView);
                ImageView subscribeBtn = (ImageView) itemView.findViewById(R.id.subscribeBtn);
                iconView.setDisplayMode(ETImageView.DisplayMode.ROUNDED);
                iconView.setImageRoundedPixel(8);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iconView
                        .getLayoutParams();
                // The image is as tall as the tile is wide, so it is square.
                layoutParams.height = itemWidth;
                final ChallengeTask item = topic.items.get(i);
                iconView.setImageUrl(item.img, -1);
                titleView.setText(item.title);
                // The join count shows only when it is positive. It is formatted by FormatUtils
                // and followed by the join_count string.
                if (item.ptcp_count > 0) {
                    joinView.setVisibility(View.VISIBLE);
                    joinView.setText(FormatUtils.formatNumberCh(item.ptcp_count) + activity.getString(R.string.join_count));
                } else {
                    joinView.setVisibility(View.GONE);
                }
                subscribeBtn.setBackgroundResource(item.state == 1 ? R.drawable.bg_btn_subscribed : R.drawable.bg_btn_unsubscribe);
                subscribeBtn.setImageResource(item.state == 1 ? R.drawable.subscribed : R.drawable.unsubscribe);
                // The tile index goes in the tag for subscribeClickListener, which looks the item
                // up in topic.items again.
                subscribeBtn.setTag(i);
                subscribeBtn.setOnClickListener(subscribeClickListener);
                // Item position; tile index 1 in section 0 gives "-1.1.2".
                final String itemPos = "-1" + "." + (sectionIndex + 1) + "." + (i + 1);
                itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, PublicNoticeDetailActivity.class);
                        intent.putExtra("id", item.id);
                        intent.putExtra("md", 24);
                        intent.putExtra("ad_item_id", (int) item.id);
                        intent.putExtra("c_m", item.content_model);
                        intent.putExtra("pos", itemPos);
                        intent.putExtra("args", argsJson + "");
                        activity.startActivity(intent);
                        // The click event is sent after the detail screen is started, with the
                        // same position and args as its extras.
                        TongjiHelper.eventTongji("click", (int) item.id, 24, 0, itemPos, argsJson + "", item.content_model);
                    }
                });
                LinearLayout.LayoutParams lpAd = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Only the second and third tiles get the 12dp left gap, so the row does not begin
                // with a gap.
                if (i != 0) {
                    lpAd.leftMargin = gap;
                }
                // The statistics data for the tile's view goes on the ETADLayout, with the item,
                // its position and the card (topic id and section position) it belongs to.
                adLayout.setAdEventData((int) item.id, 24, 0);
                adLayout.setAdEventDataOptional(item.content_model, itemPos, argsJson + "");
                adLayout.setAdBelongCardData("topic_view", (int) topic.id, pos, argsJson + "");
                itemContainer.addView(itemView, lpAd);
            }


        }
    }

    /**
     * Returns the card view inflated in the constructor. It is hidden until setData gives it a
     * non-empty list.
     */
    public View getRoot() {
        return rootView;
    }

    /**
     * Replaces the section and renders it again at once. Later subscribe callbacks change items in
     * this same object.
     */
    public void setData(TaskSection item) {
        this.topic = item;
        renderTopics();
    }
}

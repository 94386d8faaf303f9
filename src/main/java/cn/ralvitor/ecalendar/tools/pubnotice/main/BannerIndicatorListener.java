/*
 * Reacts to taps and page changes of the recommend header's banner. A tap on a valid position logs
 * a click event and opens a screen chosen by the item's action_type. Every route passes the same
 * statistics extras: md 24, the item id, the position tag, the owner's extraJson text and the
 * content model. A page change moves the selected indicator dot and points the owner's ad layout
 * at the item now shown. It then reports a view using the owner's top offset and screen height.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETBannerView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.LifeDetailsActivity;
import cn.ralvitor.ecalendar.tools.pubnotice.TopicAndCategoryActivity;
import cn.ralvitor.ecalendar.tools.pubnotice.detail.PublicNoticeDetailActivity;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.ChallengeTask;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.TaskSection;

class BannerIndicatorListener implements ETBannerView.BannerIndicatorListener {
    /**
     * Item count of the banner topic, fixed when the listener is built; both callbacks reject
     * positions at or past it.
     */
    final int count;
    final RecommendHeaderView owner;
    /**
     * Banner topic whose items are indexed by banner position.
     */
    final TaskSection topic;

    BannerIndicatorListener(RecommendHeaderView owner, int count, TaskSection topic) {
        this.owner = owner;
        this.count = count;
        this.topic = topic;
    }

    @Override
    public void clickBanner(int position) {
        // Keeps the items.get below inside the list, for both negative and too-large positions.
        if (position < 0 || position >= count) {
            return;
        }

        // Tags are one-based under the banner prefix: position 0 gives "-1.1.1" and position 2
        // gives "-1.1.3".
        String positionTag = "-1.1." + (position + 1);
        ChallengeTask item = topic.items.get(position);

        TongjiHelper.eventTongji("click", (int) item.id, 24, 0, positionTag, "", item.content_model);

        // Same routing as the big-picture card. Empty opens detail, "webview" opens the URL unless
        // checkIfSpecialUrl takes it, "post" and "tab" open their screens, and other values open
        // nothing.
        if (TextUtils.isEmpty(item.action_type)) {
            Intent detailIntent = new Intent(owner.activity, PublicNoticeDetailActivity.class);
            detailIntent.putExtra("id", item.id);
            detailIntent.putExtra("md", 24);
            detailIntent.putExtra("ad_item_id", (int) item.id);
            detailIntent.putExtra("pos", positionTag);
            // Concatenating with an empty string sends the JSON object's text form rather than the
            // object itself.
            detailIntent.putExtra("args", "" + owner.extraJson);
            detailIntent.putExtra("c_m", item.content_model);
            owner.activity.startActivity(detailIntent);
        } else if (TextUtils.equals(item.action_type, "webview")) {
            if (!CommonUtils.checkIfSpecialUrl(owner.activity, item.click_url)) {
                Intent webViewIntent = new Intent(owner.activity, WebViewActivity.class);
                webViewIntent.putExtra("md", 24);
                webViewIntent.putExtra("ad_item_id", (int) item.id);
                webViewIntent.putExtra("pos", positionTag);
                webViewIntent.putExtra("webUrl", item.click_url);
                webViewIntent.putExtra("args", "" + owner.extraJson);
                webViewIntent.putExtra("c_m", item.content_model);
                owner.activity.startActivity(webViewIntent);
            }
        } else if (TextUtils.equals(item.action_type, "post")) {
            Intent lifeIntent = new Intent(owner.activity, LifeDetailsActivity.class);
            lifeIntent.putExtra("tid", item.click_url);
            lifeIntent.putExtra("md", 24);
            lifeIntent.putExtra("ad_item_id", (int) item.id);
            lifeIntent.putExtra("pos", positionTag);
            lifeIntent.putExtra("args", "" + owner.extraJson);
            lifeIntent.putExtra("c_m", item.content_model);
            owner.activity.startActivity(lifeIntent);
        } else if (TextUtils.equals(item.action_type, "tab")) {
            Intent topicIntent = new Intent(owner.activity, TopicAndCategoryActivity.class);
            // On this route click_url must hold a decimal category id; Long.parseLong throws
            // NumberFormatException for any other text.
            topicIntent.putExtra("categoryId", Long.parseLong(item.click_url));
            topicIntent.putExtra("title", item.title);
            topicIntent.putExtra("md", 24);
            topicIntent.putExtra("ad_item_id", (int) item.id);
            topicIntent.putExtra("pos", positionTag);
            topicIntent.putExtra("args", "" + owner.extraJson);
            topicIntent.putExtra("c_m", item.content_model);
            owner.activity.startActivity(topicIntent);
        }
    }

    @Override
    public void indicatorChanged(int position) {
        // With one item bindBanner adds no dots, so there is nothing to move; positions past the
        // end are ignored.
        if (position >= count || count <= 1) {
            return;
        }

        for (int i = 0; i < count; i++) {
            // The children of indicatorLayout are the dots that bindBanner added, one per item in
            // banner order.
            ImageView indicatorDot = (ImageView) owner.indicatorLayout.getChildAt(i);
            // Stops at the first missing child, for example when fewer dots exist than count.
            if (indicatorDot == null) {
                return;
            }
            if (i == position) {
                indicatorDot.setImageResource(R.drawable.banner_point_g_sel);
            } else {
                indicatorDot.setImageResource(R.drawable.banner_point_g_bg);
            }
        }

        // Resets the card fields to the same blank values bindBanner uses, replacing any
        // topic_view card data that reportView may have set.
        owner.adLayout.setAdBelongCardData("", -1000, "", "");
        owner.adLayout.setAdEventData((int) topic.items.get(position).id, 24, 0);
        owner.adLayout.setAdEventDataOptional(topic.items.get(position).content_model, "-1.1." + (position + 1), "" + owner.extraJson);

        // Uses the offset and screen height computed in the header's constructor.
        owner.adLayout.tongjiView(owner.topOffset, owner.screenHeight);
    }
}

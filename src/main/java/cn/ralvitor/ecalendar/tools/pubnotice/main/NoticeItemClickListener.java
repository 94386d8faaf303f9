/*
 * Click handler for the big-picture card's item. It logs a click event with the item id, the value
 * 24, the position tag and the holder's extraJson. It then routes by action_type. Empty opens the
 * notice detail. "webview" opens the URL in a WebView unless checkIfSpecialUrl handles it. "post"
 * opens the life detail with click_url as tid. "tab" opens the topic and category screen. Any
 * other value only logs the click.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.LifeDetailsActivity;
import cn.ralvitor.ecalendar.tools.pubnotice.TopicAndCategoryActivity;
import cn.ralvitor.ecalendar.tools.pubnotice.detail.PublicNoticeDetailActivity;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.ChallengeTask;

class NoticeItemClickListener implements View.OnClickListener {

    /**
     * Item captured when the card was bound; a later setTopic makes a new listener rather than
     * changing this one.
     */
    final ChallengeTask item;

    /**
     * Item position tag such as "-1.1.1", sent both with the click event and as the pos extra.
     */
    final String position;

    /**
     * Source of the activity to start from and of extraJson, both read when the click happens.
     */
    final BigPicViewHolder viewHolder;

    NoticeItemClickListener(BigPicViewHolder viewHolder,
                            ChallengeTask item,
                            String position) {
        this.viewHolder = viewHolder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The click is logged before routing, so it is recorded even when no screen opens.
        TongjiHelper.eventTongji("click",
                (int) this.item.id,
                24,
                0,
                this.position,
                "" + this.viewHolder.extraJson,
                this.item.content_model);

        // TextUtils.isEmpty treats both null and "" as empty, so either one opens the detail
        // screen.
        if (TextUtils.isEmpty(this.item.action_type)) {
            Intent detailIntent = new Intent(this.viewHolder.activity, PublicNoticeDetailActivity.class);
            detailIntent.putExtra("md", 24);
            detailIntent.putExtra("ad_item_id", (int) this.item.id);
            detailIntent.putExtra("pos", this.position);
            detailIntent.putExtra("args", "" + this.viewHolder.extraJson);
            detailIntent.putExtra("c_m", this.item.content_model);
            // The id extra keeps the item's full id, while ad_item_id above is cast to int.
            detailIntent.putExtra("id", this.item.id);
            this.viewHolder.activity.startActivity(detailIntent);

        } else if (TextUtils.equals(this.item.action_type, "webview")) {
            // Open in a WebView only when the URL was not handled elsewhere
            if (!CommonUtils.checkIfSpecialUrl(this.viewHolder.activity, this.item.click_url)) {
                Intent webViewIntent = new Intent(this.viewHolder.activity, WebViewActivity.class);
                webViewIntent.putExtra("webUrl", this.item.click_url);
                webViewIntent.putExtra("md", 24);
                webViewIntent.putExtra("ad_item_id", (int) this.item.id);
                webViewIntent.putExtra("pos", this.position);
                webViewIntent.putExtra("args", "" + this.viewHolder.extraJson);
                webViewIntent.putExtra("c_m", this.item.content_model);
                this.viewHolder.activity.startActivity(webViewIntent);
            }

        } else if (TextUtils.equals(this.item.action_type, "post")) {
            Intent lifeIntent = new Intent(this.viewHolder.activity, LifeDetailsActivity.class);
            // On the post route click_url is passed on as the tid extra.
            lifeIntent.putExtra("tid", this.item.click_url);
            lifeIntent.putExtra("md", 24);
            lifeIntent.putExtra("ad_item_id", (int) this.item.id);
            lifeIntent.putExtra("pos", this.position);
            lifeIntent.putExtra("args", "" + this.viewHolder.extraJson);
            lifeIntent.putExtra("c_m", this.item.content_model);
            this.viewHolder.activity.startActivity(lifeIntent);

        } else if (TextUtils.equals(this.item.action_type, "tab")) {
            Intent topicIntent = new Intent(this.viewHolder.activity, TopicAndCategoryActivity.class);
            // Long.parseLong throws NumberFormatException when click_url is not a decimal number.
            topicIntent.putExtra("categoryId", Long.parseLong(this.item.click_url));
            topicIntent.putExtra("title", this.item.title);
            topicIntent.putExtra("md", 24);
            topicIntent.putExtra("ad_item_id", (int) this.item.id);
            topicIntent.putExtra("pos", this.position);
            topicIntent.putExtra("args", "" + this.viewHolder.extraJson);
            topicIntent.putExtra("c_m", this.item.content_model);
            this.viewHolder.activity.startActivity(topicIntent);
        }
    }
}

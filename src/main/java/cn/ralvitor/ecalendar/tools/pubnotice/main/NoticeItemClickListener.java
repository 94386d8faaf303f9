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
import cn.ralvitor.ecalendar.tools.pubnotice.model.NoticeItem;

/**
 * Opens the target of a big-picture card item and logs the click with the card's position tag and
 * the holder's topic JSON.
 */
class NoticeItemClickListener implements View.OnClickListener {

    final NoticeItem item;

    final String position;

    final BigPicViewHolder viewHolder;

    NoticeItemClickListener(BigPicViewHolder paramViewHolder,
                            NoticeItem paramNoticeItem,
                            String paramString) {
        this.viewHolder = paramViewHolder;
        this.item = paramNoticeItem;
        this.position = paramString;
    }

    @Override
    public void onClick(View paramView) {
        // The click is logged before navigation for every jumpType, including values that match no
        // branch and open nothing.
        TongjiHelper.eventTongji("click",
                (int) this.item.id,
                24,
                0,
                this.position,
                "" + this.viewHolder.extraJson,
                this.item.cm);

        // An empty jumpType opens the notice detail. ad_item_id carries the id narrowed to int,
        // and "id" carries the full long.
        if (TextUtils.isEmpty(this.item.jumpType)) {
            Intent detailIntent = new Intent(this.viewHolder.activity, PublicNoticeDetailActivity.class);
            detailIntent.putExtra("md", 24);
            detailIntent.putExtra("ad_item_id", (int) this.item.id);
            detailIntent.putExtra("pos", this.position);
            detailIntent.putExtra("args", "" + this.viewHolder.extraJson);
            detailIntent.putExtra("c_m", this.item.cm);
            detailIntent.putExtra("id", this.item.id);
            this.viewHolder.activity.startActivity(detailIntent);

        } else if (TextUtils.equals(this.item.jumpType, "webview")) {
            // Open in a WebView only when the URL was not handled elsewhere
            if (!CommonUtils.handleSpecialUrl(this.viewHolder.activity, this.item.jumpTarget)) {
                Intent webViewIntent = new Intent(this.viewHolder.activity, WebViewActivity.class);
                webViewIntent.putExtra("webUrl", this.item.jumpTarget);
                webViewIntent.putExtra("md", 24);
                webViewIntent.putExtra("ad_item_id", (int) this.item.id);
                webViewIntent.putExtra("pos", this.position);
                webViewIntent.putExtra("args", "" + this.viewHolder.extraJson);
                webViewIntent.putExtra("c_m", this.item.cm);
                this.viewHolder.activity.startActivity(webViewIntent);
            }

        } else if (TextUtils.equals(this.item.jumpType, "post")) {
            Intent lifeIntent = new Intent(this.viewHolder.activity, LifeDetailsActivity.class);
            // For "post", jumpTarget is passed unchanged as the tid string.
            lifeIntent.putExtra("tid", this.item.jumpTarget);
            lifeIntent.putExtra("md", 24);
            lifeIntent.putExtra("ad_item_id", (int) this.item.id);
            lifeIntent.putExtra("pos", this.position);
            lifeIntent.putExtra("args", "" + this.viewHolder.extraJson);
            lifeIntent.putExtra("c_m", this.item.cm);
            this.viewHolder.activity.startActivity(lifeIntent);

        } else if (TextUtils.equals(this.item.jumpType, "tab")) {
            Intent topicIntent = new Intent(this.viewHolder.activity, TopicAndCategoryActivity.class);
            // For "tab", jumpTarget must be a decimal long. Long.parseLong throws
            // NumberFormatException for anything else, including null.
            topicIntent.putExtra("categoryId", Long.parseLong(this.item.jumpTarget));
            topicIntent.putExtra("title", this.item.title);
            topicIntent.putExtra("md", 24);
            topicIntent.putExtra("ad_item_id", (int) this.item.id);
            topicIntent.putExtra("pos", this.position);
            topicIntent.putExtra("args", "" + this.viewHolder.extraJson);
            topicIntent.putExtra("c_m", this.item.cm);
            this.viewHolder.activity.startActivity(topicIntent);
        }
    }
}

package cn.ralvitor.ecalendar.tools.pubnotice.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.LifeDetailsActivity;
import cn.ralvitor.ecalendar.tools.pubnotice.TopicAndCategoryActivity;

/**
 * Handles the topic section's header click: actionType picks the target screen and actionValue is
 * its argument.
 */
class TopicClickListener implements View.OnClickListener {

    final TopicSectionView section;
    final String position;

    TopicClickListener(TopicSectionView section, String position) {
        this.section = section;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With no action type the click does nothing and reports no statistic.
        if (TextUtils.isEmpty(section.topicGroup.actionType)) {
            return;
        }
        TongjiHelper.eventTongji("topic_more", (int) section.topicGroup.id, 24, 0,
                position, section.extraParams + "");
        if (TextUtils.equals(section.topicGroup.actionType, "tab")) {
            Intent intent = new Intent(section.activity, TopicAndCategoryActivity.class);
            // A non-numeric actionValue just leaves categoryId out; the screen still opens.
            try {
                intent.putExtra("categoryId", Long.parseLong(section.topicGroup.actionValue));
            } catch (Exception e) {
                // do nothing
            }
            intent.putExtra("title", section.topicGroup.title);
            intent.putExtra("md", 24);
            intent.putExtra("ad_item_id", (int) section.topicGroup.id);
            intent.putExtra("pos", position);
            intent.putExtra("args", section.extraParams + "");
            intent.putExtra("topic_id", section.topicGroup.id);
            section.activity.startActivity(intent);
        }
        // Not an else-if, but "tab" matches neither branch below, so only one screen opens.
        if (TextUtils.equals(section.topicGroup.actionType, "webview")) {
            // openSpecialUrl gets the first try; the WebView screen opens only when it returns
            // false.
            if (!CommonUtils.openSpecialUrl(section.activity, section.topicGroup.actionValue)) {
                Intent intent = new Intent(section.activity, WebViewActivity.class);
                intent.putExtra("webUrl", section.topicGroup.actionValue);
                intent.putExtra("md", 24);
                intent.putExtra("ad_item_id", (int) section.topicGroup.id);
                intent.putExtra("pos", position);
                intent.putExtra("args", section.extraParams + "");
                section.activity.startActivity(intent);
            }
        } else if (TextUtils.equals(section.topicGroup.actionType, "post")) {
            Intent intent = new Intent(section.activity, LifeDetailsActivity.class);
            intent.putExtra("tid", section.topicGroup.actionValue);
            intent.putExtra("md", 24);
            intent.putExtra("ad_item_id", (int) section.topicGroup.id);
            intent.putExtra("pos", position);
            intent.putExtra("args", section.extraParams + "");
            section.activity.startActivity(intent);
        }
    }
}

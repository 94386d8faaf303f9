/*
 * Handles taps on the subscribe button of a topic section row. It works like the list view's
 * listener but reads the section's topicData, position, extra and manager. Unsubscribed items are
 * logged and subscribed; subscribed ones get the confirmation dialog.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import android.view.View;

import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.ChallengeTask;
import cn.ralvitor.ecalendar.tools.pubnotice.task.PublicNoticeDialogs;

/**
 * 内容项目关注布局 - 点击动作
 */
class SectionClickListener implements View.OnClickListener {

    final TopicSectionView section;

    SectionClickListener(TopicSectionView section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        // The index comes from the button tag and selects from topicData.items.
        int index = (int) v.getTag();
        final ChallengeTask item = section.topicData.items.get(index);
        if (item.state == 0) {
            // 点击关注
            TongjiHelper.eventTongji("subscribe", (int) item.id, 24, 0,
                    "-1." + (section.position + 1) + "." + (index + 1), section.extra + "", item.content_model);
            section.topicManager.subscribeNotice(item, section.activity, new SectionSubscribeCallback(this, item));
        } else {
            // 点击取消
            PublicNoticeDialogs.showUnsubscribeDialog(section.activity, item.id, item.title, section.topicManager,
                    new SectionUnsubscribeCallback(this, item));
        }
    }
}

/*
 * Handles taps on the subscribe button of a list item. It reads the item index from the view tag.
 * An unsubscribed item gets a stats event and a subscribe request to the shared manager; a
 * subscribed one gets the unsubscribe confirmation dialog. Both paths pass a callback that updates
 * the item afterwards.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import android.view.View;

import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.ChallengeTask;
import cn.ralvitor.ecalendar.tools.pubnotice.task.PublicNoticeDialogs;

/**
 * 内容项目关注布局 - 点击动作
 */
class ItemClickListener implements View.OnClickListener {

    final PublicNoticeListView owner;

    ItemClickListener(PublicNoticeListView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The tag is the row position set during render, so it must match the current notices
        // list; for example sectionIndex 0 and index 2 log "-1.1.3".
        int index = (int) v.getTag();
        final ChallengeTask item = owner.notices.items.get(index);
        if (item.state == 0) {
            // 点击关注
            TongjiHelper.eventTongji("subscribe", (int) item.id, 24, 0,
                    "-1." + (owner.sectionIndex + 1) + "." + (index + 1), owner.statsParams + "", item.content_model);
            owner.subscribeManager.subscribeNotice(item, owner.activity, new ItemSubscribeCallback(this, item));
        } else {
            // 点击取消
            PublicNoticeDialogs.showUnsubscribeDialog(owner.activity, item.id, item.title, owner.subscribeManager,
                    new ItemUnsubscribeCallback(this, item));
        }
    }
}

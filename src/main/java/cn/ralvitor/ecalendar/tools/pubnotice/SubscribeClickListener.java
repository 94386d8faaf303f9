/*
 * Handles taps on a row's subscribe button. A row in state 0 is subscribed at once and an event is
 * logged; any other state opens the unsubscribe dialog. Both paths pass the row position to a
 * callback, so the result can later be applied to the same index.
 */
package cn.ralvitor.ecalendar.tools.pubnotice;

import android.view.View;

import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.ChallengeTask;
import cn.ralvitor.ecalendar.tools.pubnotice.task.PublicNoticeDialogs;

class SubscribeClickListener implements View.OnClickListener {
    final PublicNoticeAdapter adapter;

    SubscribeClickListener(PublicNoticeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = (Integer) view.getTag();
        if (position >= 0 && position <= adapter.items.size()) {
            ChallengeTask item = (ChallengeTask) adapter.getItem(position);
            if (item.state == 0) {
                TongjiHelper.eventTongji("subscribe", (int) item.id, 24, 0, adapter.sourcePosition + "." + (position + 1), "" + adapter.argsJson, item.content_model);
                adapter.noticeManager.subscribeNotice(item, adapter.activity, new SubscribeCallback(this, position));
            } else {
                PublicNoticeDialogs.showUnsubscribeDialog(adapter.activity, item.id, item.title, adapter.noticeManager, new UnsubscribeCallback(this, position));
            }
            // This refresh runs as soon as the request starts; the item's new state arrives later
            // through the handler.
            adapter.notifyDataSetChanged();
        }
    }
}

/*
 * Click handler for an item in a PublicNoticeListView. It logs a click event with the item id, the
 * value 24, the position tag and the list view's statsParams. It then always opens the notice
 * detail screen with those same values as extras. Unlike the big-picture and banner handlers, it
 * never checks action_type.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import android.content.Intent;
import android.view.View;

import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.tools.pubnotice.detail.PublicNoticeDetailActivity;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.ChallengeTask;

class TopicItemClickListener implements View.OnClickListener {
    final ChallengeTask item;
    final String position;
    final PublicNoticeListView owner;

    TopicItemClickListener(PublicNoticeListView owner, ChallengeTask item, String position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        TongjiHelper.eventTongji("click", (int) item.id, 24, 0, position, "" + owner.statsParams, item.content_model);

        Intent detailIntent = new Intent(owner.activity, PublicNoticeDetailActivity.class);

        // The id extra keeps the item's full id, while ad_item_id below is cast to int.
        detailIntent.putExtra("id", item.id);
        detailIntent.putExtra("md", 24);
        detailIntent.putExtra("ad_item_id", (int) item.id);
        detailIntent.putExtra("c_m", item.content_model);
        detailIntent.putExtra("pos", position);
        // statsParams is sent in its text form, the same text as in the click event above.
        detailIntent.putExtra("args", "" + owner.statsParams);

        owner.activity.startActivity(detailIntent);
    }
}

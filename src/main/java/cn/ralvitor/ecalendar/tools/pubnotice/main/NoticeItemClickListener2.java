/*
 * Opens the detail screen for one task in a topic section, then logs a click stats event with the
 * same position string and section extra.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import android.content.Intent;
import android.view.View;

import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.tools.pubnotice.detail.PublicNoticeDetailActivity;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.ChallengeTask;

class NoticeItemClickListener2 implements View.OnClickListener {

    final TopicSectionView section;
    final ChallengeTask item;
    /**
     * Stats position string supplied by the section, passed unchanged to both the detail screen
     * and the event.
     */
    final String position;

    NoticeItemClickListener2(TopicSectionView section, ChallengeTask item, String position) {
        this.section = section;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(section.activity, PublicNoticeDetailActivity.class);
        intent.putExtra("id", item.id);
        intent.putExtra("md", 24);
        // The id is sent twice: as-is under "id", and narrowed to int under "ad_item_id".
        intent.putExtra("ad_item_id", (int) item.id);
        intent.putExtra("c_m", item.content_model);
        intent.putExtra("pos", position);
        // Concatenating with an empty string sends extra as its text form.
        intent.putExtra("args", section.extra + "");
        section.activity.startActivity(intent);
        TongjiHelper.eventTongji("click", (int) item.id, 24, 0,
                position, section.extra + "", item.content_model);
    }
}

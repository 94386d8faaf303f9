/*
 * Opens the detail screen for a tapped list row and records a click event carrying the same
 * identifiers. The row index comes from the view's tag, which the adapter sets in getView. The
 * item, the activity and the reporting values are all read from the shared adapter at the moment
 * of the click.
 */
package cn.ralvitor.ecalendar.tools.pubnotice;

import android.content.Intent;
import android.view.View;

import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.tools.pubnotice.detail.PublicNoticeDetailActivity;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.ChallengeTask;

class ItemClickListener implements View.OnClickListener {
    final PublicNoticeAdapter adapter;

    ItemClickListener(PublicNoticeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = (Integer) view.getTag();
        if (position >= 0 && position <= adapter.items.size()) {
            ChallengeTask item = (ChallengeTask) adapter.getItem(position);
            Intent intent = new Intent(adapter.activity, PublicNoticeDetailActivity.class);
            intent.putExtra("id", item.id);
            intent.putExtra("md", 24);
            intent.putExtra("ad_item_id", (int) item.id);
            // The shown row number is one-based, so sourcePosition 3 and position 1 give "3.2";
            // the event below sends the same string.
            intent.putExtra("pos", adapter.sourcePosition + "." + (position + 1));
            intent.putExtra("args", "" + adapter.argsJson);
            intent.putExtra("c_m", item.content_model);
            adapter.activity.startActivity(intent);
            TongjiHelper.eventTongji("click", (int) item.id, 24, 0, adapter.sourcePosition + "." + (position + 1), "" + adapter.argsJson, item.content_model);
        }
    }
}

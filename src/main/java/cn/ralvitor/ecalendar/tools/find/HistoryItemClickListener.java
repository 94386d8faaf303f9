/*
 * Handles a tap on one history row: the row's layout performs the item's click action, the owning
 * activity is flagged to refresh, and the tool's history record is added or updated.
 */
package cn.ralvitor.ecalendar.tools.find;

import android.view.View;

import cn.ralvitor.ecalendar.bean.AdHistoryBean;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

class HistoryItemClickListener implements View.OnClickListener {
    final HistoryToolsRecordActivity.HistoryAdapter adapter;
    final ETADLayout layout;
    final AdHistoryBean item;

    HistoryItemClickListener(HistoryToolsRecordActivity.HistoryAdapter adapter, ETADLayout layout, AdHistoryBean item) {
        this.adapter = adapter;
        this.layout = layout;
        this.item = item;
    }

    public void onClick(View v) {
        layout.onClickInner(item.bean, true);
        adapter.owner.needRefresh = true;
        FindToolsHelper.addOrUpdateToolsHistory(item.bean);
    }
}

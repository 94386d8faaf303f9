package cn.ralvitor.ecalendar.tools.find;

import android.view.View;

import cn.ralvitor.ecalendar.bean.HistoryRecordBean;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

class HistoryItemClickListener implements View.OnClickListener {
    final HistoryToolsRecordActivity.RecordAdapter adapter;
    final ETADLayout layout;
    final HistoryRecordBean item;

    HistoryItemClickListener(HistoryToolsRecordActivity.RecordAdapter adapter, ETADLayout layout, HistoryRecordBean item) {
        this.adapter = adapter;
        this.layout = layout;
        this.item = item;
    }

    /**
     * Opens the entry and sets needRefresh on the activity. The click is also saved again to tool
     * history.
     */
    public void onClick(View v) {
        layout.onAdClick(item.ad, true);
        adapter.activity.needRefresh = true;
        FindUtils.saveToolHistory(item.ad);
    }
}

/*
 * Runnable posted by DataLoadCallback that labels the loading view with the year and month the
 * record manager is loading, hides its progress indicator, then refreshes the owner's list with
 * the delivered beans.
 */
package cn.ralvitor.ecalendar.tools.record;

import android.view.View;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.ArrayList;

class LoadDataTask implements Runnable {
    final DataLoadCallback callback;
    final ArrayList list;

    LoadDataTask(DataLoadCallback callback, ArrayList list) {
        this.callback = callback;
        this.list = list;
    }

    @Override
    public void run() {
        if (callback.owner.recordManager != null) {
            RecordListController recordListView = callback.owner;
            // Both values are copied onto the owner, then CommonUtils.toYearMonth turns them into
            // the year in ym[0] and the month in ym[1] shown in the label.
            recordListView.loadYear = recordListView.recordManager.getCurrentLoadYear(
                    );
            callback.owner.loadMonth = callback.owner.recordManager.getCurrentLoadMonth();
            int[] ym = CommonUtils.toYearMonth(callback.owner.loadYear, callback.owner.loadMonth);

            callback.owner.loadingView.setText(callback.owner.activity.getString(
                    R.string.load) + ym[0] + callback.owner.activity.getString(
                    R.string.str_year) + CommonUtils.intTo2String(ym[1]) + callback
                    .owner.activity.getString(R.string.str_month) + callback
                    .owner.activity.getString(R.string.data));
            callback.owner.loadingView.controlProgressVisibility(
                    View.GONE);
        }

        // This runs even when recordManager is null, so the list still refreshes without a label
        // update.
        callback.owner.refreshList(list);
    }
}

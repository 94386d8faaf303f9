package cn.ralvitor.ecalendar.tools.record;

import android.view.View;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.ArrayList;

/**
 * Runs on the owner's handler. The loading label is updated only when dateSource is set, but the
 * items are always applied.
 */
class LoadDataTask implements Runnable {
    final DataLoadCallback callback;
    final ArrayList list;

    LoadDataTask(DataLoadCallback callback, ArrayList list) {
        this.callback = callback;
        this.list = list;
    }

    @Override
    public void run() {
        if (callback.owner.dateSource != null) {
            RecordListView recordListView = callback.owner;
            recordListView.year = recordListView.dateSource.getYear(
                    );
            callback.owner.month = callback.owner.dateSource.getMonth();
            // The year and month are read fresh from dateSource before the label is built.
            int[] ym = CommonUtils.toYearMonth(callback.owner.year, callback.owner.month);

            callback.owner.loadingView.setText(callback.owner.context.getString(
                    R.string.load) + ym[0] + callback.owner.context.getString(
                    R.string.str_year) + CommonUtils.formatMonth(ym[1]) + callback
                    .owner.context.getString(R.string.str_month) + callback
                    .owner.context.getString(R.string.data));
            callback.owner.loadingView.setLoadingVisibility(
                    View.GONE);
        }

        RecordListView.applyItems(callback.owner, list);
    }
}

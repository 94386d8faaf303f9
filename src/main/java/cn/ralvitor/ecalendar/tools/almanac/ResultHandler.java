/*
 * Handler that turns the list carried by message 101 into the shown result. It keeps the days
 * whose yi or ji text, as chosen by isSuitable, contains the query view's keyword, and applies the
 * weekend check when weekendCheck is ticked. It then writes a summary and count into the query
 * view's text views and gives the filtered list to a ResultAdapter, creating the adapter the first
 * time. All the state it reads and writes belongs to the AlmanacQueryView passed in.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.ralvitor.ecalendar.bean.AlmanacBean;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.notebook.NotebookUtils;

import java.util.ArrayList;

class ResultHandler extends Handler {
    final AlmanacQueryView controller;

    ResultHandler(AlmanacQueryView queryView) {
        controller = queryView;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive once the activity is null or finishing, or while keyword is null,
        // are dropped before any view is touched.
        if (controller.activity == null || controller.activity.isFinishing()
                || controller.keyword == null)
            return;
        if (msg.what == 101) {

            ArrayList<AlmanacBean> list = (ArrayList<AlmanacBean>) msg.obj;
            ArrayList<AlmanacBean> fitList = new ArrayList<AlmanacBean>();
            if (list != null && list.size() > 0) {
                int size = list.size();
                // Only the first end+1 entries are read, which is the inclusive day count from
                // start to end. For example, a start of 1 March and an end of 10 March give end 9
                // and days 10, so indices 0 to 9 are read; if the list has fewer than 10 entries,
                // or end is negative, nothing is kept and the empty-result text is shown.
                int end = CommonUtils.getIntervalDays(controller.startYear,
                        controller.startMonth, controller.startDay, controller.endYear,
                        controller.endMonth, controller.endDay);
                int days = end + 1;
                if (end >= 0 && days <= size)
                    for (int index = 0; index < days; index++) {
                        AlmanacBean info = list.get(index);
                        // isSuitable chooses whether the keyword is looked up in the yi text or
                        // the ji text, and the match is a plain substring test.
                        if (controller.isSuitable) {
                            if (info.yi.contains(controller.keyword)) {
                                // When the box is checked, a matching day is kept only if
                                // checkIsWeekend(..., true) passes.
                                if (controller.weekendCheck.isChecked()) {
                                    if (NotebookUtils.checkIsWeekend(info.year,
                                            info.month, info.day, true))
                                        fitList.add(info);
                                } else
                                    fitList.add(info);
                            }
                        }
                        else if (info.ji.contains(controller.keyword))
                            if (controller.weekendCheck.isChecked()) {
                                if (NotebookUtils.checkIsWeekend(info.year, info.month,
                                        info.day, true))
                                    fitList.add(info);
                            } else
                                fitList.add(info);
                    }

            }
            // The summary includes the card_yi or card_ji string and the keyword, and the count
            // and unit views are shown only when at least one day matched.
            int count = fitList.size();
            if (count > 0) {
                controller.summaryView.setText("近期"
                        + (controller.isSuitable ? controller.activity.getResources().getString(
                        R.string.card_yi)
                        : controller.activity.getResources().getString(
                        R.string.card_ji)) + controller.keyword
                        + "的日子共有");
                controller.countView.setText(count + "");
                controller.countView.setVisibility(View.VISIBLE);
                controller.unitView.setVisibility(View.VISIBLE);
            } else {
                controller.summaryView.setText("近期没有"
                        + (controller.isSuitable ? controller.activity.getResources()
                        .getString(R.string.card_yi) : controller.activity
                        .getResources().getString(R.string.card_ji))
                        + controller.keyword + "的日子");
                controller.countView.setVisibility(View.GONE);
                controller.unitView.setVisibility(View.GONE);
            }
            // The adapter is created once and attached to listView; later results reuse it and
            // only report a data change.
            if (controller.adapter == null) {
                controller.adapter = controller.new ResultAdapter(
                        controller.activity);
                controller.adapter.setResultData(fitList);
                controller.listView.setAdapter(controller.adapter);
            } else {
                controller.adapter.setResultData(fitList);
                controller.adapter.notifyDataSetChanged();
            }
            // Every new result scrolls the list back to its first row.
            controller.listView.setSelection(0);
        }
    }
}

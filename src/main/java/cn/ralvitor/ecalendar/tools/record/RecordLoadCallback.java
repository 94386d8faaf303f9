package cn.ralvitor.ecalendar.tools.record;

import java.util.ArrayList;

import cn.ralvitor.ecalendar.bean.CalendarEvent2;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.tools.record.adapter.RecordViewHelper;

/**
 * 未来列表的读取结果: 往前读到的一个月在 handler 的线程里追加到列表。
 */
class RecordLoadCallback implements RecordLoader.DataLoadListener {
    final FutureListView owner;

    RecordLoadCallback(FutureListView owner) {
        this.owner = owner;
    }

    @Override
    public void getFutureDataSuccess(ArrayList<EcalendarTableDataBean> datas) {
    }

    @Override
    public void getPastDataSuccess(ArrayList<EcalendarTableDataBean> datas) {
        final ArrayList<CalendarEvent2> events = new ArrayList<CalendarEvent2>();
        if (datas != null) {
            for (EcalendarTableDataBean bean : datas) {
                events.add(RecordViewHelper.toEvent(bean));
            }
        }
        owner.handler.post(new Runnable() {
            @Override
            public void run() {
                owner.updateList(events, true);
            }
        });
    }

    @Override
    public void getDataSuccess(ArrayList<EcalendarTableDataBean> datas) {
    }
}

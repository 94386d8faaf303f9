/*
 * Reads the cached life-cycle background beans and expands each one that starts by 23:59 today
 * into one bean per cycle date from CommonUtils.getCycleDates. It drops beans whose date time is
 * already taken, sorts the rest with LifeTimeBgDateComparator, and sends the last one to the
 * handler as message 0. Nothing is sent when the cache is null or empty or when no bean qualifies.
 */
package cn.ralvitor.ecalendar.night;

import android.content.Context;
import android.os.Handler;

import cn.ralvitor.ecalendar.bean.DateBean;
import cn.ralvitor.ecalendar.bean.LifeTimeMainBgBean;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.api.LifeCycleApi;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

final class NearestLifeTimeTask implements Runnable {
    final Context context;
    final Handler handler;

    NearestLifeTimeTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void run() {
        LifeCycleApi api = new LifeCycleApi();
        ArrayList<LifeTimeMainBgBean> bgBeanList = api.loadCachedBgs(context);
        if (bgBeanList != null && bgBeanList.size() > 0) {
            ArrayList<LifeTimeMainBgBean> temp = new ArrayList<>();
            ArrayList<Long> ids = new ArrayList<>();
            Calendar calendar = Calendar.getInstance();
            // The cutoff is today at 23:59 local time, and beans whose startTime is later are
            // skipped.
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1 - 1, calendar.get(Calendar.DAY_OF_MONTH), 23, 59);
            long month = calendar.getTimeInMillis();
            for (int i = 0; i < bgBeanList.size(); ++i) {
                LifeTimeMainBgBean bean = bgBeanList.get(i);
                if (bean.startTime <= month) {
                    ArrayList<DateBean> allDateList = CommonUtils.getCycleDates(bean.startTime, bean.circle_type);
                    if (allDateList.size() > 1) {
                        for (int j = 0; j < allDateList.size(); ++j) {
                            LifeTimeMainBgBean bean1 = new LifeTimeMainBgBean();
                            // Copied through a string round trip, so each cycle date gets its own
                            // bean instead of overwriting dateBean on the shared source.
                            bean1.stringToBean(bean.beanToString());
                            bean1.dateBean = allDateList.get(j);
                            // ids holds every date time already used, across all beans. When two
                            // beans share a time, the one met first in the cached list wins.
                            if (!ids.contains(bean1.dateBean.timeInMillis)) {
                                ids.add(bean1.dateBean.timeInMillis);
                                temp.add(0, bean1);
                            }
                        }
                    } else {
                        bean.dateBean = allDateList.get(0);
                        if (!ids.contains(bean.dateBean.timeInMillis)) {
                            ids.add(bean.dateBean.timeInMillis);
                            temp.add(0, bean);
                        }
                    }
                }
            }
            if (temp.size() > 0) {
                Collections.sort(temp, new LifeTimeBgDateComparator(this));
                LifeTimeMainBgBean nearestBean = temp.get(temp.size() - 1);
                handler.obtainMessage(0, nearestBean).sendToTarget();
            }
        }
    }
}

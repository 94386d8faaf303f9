/*
 * Builds the main-screen background choice off the UI thread and also starts or stops an animated
 * status icon. getNightBg reads the cached gallery entries on the ApplicationManager executor. It
 * expands each entry that starts by the end of today into one copy per date of its range, keeps
 * one entry per date, sorts by date and sends the entry with the largest date to the handler as
 * message what 0, with the bean as obj. Nothing is sent when the cache is null or empty or no
 * entry qualifies.
 */
package cn.ralvitor.ecalendar.night;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import cn.ralvitor.ecalendar.bean.DateBean;
import cn.ralvitor.ecalendar.bean.LifeTimeMainBgBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.gallery.LifeTimeGalleryHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

import pl.droidsonroids.gif.GifImageView;

public class NightBgHelper {

    public static void getNightBg(final Context context, final Handler handler) {
        ApplicationManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                LifeTimeGalleryHelper mHelper = new LifeTimeGalleryHelper();
                ArrayList<LifeTimeMainBgBean> mainBgTimeGalleryCache = mHelper.getMainBgTimeGalleryCache(context);
                if (mainBgTimeGalleryCache == null || mainBgTimeGalleryCache.size() <= 0) {
                    return;
                }
                ArrayList<LifeTimeMainBgBean> listBg = new ArrayList<>();
                ArrayList<Long> dateKey = new ArrayList<>();
                Calendar calendar = Calendar.getInstance();
                // Keeps today's date but sets the time to 23:59, so entries starting at any time
                // today pass the filter below (seconds and milliseconds keep their current
                // values). For example, at 10:00 an entry starting today at 20:00 is kept and one
                // starting tomorrow at 00:30 is skipped.
                calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1 - 1, calendar.get(Calendar.DAY_OF_MONTH), 23, 59);//强制调整到凌晨0点前
                long now = calendar.getTimeInMillis();
                for (int i = 0; i < mainBgTimeGalleryCache.size(); i++) {
                    LifeTimeMainBgBean bean = mainBgTimeGalleryCache.get(i);
                    if (bean.startTime > now) {
                        continue;
                    }
                    // Only the start time is checked against now, so a range may still contribute
                    // dates after today.
                    ArrayList<DateBean> dates = CommonUtils.getDates(bean.startTime, bean.stopTime);
                    if (dates.size() > 1) {
                        for (int j = 0; j < dates.size(); j++) {
                            LifeTimeMainBgBean n = new LifeTimeMainBgBean();
                            // Each date gets its own copy made through a string round trip, so
                            // setting dateBean does not overwrite the shared source bean.
                            n.stringToBean(bean.beanToString());
                            n.dateBean = dates.get(j);
                            // The first entry in cache order wins a date, and later entries for
                            // the same date are dropped.
                            if (!dateKey.contains(n.dateBean.dateStr)) {
                                dateKey.add(n.dateBean.dateStr);
                                listBg.add(0, n);
                            }
                        }
                    } else {
                        // A single-date range reuses the cached bean itself, and this expects
                        // getDates to return at least one date.
                        bean.dateBean = dates.get(0);
                        if (!dateKey.contains(bean.dateBean.dateStr)) {
                            dateKey.add(bean.dateBean.dateStr);
                            listBg.add(0, bean);
                        }
                    }

                }
                if (listBg.size() > 0) {
                    // Sorts ascending by dateStr, and a pair with a null dateBean compares as
                    // equal. The insert-at-front order above has no effect once the list is
                    // sorted.
                    Collections.sort(listBg, new Comparator<LifeTimeMainBgBean>() {
                        public int compare(LifeTimeMainBgBean o1, LifeTimeMainBgBean o2) {
                            if (o1.dateBean != null && null != o2.dateBean) {
                                if (o1.dateBean.dateStr < o2.dateBean.dateStr) {
                                    return -1;
                                } else {
                                    if (o1.dateBean.dateStr > o2.dateBean.dateStr) {
                                        return 1;
                                    }
                                    return 0;
                                }
                            } else return 0;
                        }
                    });
                    LifeTimeMainBgBean bean = listBg.get(listBg.size() - 1);
                    handler.obtainMessage(0,bean).sendToTarget();
                }
            }
        });
    }

    /**
     * Does nothing for a null view or a drawable that is not Animatable, and otherwise starts or
     * stops the animation to match playing.
     */
    public static void notifyPlayStatus(GifImageView img_status, boolean playing) {
        if(null != img_status){
            Drawable drawable = img_status.getDrawable();
            if(drawable instanceof Animatable){
                if(!playing){
                    ((Animatable)drawable).stop();
                }else {
                    ((Animatable)drawable).start();
                }
            }
        }
    }

}

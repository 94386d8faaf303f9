/*
 * Keeps the weekly calendar notification with id -90300 in step with a user setting. When the
 * setting is off, the notification is cancelled. When it is on, today's date goes to
 * ApplicationManager to fetch the week's day beans on an IO thread, and the beans are rendered on
 * the main thread. Rendering fills up to seven slots of a custom RemoteViews with a weekday name,
 * a date number, an event marker, a highlight for today and one title per day. The small icon
 * shows today's day of month except on Huawei channel builds. Every method reads
 * ApplicationManager.ctx and returns early when it is null.
 */
package cn.ralvitor.ecalendar.service;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import cn.ralvitor.ecalendar.ECalendar;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.CnDayBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.info.AppInfo;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.push.NotificationHelper;
import cn.ralvitor.ecalendar.tools.notice.FestivalTable;
import cn.ralvitor.logger.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

public class CalendarNotificationManager {
    /**
     * Set as the action of the weekly content intent.
     */
    public static final String NOTIFICATION_WEEKLY = "notification_weekly";
    /**
     * Extra key, set to true on the content intent.
     */
    public static final String IS_FROM_NOTIFICATION = "notification";
    public static final String CALENDAR_NOTIFICATION_NAME = "calendar_notification_name";

    private static CalendarNotificationManager instance;
    /**
     * Passed to getDataByWeek4NotifycationBar; handleMessage adds nothing to the base class. The
     * no-argument Handler binds to the Looper of the thread that constructs this manager, so
     * getInstance must first run on a thread that has a Looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }

    };

    // small status bar icons, one per day of the month
    private int[] image_small = new int[]{
            R.drawable.notify_day_1, R.drawable.notify_day_2, R.drawable.notify_day_3, R.drawable.notify_day_4, R.drawable.notify_day_5, R.drawable.notify_day_6, R.drawable.notify_day_7, R.drawable.notify_day_8,
            R.drawable.notify_day_9, R.drawable.notify_day_10, R.drawable.notify_day_11, R.drawable.notify_day_12, R.drawable.notify_day_13, R.drawable.notify_day_14, R.drawable.notify_day_15, R.drawable.notify_day_16,
            R.drawable.notify_day_17, R.drawable.notify_day_18, R.drawable.notify_day_19, R.drawable.notify_day_20, R.drawable.notify_day_21, R.drawable.notify_day_22, R.drawable.notify_day_23, R.drawable.notify_day_24,
            R.drawable.notify_day_25, R.drawable.notify_day_26, R.drawable.notify_day_27, R.drawable.notify_day_28, R.drawable.notify_day_29, R.drawable.notify_day_30, R.drawable.notify_day_31
    };

    /**
     * Uses -90300, the id that showWeeklyNotification posts under.
     */
    private void cancelCalendarNotification() {
        if (ApplicationManager.ctx == null) {
            return;
        }
        NotificationHelper.cancelNotification(ApplicationManager.ctx, -90300);
    }

    /**
     * Maps a 1-based day to its icon, and day must be at least 1. Days above 31 clamp to the last
     * icon, so 32 gives image_small[30] and 5 gives image_small[4].
     */
    private int getSmallIconResId(int day) {
        int result = 0;
        if (day > 31) {
            result = image_small[image_small.length - 1];
        } else {
            result = image_small[day - 1];
        }
        return result;
    }

    /**
     * Renders one slot per entry in data4NotifyBox, so the list must hold at most seven beans, the
     * length of each view id array. weeks must cover every weekPosition used. day is today's day
     * of month and marks the slot to highlight.
     */
    private void showWeeklyNotification(int day, String[] weeks, ArrayList<String> festivalNotice, ArrayList<CnDayBean> data4NotifyBox) {
        if (ApplicationManager.ctx == null) {
            return;
        }
        boolean isHuawei = StringUtils.equals(AppInfo.getChannel(ApplicationManager.ctx), "huawei");

        NotificationCompat.Builder builder = NotificationHelper.newDefaultNotifyBuilder(ApplicationManager.ctx, "channel_notice_bar_calendar")
                .setSmallIcon(isHuawei?R.drawable.ic_notification_bg_small:getSmallIconResId(day))
                .setContentTitle(ApplicationManager.ctx.getString(R.string.app_name))
                .setContentText(ApplicationManager.ctx.getString(R.string.app_name) + "日历通知栏");

        // Ongoing so it cannot be swiped away, at default priority.
        builder.setOngoing(true);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        builder.setGroup("cn.ralvitor.ecalendar Weekly notification");


        Intent intent = new Intent();
        intent.setClass(ApplicationManager.ctx, ECalendar.class);
        intent.putExtra(ECalendar.from_class_name, CALENDAR_NOTIFICATION_NAME);
        intent.putExtra(IS_FROM_NOTIFICATION, true);
        // A fixed action means the same PendingIntent is matched on each refresh, and
        // FLAG_UPDATE_CURRENT replaces its extras.
        intent.setAction(NOTIFICATION_WEEKLY);

        // SINGLE_TOP reuses ECalendar when it is already at the top of the task instead of
        // stacking a new instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent pi = PendingIntent.getActivity(ApplicationManager.ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pi);

        RemoteViews contentView = new RemoteViews(ApplicationManager.ctx.getPackageName(), isHuawei?R.layout.noti_custom_4_huawei:R.layout.noti_custom_4);
        if (isHuawei) {
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        }
        builder.setContent(contentView);
        int week[] = new int[]{R.id.week_num1, R.id.week_num2, R.id.week_num3,
                R.id.week_num4, R.id.week_num5, R.id.week_num6, R.id.week_num7};

        int date[] = new int[]{R.id.date_num1, R.id.date_num2, R.id.date_num3,
                R.id.date_num4, R.id.date_num5, R.id.date_num6, R.id.date_num7};

        int noti_tv_title[] = new int[]{R.id.noti_tv_title1, R.id.noti_tv_title2, R.id.noti_tv_title3,
                R.id.noti_tv_title4, R.id.noti_tv_title5, R.id.noti_tv_title6, R.id.noti_tv_title7};
        int noti_holiday[] = new int[]{R.id.noti_holiday1, R.id.noti_holiday2, R.id.noti_holiday3,
                R.id.noti_holiday4, R.id.noti_holiday5, R.id.noti_holiday6, R.id.noti_holiday7};
        int picShow[] = new int[]{R.id.pic_show1, R.id.pic_show2, R.id.pic_show3,
                R.id.pic_show4, R.id.pic_show5, R.id.pic_show6, R.id.pic_show7};
        // -100 means no override, so both the weekday and the date keep their layout colours when
        // it is returned.
        int handText = CommonUtils.getNotifycationTextColor(AppSettings.getInstance(ApplicationManager.ctx).getStatusBarWeeklyColor());
        for (int i = 0, iSize = data4NotifyBox.size(); i < iSize; i++) {
            CnDayBean dayBean = data4NotifyBox.get(i);
            if (handText != -100) {
                contentView.setTextColor(week[i], handText);
            }
            contentView.setTextViewText(week[i], weeks[dayBean.weekPosition]);
            contentView.setTextViewText(date[i], Integer.toString(dayBean.normalDate));

            // openFestivalFlag 1 shows the red marker and 0 shows the blue one. Any other value
            // hides the marker but keeps its space, because the view is set INVISIBLE rather than
            // GONE.
            if (dayBean.openFestivalFlag == 1) {
                contentView.setInt(picShow[i], "setVisibility", View.VISIBLE);
                contentView.setImageViewResource(picShow[i], R.drawable.events_call_red);
            } else if (dayBean.openFestivalFlag == 0) {
                contentView.setInt(picShow[i], "setVisibility", View.VISIBLE);
                contentView.setImageViewResource(picShow[i], R.drawable.events_call_blue);
            } else {
                contentView.setInt(picShow[i], "setVisibility", View.INVISIBLE);
            }

            // Date colour priority: today is white, then weekPosition 0 or 6 gets festival_title,
            // otherwise the user's colour when one is set.
            if (dayBean.normalDate == day) {
                contentView.setTextColor(date[i], ApplicationManager.ctx.getResources().getColor(R.color.white));
            } else if (dayBean.weekPosition == 0 || dayBean.weekPosition == 6) {
                contentView.setTextColor(date[i], ApplicationManager.ctx.getResources().getColor(R.color.festival_title));
            } else if (handText != -100) {
                contentView.setTextColor(date[i], handText);
            }
            if (dayBean.normalDate == day) {
                contentView.setImageViewResource(noti_holiday[i], R.drawable.single_select_month_bg);
                contentView.setInt(noti_holiday[i], "setVisibility", View.VISIBLE);
            } else {
                contentView.setInt(noti_holiday[i], "setVisibility", View.INVISIBLE);
            }
            String fesString = null;
            int subCatId = 999;
            // subCatId stays 999 when there is no festival object or when reading throws before
            // sub_catid is read; in that case a title already read is kept. A title longer than
            // four characters is replaced by its FestivalTable.fesDatas entry when one exists.
            JSONObject festivalObject = dayBean.getFestivalShortStringAndType(false);
            if (festivalObject != null) {
                try {
                    fesString = festivalObject.getString("title");
                    subCatId = festivalObject.getInt("sub_catid");
                    if (fesString.length() > 4 && FestivalTable.fesDatas.containsKey(fesString)) {
                        fesString = FestivalTable.fesDatas.get(fesString);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Title choice runs in order: a title listed in calendar_festival_notice; else jieQi,
            // which replaces the title; else a non-empty title with subCatId 999; else, for an
            // empty title or subCatId 998 or 999, jiuOrFu, a 998 title, or lunar text; otherwise
            // the title itself. Only jiuOrFu and the lunar text keep handText. For example, with
            // no festival, jieQi or jiuOrFu, chinaDate 1 shows chinaMonth_str and chinaDate 15
            // shows chinaDate_str.
            int handTextColor = handText;
            if (festivalNotice.contains(fesString)) {
                handTextColor = ApplicationManager.ctx.getResources().getColor(R.color.festival_title);
            } else if (!TextUtils.isEmpty(dayBean.jieQi)) {
                handTextColor = ApplicationManager.ctx.getResources().getColor(R.color.festival_title);
                fesString = dayBean.jieQi;
            } else if (subCatId == 999 && !TextUtils.isEmpty(fesString)) {
                handTextColor = ApplicationManager.ctx.getResources().getColor(R.color.festival_title);
            } else if (TextUtils.isEmpty(fesString) || subCatId == 998 || subCatId == 999) {
                if (!TextUtils.isEmpty(dayBean.jiuOrFu)) {
                    fesString = dayBean.jiuOrFu;
                } else if (subCatId == 998 && !TextUtils.isEmpty(fesString)) {
                    handTextColor = ApplicationManager.ctx.getResources().getColor(R.color.festival_title);
                } else {
                    fesString = dayBean.chinaDate == 1 ? dayBean.chinaMonth_str : dayBean.chinaDate_str;
                }
            } else {
                handTextColor = ApplicationManager.ctx.getResources().getColor(R.color.festival_title);
            }

            // Today's slot is forced to white after the choice above, whatever colour it picked.
            if (dayBean.normalDate == day) {
                handTextColor = ApplicationManager.ctx.getResources().getColor(R.color.white);
            }

            // Skipped only when handText is -100 and no branch picked a colour, which leaves the
            // layout default.
            if (handTextColor != -100) {
                contentView.setTextColor(noti_tv_title[i], handTextColor);
            }
            contentView.setTextViewText(noti_tv_title[i], fesString);

        }
        // Posting under -90300 replaces any earlier weekly notification in place.
        NotificationHelper.notify(ApplicationManager.ctx, -90300, builder.build());
    }

    /**
     * Reads today's date and the string arrays on the calling thread, then runs the week fetch on
     * an IO thread. The listener emits the list once and completes, and onNext renders only a
     * non-empty list. If getDataSuccess is never called, nothing is emitted and no notification is
     * posted.
     */
    private void loadWeeklyNotification() {
        if (ApplicationManager.ctx == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        final int year = c.get(Calendar.YEAR);
        // Calendar months are 0-based, so adding 1 gives the values 1 to 12 passed to the data
        // call.
        final int month = c.get(Calendar.MONTH) + 1;
        final int day = c.get(Calendar.DAY_OF_MONTH);
        final String weeks[] = ApplicationManager.ctx.getResources().getStringArray(R.array.week_array);
        ArrayList<String> festivalNotice = new ArrayList<String>();
        String fes_array[] = ApplicationManager.ctx.getResources().getStringArray(R.array.calendar_festival_notice);
        for (String s : fes_array) {
            festivalNotice.add(s);
        }
        try {
            Observable.unsafeCreate(new Observable.OnSubscribe<ArrayList<CnDayBean>>() {
                @Override
                public void call(Subscriber<? super ArrayList<CnDayBean>> subscriber) {
                    ApplicationManager.getDataByWeek4NotifycationBar(ApplicationManager.ctx, year, month, day, new ApplicationManager.MonthDataListener() {
                        @Override
                        public void getDataSuccess(ArrayList<CnDayBean> data4NotifyBox, boolean isTaday) {
                            subscriber.onNext(data4NotifyBox);
                            subscriber.onCompleted();
                        }
                    }, handler);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ArrayList<CnDayBean>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    Logger.e(e.getMessage());
                }

                @Override
                public void onNext(ArrayList<CnDayBean> data4NotifyBox) {
                    try {
                        if (data4NotifyBox != null && !data4NotifyBox.isEmpty()) {
                            showWeeklyNotification(day, weeks, festivalNotice, data4NotifyBox);
                        }
                    } catch (Exception e) {
                        Logger.e(e.getMessage());
                    }
                }
            });
        } catch (OutOfMemoryError e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Double-checked creation: the lock is taken only while instance is still null.
     */
    public static CalendarNotificationManager getInstance() {
        if (instance == null) {
            synchronized (CalendarNotificationManager.class) {
                if (instance == null) {
                    instance = new CalendarNotificationManager();
                }
            }
        }
        return instance;
    }

    /**
     * The setting chooses between an immediate cancel and an asynchronous reload, so the
     * notification updates only after the week data arrives.
     */
    public void updateCalendarNotification() {
        if (ApplicationManager.ctx == null) {
            return;
        }
        if (!AppSettings.getInstance(ApplicationManager.ctx).getWeeklyStatusBar()) {
            cancelCalendarNotification();
        } else {
            loadWeeklyNotification();
        }
    }
}

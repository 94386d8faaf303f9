/*
 * Builds the ongoing weekly notification once the app's events have loaded. Each CalendarDay fills
 * one of seven day slots in a custom RemoteViews layout with a weekday label, a day of month, a
 * work or holiday badge and a lunar line. The day whose day of month equals the index field is
 * highlighted in white on a background shape. The lunar line shows, by priority, a notice title, a
 * festival, a solar term, or the lunar day or month text, and tapping the notification opens
 * ECalendar.
 */
package cn.ralvitor.ecalendar.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import androidx.core.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import cn.ralvitor.ecalendar.ECalendar;
import cn.ralvitor.ecalendar.bean.CalendarDay;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.LocalSettings;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.push.NotificationHelper;
import cn.ralvitor.ecalendar.tools.notice.FestivalTable;

import java.util.ArrayList;

import org.json.JSONObject;

class WeeklyNoticeBuilder implements ApplicationManager.EventsLoadCallback {
    /**
     * Compared with each day's day of month to pick the highlighted day, and passed to
     * getSmallIcon for the status-bar icon.
     */
    final int index;
    /**
     * Weekday labels indexed by CalendarDay.weekDay, so the array must cover every weekDay value
     * that appears in the list.
     */
    final String[] texts;
    final NotificationServiceWeekly weekly;

    WeeklyNoticeBuilder(NotificationServiceWeekly weekly, int index, String[] texts) {
        this.weekly = weekly;
        this.index = index;
        this.texts = texts;
    }

    @Override
    public void onEventsLoaded(ArrayList<CalendarDay> calendarDaysList, boolean isOfflineData) {

        NotificationManager mManager = (NotificationManager) weekly.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = NotificationHelper.newDefaultNotifyBuilder(weekly, "channel_notice_bar_calendar")
                .setSmallIcon(weekly.getSmallIcon(index))
                .setContentTitle("中华万年历")
                .setContentText("中华万年历日历通知栏");
        // Ongoing, so the user cannot swipe it away; PRIORITY_DEFAULT - 1 is -1, which equals
        // PRIORITY_LOW.
        builder.setOngoing(true);
        builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT - 1);
        builder.setGroup("cn.ralvitor.ecalendar.life Weekly notification");

        Intent notifyIntent = new Intent();
        notifyIntent.setClass(weekly, ECalendar.class);
        // These extras and the notification_weekly action mark the launch as coming from the
        // weekly notification; SINGLE_TOP reuses an ECalendar already on top instead of stacking a
        // new one.
        notifyIntent.putExtra(ECalendar.from_class_name, NotificationServiceWeekly.class.getName());
        notifyIntent.putExtra("notification", true);
        notifyIntent.setAction("notification_weekly");
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
        // on every build.
        PendingIntent pi = PendingIntent.getActivity(weekly, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pi);
        RemoteViews contentViews = new RemoteViews(weekly.getPackageName(), R.layout.notification_new);
        builder.setContent(contentViews);

        // The five arrays line up by position, so slot i of each belongs to the same day;
        // calendarDaysList must therefore hold at most seven entries or the indexes run past the
        // arrays.
        int[] weekTvIds = new int[]{R.id.mon_tv, R.id.tue_tv, R.id.wed_tv, R.id.thu_tv, R.id.fri_tv, R.id.stu_tv, R.id.sun_tv};
        int[] dateTvIds = new int[]{R.id.monDate_tv, R.id.tueDate_tv, R.id.wedDate_tv, R.id.thuDate_tv, R.id.friDate_tv, R.id.stuDate_tv, R.id.sunDate_tv};
        int[] lunarDateTvIds = new int[]{R.id.mon_lunarDate_tv, R.id.tue_lunarDate_tv, R.id.wed_lunarDate_tv, R.id.thu_lunarDate_tv, R.id.fri_lunarDate_tv, R.id.stu_lunarDate_tv, R.id.sun_lunarDate_tv};
        int[] dateBackIds = new int[]{R.id.mon_iv, R.id.tue_iv, R.id.wed_iv, R.id.thu_iv, R.id.fri_iv, R.id.stu_iv, R.id.sun_iv};
        int[] dateTypeIds = new int[]{R.id.mon_iv1, R.id.tue_iv1, R.id.wed_iv1, R.id.thu_iv1, R.id.fri_iv1, R.id.stu_iv1, R.id.sun_iv1};

        // -100 means no custom text color is set, so the layout's default is kept
        int currColor = CommonUtils.getNotifycationTextColor(LocalSettings.getInstance(weekly).getStatusBarWeeklyColor());
        int lunarDateColor;
        // This local index counts slots and shadows the field, which is read as this.index below.
        int index = 0;
        for (CalendarDay calendarDay : calendarDaysList) {
            if (currColor != -100) {
                contentViews.setTextColor(weekTvIds[index], currColor);
            }
            // weekDay picks the label, so weekDay 3 shows texts[3].
            contentViews.setTextViewText(weekTvIds[index], texts[calendarDay.weekDay]);
            int dayOfMonth = calendarDay.day;
            contentViews.setTextViewText(dateTvIds[index], Integer.toString(dayOfMonth));
            int dateType = calendarDay.dateType;
            // dateType 1 shows the work badge and 0 the holiday badge; any other value sets the
            // badge INVISIBLE, which hides it but keeps its space.
            if (dateType == 1) {
                contentViews.setInt(dateTypeIds[index], "setVisibility", View.VISIBLE);
                contentViews.setImageViewResource(dateTypeIds[index], R.drawable.date_work);
            } else if (dateType == 0) {
                contentViews.setInt(dateTypeIds[index], "setVisibility", View.VISIBLE);
                contentViews.setImageViewResource(dateTypeIds[index], R.drawable.date_holiday);
            } else {
                contentViews.setInt(dateTypeIds[index], "setVisibility", View.INVISIBLE);
            }

            // The day number's color is white for the highlighted day, the red color_bd4545 for
            // weekDay 0 or 6, and currColor for other days when a custom color is set.
            if (dayOfMonth == this.index) {
                contentViews.setTextColor(dateTvIds[index], weekly.getResources().getColor(R.color.white));
            } else if (calendarDay.weekDay == 0 || calendarDay.weekDay == 6) {
                contentViews.setTextColor(dateTvIds[index], weekly.getResources().getColor(R.color.color_bd4545));
            } else {
                if (currColor != -100) {
                    contentViews.setTextColor(dateTvIds[index], currColor);
                }
            }

            if (dayOfMonth == this.index) {
                contentViews.setImageViewResource(dateBackIds[index], R.drawable.shape_weekly_today);
                contentViews.setInt(dateBackIds[index], "setVisibility", View.VISIBLE);
            } else {
                contentViews.setInt(dateBackIds[index], "setVisibility", View.INVISIBLE);
            }

            // 999 marks that no sub_catid was read. It stays 999 when there is no notice, or when
            // getInt throws after the title was already read.
            int setting34 = 999;
            String tempStr = null;
            JSONObject obj = calendarDay.getNoticeJson(false);
            if (obj != null) {
                try {
                    tempStr = obj.getString("title");
                    setting34 = obj.getInt("sub_catid");
                    // Titles longer than four characters that are keys in FestivalTable.fesDatas
                    // are replaced by their mapped text.
                    if (tempStr.length() > 4 && FestivalTable.fesDatas.containsKey(tempStr)) {
                        tempStr = FestivalTable.fesDatas.get(tempStr);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The branches run in priority order. For example, a notice with sub_catid 5 and a
            // title shows that title in red, while a 998 title gives way to a festival or a solar
            // term and appears only when both are empty.
            if (setting34 == 999 && !TextUtils.isEmpty(tempStr)) {
                lunarDateColor = weekly.getResources().getColor(R.color.color_bd4545);
            } else if (!TextUtils.isEmpty(tempStr) && setting34 != 998 && setting34 != 999) {
                lunarDateColor = weekly.getResources().getColor(R.color.color_bd4545);
            } else if (!TextUtils.isEmpty(calendarDay.festival)) {
                tempStr = calendarDay.festival;
                lunarDateColor = weekly.getResources().getColor(R.color.color_bd4545);
            } else if (!TextUtils.isEmpty(calendarDay.solarTerm)) {
                tempStr = calendarDay.solarTerm;
                lunarDateColor = currColor;
            } else if (setting34 == 998 && !TextUtils.isEmpty(tempStr)) {
                lunarDateColor = weekly.getResources().getColor(R.color.color_bd4545);
            } else {
                // On lunar day 1, the lunar month text is shown instead of the lunar day text.
                if (calendarDay.lunarDay == 1) {
                    tempStr = calendarDay.lunarMonthText;
                } else {
                    tempStr = calendarDay.lunarDayText;
                }
                lunarDateColor = currColor;
            }

            // The highlighted day's lunar text is always white, overriding the color chosen above.
            if (dayOfMonth == this.index) {
                lunarDateColor = weekly.getResources().getColor(R.color.white);
            }

            // lunarDateColor can still be -100 when it came from currColor, and then the layout's
            // own color is kept.
            if (lunarDateColor != -100) {
                contentViews.setTextColor(lunarDateTvIds[index], lunarDateColor);
            }

            contentViews.setTextViewText(lunarDateTvIds[index], tempStr);
            index++;
        }

        // The notification is posted through NotificationHelper under the fixed id -90300.
        NotificationHelper.notify(weekly, -90300, builder.build());
    }
}

package cn.ralvitor.ecalendar.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.ECalendarPublicNoticeBean;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.PublicNoticeHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.remind.RemindUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 公共日程提醒: 读取今天需要提醒的公共日程, 为最近的一批设置闹钟, 闹钟到时弹出提醒界面或通知.
 */
public class PublicNoticeReceiver extends BroadcastReceiver {
    public static final String ACTION_READ_NEXT = "cn.ralvitor.ecalendar.life_ACTION_PUBLIC_NOTICE_READ_NEXT";
    public static final String ACTION_DB_CHANGE = "cn.ralvitor.ecalendar.life_ACTION_PUBLIC_NOTICE_DB_CHANGE";
    public static final String ACTION_SHOW = "cn.ralvitor.ecalendar.life_ACTION_PUBLIC_NOTICE_SHOW";
    public static final String ACTION_CANCEL = "cn.ralvitor.ecalendar.life_ACTION_PUBLIC_NOTICE_CANCEL";

    private Context context;
    // 今天需要提醒的公共日程, 按提醒时间排序
    ArrayList<ECalendarPublicNoticeBean> mfb_all_today = new ArrayList<>();
    // 15秒内只读取一次下一条提醒
    boolean isHasGetThisTimeNotice = false;
    PublicNoticeHandler handler = new PublicNoticeHandler(this);

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context.getApplicationContext();
        String action = intent.getAction();
        if (ACTION_READ_NEXT.equals(action)) {
            if (!isHasGetThisTimeNotice) {
                isHasGetThisTimeNotice = true;
                new Thread(new NoticeCheckTask(this)).start();
            }
        } else if (ACTION_DB_CHANGE.equals(action)) {
            synchronized (mfb_all_today) {
                for (ECalendarPublicNoticeBean bean : mfb_all_today) {
                    removeAlarmManager(this.context, bean.id);
                }
            }
            new Thread(new NoticeLoadTask(this)).start();
        } else if (ACTION_SHOW.equals(action)) {
            int id = intent.getIntExtra("id", -1);
            if (id != -1) {
                RemindUtils.checkOrientationAndFullScreen(this.context, new NoticeDisplayCallback(this, this.context, id));
            }
        } else if (ACTION_CANCEL.equals(action)) {
            CommonUtils.Toast(this.context, R.string.noticys_Snoozed_del);
            removeAlarmManager(this.context, intent.getIntExtra("noticeId", -1));
        }
    }

    /**
     * 从数据库读取今天(含提前提醒落在今天的后三天)还未到时间的公共日程
     */
    void getTodayDatePublicNotice() {
        PublicNoticeHelper helper = new PublicNoticeHelper();
        CnNongLiManager nongLiManager = new CnNongLiManager();
        Calendar today = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        ArrayList<ECalendarPublicNoticeBean> list = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            for (ECalendarPublicNoticeBean bean : helper.getOneDayPublicNotice(context, day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DATE))) {
                long time = getNoticeTime(nongLiManager, bean);
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(time);
                if (time > today.getTimeInMillis() && c.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                        && c.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
                    list.add(bean);
                }
            }
            day.add(Calendar.DATE, 1);
        }
        synchronized (mfb_all_today) {
            mfb_all_today.clear();
            mfb_all_today.addAll(list);
        }
    }

    /**
     * 为今天最近的一批公共日程设置闹钟
     */
    void checkAddPublicNotice() {
        synchronized (mfb_all_today) {
            CnNongLiManager nongLiManager = new CnNongLiManager();
            long now = System.currentTimeMillis();
            long next = Long.MAX_VALUE;
            for (ECalendarPublicNoticeBean bean : mfb_all_today) {
                long time = getNoticeTime(nongLiManager, bean);
                if (time > now && time < next) {
                    next = time;
                }
            }
            if (next == Long.MAX_VALUE) {
                return;
            }
            for (ECalendarPublicNoticeBean bean : mfb_all_today) {
                if (getNoticeTime(nongLiManager, bean) == next) {
                    MLog.d("public notice alarm " + bean.id + "@" + bean.title);
                    setNoticeAlarm(context, bean.id, next);
                }
            }
        }
    }

    /**
     * 提醒时刻(已减去提前量), 农历日程的 n 日期为农历
     */
    private long getNoticeTime(CnNongLiManager nongLiManager, ECalendarPublicNoticeBean bean) {
        Calendar c = Calendar.getInstance();
        if (bean.isNormal == 0) {
            long[] gongli = nongLiManager.nongliToGongli(bean.nyear, bean.nmonth, bean.ndate, bean.isLeapMonth == 1);
            c.set((int) gongli[0], (int) gongli[1] - 1, (int) gongli[2], bean.nhour, bean.nminute, bean.nSecond);
        } else {
            c.set(bean.nyear, bean.nmonth - 1, bean.ndate, bean.nhour, bean.nminute, bean.nSecond);
        }
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static PendingIntent getShowIntent(Context context, int id, int flags) {
        Intent intent = new Intent(ACTION_SHOW);
        intent.putExtra("id", id);
        return PendingIntent.getBroadcast(context, RemindCacheManager.open(context).insertAndGetOneID(id, 2), intent, flags);
    }

    private static void setNoticeAlarm(Context context, int id, long time) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        CommonUtils.setAlarm(am, AlarmManager.RTC_WAKEUP, time, getShowIntent(context, id, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * 移除某条公共日程的提醒闹钟(含推迟的提醒)
     */
    public static void removeAlarmManager(Context context, int id) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(getShowIntent(context, id, PendingIntent.FLAG_UPDATE_CURRENT));
    }
}

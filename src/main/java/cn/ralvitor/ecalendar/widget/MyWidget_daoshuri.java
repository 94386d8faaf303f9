/*
 * Drives a home-screen countdown widget that shows how many days remain until, or have passed
 * since, one stored notice or special day. Broadcasts arrive in onReceive, which refreshes today's
 * solar and lunar date. It then either fans out one ACTION_DAOSHURI_UPDATE per widget id or, for
 * such an update, looks up the notice id stored for that widget and calls updateWidget.
 * updateWidget builds fresh RemoteViews and starts a thread in loadNoticeBean that reads the
 * notice, computes its next occurrence and posts message 0 or 1 to a main-looper Handler. The
 * handler picks the background from the stored theme and alpha, draws the day count as digit
 * images or text, attaches a click PendingIntent and pushes the views to AppWidgetManager. The
 * widget id, dates, views and notice all live in instance fields, so each redraw works on a single
 * widget at a time.
 */
package cn.ralvitor.ecalendar.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import cn.ralvitor.ecalendar.ECalendar;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.SplashView2;
import cn.ralvitor.ecalendar.bean.EcalendarNoticeLightBean;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.NoticeTimeCalculator;
import cn.ralvitor.ecalendar.common.WeatherUtils;
import cn.ralvitor.ecalendar.common.permission.PermissionUtils;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.HolidayManager;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.tools.notice.FestivalDetailActivity;
import cn.ralvitor.ecalendar.tools.notice.festival.FestivalDetailWebActivity;

import java.util.Date;
import cn.ralvitor.ecalendar.common.MLog;

public class MyWidget_daoshuri extends AppWidgetProvider {

    /**
     * Custom action that redraws the single widget named by EXTRA_APPWIDGET_ID; every fan-out in
     * this class sends it, and onReceive handles it the same way as ACTION_APPWIDGET_UPDATE.
     */
    public static final String ACTION_DAOSHURI_UPDATE = "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.DAOSHURI.UPDATE";
    /**
     * Action that opens the detail screen for the widget's notice directly without redrawing,
     * unless no notice id is stored for that widget.
     */
    public static final String ACTION_DAOSHURI_SEEDETAIL = "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.DAOSHURI.SEEDETAIL";
    public static final String ACTION_DAOSHURI_DIALOG = "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.DAOSHURI.DIALOG";
    /**
     * Rebuilt by every updateWidget call and filled in by the handler; it has to be non-null
     * before a message reaches the handler.
     */
    private RemoteViews mRemoteViews = null;
    /**
     * Today's solar date with a 1-based month, set by refreshToday at the start of each onReceive
     * and read later by the loader thread.
     */
    int mYear = 0, mMonth = 0, mDay = 0;
    /**
     * Today's lunar date from CnNongLiManager, used for notices whose isNormal is not 1.
     */
    int mLunarYear = 0, mLunarMonth = 0, mLunarDay = 0;
    private boolean mIsLeapMonth = false;
    /**
     * Widget being redrawn, set from the incoming intent or a fan-out loop; the handler reads it
     * to find background prefs, to build the click request code and to target updateAppWidget.
     */
    private int mWidgetId = -1;
    /**
     * Set on each onReceive; the handler reads it later, so onReceive has to run before
     * updateWidget.
     */
    private Context mContext;
    /**
     * Obtained lazily in several places; holds the per-widget notice ids and background strings.
     */
    private AppPreferences mWidgetStore;

    /**
     * Created on the first updateWidget call and bound to the main looper, so the loader thread's
     * result is applied on the main thread.
     */
    private Handler mHandler;
    /**
     * Written by the loader thread and read by the handler after message 0; it keeps its earlier
     * value (null on a new instance) when the cursor returns no row.
     */
    private EcalendarNoticeLightBean mNoticeBean;

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            if (mWidgetStore == null) {
                mWidgetStore = AppPreferences.getInstance(context);
            }
            mWidgetStore.deleteWidgetDaoshuriId(appWidgetId);
        }
    }

    /**
     * Loads the notice on a new thread and works out its next occurrence relative to today, then
     * signals the handler with message 0 when a usable bean exists and message 1 otherwise. The
     * thread reads mYear and the lunar fields, so refreshToday must have run first.
     */
    private void loadNoticeBean(final int noticeId, final Context context) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (noticeId < 0) {// negative ids are special days
                    mNoticeBean = HolidayManager.initSpecialDay(context, noticeId, mYear);
                } else {
                    // The column indexes 0 to 28 below depend on the column order of this query;
                    // each row overwrites mNoticeBean, so with several rows the last one wins.
                    Cursor cursor = CalendarDataManager.open(context).getOneDataFromEcalendarTableData(noticeId);
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            mNoticeBean = new EcalendarNoticeLightBean();
                            mNoticeBean.id = cursor.getInt(0);
                            mNoticeBean.sid = cursor.getString(1);
                            mNoticeBean.flag = cursor.getInt(2);
                            mNoticeBean.isSyn = cursor.getInt(3);
                            mNoticeBean.tx = cursor.getLong(4);
                            mNoticeBean.lineType = cursor.getInt(5);
                            mNoticeBean.title = cursor.getString(6);
                            mNoticeBean.note = cursor.getString(7);
                            mNoticeBean.catId = cursor.getInt(8);
                            mNoticeBean.isRing = cursor.getInt(9);
                            mNoticeBean.ring = cursor.getString(10);
                            mNoticeBean.isNormal = cursor.getInt(11);
                            mNoticeBean.syear = cursor.getInt(12);
                            mNoticeBean.smonth = cursor.getInt(13);
                            mNoticeBean.sdate = cursor.getInt(14);
                            mNoticeBean.shour = cursor.getInt(15);
                            mNoticeBean.sminute = cursor.getInt(16);
                            mNoticeBean.nyear = cursor.getInt(17);
                            mNoticeBean.nmonth = cursor.getInt(18);
                            mNoticeBean.ndate = cursor.getInt(19);
                            mNoticeBean.nhour = cursor.getInt(20);
                            mNoticeBean.nminute = cursor.getInt(21);
                            mNoticeBean.advance = cursor.getLong(22);
                            mNoticeBean.cycle = cursor.getInt(23);
                            mNoticeBean.cycleWeek = cursor.getInt(24);
                            mNoticeBean.data = cursor.getString(25);
                            mNoticeBean.otherData = cursor.getString(26);
                            mNoticeBean.time = cursor.getLong(27);
                            mNoticeBean.sub_catid = cursor.getInt(28);

                            // For notices with isNormal 0 a start day above 30 is capped, e.g. 31
                            // becomes 30, since no lunar month has more than 30 days.
                            if (mNoticeBean.isNormal == 0 && mNoticeBean.sdate > 30) {
                                mNoticeBean.sdate = 30;
                            }

                            // An empty title is replaced by the category name for sub_catid,
                            // except for sub_catid 1004, whose title gets a suffix appended later
                            // in the handler.
                            if (mNoticeBean.title.length() < 1 && mNoticeBean.sub_catid != 1004) {
                                mNoticeBean.title = CommonUtils.getNoticeCatName(context, mNoticeBean.sub_catid);
                            }
                        } while (cursor.moveToNext());
                    }
                    // Closed even when moveToFirst failed, so an empty result does not leave the
                    // cursor open.
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                // A bean with flag 7 is handled like a missing notice and sends message 1.
                if (mNoticeBean != null && mNoticeBean.flag != 7) {
                    int syear = mNoticeBean.syear;
                    // isNormal 1 compares the stored date with today's solar date; any other value
                    // uses the lunar date and the leap-month flag.
                    if (mNoticeBean.isNormal == 1) {
                        // A start year of 0 is replaced by this year before the interval is
                        // computed, and the replacement stays in the bean.
                        if (syear == 0) {
                            mNoticeBean.syear = mYear;
                            MLog.d("bean.syear=" + mNoticeBean.syear);
                        }
                        // jianGeDays returns the signed day gap in [0], which the handler labels
                        // differently when negative, and the next year, month and day in [1] to
                        // [3]; hour and minute are copied unchanged from the start time.
                        int[] tempIntList = NoticeTimeCalculator.jianGeDays(true, mYear, mMonth, mDay, false, mNoticeBean.syear, mNoticeBean.smonth, mNoticeBean.sdate, mNoticeBean.cycle, mNoticeBean.cycleWeek);
                        MLog.d("bean.syear=" + mNoticeBean.syear + "todayye=" + mYear);
                        mNoticeBean.jiangeDays = tempIntList[0];
                        mNoticeBean.nextYear = tempIntList[1];
                        mNoticeBean.nextMonth = tempIntList[2];
                        mNoticeBean.nextDate = tempIntList[3];
                        mNoticeBean.nextHour = mNoticeBean.shour;
                        mNoticeBean.nextMinute = mNoticeBean.sminute;
                    } else {
                        // For lunar notices a zero start year becomes the current lunar year.
                        if (syear == 0) {
                            mNoticeBean.syear = mLunarYear;
                        }
                        int[] temp = NoticeTimeCalculator.jianGeDays(false, mLunarYear, mLunarMonth, mLunarDay, mIsLeapMonth, mNoticeBean.syear, mNoticeBean.smonth, mNoticeBean.sdate, mNoticeBean.cycle, mNoticeBean.cycleWeek);
                        mNoticeBean.jiangeDays = temp[0];
                        mNoticeBean.nextYear = temp[1];
                        mNoticeBean.nextMonth = temp[2];
                        mNoticeBean.nextDate = temp[3];
                        // Lunar results carry a fifth element, 1 when the next occurrence falls in
                        // a leap month.
                        mNoticeBean.isNextLeapMonth = temp[4] == 1;
                        mNoticeBean.nextHour = mNoticeBean.shour;
                        mNoticeBean.nextMinute = mNoticeBean.sminute;
                    }

                    // The message goes to the main-looper handler, which updateWidget creates
                    // before this thread is started.
                    mHandler.sendEmptyMessage(0);
                } else {
                    mHandler.sendEmptyMessage(1);
                }
            }
        }).start();
    }

    /**
     * Derives today's solar and lunar date; java.util.Date counts years from 1900 and months from
     * 0, so 1900 and 1 are added to get a calendar year and a 1-based month.
     */
    private void refreshToday() {

        Date d = new Date();
        mYear = d.getYear() + 1900;
        mMonth = d.getMonth() + 1;
        mDay = d.getDate();
        CnNongLiManager calendar = new CnNongLiManager();
        // The converter returns lunar year, month and day at indexes 0 to 2 and the leap-month
        // flag at index 6; only these four values are used.
        long[] lunarTemp = calendar.calGongliToNongli(mYear, mMonth, mDay);
        mLunarYear = (int) lunarTemp[0];
        mLunarMonth = (int) lunarTemp[1];
        mLunarDay = (int) lunarTemp[2];
        mIsLeapMonth = lunarTemp[6] == 1;
    }

    /**
     * Builds the main-looper handler that turns the loaded bean into the widget's views and pushes
     * them with updateAppWidget. Each message first sets the background; then message 0 shows the
     * countdown and message 1 shows tv_daoshu_jzq in place of contentLayout.
     */
    private void initHandler() {
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (mWidgetStore == null) {
                    mWidgetStore = AppPreferences.getInstance(mContext);
                }
                // Stored under "widget" plus the id, e.g. "widget42"; the value is read as one
                // theme character followed by the alpha digits.
                String daoshuriWgId = mWidgetStore.getWidgetIdAndBg("widget" + mWidgetId);
                if (!TextUtils.isEmpty(daoshuriWgId)) {
                    // first char is the theme, the rest the background alpha (0-255)
                    String theme_string = daoshuriWgId.substring(0, 1);
                    String transparent_string = "";
                    int transparent = 0;
                    // A one-character value leaves the alpha string empty, which fails to parse,
                    // so the percentage falls back to 0 and the default background.
                    if (daoshuriWgId.length() > 1) {
                        transparent_string = daoshuriWgId.substring(1, daoshuriWgId.length());
                    }
                    try {
                        // The alpha is rescaled to a percentage with integer division: 128 gives
                        // 128*100/255 = 50, which the ladder below maps to the 40 drawable, and
                        // 255 gives 100, which lands in the final else like anything from 95 up.
                        transparent = Integer.valueOf(transparent_string);
                        transparent = transparent * 100 / 255;
                    } catch (Exception e) {
                        transparent = 0;
                    }
                    // Percentage 0 uses daoshu_bg_default; 1 to 14 picks the 00 drawable, 15 to 24
                    // the 10 one, and so on in tens up to 85 to 94 for 80. A theme character other
                    // than 0 or 1 sets no background at all.
                    if (theme_string.equals("0")) {
                        if (transparent == 0) {
                            mRemoteViews.setImageViewResource(R.id.iv_bg, R.drawable.daoshu_bg_default);
                        } else if (transparent > 0 && transparent < 15) {
                            mRemoteViews.setImageViewResource(R.id.iv_bg, R.drawable.daoshu_bg_00);
                        } else if (14 < transparent && transparent < 25) {
                            mRemoteViews.setImageViewResource(R.id.iv_bg, R.drawable.daoshu_bg_10);
                        } else if (24 < transparent && transparent < 35) {
                            mRemoteViews.setImageViewResource(R.id.iv_bg, R.drawable.daoshu_bg_20);
                        } else if (34 < transparent && transparent < 45) {
                            mRemoteViews.setImageViewResource(R.id.iv_bg, R.drawable.daoshu_bg_30);
                        } else if (44 < transparent && transparent < 55) {
                            mRemoteViews.setImageViewResource(R.id.iv_bg, R.drawable.daoshu_bg_40);
                        } else if (54 < transparent && transparent < 65) {
                            mRemoteViews.setImageViewResource(R.id.iv_bg, R.drawable.daoshu_bg_50);
                        } else if (64 < transparent && transparent < 75) {
                            mRemoteViews.setImageViewResource(R.id.iv_bg, R.drawable.daoshu_bg_60);
                        } else if (74 < transparent && transparent < 85) {
                            mRemoteViews.setImageViewResource(R.id.iv_bg, R.drawable.daoshu_bg_70);
                        } else if (84 < transparent && transparent < 95) {
                            mRemoteViews.setImageViewResource(R.id.iv_bg, R.drawable.daoshu_bg_80);
                        } else {
                            mRemoteViews.setImageViewResource(R.id.iv_bg, R.drawable.daoshu_bg_90);
                        }
                    } else if (theme_string.equals("1")) {
                        // Same bands as theme 0, using the _white drawables.
                        if (transparent == 0) {
                            mRemoteViews.setImageViewResource(R.id.iv_bg, R.drawable.daoshu_bg_default);
                        } else if (transparent > 0 && transparent < 15) {
                            mRemoteViews.setImageViewResource(R.id.iv_bg, R.drawable.daoshu_bg_00_white);
                        } else if (14 < transparent && transparent < 25) {
                            mRemoteViews.setImageViewResource(R.id.iv_bg, R.drawable.daoshu_bg_10_white);
                        } else if (24 < transparent && transparent < 35) {
                            mRemoteViews.setImageViewResource(R.id.iv_bg, R.drawable.daoshu_bg_20_white);
                        } else if (34 < transparent && transparent < 45) {
                            mRemoteViews.setImageViewResource(R.id.iv_bg, R.drawable.daoshu_bg_30_white);
                        } else if (44 < transparent && transparent < 55) {
                            mRemoteViews.setImageViewResource(R.id.iv_bg, R.drawable.daoshu_bg_40_white);
                        } else if (54 < transparent && transparent < 65) {
                            mRemoteViews.setImageViewResource(R.id.iv_bg, R.drawable.daoshu_bg_50_white);
                        } else if (64 < transparent && transparent < 75) {
                            mRemoteViews.setImageViewResource(R.id.iv_bg, R.drawable.daoshu_bg_60_white);
                        } else if (74 < transparent && transparent < 85) {
                            mRemoteViews.setImageViewResource(R.id.iv_bg, R.drawable.daoshu_bg_70_white);
                        } else if (84 < transparent && transparent < 95) {
                            mRemoteViews.setImageViewResource(R.id.iv_bg, R.drawable.daoshu_bg_80_white);
                        } else {
                            mRemoteViews.setImageViewResource(R.id.iv_bg, R.drawable.daoshu_bg_90_white);
                        }

                    }
                } else {
                    // With nothing stored, the default background is shown and "00" is saved,
                    // which later reads as theme 0 with alpha 0 and so gives the same default.
                    mRemoteViews.setImageViewResource(R.id.iv_bg, R.drawable.daoshu_bg_default);
                    mWidgetStore.setWidgetIdAndBg("widget" + mWidgetId, "00");
                }
                switch (msg.what) {
                    case 0:
                        // Hides the alternate text and shows the countdown layout; message 1 does
                        // the reverse.
                        mRemoteViews.setViewVisibility(R.id.tv_daoshu_jzq, View.GONE);
                        mRemoteViews.setViewVisibility(R.id.contentLayout, View.VISIBLE);
                        // sub_catid 1004 and 1003 get a string resource appended to the title; any
                        // other id shows the title as loaded.
                        switch (mNoticeBean.sub_catid) {
                            case 1004:
                                mRemoteViews.setTextViewText(R.id.tv_daoshu_title, mNoticeBean.title + mContext.getString(R.string.bless_text));
                                break;
                            case 1003:
                                mRemoteViews.setTextViewText(R.id.tv_daoshu_title, mNoticeBean.title + mContext.getString(R.string.birthday_text));
                                break;
                            default:
                                mRemoteViews.setTextViewText(R.id.tv_daoshu_title, mNoticeBean.title);
                                break;
                        }
                        // A negative gap shows the widget_text_yi label and splits the absolute
                        // value into hundreds, tens and ones, e.g. -347 gives 3, 4 and 7.
                        if (mNoticeBean.jiangeDays < 0) {
                            mRemoteViews.setTextViewText(R.id.tv_daoshu_days, mContext.getString(R.string.widget_text_yi));
                            int days = -mNoticeBean.jiangeDays;
                            int bai = days / 100;
                            int shi = (days - bai * 100) / 10;
                            int qian = days - bai * 100 - shi * 10;
                            // Counts of 1000 or more (bai above 9) cannot be drawn with three
                            // digit images, so the plain text view shows the whole number instead.
                            if (bai > 9) {
                                mRemoteViews.setViewVisibility(R.id.daoshuOneRlyt, View.GONE);
                                mRemoteViews.setViewVisibility(R.id.daoshuTwoText, View.VISIBLE);
                                mRemoteViews.setTextViewText(R.id.daoshuTwoText, days + "");
                            } else {
                                mRemoteViews.setViewVisibility(R.id.daoshuOneRlyt, View.VISIBLE);
                                mRemoteViews.setViewVisibility(R.id.daoshuTwoText, View.GONE);
                                // Leading zero digits are hidden: 47 shows only the tens and ones
                                // images, and 7 only the ones image.
                                if (bai > 0) {
                                    mRemoteViews.setViewVisibility(R.id.daoshu_day_num_hundreds, View.VISIBLE);
                                    mRemoteViews.setViewVisibility(R.id.daoshu_day_num_tens, View.VISIBLE);
                                    // WeatherUtils.numPic is indexed by the digit value, which the
                                    // splitting above keeps between 0 and 9.
                                    mRemoteViews.setImageViewResource(R.id.daoshu_day_num_hundreds, WeatherUtils.numPic[bai]);
                                    mRemoteViews.setImageViewResource(R.id.daoshu_day_num_tens, WeatherUtils.numPic[shi]);
                                    mRemoteViews.setImageViewResource(R.id.daoshu_day_num_ones, WeatherUtils.numPic[qian]);
                                } else if (shi > 0 && bai == 0) {
                                    mRemoteViews.setViewVisibility(R.id.daoshu_day_num_hundreds, View.GONE);
                                    mRemoteViews.setViewVisibility(R.id.daoshu_day_num_tens, View.VISIBLE);
                                    mRemoteViews.setImageViewResource(R.id.daoshu_day_num_tens, WeatherUtils.numPic[shi]);
                                    mRemoteViews.setImageViewResource(R.id.daoshu_day_num_ones, WeatherUtils.numPic[qian]);
                                } else {
                                    mRemoteViews.setViewVisibility(R.id.daoshu_day_num_hundreds, View.GONE);
                                    mRemoteViews.setViewVisibility(R.id.daoshu_day_num_tens, View.GONE);
                                    mRemoteViews.setImageViewResource(R.id.daoshu_day_num_ones, WeatherUtils.numPic[qian]);
                                }
                            }
                        } else {
                            // A gap of zero or more uses the widget_text_dao label, with digits
                            // from division and modulo: 205 gives 2, 0 and 5, so the tens image
                            // shows 0 rather than being hidden.
                            mRemoteViews.setTextViewText(R.id.tv_daoshu_days, mContext.getString(R.string.widget_text_dao));
                            int days = mNoticeBean.jiangeDays;
                            int bai = days / 100;
                            int shi = days / 10 % 10;
                            int qian = days % 10;
                            // The digit layout is shown first and swapped for the text view only
                            // when the count reaches 1000.
                            mRemoteViews.setViewVisibility(R.id.daoshuOneRlyt, View.VISIBLE);
                            mRemoteViews.setViewVisibility(R.id.daoshuTwoText, View.GONE);
                            if (bai > 9) {
                                mRemoteViews.setViewVisibility(R.id.daoshuOneRlyt, View.GONE);
                                mRemoteViews.setViewVisibility(R.id.daoshuTwoText, View.VISIBLE);
                                mRemoteViews.setTextViewText(R.id.daoshuTwoText, days + "");
                            } else if (bai > 0) {
                                mRemoteViews.setViewVisibility(R.id.daoshu_day_num_hundreds, View.VISIBLE);
                                mRemoteViews.setViewVisibility(R.id.daoshu_day_num_tens, View.VISIBLE);
                                mRemoteViews.setImageViewResource(R.id.daoshu_day_num_hundreds, WeatherUtils.numPic[bai]);
                                mRemoteViews.setImageViewResource(R.id.daoshu_day_num_tens, WeatherUtils.numPic[shi]);
                                mRemoteViews.setImageViewResource(R.id.daoshu_day_num_ones, WeatherUtils.numPic[qian]);
                            } else if (shi > 0 && bai == 0) {
                                mRemoteViews.setViewVisibility(R.id.daoshu_day_num_hundreds, View.GONE);
                                mRemoteViews.setViewVisibility(R.id.daoshu_day_num_tens, View.VISIBLE);
                                mRemoteViews.setImageViewResource(R.id.daoshu_day_num_tens, WeatherUtils.numPic[shi]);
                                mRemoteViews.setImageViewResource(R.id.daoshu_day_num_ones, WeatherUtils.numPic[qian]);
                            } else {
                                // Covers counts from 0 to 9, where only the ones digit stays
                                // visible.
                                mRemoteViews.setViewVisibility(R.id.daoshu_day_num_hundreds, View.GONE);
                                mRemoteViews.setViewVisibility(R.id.daoshu_day_num_tens, View.GONE);
                                mRemoteViews.setImageViewResource(R.id.daoshu_day_num_ones, WeatherUtils.numPic[qian]);
                            }
                        }
                        // The notice id is read again from the store, since the click target is
                        // chosen from the stored id rather than from the bean.
                        int noticeId = mWidgetStore.getWidgetDaoshuriId(mWidgetId);
                        // getDataBeanType returns a type in [0] and a sub-category in [1]; only
                        // the combinations tested here get a click action, and any other leaves
                        // contentLayout with no click intent in these fresh views.
                        int[] mDataBeanType = CommonUtils.getDataBeanType(mContext, noticeId);
                        if (mDataBeanType[0] == 2 &&
                                (mDataBeanType[1] == 1003 || mDataBeanType[1] == 1005 || mDataBeanType[1] == 1004)) {
                            // With storage permission the tap opens the detail activity directly;
                            // without it, it opens ECalendar with extras that name the detail
                            // activity as the page to go to.
                            Intent tenIntent = PermissionUtils.checkStoragePermiss(mContext) ? new Intent(mContext, FestivalDetailActivity.class) :
                                    new Intent(mContext, ECalendar.class).putExtra(SplashView2.startActivityWhenFinis_str, 7).putExtra(SplashView2.PAGE_GO_TO, FestivalDetailActivity.class);
                            tenIntent.putExtra("dataId", noticeId);
                            tenIntent.putExtra("sub_catid", mDataBeanType[1]);
                            tenIntent.putExtra("isComeRemind", true);
                            tenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Using the widget id as request code keeps one PendingIntent per
                            // widget, and FLAG_UPDATE_CURRENT replaces its extras with the current
                            // notice id on each redraw.
                            PendingIntent noticePending = PendingIntent.getActivity(mContext, mWidgetId, tenIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            mRemoteViews.setOnClickPendingIntent(R.id.contentLayout, noticePending);
                        } else if (mDataBeanType[1] == 999 || mDataBeanType[1] == 998) {
                            Intent tenIntent = PermissionUtils.checkStoragePermiss(mContext) ?
                                    new Intent(mContext, FestivalDetailWebActivity.class) :
                                    new Intent(mContext, ECalendar.class).putExtra(SplashView2.startActivityWhenFinis_str, 7).putExtra(SplashView2.PAGE_GO_TO, FestivalDetailWebActivity.class);
                            tenIntent.putExtra("dataId", noticeId);
                            tenIntent.putExtra("isComeRemind", true);
                            tenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            PendingIntent noticePending = PendingIntent.getActivity(mContext, mWidgetId, tenIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            mRemoteViews.setOnClickPendingIntent(R.id.contentLayout, noticePending);
                        }
                        // Only mWidgetId is updated here, so each widget needs its own update
                        // broadcast.
                        AppWidgetManager.getInstance(mContext).updateAppWidget(mWidgetId, mRemoteViews);
                        break;
                    case 1:
                        // With no usable notice, only tv_daoshu_jzq is shown, over the background
                        // chosen above.
                        mRemoteViews.setViewVisibility(R.id.tv_daoshu_jzq, View.VISIBLE);
                        mRemoteViews.setViewVisibility(R.id.contentLayout, View.GONE);
                        AppWidgetManager.getInstance(mContext).updateAppWidget(mWidgetId, mRemoteViews);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        this.mContext = context;
        int noticeId;
        if (mWidgetStore == null)
            mWidgetStore = AppPreferences.getInstance(context);

        refreshToday();

        String action = intent.getAction();
        // An intent without an action stops here, after the super dispatch and the date refresh.
        if (StringUtils.isEmptyOrNull(action)) {
            return;
        }

        // Deletion removes the background entry keyed by "widget" plus the id, while onDeleted has
        // already removed the notice id. The extra is read as an Object and parsed from its string
        // form, and a value that does not parse is only logged.
        if (action.equals(AppWidgetManager.ACTION_APPWIDGET_DELETED)) {
            if (intent.getExtras() != null) {
                Object mAppWidgetIdObject = intent.getExtras().get(AppWidgetManager.EXTRA_APPWIDGET_ID);
                String mDeletedAppWidgetId = "";
                if (mAppWidgetIdObject != null) {
                    mDeletedAppWidgetId = mAppWidgetIdObject.toString();
                }
                if (!TextUtils.isEmpty(mDeletedAppWidgetId)) {
                    try {
                        int mId = Integer.valueOf(mDeletedAppWidgetId);
                        mWidgetStore.deleteWidgetIdAndBg("widget" + mId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return;
        }

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(mContext);
        // Nothing further happens once no widget of this provider remains on the home screen.
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(mContext, MyWidget_daoshuri.class));
        if (0 >= appWidgetIds.length)
            return;
        // For a per-widget update the id comes from EXTRA_APPWIDGET_ID, defaulting to -11 when
        // absent; a stored notice id of -11 is skipped, so that widget's views are not touched.
        if (action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE) || action.equals(MyWidget_daoshuri.ACTION_DAOSHURI_UPDATE)) {
            // AppWidgetManager.EXTRA_APPWIDGET_ID is what the fan-out broadcasts carry.
            mWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -11);
            noticeId = mWidgetStore.getWidgetDaoshuriId(mWidgetId);
            if (noticeId != -11) {
                updateWidget(context, noticeId);
            }
        } else if (action.equals(ACTION_DAOSHURI_DIALOG)) {
        } else if (action.equals("cn.ralvitor.ecalendar.life_ACTION_ETOUCH_WIDGET_SCREEN_ON")) {
            // Checks the count again on a fresh id list before fanning out one update broadcast
            // per widget.
            if (0 >= AppWidgetManager.getInstance(mContext).getAppWidgetIds(new ComponentName(mContext, MyWidget_daoshuri.class)).length) {
                return;
            }
            // Each broadcast carries one id, so each widget is redrawn in its own onReceive call
            // with its own mWidgetId and RemoteViews rather than sharing this instance's fields.
            for (int appWidgetId : appWidgetIds) {
                mWidgetId = appWidgetId;
                Intent i = new Intent(ACTION_DAOSHURI_UPDATE);
                i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mWidgetId);
                BroadcastUtils.sendBroadcastFor8(context, i);
            }
        } else if (action.equals(MyWidget_daoshuri.ACTION_DAOSHURI_SEEDETAIL)) {
            // Opens the notice's detail screen straight from the broadcast; the id defaults to -1
            // here, unlike -11 in the update branch.
            mWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
            noticeId = mWidgetStore.getWidgetDaoshuriId(mWidgetId);
            // With no notice bound (-11) the widget is redrawn instead; updateWidget passes -11 to
            // loadNoticeBean, which takes the special-day path for negative ids.
            if (noticeId == -11) {
                updateWidget(context, noticeId);
            } else {
                // Same type checks and permission split as the handler's click intents, but the
                // activity starts at once from the receiver context, which needs
                // FLAG_ACTIVITY_NEW_TASK.
                int[] mDataBeanType = CommonUtils.getDataBeanType(mContext, noticeId);
                if (mDataBeanType[0] == 2 &&
                        (mDataBeanType[1] == 1003 || mDataBeanType[1] == 1005 || mDataBeanType[1] == 1004)) {
                    Intent notifyIntent = PermissionUtils.checkStoragePermiss(context) ? new Intent(context, FestivalDetailActivity.class) :
                            new Intent(mContext, ECalendar.class).putExtra(SplashView2.startActivityWhenFinis_str, 7).putExtra(SplashView2.PAGE_GO_TO, FestivalDetailActivity.class);
                    notifyIntent.putExtra("dataId", noticeId);
                    notifyIntent.putExtra("sub_catid", mDataBeanType[1]);
                    notifyIntent.putExtra("isComeRemind", true);
                    notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(notifyIntent);
                } else if (mDataBeanType[1] == 999 || mDataBeanType[1] == 998) {
                    Intent notifyIntent = PermissionUtils.checkStoragePermiss(context) ? new Intent(context, FestivalDetailWebActivity.class) :
                            new Intent(mContext, ECalendar.class).putExtra(SplashView2.startActivityWhenFinis_str, 7).putExtra(SplashView2.PAGE_GO_TO, FestivalDetailWebActivity.class);
                    notifyIntent.putExtra("dataId", noticeId);
                    notifyIntent.putExtra("isComeRemind", true);
                    notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(notifyIntent);
                }
            }
        } else if (action.equals("cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_UpdateOneNotice") || action.equals("cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_DelOneNotice") || action.equals("cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_TimeChanged") || action.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED) || action.equals("cn.ralvitor.ecalendar.life_ACTION_SUISENT_ALARMWEATHER_SYNSUCCESS_OR_ClEARDATA") || action.equals("cn.ralvitor.ecalendar.life_CC_ETOUC_CALENDAR_WIDGET_UPDATE")) {
            // These data and system broadcasts, listed in the condition above, fan out the same
            // per-widget update as the screen-on action.
            if (0 >= appWidgetIds.length)
                return;
            for (int appWidgetId : appWidgetIds) {
                mWidgetId = appWidgetId;
                Intent i = new Intent(ACTION_DAOSHURI_UPDATE);
                i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mWidgetId);
                BroadcastUtils.sendBroadcastFor8(context, i);
            }
        }
    }

    /**
     * Starts one redraw for mWidgetId. The handler is created on first use, and the views are
     * rebuilt from life_widget_daoshuri so no state from an earlier widget carries over.
     * loadNoticeBean then fills them asynchronously, so mWidgetId and mContext must already point
     * at the target widget, as onReceive arranges.
     */
    public void updateWidget(Context context, int noticeId) {
        if (mHandler == null) {
            initHandler();
        }
        mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.life_widget_daoshuri);
        loadNoticeBean(noticeId, context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            mWidgetId = appWidgetId;
            Intent i = new Intent(ACTION_DAOSHURI_UPDATE);
            i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mWidgetId);
            BroadcastUtils.sendBroadcastFor8(context, i);
        }
    }


}

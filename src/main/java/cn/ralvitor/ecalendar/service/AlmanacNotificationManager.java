/*
 * Keeps an ongoing almanac notification with id -90600 in step with a user setting. When the
 * setting is off, the notification is cancelled. When it is on, fortune data is loaded on an IO
 * thread and the notification is built on the main thread. Loading tries a local cache first, then
 * a network request built from a stored birth profile, then a second cache lookup. The
 * notification shows today's converted lunar date, cyclical labels, the day's yi and ji strings,
 * and either a fortune score or a prompt view. Every method reads the shared
 * ApplicationManager.ctx and returns early when it is null.
 */
package cn.ralvitor.ecalendar.service;

import android.app.PendingIntent;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import cn.ralvitor.ecalendar.ECalendar;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.SplashView2;
import cn.ralvitor.ecalendar.bean.AlmanacOwnBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.info.AppInfo;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.manager.AlmanacDatabase;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.parser.AlmanacYunShiParser;
import cn.ralvitor.ecalendar.push.NotificationHelper;
import cn.ralvitor.ecalendar.tools.almanac.BirthProfile;
import cn.ralvitor.logger.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Hashtable;

public class AlmanacNotificationManager {
    /**
     * Sent as the ECalendar.from_class_name extra on both intents built in showNotification.
     */
    public static final String ALMANAC_NOTIFICATION_NAME = "almanac_notification_name";
    /**
     * Lazily created singleton; see getInstance.
     */
    private static AlmanacNotificationManager instance;
    /**
     * Reused across loads; json2Bean refills it from the stored feed JSON each time
     * loadAlmanacOwnBean runs.
     */
    private BirthProfile userInfo = new BirthProfile();

    /**
     * Uses the same id, -90600, that showNotification posts under, so the two must stay equal.
     */
    private void cancelAlmanacNotification() {
        if (ApplicationManager.ctx == null) {
            return;
        }
        NotificationHelper.cancelNotification(ApplicationManager.ctx, -90600);
    }

    /**
     * Resolves the bean in stages. It returns null when there is no context, no stored profile
     * JSON, or a required field is missing (empty name or birthDate, or sex or normal equal to
     * -1). Otherwise it tries getLocalYunShiData(true), then the network, then
     * getLocalYunShiData(false) when the network result is null or its status is not 1000. It
     * returns null when every stage fails, and it must run off the main thread because of the
     * network call.
     */
    private AlmanacOwnBean loadAlmanacOwnBean() {
        AlmanacOwnBean cacheBean = null;
        if (ApplicationManager.ctx == null) {
            return null;
        }
        String solarBirthDate;
        AlmanacOwnBean almanacOwnBean;

        AlmanacYunShiParser parser = new AlmanacYunShiParser(ApplicationManager.ctx);
        String json = AppPreferences.getInstance(ApplicationManager.ctx).getHuangLiFeedInfo();
        if (StringUtils.isEmptyOrNull(json)) {
            return null;
        }

        userInfo.json2Bean(json);
        if (TextUtils.isEmpty(userInfo.name) || userInfo.sex == -1 || userInfo.normal == -1 || TextUtils.isEmpty(userInfo.birthDate)) {

            return null;
        }

        // These stay 0 when the date string cannot be parsed; they are only used for the
        // nongliToGongli conversion below.
        int birthYear = 0;
        int birthMonth = 0;
        int birthDay = 0;

        int[] birthDateInt = CommonUtils.getYearMonthDateFromString(userInfo.birthDate);
        if (birthDateInt != null) {
            birthYear = birthDateInt[0];
            birthMonth = birthDateInt[1];
            birthDay = birthDateInt[2];
        }
        // The cache is checked only after profile validation, so an incomplete profile hides even
        // cached data.
        almanacOwnBean = parser.getLocalYunShiData(true);
        if (almanacOwnBean != null) {
            return almanacOwnBean;
        }

        try {
            Hashtable<String, String> table = new Hashtable<>();
            table.put("name", userInfo.name);
            table.put("gender", userInfo.sex + "");
            // When normal is 1, birthDate is sent as stored. Any other value (-1 was already
            // rejected) goes through nongliToGongli, and the result is joined as the year followed
            // by intTo2String of the month and the day.
            if (userInfo.normal == 1) {
                table.put("birthDate", userInfo.birthDate);
            } else {
                CnNongLiManager manager = new CnNongLiManager();
                long[] tmplong = manager.nongliToGongli(birthYear, birthMonth, birthDay, false);
                solarBirthDate = tmplong[0] + CommonUtils.intTo2String((int) tmplong[1])
                        + CommonUtils.intTo2String((int) tmplong[2]);
                table.put("birthDate", solarBirthDate);
            }

            // An empty birth time and the "-1" marker both fall back to "0000".
            if (!TextUtils.isEmpty(userInfo.birthTime) && !TextUtils.equals(userInfo.birthTime, "-1")) {
                table.put("birthTime", userInfo.birthTime);
            } else {
                table.put("birthTime", "0000");
            }
            almanacOwnBean = parser.getYunShiDataFromNet(table);
            // Only status 1000 counts as success; a null bean or any other status falls through to
            // the second cache lookup.
            if (almanacOwnBean != null && almanacOwnBean.status == 1000) {
                return almanacOwnBean;
            } else {
                cacheBean = parser.getLocalYunShiData(false);
                if (cacheBean != null) {
                    return cacheBean;
                }
            }
        } catch (Exception e) {
            // Returns almanacOwnBean: null if the network call threw, or the non-1000 response if
            // the later cache lookup threw.
            return almanacOwnBean;
        }
        return cacheBean;
    }

    /**
     * Emits exactly one value, which may be null, and then calls onCompleted.
     */
    private void emitAlmanacOwnBean(Subscriber<? super AlmanacOwnBean> e) {
        // loadAlmanacOwnBean runs on whatever thread subscribes, which refreshAlmanacNotification
        // sets to Schedulers.io().
        e.onNext(loadAlmanacOwnBean());
        e.onCompleted();
    }

    /**
     * Moves the load to Schedulers.io() and hands the single result to showNotification on the
     * main thread. A null result still rebuilds the notification, with the prompt view shown in
     * place of the score. Exceptions from showNotification are logged inside onNext and never
     * reach onError.
     */
    private void refreshAlmanacNotification() {
        if (ApplicationManager.ctx == null) {
            return;
        }
        try {
            Observable.<AlmanacOwnBean>unsafeCreate(e -> emitAlmanacOwnBean(e)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<AlmanacOwnBean>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    Logger.e(e.getMessage());
                }

                @Override
                public void onNext(AlmanacOwnBean almanacOwnBean) {
                    try {
                        showNotification(almanacOwnBean);
                    } catch (Exception e) {
                        Logger.e(e.getMessage());
                    }
                }
            });
        } catch (OutOfMemoryError e) {
            // Catches only an OutOfMemoryError raised while building or subscribing the chain; the
            // load itself runs later on another thread.
            Logger.e(e.getMessage());
        }
    }

    /**
     * Double-checked creation: the lock is taken only while instance is still null.
     */
    public static AlmanacNotificationManager getInstance() {
        if (instance == null) {
            synchronized (AlmanacNotificationManager.class) {
                if (instance == null) {
                    instance = new AlmanacNotificationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds and posts synchronously on the calling thread. Because it is public it can be called
     * directly, and passing null shows the prompt variant.
     */
    public void showNotification(AlmanacOwnBean almanacOwnBean) {
        if (ApplicationManager.ctx == null) {
            return;
        }
        // A result of -100 skips the text colour overrides below, leaving the layout's own
        // colours.
        int handText = CommonUtils.getNotifycationTextColor(AppSettings.getInstance(ApplicationManager.ctx).getStatusBarAlmanacColor());
        // Huawei channel builds get a different small icon, a separate layout and the decorated
        // custom view style.
        boolean isHuawei = StringUtils.equals(AppInfo.getChannel(ApplicationManager.ctx), "huawei");

        NotificationCompat.Builder builder = NotificationHelper.newDefaultNotifyBuilder(ApplicationManager.ctx, "channel_notice_bar_huang_li")
                .setSmallIcon(isHuawei?R.drawable.ic_notification_bg_small : R.drawable.calendar_icon_notification)
                .setContentTitle(ApplicationManager.ctx.getString(R.string.app_name))
                .setContentText(ApplicationManager.ctx.getString(R.string.app_name) + "黄历通知栏");

        // Ongoing notifications cannot be swiped away by the user.
        builder.setOngoing(true);
        builder.setPriority(NotificationCompat.PRIORITY_LOW);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        builder.setGroup("cn.ralvitor.ecalendar Almanac notification");


        Intent toAlmanacIntent = new Intent(ApplicationManager.ctx, ECalendar.class);
        toAlmanacIntent.putExtra(SplashView2.startActivityWhenFinis_str, 12);
        toAlmanacIntent.putExtra(ECalendar.from_class_name, ALMANAC_NOTIFICATION_NAME);
        // A timestamp action makes this intent differ from the one used at the previous refresh
        // under Intent.filterEquals, so a new PendingIntent is made rather than an old one being
        // updated.
        toAlmanacIntent.setAction(System.currentTimeMillis() + "");
        PendingIntent pi_almanac = PendingIntent.getActivity(ApplicationManager.ctx, 0, toAlmanacIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(pi_almanac);

        RemoteViews contentView = new RemoteViews(ApplicationManager.ctx.getPackageName(), isHuawei?R.layout.notification_statusbar_huawei:R.layout.notification_statusbar_layout);

        if (isHuawei) {
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        }
        // The same RemoteViews serves as both the collapsed and the expanded content, so every
        // setter below affects both.
        builder.setContent(contentView);
        builder.setCustomBigContentView(contentView);
        if (handText != -100) {
            contentView.setTextColor(R.id.day_text, handText);
            contentView.setTextColor(R.id.text, handText);
            contentView.setTextColor(R.id.text2, handText);
            contentView.setTextColor(R.id.yi_text, handText);
            contentView.setTextColor(R.id.ji_text, handText);
        }
        CnNongLiManager manager = new CnNongLiManager();
        Calendar calendar = Calendar.getInstance();
        // calGongliToNongli takes a 1-based month, hence the +1. The result is read at indexes 1
        // and 2 (1-based positions into lunarMonth and lunarDate), at 3 to 5 (passed to cyclicalm)
        // and at 6 (a value of 1 adds the R.string.run prefix).
        long[] currentDate = manager.calGongliToNongli(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        StringBuffer buffer = new StringBuffer()
                .append(manager.cyclicalm((int) currentDate[3]) + ApplicationManager.ctx.getString(R.string.year)).append("  ")
                .append(manager.cyclicalm((int) currentDate[4]) + ApplicationManager.ctx.getString(R.string.month)).append("  ")
                .append(manager.cyclicalm((int) currentDate[5]) + ApplicationManager.ctx.getString(R.string.day));

        contentView.setTextViewText(R.id.day_text2, (currentDate[6] == 1 ? (ApplicationManager.ctx.getString(R.string.run)) : "")
                + CnNongLiManager.lunarMonth[(int) currentDate[1] - 1] + CnNongLiManager.lunarDate[(int) currentDate[2] - 1]);
        contentView.setTextViewText(R.id.day_text, buffer.toString());
        // The lookup is keyed by indexes 4 and 5 of the converted date. If the result does not
        // hold exactly two entries, both strings show the empty placeholder; blank or
        // whitespace-only entries also show it.
        String[] yiji = AlmanacDatabase.getInstance(ApplicationManager.ctx).searchAlmanacJustYiJi((int) currentDate[4], (int) currentDate[5]);
        String yi, ji;
        if (yiji.length == 2) {
            yi = yiji[0].trim().equals("") ? ApplicationManager.ctx.getString(R.string.almanac_yiji_empty) : yiji[0];
            ji = yiji[1].trim().equals("") ? ApplicationManager.ctx.getString(R.string.almanac_yiji_empty) : yiji[1];
        } else {
            yi = ApplicationManager.ctx.getString(R.string.almanac_yiji_empty);
            ji = ApplicationManager.ctx.getString(R.string.almanac_yiji_empty);
        }
        contentView.setTextViewText(R.id.yi_text, yi);
        contentView.setTextViewText(R.id.ji_text, ji);
        // A bean with a user shows the score and hides the startest view; otherwise the reverse.
        if (almanacOwnBean != null && almanacOwnBean.user != null) {
            contentView.setViewVisibility(R.id.startest, View.GONE);
            contentView.setViewVisibility(R.id.fortune_layout, View.VISIBLE);
            contentView.setTextViewText(R.id.fortune_score, almanacOwnBean.user.score + "");
        } else {
            contentView.setViewVisibility(R.id.startest, View.VISIBLE);
            contentView.setViewVisibility(R.id.fortune_layout, View.GONE);
        }
        // Opens ECalendar like the content intent but also carries tabId 1, and is attached only
        // to fortune_tip_layout.
        Intent startestIntent = new Intent(ApplicationManager.ctx, ECalendar.class);
        startestIntent.setAction(System.currentTimeMillis() + "");
        startestIntent.putExtra("tabId", 1);
        startestIntent.putExtra(SplashView2.startActivityWhenFinis_str, 12);
        startestIntent.putExtra(ECalendar.from_class_name, ALMANAC_NOTIFICATION_NAME);
        // Uses request code 1, so it stays apart from pi_almanac even when both actions match. Adds
        // tabId 1.
        PendingIntent almanacPI = PendingIntent.getActivity(ApplicationManager.ctx, 1, startestIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.fortune_tip_layout, almanacPI);

        // Posting under the same id replaces the previous almanac notification in place.
        NotificationHelper.notify(ApplicationManager.ctx, -90600, builder.build());
    }

    /**
     * The setting chooses between an immediate cancel and an asynchronous refresh, so the
     * notification appears only after the background load finishes.
     */
    public void updateAlmanacNotification() {
        if (ApplicationManager.ctx == null) {
            return;
        }
        if (!AppSettings.getInstance(ApplicationManager.ctx).getAlmanacStatusBarVisible()) {
            cancelAlmanacNotification();
        } else {
            refreshAlmanacNotification();
        }
    }
}

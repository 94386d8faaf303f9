package cn.ralvitor.ecalendar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.bean.EcalendarTableNoteBook;
import cn.ralvitor.ecalendar.bean.LifeTimeMainBgBean;
import cn.ralvitor.ecalendar.common.customviews.imageviewer.ImageViewer;
import cn.ralvitor.ecalendar.common.customviews.imageviewer.ImageViewer2;
import cn.ralvitor.ecalendar.data.FestivalDataBean;
import cn.ralvitor.ecalendar.know.home.KnowArtsListActivity;
import cn.ralvitor.ecalendar.know.home.KnowClassDetailActivity;
import cn.ralvitor.ecalendar.know.home.KnowTopicDetailsActivity;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.module.kit.ui.CleanResultActivity;
import cn.ralvitor.ecalendar.night.NightDiscussActivity;
import cn.ralvitor.ecalendar.night.bean.RadioItemBean;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataFestival4BirBean;
import cn.ralvitor.ecalendar.settings.ConfigureDaoshuriActivity;
import cn.ralvitor.ecalendar.settings.CustomCalendarSettingActivity;
import cn.ralvitor.ecalendar.settings.MyBindingPhone;
import cn.ralvitor.ecalendar.settings.ThirdPartyProxyActivity;
import cn.ralvitor.ecalendar.sync.BindingPhoneSecondActivity;
import cn.ralvitor.ecalendar.sync.GetBackPswWithPhoneActivity;
import cn.ralvitor.ecalendar.tools.astro.wishing.WishingPraiseRecordActivity;
import cn.ralvitor.ecalendar.tools.life.SpecialSubjectDetailActivity;
import cn.ralvitor.ecalendar.tools.life.TopicDetailActivity;
import cn.ralvitor.ecalendar.tools.life.cycle.LifeTimeGalleryCycleActivity;
import cn.ralvitor.ecalendar.tools.life.cycle.LifeTimeGalleryDetailActivity;
import cn.ralvitor.ecalendar.tools.notebook.RecordsDetailsActivity;
import cn.ralvitor.ecalendar.tools.notice.BirthdaySmsActivity;
import cn.ralvitor.ecalendar.tools.notice.FestivalDetailActivity;
import cn.ralvitor.ecalendar.tools.notice.NoticeDetailActivity;
import cn.ralvitor.ecalendar.tools.share.ShareGalleryActivity;
import cn.ralvitor.ecalendar.tools.share.ShareScreenImageActivity;
import cn.ralvitor.ecalendar.tools.weather.WeatherMainActivity;

/** Every screen the manifest declares, and the build holds, starts without throwing. */
@RunWith(RobolectricTestRunner.class)
public class ScreensStartTest {

    /** Screens that need what a JVM host can't give. */
    private static final List<String> HOST_CANNOT_GIVE = Arrays.asList(
            // the served Weibo SDK's registerApp loads its Android native library (libsharewind.so)
            "cn.ralvitor.ecalendar.tools.share.WeiBoShareActivity");

    /** The extras each screen's callers put (looked up at a call site), by activity class. */
    private static Map<String, Intent> callersExtras(Application app) {
        Map<String, Intent> extras = new HashMap<>();
        RadioItemBean radio = new RadioItemBean(); // NightHeraldView: the programme shown
        radio.post_id = 1;
        extras.put(NightDiscussActivity.class.getName(), new Intent().putExtra("night_radio_data", radio));
        // ETADLayout, ETADCardView
        extras.put(CustomCalendarSettingActivity.class.getName(), new Intent().putExtra("personlize_num", "0"));
        // UserInfoSettingsActivity: the bound phone
        extras.put(MyBindingPhone.class.getName(), new Intent().putExtra("phone", "13800000000"));
        // no caller in the code; "baidu" is the choice ChooseAppActivity saves by default
        extras.put(ThirdPartyProxyActivity.class.getName(), new Intent().putExtra("packageName", "baidu"));
        // BindPhoneActivity: the phone and the code typed there
        extras.put(BindingPhoneSecondActivity.class.getName(), new Intent().putExtra("phone", "13800000000")
                .putExtra("yanzhengma", "123456").putExtra("fromBind", true));
        // GetBackPswWithEmailActivity: the phone typed there
        extras.put(GetBackPswWithPhoneActivity.class.getName(), new Intent().putExtra("phone", "13800000000"));
        // MainBgView, TodayListView: the time gallery circle
        extras.put(LifeTimeGalleryCycleActivity.class.getName(), new Intent().putExtra("circle_id", "27"));
        // ChooseCityActivity: the city chosen
        extras.put(WeatherMainActivity.class.getName(), new Intent().putExtra("isNeedRestartActivity", true)
                .putExtra("cityname", "北京").putExtra("citykey", "101010100"));
        // a birthday as ImportRenrenBirthActivity saves one, opened by ItemActionMenu and FestivalDetailActivity
        FestivalDataBean birthday = new FestivalDataBean();
        birthday.lineType = 2;
        birthday.sub_catid = 1003;
        birthday.isNormal = 1;
        birthday.title = "小明";
        birthday.syear = birthday.nyear = 1990;
        birthday.smonth = birthday.nmonth = 5;
        birthday.sdate = birthday.ndate = 20;
        birthday.dataFestival4BirBean = new DataFestival4BirBean();
        birthday.data = birthday.getDataStr();
        int birthdayId = (int) CalendarDataManager.open(app).insertOneDataToEcalendarTableData(birthday);
        extras.put(FestivalDetailActivity.class.getName(), new Intent().putExtra("dataId", birthdayId).putExtra("sub_catid", 1003));
        extras.put(BirthdaySmsActivity.class.getName(), new Intent().putExtra("dataId", birthdayId));
        // an alarm as AlarmSettingPanel saves one, opened by ItemActionMenu
        EcalendarTableDataBean alarm = new EcalendarTableDataBean();
        alarm.lineType = 5;
        alarm.sub_catid = 5001;
        alarm.isNormal = 1;
        alarm.title = "起床";
        alarm.syear = alarm.nyear = 2030;
        alarm.smonth = alarm.nmonth = alarm.sdate = alarm.ndate = 1;
        alarm.shour = alarm.nhour = 7;
        int alarmId = (int) CalendarDataManager.open(app).insertOneDataToEcalendarTableData(alarm);
        extras.put(NoticeDetailActivity.class.getName(), new Intent().putExtra("dataId", alarmId));
        // a note as the notebook saves one, opened by ItemActionMenu
        EcalendarTableNoteBook note = new EcalendarTableNoteBook();
        note.title = "买菜";
        note.note = "西红柿";
        note.syear = note.nyear = 2030;
        note.smonth = note.nmonth = note.sdate = note.ndate = 1;
        int noteId = (int) CalendarDataManager.open(app).insertOneDataToEcalendarTableData(note);
        extras.put(RecordsDetailsActivity.class.getName(), new Intent().putExtra("noteId", noteId)
                .putExtra("sub_catid", note.sub_catid).putExtra("line_type", note.lineType));
        // DestinedCardView: the avatar; AddNoteFragment: the note's pictures
        String[] pictures = {new File(app.getCacheDir(), "1.jpg").getPath()};
        extras.put(ImageViewer.class.getName(), new Intent().putExtra("pic_paths", pictures).putExtra("position", 0));
        extras.put(ImageViewer2.class.getName(), new Intent().putExtra("pic_paths", pictures)
                .putExtra("isAddData", true).putExtra("position", 0));
        // KnowSectionHolder: a section, an article, a topic
        extras.put(KnowArtsListActivity.class.getName(), new Intent().putExtra("cat_id", 1L)
                .putExtra("cat_name", "育儿").putExtra("EXTRA_FROM", 4));
        extras.put(KnowClassDetailActivity.class.getName(), new Intent().putExtra("item_id", 1L).putExtra("cat_id", 1L));
        extras.put(KnowTopicDetailsActivity.class.getName(), new Intent().putExtra("item_id", 1L));
        // CleanGarbageActivity: the size cleaned
        extras.put(CleanResultActivity.class.getName(), new Intent().putExtra("extra_garbage_size", 1024L));
        // the launcher configuring a new widget
        extras.put(ConfigureDaoshuriActivity.class.getName(), new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 1));
        // WishingAdapter: the wish tapped
        extras.put(WishingPraiseRecordActivity.class.getName(), new Intent().putExtra("wishID", 1L));
        // ETADLayout: the subject's item id
        extras.put(SpecialSubjectDetailActivity.class.getName(), new Intent().putExtra("id", "1"));
        // TopicListActivity: the topic's post id
        extras.put(TopicDetailActivity.class.getName(), new Intent().putExtra("POST_ID", 1L));
        // TodayListView: opened from the today list
        extras.put(LifeTimeGalleryDetailActivity.class.getName(), new Intent().putExtra("from", 1));
        // MainGestureListener: the picture shown
        LifeTimeMainBgBean picture = new LifeTimeMainBgBean();
        picture.id = 1;
        picture.title = "秋色";
        extras.put(ShareGalleryActivity.class.getName(), new Intent().putExtra("share_gallery", picture)
                .putExtra("szhare_show_gallery", true));
        // a link its intent filter takes
        extras.put(DealIntentActivity.class.getName(), new Intent(Intent.ACTION_VIEW, Uri.parse("zhwnl://calendar?date=20300101")));
        // EFragmentActivity: the screenshot taken
        extras.put(ShareScreenImageActivity.class.getName(), new Intent().putExtra("image_url", pictures[0]));
        return extras;
    }

    @Test
    public void everyDeclaredScreenStarts() throws Exception {
        StartTest.startApp(); // the privacy consent accepted as on a first start
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        Map<String, Intent> extras = callersExtras(app);
        StringBuilder failed = new StringBuilder();
        int started = 0, failures = 0;
        for (ActivityInfo info : activities) {
            if (HOST_CANNOT_GIVE.contains(info.name)) {
                continue;
            }
            Class<?> cls;
            try {
                cls = Class.forName(info.name);
            } catch (ClassNotFoundException notInBuild) {
                continue;
            }
            Intent intent = new Intent(extras.containsKey(info.name) ? extras.get(info.name) : new Intent())
                    .setClassName(app, info.name);
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls.asSubclass(Activity.class), intent);
            try {
                screen.setup();
                shadowOf(Looper.getMainLooper()).idle();
                started++;
            } catch (Throwable t) {
                failures++;
                Throwable root = t;
                while (root.getCause() != null) {
                    root = root.getCause();
                }
                failed.append("\n").append(info.name).append(": ").append(root);
                for (StackTraceElement at : root.getStackTrace()) {
                    if (!at.getClassName().matches("(java|jdk|android|androidx|com\\.android|org\\.robolectric)\\..*")) {
                        failed.append(" at ").append(at);
                        break;
                    }
                }
                System.out.println("== " + info.name);
                t.printStackTrace(System.out);
            } finally {
                // it closes as a user leaves it, and its window and queued work go, so that one screen
                // doesn't act on the next ones
                try {
                    screen.pause().stop().destroy();
                } catch (Throwable closing) {
                    // a screen that failed to start may fail to close
                }
                View decor = screen.get().getWindow().getDecorView();
                if (decor.isAttachedToWindow()) {
                    screen.get().getWindowManager().removeViewImmediate(decor);
                }
                for (int i = 0; i < 10; i++) {
                    try {
                        shadowOf(Looper.getMainLooper()).idle();
                        break;
                    } catch (Throwable again) {
                        // the same screen failing on
                    }
                }
            }
        }
        assertTrue(failures + " of " + (started + failures) + " screens fail to start:" + failed, failures == 0);
    }
}

package cn.ralvitor.ecalendar.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.WeatherUtils;
import cn.ralvitor.ecalendar.data.FestivalDataBean;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataFestival4BirBean;
import cn.ralvitor.ecalendar.service.DaoshuriWidgetService;
import cn.ralvitor.ecalendar.settings.ConfigureDaoshuriActivity;
import cn.ralvitor.ecalendar.tools.ugc.UGCDataAddActivity;

/** A countdown widget bound on its configure screen to a birthday counts down to it; the screen's 添加 opens the festival editor. */
@RunWith(RobolectricTestRunner.class)
public class CountdownWidgetTest {

    /** Saves a yearly birthday in 10 days, as the birthday tab saves one, and returns its id. */
    private static int birthday(Application app, String name) {
        Calendar next = Calendar.getInstance();
        next.add(Calendar.DATE, 10);
        FestivalDataBean birthday = new FestivalDataBean();
        birthday.lineType = 2;
        birthday.sub_catid = 1003;
        birthday.isNormal = 1;
        birthday.cycle = 1; // yearly
        birthday.title = name;
        birthday.syear = birthday.nyear = next.get(Calendar.YEAR) - 28; // a leap year if that one is
        birthday.smonth = birthday.nmonth = next.get(Calendar.MONTH) + 1;
        birthday.sdate = birthday.ndate = next.get(Calendar.DATE);
        birthday.dataFestival4BirBean = new DataFestival4BirBean();
        birthday.data = birthday.getDataStr();
        return (int) CalendarDataManager.open(app).insertOneDataToEcalendarTableData(birthday);
    }

    /** Redraws widget id and waits until it shows title. */
    private static View shownWith(ShadowAppWidgetManager widgets, int id, String title) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(MyWidget_daoshuri.ACTION_DAOSHURI_UPDATE).setPackage(app.getPackageName())
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        for (int i = 0; i < 100 && !title.equals(((TextView) widgets.getViewFor(id).findViewById(R.id.tv_daoshu_title)).getText().toString()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return widgets.getViewFor(id);
    }

    @Test
    public void boundBirthdayIsShownCountingDown() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        birthday(app, "小明");

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(MyWidget_daoshuri.class, R.layout.life_widget_daoshuri);
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        ConfigureDaoshuriActivity screen = Robolectric.buildActivity(ConfigureDaoshuriActivity.class, configure).setup().get();
        ListView entries = screen.findViewById(R.id.listView1);
        for (int i = 0; i < 100 && (entries.getAdapter() == null || entries.getAdapter().getCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the configure screen lists the user's entries", entries.getAdapter());
        int[] row = new int[2];
        entries.getChildAt(0).getLocationInWindow(row);
        assertTrue("the row to pick sits at the top of the page, not half-way down", row[1] < screen.getWindow().getDecorView().getHeight() / 4);
        Finger.tap(Finger.shown(screen.getWindow().getDecorView(), "添加"));
        Intent add = shadowOf(screen).getNextStartedActivity();
        assertEquals("添加 opens the festival editor, where a countdown is written",
                UGCDataAddActivity.SELECT_TYPE_FES, add.getIntExtra(UGCDataAddActivity.selectType_str, -1));
        entries.performItemClick(null, 0, 0);

        View widget = shownWith(widgets, id, "小明" + app.getString(R.string.birthday_text));
        assertEquals("小明" + app.getString(R.string.birthday_text), ((TextView) widget.findViewById(R.id.tv_daoshu_title)).getText().toString());
        assertEquals(app.getString(R.string.widget_text_dao), ((TextView) widget.findViewById(R.id.tv_daoshu_days)).getText().toString());
        // 10 days: the digits 1 and 0, no hundreds
        assertEquals(View.GONE, widget.findViewById(R.id.daoshu_day_num_hundreds).getVisibility());
        assertEquals(WeatherUtils.numPic[1], digit(widget, R.id.daoshu_day_num_tens));
        assertEquals(WeatherUtils.numPic[0], digit(widget, R.id.daoshu_day_num_ones));
    }

    @Test
    public void eachOfTwoCountdownWidgetsOpensItsOwnBirthday() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        AppPreferences store = AppPreferences.getInstance(app);
        int first = widgets.createWidget(MyWidget_daoshuri.class, R.layout.life_widget_daoshuri);
        store.setWidgetDaoshuriId(first, birthday(app, "小明"));
        shownWith(widgets, first, "小明" + app.getString(R.string.birthday_text));
        int second = widgets.createWidget(MyWidget_daoshuri.class, R.layout.life_widget_daoshuri);
        int red = birthday(app, "小红");
        store.setWidgetDaoshuriId(second, red);
        shownWith(widgets, second, "小红" + app.getString(R.string.birthday_text)).findViewById(R.id.contentLayout).performClick();
        assertEquals(red, shadowOf(app).getNextStartedActivity().getIntExtra("dataId", -1));
    }

    @Test
    public void withNothingToPickThePlaceholderShowsAbove添加() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(MyWidget_daoshuri.class, R.layout.life_widget_daoshuri);
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        ConfigureDaoshuriActivity screen = Robolectric.buildActivity(ConfigureDaoshuriActivity.class, configure).setup().get();
        // No entries; festivals are listed from today's month on, and December has none left.
        Field month = ConfigureDaoshuriActivity.class.getDeclaredField("todayMonth");
        month.setAccessible(true);
        month.setInt(screen, 12);
        screen.ReadFestivalsFromDb(app, -2);
        shadowOf(Looper.getMainLooper()).idle();
        ImageView placeholder = screen.findViewById(R.id.empty_view_bg);
        assertTrue("the empty page shows its placeholder", placeholder.isShown() && placeholder.getDrawable() != null
                && placeholder.getWidth() >= 8 && placeholder.getHeight() >= 8);
        View add = Finger.shown(screen.getWindow().getDecorView(), "添加");
        assertTrue("above 添加", placeholder.getBottom() <= add.getTop());
        int[] at = new int[2];
        add.getLocationInWindow(at);
        assertTrue("添加 stays at the bottom of the page", at[1] > screen.getWindow().getDecorView().getHeight() * 3 / 4);
    }

    @Test
    public void theWidgetsServiceGoesForegroundInAChannel() {
        DaoshuriWidgetService service = Robolectric.buildService(DaoshuriWidgetService.class).create().get();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertNotNull("its notification names a channel", shown.getChannelId());
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull("the channel exists", manager.getNotificationChannel(shown.getChannelId()));
    }

    private static int digit(View widget, int id) {
        return shadowOf(((ImageView) widget.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}

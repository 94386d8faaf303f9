package cn.ralvitor.ecalendar.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;

/** The festival reminder time picked in the reminder settings moves every festival reminder to it and is shown. */
@RunWith(RobolectricTestRunner.class)
public class FestivalRemindTimeTest {

    @Test
    public void pickedTimeMovesTheFestivalRemindersAndIsShown() {
        Application app = RuntimeEnvironment.getApplication();
        EcalendarTableDataBean festival = new EcalendarTableDataBean(); // a festival the app reminds of
        festival.lineType = 2;
        festival.sub_catid = 999;
        festival.isRing = 1;
        festival.title = "春节";
        festival.shour = festival.nhour = 10;
        int id = (int) CalendarDataManager.open(app).insertOneDataToEcalendarTableData(festival);
        AppSettings.getInstance(app).setSystemFestivalIsRing(true);

        RemindSettingActivity settings = Robolectric.buildActivity(RemindSettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_fast_off).performClick();
        ChoiceDialog times = (ChoiceDialog) ShadowDialog.getLatestDialog();
        times.listView.performItemClick(null, 2, 2); // 8:00
        shadowOf(Looper.getMainLooper()).idle();

        Cursor c = CalendarDataManager.open(app).getOneDataFromEcalendarTableData(id);
        assertTrue(c.moveToFirst());
        assertEquals(8, c.getInt(c.getColumnIndex("nhour")));
        assertEquals(0, c.getInt(c.getColumnIndex("nminute")));
        c.close();
        String shown = ((TextView) settings.findViewById(R.id.tv_festival_time_hint)).getText().toString();
        assertTrue(shown, shown.equals("08:00") || shown.endsWith("8:00"));
    }
}

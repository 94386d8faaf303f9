package cn.ralvitor.ecalendar.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ralvitor.ecalendar.common.StringListDialog;
import cn.ralvitor.ecalendar.data.FestivalDataBean;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataFestival4BirBean;

/** The account screen's duplicate removal keeps one of each birthday entered twice and leaves the others. */
@RunWith(RobolectricTestRunner.class)
public class DuplicateRemovalTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void birthday(String name, int month, int date) {
        FestivalDataBean bean = new FestivalDataBean(); // as the birthday tab saves one
        bean.lineType = 2;
        bean.sub_catid = 1003;
        bean.isNormal = 1;
        bean.cycle = 1;
        bean.title = name;
        bean.syear = bean.nyear = 1990;
        bean.smonth = bean.nmonth = month;
        bean.sdate = bean.ndate = date;
        bean.dataFestival4BirBean = new DataFestival4BirBean();
        bean.data = bean.getDataStr();
        CalendarDataManager.open(app).insertOneDataToEcalendarTableData(bean);
    }

    private int count(String name) {
        Cursor c = CalendarDataManager.open(app).getAllNoticeFromEcalendarTableData(-4);
        int n = 0;
        while (c.moveToNext()) {
            n += name.equals(c.getString(2)) ? 1 : 0;
        }
        c.close();
        return n;
    }

    @Test
    public void birthdayEnteredTwiceIsKeptOnce() {
        birthday("小明", 5, 20);
        birthday("小明", 5, 20);
        birthday("小红", 5, 20);
        birthday("小明", 6, 1); // same name, another day: not a duplicate

        AccountAndDataActivity screen = Robolectric.buildActivity(AccountAndDataActivity.class).setup().get();
        screen.findViewById(R.id.importLayout).performClick();
        StringListDialog choices = (StringListDialog) ShadowDialog.getLatestDialog();
        choices.listView.performItemClick(null, 1, 1); // 去重
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        for (long end = System.nanoTime() + 10_000_000_000L; ShadowToast.getTextOfLatestToast() == null && System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(String.format(app.getString(R.string.chooseImportCount), 1), ShadowToast.getTextOfLatestToast());
        assertEquals(2, count("小明"));
        assertEquals(1, count("小红"));
    }
}

package cn.ralvitor.ecalendar.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ralvitor.ecalendar.SearchAllDataActivityNew;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;

/** Words typed into the search screen find the user's own entries that contain them. */
@RunWith(RobolectricTestRunner.class)
public class SearchAllDataActivityNewTest {

    /** Types the word, lets the 300 ms pause pass and waits for the search thread's answer. */
    private static ListView search(SearchAllDataActivityNew screen, String word) {
        ListView list = screen.findViewById(R.id.list_result);
        ((EditText) screen.findViewById(R.id.edt_search_text)).setText(word);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        for (long end = System.nanoTime() + 10_000_000_000L; list.getAdapter() == null && System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list;
    }

    @Test
    public void aWordFindsTheEntryHoldingIt() {
        Application app = RuntimeEnvironment.getApplication();
        EcalendarTableDataBean bean = new EcalendarTableDataBean();
        bean.lineType = 5;
        bean.sub_catid = 5002;
        bean.title = "交房租";
        bean.isNormal = 1;
        bean.syear = bean.nyear = 2024;
        bean.smonth = bean.nmonth = 3;
        bean.sdate = bean.ndate = 15;
        CalendarDataManager.open(app).insertOneDataToEcalendarTableData(bean);

        SearchAllDataActivityNew screen = Robolectric.buildActivity(SearchAllDataActivityNew.class).setup().get();
        ListView found = search(screen, "房租");
        assertEquals(View.VISIBLE, found.getVisibility());
        boolean listed = false;
        for (int i = 0; i < found.getAdapter().getCount(); i++) {
            Object item = found.getAdapter().getItem(i);
            listed |= item instanceof EcalendarTableDataBean && "交房租".equals(((EcalendarTableDataBean) item).title);
        }
        assertTrue("the reminder is among the results", listed);
    }
}

package cn.ralvitor.ecalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;

/** The not-synced list shows the schedules the server has not taken yet, and not the synced ones. */
@RunWith(RobolectricTestRunner.class)
public class ShowNotSyncDataActivityTest {

    private static boolean holds(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (holds(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static void schedule(Application app, String title, int isSyn) {
        EcalendarTableDataBean bean = new EcalendarTableDataBean();
        bean.lineType = 5;
        bean.sub_catid = 5002;
        bean.title = title;
        bean.isNormal = 1;
        bean.isSyn = isSyn;
        bean.syear = bean.nyear = 2030;
        bean.smonth = bean.nmonth = bean.sdate = bean.ndate = 1;
        CalendarDataManager.open(app).insertOneDataToEcalendarTableData(bean);
    }

    @Test
    public void listsOnlyTheSchedulesNotSynced() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        schedule(app, "交房租", 0);
        schedule(app, "看牙医", 1);

        ShowNotSyncDataActivity screen = Robolectric.buildActivity(ShowNotSyncDataActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 100 && rows.length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            for (int row = 0; row < list.getAdapter().getCount(); row++) {
                View v = list.getAdapter().getView(row, null, list);
                rows.append(holds(v, "交房租") ? "交房租 " : "").append(holds(v, "看牙医") ? "看牙医 " : "");
            }
        }
        assertTrue(rows.toString(), rows.toString().contains("交房租"));
        assertFalse(rows.toString(), rows.toString().contains("看牙医"));
    }

    @Test
    public void tappingTheLoadingRowKeepsTheListOpen() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 20; i++) {
            schedule(app, "交房租" + i, 0);
        }
        ShowNotSyncDataActivity screen = Robolectric.buildActivity(ShowNotSyncDataActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        for (int i = 0; i < 100 && list.getFooterViewsCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("the loading row shows below a full page", 1, list.getFooterViewsCount());
        int footer = list.getAdapter().getCount() - 1;
        View row = list.getAdapter().getView(footer, null, list);
        list.performItemClick(row, footer, footer);
        list.getOnItemLongClickListener().onItemLongClick(list, row, footer, footer);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void backInTheTitleBarClosesTheList() {
        ShowNotSyncDataActivity screen = Robolectric.buildActivity(ShowNotSyncDataActivity.class).setup().get();
        View bar = screen.findViewById(R.id.topview);
        TextView back = screen.findViewById(R.id.bt_back);
        assertTrue("the themed bar at the top holds 未同步数据 and 返回",
                bar.getTop() == 0 && holds(bar, "未同步数据") && back.isShown() && "返回".equals(back.getText().toString()));
        assertEquals(Color.WHITE, back.getCurrentTextColor());
        Finger.tap(back);
        assertTrue(screen.isFinishing());
    }
}

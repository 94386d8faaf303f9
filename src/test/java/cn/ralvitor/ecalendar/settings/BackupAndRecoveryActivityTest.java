package cn.ralvitor.ecalendar.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;

/** Data backed up from the settings screen comes back through the restore screen after it is lost. */
@RunWith(RobolectricTestRunner.class)
public class BackupAndRecoveryActivityTest {

    /** Runs the main looper until the screen's worker thread has reported. */
    private static void idleUntil(BooleanSupplier done) {
        for (long end = System.nanoTime() + 10_000_000_000L; !done.getAsBoolean() && System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static int count(CalendarDataManager db, String title) {
        Cursor c = db.getAllEcalendarTableData();
        int n = 0;
        while (c.moveToNext()) {
            n += title.equals(c.getString(c.getColumnIndex("title"))) ? 1 : 0;
        }
        c.close();
        return n;
    }

    @Test
    public void backedUpReminderIsRestoredAfterItIsLost() {
        Application app = RuntimeEnvironment.getApplication();
        CalendarDataManager db = CalendarDataManager.open(app);
        EcalendarTableDataBean bean = new EcalendarTableDataBean();
        bean.lineType = 5;
        bean.sub_catid = 5002;
        bean.title = "交房租";
        bean.isNormal = 1;
        bean.syear = bean.nyear = 2024;
        bean.smonth = bean.nmonth = 3;
        bean.sdate = bean.ndate = 15;
        int id = (int) db.insertOneDataToEcalendarTableData(bean);

        BackupAndRecoveryActivity settings = Robolectric.buildActivity(BackupAndRecoveryActivity.class).setup().get();
        settings.findViewById(R.id.backupLayout).performClick();
        // the confirmation tells of the backup
        assertEquals("备份数据", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        idleUntil(() -> "备份完成".equals(ShadowToast.getTextOfLatestToast()));

        db.deleteOneDataFromEcalendarTableData(id);
        assertEquals(0, count(db, "交房租"));
        settings.findViewById(R.id.recoveryLayout).performClick();
        Intent details = shadowOf(settings).getNextStartedActivity();
        assertEquals(600, details.getIntExtra("version", 0));

        BackUpDetailsActivity restore = Robolectric.buildActivity(BackUpDetailsActivity.class, details).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        restore.findViewById(R.id.tv_import).performClick();
        idleUntil(restore::isFinishing);
        assertTrue(restore.isFinishing());
        assertEquals(1, count(db, "交房租"));
    }
}

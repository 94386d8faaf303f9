package cn.ralvitor.ecalendar.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.sync.AccountInfoStore;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.sync.account.LoginStatus;

/**
 * Signing out in the settings clears the user's schedules from the phone and logs out; the next
 * sign-in of that user brings them back from the backup kept at sign-out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LogoutTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private int count(String title) {
        Cursor c = CalendarDataManager.open(app).getAllEcalendarTableData();
        int n = 0;
        while (c.moveToNext()) {
            n += title.equals(c.getString(c.getColumnIndex("title"))) ? 1 : 0;
        }
        c.close();
        return n;
    }

    @Test
    public void signOutClearsTheDataAndTheNextSignInRestoresIt() throws InterruptedException {
        SyncSettings account = SyncSettings.getInstance(app); // signed in with the app's own account
        account.setUID("10086");
        account.setAcctk("token");
        account.setLoginType("0");
        account.setIsLogined(true);
        AccountInfoStore.getInstance(app).setUserNick("小明同学"); // with the nick the question takes two lines
        EcalendarTableDataBean bean = new EcalendarTableDataBean();
        bean.lineType = 5;
        bean.sub_catid = 5002;
        bean.title = "交房租";
        bean.isNormal = 1;
        bean.syear = bean.nyear = 2030;
        bean.smonth = bean.nmonth = bean.sdate = bean.ndate = 1;
        CalendarDataManager.open(app).insertOneDataToEcalendarTableData(bean);

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Finger.tap(settings.findViewById(R.id.bt_exit));
        Dialog ask = ShadowDialog.getLatestDialog();
        for (int id : new int[] {R.id.btn_cancel, R.id.btn_ok}) {
            TextView button = ask.findViewById(id);
            assertTrue(button.getText() + " shows whole", button.getLayout().getHeight()
                    <= button.getHeight() - button.getCompoundPaddingTop() - button.getCompoundPaddingBottom());
        }
        Finger.tap(ask.findViewById(R.id.btn_ok)); // 退出
        for (int i = 0; i < 200 && (LoginStatus.isUserLoginSuccess(app) || count("交房租") > 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse("signed out", LoginStatus.isUserLoginSuccess(app));
        assertEquals("the user's schedules leave the phone", 0, count("交房租"));

        CommonUtils.restoreUserBackupData(app, "10086"); // as the sync after that user's next sign-in does
        assertEquals(1, count("交房租"));
    }
}

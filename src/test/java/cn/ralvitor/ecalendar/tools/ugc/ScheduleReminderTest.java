package cn.ralvitor.ecalendar.tools.ugc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;

/** A schedule's reminder picked by touch in its 提醒 dialog is saved with it. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleReminderTest {

    @Test
    public void fifteenMinutesBeforeIsSavedWithTheSchedule() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, UGCDataAddActivity.class)
                .putExtra(UGCDataAddActivity.selectType_str, UGCDataAddActivity.SELECT_TYPE_TASK);
        UGCDataAddActivity add = Robolectric.buildActivity(UGCDataAddActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) add.findViewById(R.id.et_title)).setText("牙医复诊");
        Finger.tap(add.findViewById(R.id.notice_layout));
        Dialog picker = ShadowDialog.getLatestDialog();
        Finger.tap(picker.findViewById(R.id.btn_repeat_advance2)); // 提前15分钟
        Finger.tap(picker.findViewById(R.id.ll_btn_submit)); // 确定
        add.findViewById(R.id.bt_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Cursor c = CalendarDataManager.open(app).getAllEcalendarTableData();
        String advances = null;
        while (c.moveToNext()) {
            if ("牙医复诊".equals(c.getString(c.getColumnIndex("title")))) {
                advances = new JSONObject(c.getString(c.getColumnIndex("data"))).getJSONArray("advances").toString();
            }
        }
        c.close();
        assertTrue(advances, advances.contains("900"));
    }
}

package cn.ralvitor.ecalendar.tools.ugc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.data.FestivalDataBean;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.service.NoticesReceiver;
import cn.ralvitor.ecalendar.tools.notebook.RichTextEditor;
import cn.ralvitor.ecalendar.tools.notice.AddBirthdayFragment;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataFestival4BirBean;
import cn.ralvitor.ecalendar.tools.notice.FestivalDetailActivity;
import cn.ralvitor.ecalendar.tools.notice.RelationPickerActivity;
import cn.ralvitor.ecalendar.tools.timepicker.TimePickerView;
import cn.ralvitor.ecalendar.tools.wheel.WheelView;

/** The add screen saves what is typed on each tab into the app's database. */
@RunWith(RobolectricTestRunner.class)
public class UGCDataAddActivityTest {

    private static UGCDataAddActivity open(int selectType) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, UGCDataAddActivity.class).putExtra(UGCDataAddActivity.selectType_str, selectType);
        UGCDataAddActivity activity = Robolectric.buildActivity(UGCDataAddActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void noteTypedAndSavedIsListedInTheNotebook() {
        UGCDataAddActivity activity = open(UGCDataAddActivity.SELECT_TYPE_NOTE);
        ((EditText) activity.findViewById(R.id.et_title)).setText("周末");
        RichTextEditor editor = activity.findViewById(R.id.rich_edit);
        ((EditText) editor.getAllLayout().getChildAt(0)).setText("去公园放风筝");
        activity.findViewById(R.id.bt_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        Cursor c = CalendarDataManager.open(activity).getAllNoteFromEcalendarTableDataByPage(-2, 1);
        assertTrue(c.moveToFirst());
        assertEquals("周末", c.getString(7));
        assertTrue(c.getString(6), c.getString(6).contains("去公园放风筝"));
        c.close();
    }

    @Test
    public void noteTextWithLessThanAndAmpersandReopensAsTyped() throws InterruptedException {
        UGCDataAddActivity activity = open(UGCDataAddActivity.SELECT_TYPE_NOTE);
        RichTextEditor editor = activity.findViewById(R.id.rich_edit);
        ((EditText) editor.getAllLayout().getChildAt(0)).setText("x<y & a&lt;b");
        activity.findViewById(R.id.bt_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Cursor c = CalendarDataManager.open(activity).getAllNoteFromEcalendarTableDataByPage(-2, 1);
        assertTrue(c.moveToFirst());
        Intent edit = new Intent(activity, UGCDataAddActivity.class).putExtra(UGCDataAddActivity.selectType_str, UGCDataAddActivity.SELECT_TYPE_NOTE)
                .putExtra(UGCDataAddActivity.data_id_str, c.getInt(0));
        c.close();

        RichTextEditor reopened = Robolectric.buildActivity(UGCDataAddActivity.class, edit).setup().get().findViewById(R.id.rich_edit);
        EditText text = (EditText) reopened.getAllLayout().getChildAt(0);
        for (int i = 0; i < 100 && text.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            text = (EditText) reopened.getAllLayout().getChildAt(0);
        }
        assertEquals("x<y & a&lt;b", text.getText().toString().trim());
    }

    @Test
    public void scheduleTypedAndSavedIsOnItsDay() {
        UGCDataAddActivity activity = open(UGCDataAddActivity.SELECT_TYPE_TASK);
        ((EditText) activity.findViewById(R.id.et_title)).setText("牙医复诊");
        // repeated every third day: 按天重复, then its chip 每03天 among the 28, then 确定
        Finger.tap(activity.findViewById(R.id.repeat_layout));
        Dialog repeat = ShadowDialog.getLatestDialog();
        TextView byDays = repeat.findViewById(R.id.tv_4);
        assertEquals("按天重复", byDays.getText().toString());
        Finger.tap(byDays);
        ArrayList<View> chip = new ArrayList<>();
        repeat.getWindow().getDecorView().findViewsWithText(chip, "每03天", View.FIND_VIEWS_WITH_TEXT);
        Finger.tap(chip.get(0));
        Finger.tap(repeat.findViewById(R.id.ll_repeat_submit));
        assertEquals("每3天", ((TextView) activity.findViewById(R.id.repeat_tv)).getText().toString());
        Finger.tap(activity.findViewById(R.id.bt_save));
        assertTrue(activity.isFinishing());

        Calendar today = Calendar.getInstance();
        int y = today.get(Calendar.YEAR), m = today.get(Calendar.MONTH) + 1, d = today.get(Calendar.DATE);
        Cursor c = CalendarDataManager.open(activity).getOneDayTaskFromEcalendarTableData(y, m, d, y, m, d);
        boolean found = false;
        while (c.moveToNext()) {
            found |= "牙医复诊".equals(c.getString(c.getColumnIndex("title")))
                    && c.getInt(c.getColumnIndex("sub_catid")) == 8001 && c.getInt(c.getColumnIndex("cycle")) == 5
                    && c.getInt(c.getColumnIndex("cycleweek")) == 3;
        }
        c.close();
        assertTrue("the schedule repeated every third day is among today's", found);
    }

    @Test
    public void birthdaySavedOpensItsPageCountingDownToTheNextOneAndSetsItsReminder() throws InterruptedException {
        TimeZone savedZone = TimeZone.getDefault(); // a zone where it is about 12:00 now
        TimeZone.setDefault(new SimpleTimeZone((int) ((720 - System.currentTimeMillis() / 60000 % 1440) * 60000), "noon"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UGCDataAddActivity.class)
                .putExtra(UGCDataAddActivity.selectType_str, UGCDataAddActivity.SELECT_TYPE_FES)
                .putExtra(UGCDataAddActivity.data_sub_catid_str, 1003);
        UGCDataAddActivity activity = Robolectric.buildActivity(UGCDataAddActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AddBirthdayFragment birthday = null;
        for (Fragment f : activity.getSupportFragmentManager().findFragmentByTag("addFestivalFragment")
                .getChildFragmentManager().getFragments()) {
            if (f instanceof AddBirthdayFragment) {
                birthday = (AddBirthdayFragment) f;
            }
        }
        ((EditText) birthday.requireView().findViewById(R.id.et_title)).setText("妈妈");
        // the date picker's answer: a solar birthday tomorrow, year unknown, at 13:00
        Calendar next = Calendar.getInstance();
        next.add(Calendar.DATE, 1);
        birthday.setDateTime(0, next.get(Calendar.MONTH) + 1, next.get(Calendar.DATE), 13, 0, 1, 0);
        activity.findViewById(R.id.bt_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(FestivalDetailActivity.class.getName(), page.getComponent().getClassName());
        FestivalDetailActivity detail = Robolectric.buildActivity(FestivalDetailActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("01", ((TextView) detail.findViewById(R.id.tv_countdown_number)).getText().toString());
        assertEquals("天", ((TextView) detail.findViewById(R.id.tv_countdown_unit)).getText().toString());
        // the name reads on the themed page under the title bar's 返回
        TextView name = detail.findViewById(R.id.tv_title);
        View back = detail.findViewById(R.id.btn_back);
        int[] nameAt = new int[2], backAt = new int[2];
        name.getLocationInWindow(nameAt);
        back.getLocationInWindow(backAt);
        assertEquals("妈妈", name.getText().toString());
        assertTrue("the name shows under 返回", name.isShown() && nameAt[1] >= backAt[1] + back.getHeight());

        // its reminders (提前1天, 当天) are armed: the first, today at 13:00
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm reminder = null;
        for (int i = 0; i < 100 && reminder == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
                if (alarm.operation != null && NoticesReceiver.ACTION_SUISENT_ShowNotice.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                    reminder = alarm;
                }
            }
        }
        assertNotNull("the birthday's reminder is set", reminder);
        next.add(Calendar.DATE, -1);
        next.set(Calendar.HOUR_OF_DAY, 13);
        next.set(Calendar.MINUTE, 0);
        assertEquals(next.getTimeInMillis() / 60000, reminder.triggerAtTime / 60000);
        TimeZone.setDefault(savedZone);
    }

    @Test
    public void birthdaysDateReminderAndRelationAreSetByTouch() {
        FestivalDataBean mum = new FestivalDataBean();
        mum.dataFestival4BirBean = new DataFestival4BirBean();
        mum.title = "妈妈";
        mum.lineType = 2;
        mum.sub_catid = 1003;
        mum.isNormal = 1;
        mum.syear = 1970;
        mum.smonth = 5;
        mum.sdate = 1;
        mum.data = mum.getDataStr();
        Application app = RuntimeEnvironment.getApplication();
        int id = (int) CalendarDataManager.open(app).insertOneDataToEcalendarTableData(mum);
        Intent intent = new Intent(app, UGCDataAddActivity.class).putExtra(UGCDataAddActivity.selectType_str, UGCDataAddActivity.SELECT_TYPE_FES)
                .putExtra(UGCDataAddActivity.data_sub_catid_str, 1003).putExtra("data_id", id);
        UGCDataAddActivity activity = Robolectric.buildActivity(UGCDataAddActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Finger.tap(activity.findViewById(R.id.ll_date)); // the date picker: lunar calendar
        Dialog picker = ShadowDialog.getLatestDialog();
        // year, month and day wheels stand in one row, each with room for five rows of 30 dp
        for (int wheel : new int[]{R.id.wv_fragmeng_year, R.id.wv_fragmeng_month, R.id.wv_fragmeng_day}) {
            assertEquals(picker.findViewById(R.id.wv_fragmeng_year).getTop(), picker.findViewById(wheel).getTop());
            assertTrue(picker.findViewById(wheel).getHeight() >= 150 * activity.getResources().getDisplayMetrics().density);
        }
        Finger.tap(picker.findViewById(R.id.ckb_fragment_datapick_isnongli));
        Finger.tap(picker.findViewById(R.id.confirmLayout));
        assertEquals("农历", ((TextView) activity.findViewById(R.id.tv_type)).getText().toString());

        Finger.tap(activity.findViewById(R.id.rl_notice)); // reminders: also three days before
        Dialog notice = ShadowDialog.getLatestDialog();
        Finger.tap(notice.findViewById(R.id.btn_repeat_day));
        Finger.tap(notice.findViewById(R.id.ll_btn_submit));

        Finger.tap(activity.findViewById(R.id.rl_relation)); // the relation picker answers 母亲
        Intent asked = shadowOf(activity).getNextStartedActivity();
        assertEquals(RelationPickerActivity.class.getName(), asked.getComponent().getClassName());
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("relation", "母亲").putExtra("sex", 0));
        assertEquals("母亲", ((TextView) activity.findViewById(R.id.tv_relation)).getText().toString());

        Finger.tap(activity.findViewById(R.id.bt_save));
        shadowOf(Looper.getMainLooper()).idle();
        FestivalDataBean saved = CalendarDataUtils.getFestivalDataFromDB(activity, id);
        assertEquals(0, saved.isNormal);
        assertEquals("母亲", saved.dataFestival4BirBean.role.relation_desc);
        assertTrue(Arrays.toString(saved.dataFestival4BirBean.advances), Arrays.toString(saved.dataFestival4BirBean.advances).contains("259200"));
    }

    @Test
    public void tapBesideTheToDoHeadersControlsOpensNoItem() {
        UGCDataAddActivity activity = open(UGCDataAddActivity.SELECT_TYPE_TODO);
        ListView list = activity.findViewById(R.id.listview);
        list.performItemClick(list.getChildAt(0), 0, 0); // the header row, above the items
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void noonStaysNoonWhenOnlyTheMinuteWheelMovesIn12HourMode() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "12");
        TimePickerView picker = new TimePickerView(app, 12, 30);
        int[] picked = new int[2];
        picker.setHourMinuteViewClickListener((h, m) -> {
            picked[0] = h;
            picked[1] = m;
        });
        ((WheelView) picker.getRoot().findViewById(R.id.wheelview_min)).setCurrentItem(31);
        assertEquals("12:31", picked[0] + ":" + picked[1]);
    }
}

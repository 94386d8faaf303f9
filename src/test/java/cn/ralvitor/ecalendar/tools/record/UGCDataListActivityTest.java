package cn.ralvitor.ecalendar.tools.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.time.Duration;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.bean.EcalendarTableNoteBook;
import cn.ralvitor.ecalendar.common.FestivalLoader;
import cn.ralvitor.ecalendar.data.AlarmDataBean;
import cn.ralvitor.ecalendar.data.FestivalDataBean;
import cn.ralvitor.ecalendar.data.RecordDataBean;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataFestival4BirBean;
import cn.ralvitor.ecalendar.tools.notice.NoticeDetailActivity;
import cn.ralvitor.ecalendar.tools.notice.festival.FestivalDetailWebActivity;
import cn.ralvitor.ecalendar.tools.notebook.RecordsDetailsActivity;
import cn.ralvitor.ecalendar.tools.notebook.RichTextEditor;
import cn.ralvitor.ecalendar.tools.ugc.UGCDataAddActivity;

/**
 * The list screen of each kind of the user's data lists what was saved of that kind; a note's long-press menu offers 分享
 * and opens it by 查看详情; a schedule's row names its day (今天), its 过去的记录 entry opens the records before today
 * under their title bar, whose footer then names the month it loads next with nothing spinning; to-dos are deleted
 * after a question.
 */
@RunWith(RobolectricTestRunner.class)
public class UGCDataListActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private UGCDataListActivity screen;

    /** Whether the view is shown and holds the text; a list with room shows the rows its adapter makes. */
    private static boolean shows(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof ListView && ((ListView) view).getAdapter() != null && view.getHeight() > 0) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (holds(list.getAdapter().getView(i, null, list), text)) {
                    return true;
                }
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static boolean holds(View row, String text) {
        if (row instanceof TextView && ((TextView) row).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; row instanceof ViewGroup && i < ((ViewGroup) row).getChildCount(); i++) {
            if (holds(((ViewGroup) row).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Opens the list of one kind as the app's entries do and waits until it shows the text. */
    private boolean listShows(int pos, String text) throws InterruptedException {
        Intent list = new Intent(app, UGCDataListActivity.class).putExtra(UGCDataListActivity.intent_pos, pos);
        screen = Robolectric.buildActivity(UGCDataListActivity.class, list).setup().get();
        View root = screen.getWindow().getDecorView();
        for (int i = 0; i < 100 && !shows(root, text); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shows(root, text);
    }

    @Test
    public void noteWrittenOnTheAddScreenIsListedInTheNotebookAndOpensByItsMenu() throws InterruptedException {
        Intent add = new Intent(app, UGCDataAddActivity.class)
                .putExtra(UGCDataAddActivity.selectType_str, UGCDataAddActivity.SELECT_TYPE_NOTE);
        UGCDataAddActivity editor = Robolectric.buildActivity(UGCDataAddActivity.class, add).setup().get();
        ((EditText) editor.findViewById(R.id.et_title)).setText("读书会");
        RichTextEditor text = editor.findViewById(R.id.rich_edit);
        ((EditText) text.getAllLayout().getChildAt(0)).setText("去公园放风筝");
        editor.findViewById(R.id.bt_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue("the notebook lists the note", listShows(UGCDataListActivity.POS_NOTE, "读书会"));
        // a long press on its row offers 分享 and opens the note by 查看详情
        View root = screen.getWindow().getDecorView();
        longPress(root, Finger.shown(root, "读书会"));
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull("the menu offers 分享", Finger.shown(menu, "分享"));
        Finger.tap(Finger.shown(menu, "查看详情"));
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(RecordsDetailsActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void notesOfAMonthOnTheNextPageKeepTheirMonthHeader() throws InterruptedException {
        for (int i = 0; i < 21; i++) { // newest first: ten of June, ten of May, then one of June written earlier
            EcalendarTableNoteBook note = new EcalendarTableNoteBook();
            note.title = "笔记" + i;
            note.syear = 2020;
            note.smonth = i < 10 || i == 20 ? 6 : 5;
            note.sdate = 25 - i % 10;
            note.time = 1000 - i;
            note.data = note.beanToJsonString();
            CalendarDataManager.open(app).insertOneDataToEcalendarTableData(note);
        }
        assertTrue(listShows(UGCDataListActivity.POS_NOTE, "笔记0"));
        ListView notes = screen.findViewById(R.id.lv);
        for (int i = 0; i < 20 && !shows(notes, "笔记20"); i++) {
            dragUp(notes); // down to the end of the list, which loads the next page
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the next page is listed", shows(notes, "笔记20"));
        int juneHeaders = 0;
        for (int i = 0; i < notes.getAdapter().getCount(); i++) {
            if (holds(notes.getAdapter().getView(i, null, notes), "2020.06")) {
                juneHeaders++;
            }
        }
        assertEquals("the earlier June note sits under a June header, not under May's", 2, juneHeaders);
    }

    /** A finger drags the list up by most of its height and holds still before it lifts: no fling. */
    private static void dragUp(View list) {
        View window = list.getRootView();
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f, y = at[1] + list.getHeight() * 0.9f, span = list.getHeight() * 0.8f;
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, x, y - span * i / 10, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_MOVE, x, y - span, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y - span, 0));
    }

    /** A finger held a second on the view's centre. */
    private static void longPress(View root, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savedAlarmIsListedWithTheAlarms() throws InterruptedException {
        AlarmDataBean alarm = new AlarmDataBean(); // as the alarm screen saves a daily alarm
        alarm.lineType = 5;
        alarm.sub_catid = 5001;
        alarm.isRing = 1;
        alarm.isNormal = 1;
        alarm.title = "晨跑";
        alarm.syear = alarm.nyear = 2030;
        alarm.smonth = alarm.nmonth = alarm.sdate = alarm.ndate = 1;
        alarm.shour = alarm.nhour = 6;
        alarm.sminute = alarm.nminute = 45;
        alarm.data = alarm.getDataStr();
        long id = CalendarDataManager.open(app).insertOneDataToEcalendarTableData(alarm);

        assertTrue("the alarm list shows the alarm", listShows(UGCDataListActivity.POS_ALARM, "晨跑"));
        // a tap on its row opens the alarm's detail page
        ListView alarms = screen.findViewById(R.id.alarmList);
        Finger.tap(alarms.getChildAt(alarms.getHeaderViewsCount()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the list clicks once the press is shown
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getIntExtra("dataId", -1));
    }

    @Test
    public void savedBirthdayIsListedWithTheBirthdays() throws InterruptedException {
        FestivalDataBean birthday = new FestivalDataBean(); // as the birthday tab saves one
        birthday.lineType = 2;
        birthday.sub_catid = 1003;
        birthday.isNormal = 1;
        birthday.cycle = 1;
        birthday.title = "小明";
        birthday.syear = birthday.nyear = 1990;
        birthday.smonth = birthday.nmonth = 5;
        birthday.sdate = birthday.ndate = 20;
        birthday.dataFestival4BirBean = new DataFestival4BirBean();
        birthday.data = birthday.getDataStr();
        CalendarDataManager.open(app).insertOneDataToEcalendarTableData(birthday);

        assertTrue("the birthday list shows the birthday", listShows(UGCDataListActivity.POS_BIR, "小明"));
        // the row holds its date, its name and age side by side and its countdown in one line; the 最近
        // header reads its title above its numbers and units in one line
        View root = screen.getWindow().getDecorView(), row = shownText(root, "小明");
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        TextView name = row.findViewById(R.id.tv_title_name), age = row.findViewById(R.id.tv_title_content);
        View date = row.findViewById(R.id.tv_title_monthdate), days = row.findViewById(R.id.tv_count_num);
        assertTrue(age.getText().toString(), age.getText().toString().endsWith("周岁") && top(age) == top(name));
        assertTrue(left(date) < left(name) && left(name) < left(age) && left(age) < left(days));
        assertTrue("小明 reads dark", Color.red(name.getCurrentTextColor()) < 0x80);
        View title = shownText(root, "最近 小明"), prefix = screen.findViewById(R.id.prefix_view), unit = screen.findViewById(R.id.second_unit_view);
        assertTrue(top(prefix) == top(unit) && left(prefix) < left(unit) && top(title) < top(prefix));
    }

    private static TextView shownText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().startsWith(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = shownText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    private static int left(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0];
    }

    @Test
    public void festivalListTurnsToTheSolarTermsByItsTab() {
        Intent list = new Intent(app, UGCDataListActivity.class).putExtra(UGCDataListActivity.intent_pos, UGCDataListActivity.POS_FES);
        UGCDataListActivity screen = Robolectric.buildActivity(UGCDataListActivity.class, list).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("one 返回 only", screen.findViewById(R.id.iv_alt_back).isShown());
        TextView terms = (TextView) ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.indicator)).getChildAt(0)).getChildAt(1);
        assertEquals("节气", terms.getText().toString());
        Finger.tap(terms);
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.viewpager)).getCurrentItem());
        assertNotEquals("the current tab's word shows", 0, Color.alpha(terms.getCurrentTextColor()));
    }

    @Test
    public void springFestivalRowOpensItsPageWithItsButtonsWhiteInTheBar() throws InterruptedException {
        new FestivalLoader(app).loadFestivals(); // as the app's first start loads them
        assertTrue(listShows(UGCDataListActivity.POS_FES, "春节"));
        ListView festivals = screen.findViewById(R.id.message);
        int row = 0;
        while (!holds(festivals.getAdapter().getView(row, null, festivals), "春节")) {
            row++;
        }
        festivals.setSelection(row);
        shadowOf(Looper.getMainLooper()).idle();
        Finger.tap(festivals.getChildAt(row - festivals.getFirstVisiblePosition()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the list clicks once the press is shown

        Intent opened = shadowOf(screen).getNextStartedActivity();
        FestivalDetailWebActivity page = Robolectric.buildActivity(FestivalDetailWebActivity.class, opened).setup().get();
        View bar = page.findViewById(R.id.rl_root);
        for (int id : new int[] {R.id.btn_back, R.id.btn_festival_detail_share, R.id.btn_festival_detail_ring}) {
            TextView button = page.findViewById(id);
            assertTrue(button.getText() + " shows white in the bar", button.getParent() == bar && button.isShown()
                    && button.getCurrentTextColor() == Color.WHITE);
        }
        Finger.tap(page.findViewById(R.id.btn_back));
        assertTrue("返回 closes the page", page.isFinishing());
    }

    @Test
    public void scheduleSavedForTodayReadsTodayInTheSchedules() throws InterruptedException {
        TimeZone savedZone = TimeZone.getDefault(); // a zone where it is about 12:00 now: the new schedule's hour, an hour on, is today
        TimeZone.setDefault(new SimpleTimeZone((int) ((720 - System.currentTimeMillis() / 60000 % 1440) * 60000), "noon"));
        Intent add = new Intent(app, UGCDataAddActivity.class)
                .putExtra(UGCDataAddActivity.selectType_str, UGCDataAddActivity.SELECT_TYPE_TASK);
        UGCDataAddActivity editor = Robolectric.buildActivity(UGCDataAddActivity.class, add).setup().get();
        ((EditText) editor.findViewById(R.id.et_title)).setText("牙医复诊");
        Finger.tap(editor.findViewById(R.id.bt_save));

        assertTrue("the schedule's row reads 今天", listShows(UGCDataListActivity.POS_TASK, "今天"));
        TimeZone.setDefault(savedZone);
    }

    /** A finger drags a wheel up by one of its five rows, in small steps, and holds still before it lifts: no fling. */
    private static void dragOneRowUp(View wheel) {
        View window = wheel.getRootView();
        int[] at = new int[2];
        wheel.getLocationInWindow(at);
        float x = at[0] + wheel.getWidth() / 2f, y = at[1] + wheel.getHeight() / 2f, row = wheel.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, x, y - row * i / 10, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_MOVE, x, y - row, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y - row, 0));
    }

    @Test
    public void scheduleMovedOnOneDayByTheDayWheelReadsTomorrowInTheSchedules() throws InterruptedException {
        TimeZone savedZone = TimeZone.getDefault(); // about 12:00 now, as above
        TimeZone.setDefault(new SimpleTimeZone((int) ((720 - System.currentTimeMillis() / 60000 % 1440) * 60000), "noon"));
        Intent add = new Intent(app, UGCDataAddActivity.class)
                .putExtra(UGCDataAddActivity.selectType_str, UGCDataAddActivity.SELECT_TYPE_TASK);
        UGCDataAddActivity editor = Robolectric.buildActivity(UGCDataAddActivity.class, add).setup().get();
        ((EditText) editor.findViewById(R.id.et_title)).setText("换轮胎");
        Finger.tap(editor.findViewById(R.id.time_start_layout));
        Dialog times = ShadowDialog.getLatestDialog();
        TextView start = times.findViewById(R.id.tv_starttime);
        String today = start.getText().toString();
        dragOneRowUp(times.findViewById(R.id.wv_newst_day));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        if (tomorrow.get(Calendar.DATE) == 1) { // the day wheel wraps within its month: the month wheel moves on too
            dragOneRowUp(times.findViewById(R.id.wv_newst_month));
        }
        assertNotEquals("the start moves on a day", today, start.getText().toString());
        Finger.tap(times.findViewById(R.id.btn_repeat_submit));
        Finger.tap(editor.findViewById(R.id.bt_save));

        assertTrue("the schedule's row reads 明天", listShows(UGCDataListActivity.POS_TASK, "明天"));
        TimeZone.setDefault(savedZone);
    }

    @Test
    public void pastRecordsOpenFromTheSchedulesUnderTheirTitleBar() throws InterruptedException {
        RecordDataBean checkUp = new RecordDataBean(); // as the schedule editor saves one, yesterday at 9:00
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        checkUp.lineType = 8;
        checkUp.sub_catid = 8001;
        checkUp.isNormal = 1;
        checkUp.title = "体检";
        checkUp.syear = checkUp.nyear = yesterday.get(Calendar.YEAR);
        checkUp.smonth = checkUp.nmonth = yesterday.get(Calendar.MONTH) + 1;
        checkUp.sdate = checkUp.ndate = yesterday.get(Calendar.DATE);
        checkUp.shour = checkUp.nhour = 9;
        checkUp.data = checkUp.getDataStr();
        CalendarDataManager.open(app).insertOneDataToEcalendarTableData(checkUp);
        Intent list = new Intent(app, UGCDataListActivity.class).putExtra(UGCDataListActivity.intent_pos, UGCDataListActivity.POS_TASK);
        UGCDataListActivity schedules = Robolectric.buildActivity(UGCDataListActivity.class, list).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View entry = schedules.findViewById(R.id.future_record_entry);
        assertTrue(shows(entry, "过去的记录"));
        Finger.tap(entry);

        Intent opened = shadowOf(schedules).getNextStartedActivity();
        RecordFutureActivity past = Robolectric.buildActivity(RecordFutureActivity.class, opened).setup().get();
        View root = past.getWindow().getDecorView();
        for (int i = 0; i < 100 && !shows(root, "体检"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the page lists the record before today", shows(root, "体检"));
        TextView title = past.findViewById(R.id.tv_title);
        View bar = past.findViewById(R.id.root);
        assertEquals("全部的记录", title.getText().toString());
        assertTrue("the title sits in the themed bar at the top", title.getParent() == bar && bar.getTop() == 0 && title.isShown());
        assertNotEquals(((ColorDrawable) bar.getBackground()).getColor(), title.getCurrentTextColor());
    }

    @Test
    public void pastRecordsFooterNamesTheNextMonthWithNothingSpinningOnceLoaded() throws InterruptedException {
        Intent open = new Intent(app, RecordFutureActivity.class).putExtra("catid", -2);
        RecordFutureActivity past = Robolectric.buildActivity(RecordFutureActivity.class, open).setup().get();
        ListView records = past.findViewById(R.id.listview);
        for (int i = 0; i < 100 && !shows(records, "月数据"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < 20; i++) { // the page may ask for one month more while its footer shows
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        records.setSelection(records.getCount() - 1); // down to the footer
        shadowOf(Looper.getMainLooper()).idle();
        View footer = records.getChildAt(records.getChildCount() - 1);
        assertTrue("the footer names the month it loads next", shows(footer, "月数据"));
        assertFalse("nothing spins once the months asked for are loaded", spins(footer));
    }

    private static boolean spins(View view) {
        if (view instanceof ProgressBar && view.isShown()) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (spins(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void deletingToDosAsksFirst() throws InterruptedException {
        Intent list = new Intent(app, UGCDataListActivity.class).putExtra(UGCDataListActivity.intent_pos, UGCDataListActivity.POS_TODO);
        UGCDataListActivity screen = Robolectric.buildActivity(UGCDataListActivity.class, list).setup().get();
        View root = screen.getWindow().getDecorView();
        EditText input = screen.findViewById(R.id.et_add);
        for (String title : new String[] {"买牛奶", "交水费"}) {
            input.setText(title);
            input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        }
        ListView todos = screen.findViewById(R.id.lv_main_notice);
        for (int i = 0; i < 100 && !(todos.isShown() && todos.getChildCount() > 2); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        longPress(root, todos.getChildAt(todos.getHeaderViewsCount())); // a long press on the first to-do enters delete mode
        Finger.tap(screen.findViewById(R.id.select_all_tv));
        Finger.tap(screen.findViewById(R.id.delete_all_tv));

        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定删除选中的待办吗？", ((TextView) ask.findViewById(R.id.tv_message)).getText().toString());
        CalendarDataManager db = CalendarDataManager.open(app);
        assertEquals(2, count(db.getAllUnDoneTodo(-2)));
        Finger.tap(ask.findViewById(R.id.btn_ok));
        for (int i = 0; i < 100 && count(db.getAllUnDoneTodo(-2)) > 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, count(db.getAllUnDoneTodo(-2)));
    }

    private static int count(Cursor c) {
        int n = c.getCount();
        c.close();
        return n;
    }
}

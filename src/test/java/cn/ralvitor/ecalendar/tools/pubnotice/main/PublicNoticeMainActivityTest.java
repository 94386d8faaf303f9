package cn.ralvitor.ecalendar.tools.pubnotice.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.model.event.SyncCompleteEvent;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.ChallengeTask;

import de.greenrobot.event.EventBus;

/** 公众提醒 → 我的: with notices kept but no account, 登录 opens the login page; once logged in it is gone. */
@RunWith(RobolectricTestRunner.class)
public class PublicNoticeMainActivityTest {

    /** Keeps a one-off public notice at 10:00 on day (cal 1 solar, 0 lunar). */
    private static void keepNotice(Application app, int id, String title, int cal, String day) throws Exception {
        ChallengeTask notice = new ChallengeTask();
        notice.json2Bean(new JSONObject("{\"id\":" + id + ",\"title\":\"" + title + "\",\"time_setting\":{\"cal\":" + cal
                + ",\"type\":0,\"remind_time\":[\"" + day + " 10:00:00\"]}}"));
        CalendarDataManager.open(app).insertOnePublicNotce(notice, 0);
    }

    /** Opens the 我的 page of 公众提醒. */
    private static PublicNoticeMainActivity openMine(Application app) {
        Intent mine = new Intent(app, PublicNoticeMainActivity.class).putExtra("cur_position", PublicNoticeMainActivity.POS_MINE);
        return Robolectric.buildActivity(PublicNoticeMainActivity.class, mine).setup().get();
    }

    @Test
    public void myNoticesAskToLogInUntilLoggedIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SyncSettings.getInstance(app).setUID("");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        String day = String.format("%04d-%02d-%02d", tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DATE));
        keepNotice(app, 7005, "喝水打卡", 1, day); // as a subscription without an account keeps it
        PublicNoticeMainActivity screen = openMine(app);
        View root = screen.getWindow().getDecorView();
        for (int i = 0; i < 100 && Finger.shown(root, "登录") == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the page asks to log in by 登录", Finger.shown(root, "登录"));
        Finger.tap(Finger.shown(root, "登录"));
        assertEquals(RegistAndLoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        SyncSettings.getInstance(app).setUID("10086"); // logged in, the sync's end reloads the page
        EventBus.getDefault().post(new SyncCompleteEvent(1));
        for (int i = 0; i < 100 && Finger.shown(root, "登录") != null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull("logged in, the page no longer asks to log in", Finger.shown(root, "登录"));
        assertNotNull("the kept notice is still listed", Finger.shown(root, "喝水打卡"));
    }

    @Test
    public void aLunarNoticeWhoseDayHasPassedReadsEnded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SyncSettings.getInstance(app).setUID("10086");
        Calendar past = Calendar.getInstance();
        past.add(Calendar.DATE, -40);
        long[] lunar = new CnNongLiManager().calGongliToNongli(past.get(Calendar.YEAR), past.get(Calendar.MONTH) + 1, past.get(Calendar.DATE));
        // a one-off notice on a lunar day 40 days ago
        keepNotice(app, 7006, "农历打卡", 0, String.format("%04d-%02d-%02d", lunar[0], lunar[1], lunar[2]));
        PublicNoticeMainActivity screen = openMine(app);
        View root = screen.getWindow().getDecorView();
        for (int i = 0; i < 100 && Finger.shown(root, "农历打卡") == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the notice is listed", Finger.shown(root, "农历打卡"));
        assertNotNull("its day has passed: 已结束", Finger.shown(root, "已结束"));
    }
}

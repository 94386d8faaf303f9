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
import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.ChallengeTask;

import de.greenrobot.event.EventBus;

/** 公众提醒 → 我的: with notices kept but no account, 登录 opens the login page; once logged in it is gone. */
@RunWith(RobolectricTestRunner.class)
public class PublicNoticeMainActivityTest {

    @Test
    public void myNoticesAskToLogInUntilLoggedIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SyncSettings.getInstance(app).setUID("");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        String day = String.format("%04d-%02d-%02d", tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DATE));
        ChallengeTask notice = new ChallengeTask(); // as a subscription without an account keeps it
        notice.json2Bean(new JSONObject("{\"id\":7005,\"title\":\"喝水打卡\",\"time_setting\":{\"cal\":1,\"type\":0,"
                + "\"remind_time\":[\"" + day + " 10:00:00\"]}}"));
        CalendarDataManager.open(app).insertOnePublicNotce(notice, 0);
        Intent mine = new Intent(app, PublicNoticeMainActivity.class).putExtra("cur_position", PublicNoticeMainActivity.POS_MINE);
        PublicNoticeMainActivity screen = Robolectric.buildActivity(PublicNoticeMainActivity.class, mine).setup().get();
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
}

package cn.ralvitor.ecalendar.tools.pubnotice.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.ChallengeTask;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Without an account a challenge is subscribed on this device only, and only with a remind time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PublicNoticeManagerTest {

    @Test
    public void subscribeWithoutAccountKeepsNoticeOnDevice() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // as in the app, where ApplicationManager is the Application and set up on the main thread
        ApplicationManager.appContext = activity.getApplicationContext();
        PublicNoticeManager manager = PublicNoticeManager.getInstance(activity);
        CalendarDataManager db = CalendarDataManager.open(activity);

        ChallengeTask noTimes = new ChallengeTask();
        noTimes.id = 9001;
        assertFalse(subscribe(manager, noTimes, activity));
        assertFalse(db.isPublicNoticeExist(9001));

        ChallengeTask task = new ChallengeTask();
        task.json2Bean(new JSONObject("{\"id\":9002,\"title\":\"早起\","
                + "\"time_setting\":{\"type\":1,\"remind_time\":[\"07:00\"]}}"));
        assertTrue(subscribe(manager, task, activity));
        assertTrue(db.isPublicNoticeExist(9002));
        assertEquals(21, task.state);
        assertTrue(task.action_start_time > 0);
    }

    private static boolean subscribe(PublicNoticeManager manager, ChallengeTask task, Activity activity)
            throws InterruptedException {
        final boolean[] result = new boolean[1];
        final CountDownLatch done = new CountDownLatch(1);
        manager.subscribeNotice(task, activity, new PublicNoticeManager.SimpleCallback() {
            @Override
            public void onComplete(boolean success) {
                result[0] = success;
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result[0];
    }
}

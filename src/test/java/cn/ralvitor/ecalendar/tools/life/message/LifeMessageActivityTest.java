package cn.ralvitor.ecalendar.tools.life.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.LocalServer;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.bean.LifeMessageBean;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;

/** The message list shows the stored messages, a push message's title, tag and time apart; 编辑, 全选, 删除 and 确定 remove them, on 评论回复 too. */
@RunWith(RobolectricTestRunner.class)
public class LifeMessageActivityTest {

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) { // the list loads on its own thread
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Before
    public void freshDatabase() {
        CalendarDataManager.open(RuntimeEnvironment.getApplication()).close();
    }

    @Test
    public void twoMessagesShowAndAreDeletedByTouch() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        CalendarDataManager db = CalendarDataManager.open(app);
        for (int i = 0; i < 2; i++) {
            LifeMessageBean message = new LifeMessageBean();
            message.msg_type = 3;
            message.nick = "小明" + i;
            message.comment = "说得好";
            db.insertOneMyMessage("" + (100 + i), 1, System.currentTimeMillis() - i * 60000, 1, message.bean2String(), 3, "", "");
        }
        LifeMessageActivity activity = Robolectric.buildActivity(LifeMessageActivity.class).setup().get();
        idle();
        ListView list = activity.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        Finger.tap(activity.findViewById(R.id.btn_edit));
        idle();
        Finger.tap(activity.findViewById(R.id.btn_all));
        Finger.tap(activity.findViewById(R.id.btn_delete));
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        idle();
        assertEquals(0, db.getAllMyMessagesCount());
    }

    @Test
    public void aFullBatchWhoseNextFetchFailsIsAskedForAgain() throws Exception {
        StringBuilder batch = new StringBuilder();
        for (int i = 0; i < 30; i++) { // a full batch of 30 makes the screen fetch the next one
            batch.append(i == 0 ? "" : ",").append("{\"id\":").append(300 + i).append(",\"messageTime\":").append(1700000000000L + i)
                    .append(",\"tagId\":1,\"type\":3,\"content\":\"{}\"}");
        }
        AtomicInteger fetches = new AtomicInteger();
        HttpServer server = LocalServer.create();
        server.createContext("/", exchange -> LocalServer.answer(exchange, exchange.getRequestURI().getPath().endsWith("/v2/messages")
                && fetches.getAndIncrement() == 0 ? "{\"status\":1000,\"data\":{\"messages\":[" + batch + "]}}" : "{\"status\":500}"));
        server.start();
        String stopTime = AppPreferences.getInstance(RuntimeEnvironment.getApplication()).getLastGetMsgStopTime();
        try {
            Robolectric.buildActivity(LifeMessageActivity.class).setup();
            for (int i = 0; i < 10 && fetches.get() < 2; i++) {
                idle();
            }
            idle();
        } finally {
            LocalServer.stop(server);
        }
        assertEquals(2, fetches.get());
        assertEquals(stopTime, AppPreferences.getInstance(RuntimeEnvironment.getApplication()).getLastGetMsgStopTime());
    }

    @Test
    public void aPushMessageShowsItsTitleTagAndTimeApart() throws InterruptedException {
        LifeMessageBean push = new LifeMessageBean();
        push.msg_type = 10;
        push.title = "春季活动开始了";
        CalendarDataManager.open(RuntimeEnvironment.getApplication())
                .insertOneMyMessage("200", 1, System.currentTimeMillis(), 1, push.bean2String(), 10, "", "");
        LifeMessageActivity activity = Robolectric.buildActivity(LifeMessageActivity.class).setup().get();
        idle();
        ListView list = activity.findViewById(R.id.listview);
        View row = list.getChildAt(list.getHeaderViewsCount());
        TextView title = row.findViewById(R.id.textTitle), tag = row.findViewById(R.id.tv_tag), time = row.findViewById(R.id.tv_time);
        assertEquals("春季活动开始了 系统 刚刚", title.getText() + " " + tag.getText() + " " + time.getText());
        assertTrue(title.getRight() < tag.getLeft() && tag.getRight() < time.getLeft());
        int[] avatar = new int[2], words = new int[2];
        row.findViewById(R.id.img_avatar).getLocationInWindow(avatar);
        title.getLocationInWindow(words);
        assertTrue(avatar[0] + row.findViewById(R.id.img_avatar).getWidth() < words[0]);
    }

    @Test
    public void aCommentReplyIsDeletedByTouch() throws InterruptedException {
        LifeMessageBean message = new LifeMessageBean();
        message.msg_type = 1;
        message.nick = "小明";
        CalendarDataManager db = CalendarDataManager.open(RuntimeEnvironment.getApplication());
        db.insertOneMyMessage("60", 1, System.currentTimeMillis(), 1, message.bean2String(), 1, "", "");
        LifeMessageSecondActivity activity = Robolectric.buildActivity(LifeMessageSecondActivity.class).setup().get();
        idle();
        Finger.tap(activity.findViewById(R.id.btn_exchange)); // 编辑
        assertEquals("取消", ((TextView) activity.findViewById(R.id.btn_exchange)).getText().toString());
        Finger.tap(activity.findViewById(R.id.btn_select_all));
        Finger.tap(activity.findViewById(R.id.btn_delete));
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        idle();
        assertEquals(0, db.getAllMyMessagesCount());
    }
}

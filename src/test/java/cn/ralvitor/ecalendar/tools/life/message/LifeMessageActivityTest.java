package cn.ralvitor.ecalendar.tools.life.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.bean.LifeMessageBean;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;

/** The message list shows the stored messages; 编辑, 全选, 删除 and 确定 remove them. */
@RunWith(RobolectricTestRunner.class)
public class LifeMessageActivityTest {

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) { // the list loads on its own thread
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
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
}

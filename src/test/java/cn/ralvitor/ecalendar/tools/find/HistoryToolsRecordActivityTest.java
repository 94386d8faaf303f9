package cn.ralvitor.ecalendar.tools.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.tools.calculate.CalculateActivity;

/** The find tab's tool history lists the tools used under its themed title bar; tapping a row opens its tool, 返回 closes it. */
@RunWith(RobolectricTestRunner.class)
public class HistoryToolsRecordActivityTest {

    @Test
    public void aTappedHistoryRowOpensItsToolAndBackCloses() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AdDex24Bean tool = new AdDex24Bean(); // as the find tab records an inner tool it opened
        tool.title = "日期计算";
        tool.returnType = "inner";
        tool.innerType = "ETGetDays";
        for (int i = 0; i < 5; i++) {
            CalendarDataManager.open(app).inserOneDataToToolsView(tool);
        }
        HistoryToolsRecordActivity screen = Robolectric.buildActivity(HistoryToolsRecordActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        for (int i = 0; i < 200 && list.getCount() - list.getHeaderViewsCount() < 5; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        TextView title = screen.findViewById(R.id.text_title);
        assertEquals("历史记录", title.getText().toString());
        assertEquals(screen.findViewById(R.id.activity_root_view), title.getParent());

        Finger.tap(list.getChildAt(list.getHeaderViewsCount() + 4).findViewById(R.id.item_layout));
        assertEquals(CalculateActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Finger.tap(screen.findViewById(R.id.bt_back));
        assertTrue(screen.isFinishing());
    }
}

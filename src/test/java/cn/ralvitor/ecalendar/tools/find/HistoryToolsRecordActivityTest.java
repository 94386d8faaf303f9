package cn.ralvitor.ecalendar.tools.find;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.ListView;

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

/** The find tab's tool history lists the tools used; tapping a row opens its tool. */
@RunWith(RobolectricTestRunner.class)
public class HistoryToolsRecordActivityTest {

    @Test
    public void aTappedHistoryRowOpensItsTool() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AdDex24Bean tool = new AdDex24Bean(); // as the find tab records an inner tool it opened
        tool.title = "日期计算";
        tool.returnType = "inner";
        tool.innerType = "ETGetDays";
        CalendarDataManager.open(app).inserOneDataToToolsView(tool);
        HistoryToolsRecordActivity screen = Robolectric.buildActivity(HistoryToolsRecordActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        for (int i = 0; i < 200 && list.getCount() - list.getHeaderViewsCount() < 1; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        Finger.tap(list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.item_layout));

        assertEquals(CalculateActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}

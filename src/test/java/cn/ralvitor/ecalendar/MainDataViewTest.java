package cn.ralvitor.ecalendar;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.ralvitor.ecalendar.bean.CalendarDay;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.model.item.TodoListItem;
import cn.ralvitor.ecalendar.tools.life.TagItem;

/** The day page's to-do card lists the undone to-dos; one without a title is named as a to-do. */
@RunWith(RobolectricTestRunner.class)
public class MainDataViewTest {

    @Test
    public void aTodoWithoutTitleIsNamedAsATodo() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EcalendarTableDataBean todo = new EcalendarTableDataBean();
        todo.title = "";
        todo.lineType = 4;
        todo.sub_catid = 4001;
        todo.data = "{\"isDone\":0}";
        CalendarDataManager.open(activity).insertOneDataToEcalendarTableData(todo);

        MainDataView page = new MainDataView(activity, null, null, activity.getSupportFragmentManager());
        Calendar now = Calendar.getInstance();
        CalendarDay today = new CalendarDay();
        today.year = now.get(Calendar.YEAR);
        today.month = now.get(Calendar.MONTH) + 1;
        today.date = now.get(Calendar.DAY_OF_MONTH);
        for (TagItem card : page.buildCards(today)) {
            if (card.type == 4) {
                assertEquals("待办", ((List<TodoListItem>) card.data).get(0).title);
                return;
            }
        }
        throw new AssertionError("no to-do card");
    }
}

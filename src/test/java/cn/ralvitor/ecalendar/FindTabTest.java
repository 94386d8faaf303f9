package cn.ralvitor.ecalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;
import cn.ralvitor.ecalendar.tools.find.CategoryAdapter;
import cn.ralvitor.ecalendar.tools.find.HistoryToolsRecordActivity;
import cn.ralvitor.ecalendar.tools.find.ToolCategory;

/** The 发现 tab: its first-visit tip stands under 提醒; the user row and the footer's 历史记录 open their screens; a category without a card takes no card's place. */
@RunWith(RobolectricTestRunner.class)
public class FindTabTest {

    @Test
    public void userRowAndHistoryButtonOpenTheirScreens() {
        MainActivity main = StartTest.startApp();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Finger.tap(main.findViewById(R.id.relative_layout_bottom3));
        ViewGroup guide = (ViewGroup) ((ViewGroup) main.findViewById(R.id.container_layout)).getChildAt(0);
        assertTrue("the tip 在这里查看你的提醒 starts inside the window", guide.getChildAt(0).getLeft() >= 0);
        TextView tip = Finger.shown(guide, "点击任意处关闭");
        assertEquals("the tip reads white on the guide's dim", main.getColor(R.color.transprt_63),
                ((ColorDrawable) tip.getBackground()).getColor());
        Finger.tap(guide); // 点击任意处关闭
        assertFalse("a tap closes the guide", guide.isShown());
        while (app.getNextStartedActivity() != null) {
            // what the start opened before (its permission request)
        }

        Finger.tap(main.findViewById(R.id.user_info_layout));
        assertEquals(RegistAndLoginActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        Finger.tap(main.findViewById(R.id.btn_history));
        assertEquals(HistoryToolsRecordActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCategoryOfAnotherKeyDoesNotShowARecycledCard() {
        MainActivity main = StartTest.startApp();
        ListView list = new ListView(main);
        CategoryAdapter adapter = new CategoryAdapter(main, list);
        ToolCategory tools = new ToolCategory(); // the built-in 其他工具 card
        tools.key = "user_normal_tool";
        tools.page_size = 8;
        tools.addOtherTools();
        ToolCategory other = new ToolCategory();
        other.key = "life_circle";
        adapter.setCategories(new ArrayList<>(Arrays.asList(tools, other)));
        View card = adapter.getView(0, null, list);
        assertNotSame("the other key's row is not the tools card", card, adapter.getView(1, card, list));
    }
}

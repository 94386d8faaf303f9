package cn.ralvitor.ecalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;
import cn.ralvitor.ecalendar.tools.find.HistoryToolsRecordActivity;

/** The 发现 tab: its first-visit tip stands under 提醒; the user row and the footer's 历史记录 open their screens. */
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
}

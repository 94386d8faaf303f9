package cn.ralvitor.ecalendar.tools.wongtaisin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.DataFileUtils;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;

/** The day's free lot drawn on the fortune-stick screen is looked up, shown and kept in the history. */
@RunWith(RobolectricTestRunner.class)
public class WongTaiSinDrawTest {

    @Test
    public void drawnLotIsShownAndRecorded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the almanac, which holds the lots, unpacked as the start-up task does on a first start
        DataFileUtils.unzip(app.getAssets().open("etouch_ecalendar.zip"), AppConstants.appDir);
        AppPreferences.getInstance(app).setUserHuangDaXianQianTime(0); // no lot drawn yet
        AppPreferences.getInstance(app).setHuangDaXianPlaySoundWhileShake(false); // the host plays no sound

        WongTaiSinActivity screen = Robolectric.buildActivity(WongTaiSinActivity.class).setup().get();
        // the title stands in the bar at the top of the page the theme colours
        View title = screen.findViewById(R.id.title);
        assertEquals(screen.findViewById(R.id.ll_activity), title.getParent().getParent());
        screen.findViewById(R.id.btn_pray).performClick();
        TextView result = screen.findViewById(R.id.tv_result);
        View shown = screen.findViewById(R.id.ll_root);
        for (int i = 0; i < 100 && shown.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("the lot's verdict is shown", View.VISIBLE, shown.getVisibility());

        List<WongTaiSinRecord> history = CalendarDataManager.open(app).getWongTaiSinRecordByPage(1, 0);
        assertEquals(1, history.size());
        assertEquals(AppPreferences.getInstance(app).getUserHuangDaXianQianId(), history.get(0).qianId);
        assertEquals(history.get(0).xiongji + "签", result.getText().toString());
    }
}

package cn.ralvitor.ecalendar.tools.almanac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.DataFileUtils;
import cn.ralvitor.ecalendar.life.R;

/** A day's 宜 and 忌 explained in modern Chinese from the almanac the app ships. */
@RunWith(RobolectricTestRunner.class)
public class AlmanacModernChineseActivityTest {

    private static boolean holds(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (holds(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void yiAndJiOfAKnownDayAreExplained() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the almanac unpacked as the start-up task does on a first start
        DataFileUtils.unzip(app.getAssets().open("etouch_ecalendar.zip"), AppConstants.appDir);
        // 2024-02-10, opened from the almanac page: 开市 is good that day, 开仓 bad
        Intent intent = new Intent(app, AlmanacModernChineseActivity.class).putExtra("year", 2024).putExtra("month", 2).putExtra("date", 10);
        AlmanacModernChineseActivity screen = Robolectric.buildActivity(AlmanacModernChineseActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View page = screen.getWindow().getDecorView();
        // the title stands in the bar the theme colours
        assertEquals(screen.findViewById(R.id.almanac_modern_main_ll), screen.findViewById(R.id.tv_title).getParent());
        assertTrue("开市 is explained", holds(page, "店铺开张、新业开工。"));
        assertTrue("开仓 is explained", holds(page, "打开仓库发放或出售货物。"));
    }
}

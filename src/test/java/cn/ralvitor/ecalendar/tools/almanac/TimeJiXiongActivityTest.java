package cn.ralvitor.ecalendar.tools.almanac;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.DataFileUtils;
import cn.ralvitor.ecalendar.life.R;

/** The two-hour periods of a day, each with its 干支 and its 宜 and 忌 from the shipped almanac. */
@RunWith(RobolectricTestRunner.class)
public class TimeJiXiongActivityTest {

    @Test
    public void periodsOfAKnownDayShowTheirGanZhiAndYiJi() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the almanac unpacked as the start-up task does on a first start
        DataFileUtils.unzip(app.getAssets().open("etouch_ecalendar.zip"), AppConstants.appDir);
        // 2024-02-10, a 甲辰 day, opened from the almanac page
        Intent intent = new Intent(app, TimeJiXiongActivity.class).putExtra("year", 2024).putExtra("month", 2).putExtra("date", 10);
        TimeJiXiongActivity screen = Robolectric.buildActivity(TimeJiXiongActivity.class, intent).setup().get();
        // the title stands in the bar the theme colours
        assertEquals(screen.findViewById(R.id.ll_root), screen.findViewById(R.id.tv_title).getParent());
        ListView periods = screen.findViewById(R.id.listView);
        assertEquals(12, periods.getAdapter().getCount());

        // 子时 of a 甲 day is 甲子, which clashes with 戊午; the almanac has no 宜 and these 忌 for it
        View first = periods.getAdapter().getView(0, null, periods);
        assertEquals("23:00-00:59", ((TextView) first.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("冲马(戊午)煞南", ((TextView) first.findViewById(R.id.tv_chong)).getText().toString());
        assertEquals(app.getString(R.string.not_limit), ((TextView) first.findViewById(R.id.tv_yi)).getText().toString());
        assertEquals("词讼 出行 移徙", ((TextView) first.findViewById(R.id.tv_ji)).getText().toString());
    }
}

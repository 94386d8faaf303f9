package cn.ralvitor.ecalendar.tools.almanac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.LocalServer;
import cn.ralvitor.ecalendar.bean.AlmanacBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.DataFileUtils;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;

/**
 * The almanac screens on the almanac the app ships: a day opened shows its 宜 and 忌, and 择日 lists
 * the days good for a deed.
 */
@RunWith(RobolectricTestRunner.class)
public class AlmanacActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void unpackAlmanac() throws Exception {
        // unpacked as the start-up task does on a first start
        DataFileUtils.unzip(app.getAssets().open("etouch_ecalendar.zip"), AppConstants.appDir);
    }

    @Test
    public void dayOpenedShowsItsYiJi() {
        Intent intent = new Intent(app, AlmanacActivity.class).putExtra("year", 2024).putExtra("month", 2).putExtra("date", 10);
        AlmanacActivity activity = Robolectric.buildActivity(AlmanacActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // 2024-02-10, a 甲辰 day: 开市 is among the good deeds, 开仓 among the bad
        String yi = ((TextView) activity.findViewById(R.id.yi_textview)).getText().toString();
        String ji = ((TextView) activity.findViewById(R.id.ji_textview)).getText().toString();
        assertTrue(yi, yi.contains("开市"));
        assertTrue(ji, ji.contains("开仓"));
    }

    @Test
    public void daoliYearEndingInZeroReadsWithoutAZero() {
        // 2023-06-01 is in the lunar year 2023, 道历 4720
        Intent intent = new Intent(app, AlmanacActivity.class).putExtra("year", 2023).putExtra("month", 6).putExtra("date", 1);
        AlmanacActivity activity = Robolectric.buildActivity(AlmanacActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("道历四千七百二十年", ((TextView) activity.findViewById(R.id.daoli_textview)).getText().toString());
    }

    @Test
    public void choosingADayListsTheDaysGoodForTheDeedFromTheStartDay() {
        Intent intent = new Intent(app, ChooseDayActivity.class).putExtra("year", 2024).putExtra("month", 2).putExtra("date", 10)
                .putExtra("selectedYiji", "开市").putExtra("isYi", true);
        ChooseDayActivity activity = Robolectric.buildActivity(ChooseDayActivity.class, intent).setup().get();
        ListView days = activity.findViewById(R.id.listView1);
        for (long end = System.nanoTime() + 10_000_000_000L; days.getAdapter() == null && System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        ListAdapter found = ((HeaderViewListAdapter) days.getAdapter()).getWrappedAdapter();
        assertTrue(found.getCount() > 1);
        assertEquals(10, ((AlmanacBean) found.getItem(0)).day);
        for (int i = 0; i < found.getCount(); i++) {
            String yi = ((AlmanacBean) found.getItem(i)).yi;
            assertTrue(yi, yi.contains("开市"));
        }
    }

    /** The almanac news fails at first; tapping 加载失败，点击刷新 asks again and lists what comes. */
    @Test
    public void newsThatFailedLoadsAgainOnTappingTheHint() throws Exception {
        AtomicInteger asks = new AtomicInteger();
        HttpServer server = LocalServer.create();
        server.createContext("/Ecalender/api/discovery/huangli/news/more", ex -> LocalServer.answer(ex, asks.incrementAndGet() == 1
                ? "{\"status\":500}"
                : "{\"status\":1000,\"data\":{\"hasMore\":0,\"list\":[{\"item_id\":1,\"layout\":101,\"title\":\"今日宜出行\"}]}}"));
        server.start();
        try {
            LifeHuangLiFeedActivity activity = Robolectric.buildActivity(LifeHuangLiFeedActivity.class).setup().get();
            View root = activity.getWindow().getDecorView();
            for (long end = System.nanoTime() + 10_000_000_000L; Finger.shown(root, "加载失败，点击刷新") == null && System.nanoTime() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            Finger.tap(activity.findViewById(R.id.rl_error_item));
            ListView list = activity.findViewById(R.id.list_view);
            for (long end = System.nanoTime() + 10_000_000_000L; !list.isShown() && System.nanoTime() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(2, asks.get());
            assertEquals("今日宜出行", ((Life_ItemBean) list.getAdapter().getItem(list.getHeaderViewsCount())).title);
        } finally {
            LocalServer.stop(server);
        }
    }
}

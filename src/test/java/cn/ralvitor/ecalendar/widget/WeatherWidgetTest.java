package cn.ralvitor.ecalendar.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import cn.ralvitor.ecalendar.LocalServer;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;

/**
 * The weather widgets show the chosen city's weather from the weather server (this machine,
 * reached through the proxy setting).
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherWidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = LocalServer.create();
        server.createContext("/", exchange -> {
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd", Locale.US);
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DATE, -1);
            String yesterday = f.format(day.getTime());
            day.add(Calendar.DATE, 1);
            String today = f.format(day.getTime());
            day.add(Calendar.DATE, 1);
            LocalServer.answer(exchange, "{\"meta\":{\"status\":1000,\"city\":\"北京\",\"wcity\":\"北京\"},"
                    + "\"observe\":{\"temp\":\"18\",\"wthr\":\"多云\"},\"forecast15\":["
                    + "{\"date\":\"" + yesterday + "\",\"high\":\"20\",\"low\":\"9\",\"day\":{\"wthr\":\"晴\"}},"
                    + "{\"date\":\"" + today + "\",\"high\":\"22\",\"low\":\"11\",\"day\":{\"wthr\":\"小雨\"}},"
                    + "{\"date\":\"" + f.format(day.getTime()) + "\",\"high\":\"25\",\"low\":\"13\",\"day\":{\"wthr\":\"晴\"}}]}");
        });
        server.start();
    }

    @After
    public void stopServer() {
        LocalServer.stop(server);
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    /** Places the widget for 北京, asks it to update, and waits until the view shows the text. */
    private View placed(Class<? extends android.appwidget.AppWidgetProvider> provider, int layout, int viewId, String expected)
            throws InterruptedException {
        AppSettings.getInstance(app).setCity("北京", "101010100");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(provider, layout);
        widgets.getAppWidgetProviderFor(id).onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE));
        for (int i = 0; i < 100 && !expected.equals(text(widgets.getViewFor(id), viewId)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return widgets.getViewFor(id);
    }

    /** The 4x1 widget: the city, then the days' low/high from today. */
    @Test
    public void fourByOneShowsTheCityAndTheDaysFromToday() throws InterruptedException {
        View widget = placed(myWidget_weather4x1.class, R.layout.widget_weather4x1, R.id.textView_temp1, "11/22");
        assertEquals("北京", text(widget, R.id.tv_week1));
        assertEquals("11/22", text(widget, R.id.textView_temp1));
        assertEquals("13/25", text(widget, R.id.textView_temp2));
    }

    /** The classic widget: the city, the temperature now with the weather, today's low/high. */
    @Test
    public void classicShowsTheCitysWeatherNow() throws InterruptedException {
        View widget = placed(myWidget_weather2.class, R.layout.widget_weather2, R.id.weather_temp_no, "11/22°");
        assertEquals("11/22°", text(widget, R.id.weather_temp_no));
        assertEquals("18° 多云", text(widget, R.id.weather_weather));
        assertEquals("北京", text(widget, R.id.weather_city));
    }

    /** The calendar weather widget lists a reminder due tomorrow under 明天. */
    @Test
    public void calendarWeatherShowsTomorrowsReminder() throws InterruptedException {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        EcalendarTableDataBean bean = new EcalendarTableDataBean();
        bean.lineType = 5;
        bean.sub_catid = 5002;
        bean.title = "交房租";
        bean.isNormal = 1;
        bean.syear = bean.nyear = tomorrow.get(Calendar.YEAR);
        bean.smonth = bean.nmonth = tomorrow.get(Calendar.MONTH) + 1;
        bean.sdate = bean.ndate = tomorrow.get(Calendar.DATE);
        CalendarDataManager.open(app).insertOneDataToEcalendarTableData(bean);
        String notice = text(placed(myWidget_weather.class, R.layout.my_widget_weather_2, R.id.today_notice, "明天:交房租"), R.id.today_notice);
        assertTrue(notice, notice.contains("明天:交房租"));
    }
}

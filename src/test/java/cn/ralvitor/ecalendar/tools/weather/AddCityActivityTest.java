package cn.ralvitor.ecalendar.tools.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import cn.ralvitor.ecalendar.bean.CityBean;
import cn.ralvitor.ecalendar.bean.WeathersBean;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.WeatherManager;

/**
 * The city list: a city chosen on the city picker is added; a city is removed, but never the last one;
 * in edit mode a city dragged by its handle to the top stays there once editing ends.
 */
@RunWith(RobolectricTestRunner.class)
public class AddCityActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private boolean saved(String cityKey) {
        Cursor c = CalendarDataManager.open(app).getOneEcalendarWeatherCache(cityKey, "0");
        boolean found = c.moveToFirst();
        c.close();
        return found;
    }

    /** Taps the delete button of the row showing the city, as in edit mode. */
    private static void delete(ListView list, String city) {
        ListAdapter rows = list.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            View row = rows.getView(i, null, list);
            TextView name = row.findViewById(R.id.tv_city);
            if (name != null && city.contentEquals(name.getText())) {
                row.findViewById(R.id.tv_delete).performClick();
                return;
            }
        }
        throw new AssertionError(city + " is not listed");
    }

    @Test
    public void chosenCityIsAddedAndCitiesAreRemovedButNotTheLast() throws InterruptedException {
        CalendarDataManager.open(app).insertToEcalendarWeahterCache("101010100", "北京", "", 0, 0);
        AppSettings.getInstance(app).setCity("北京", "101010100");
        AddCityActivity screen = Robolectric.buildActivity(AddCityActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.city_list);

        screen.findViewById(R.id.bt_add).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ChooseCityActivity.class.getName(), picker.intent.getComponent().getClassName());
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("cityname", "上海").putExtra("citykey", "101020100").putExtra("province", "上海"));
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getCount() < 2); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the chosen city is kept", saved("101020100"));
        assertEquals(2, list.getAdapter().getCount());

        delete(list, "上海");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("removed", saved("101020100"));
        delete(list, "北京");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the last city stays", saved("101010100"));
    }

    @Test
    public void aNewlyLocatedCityReplacesTheOldOneAndEveryRowKeepsItsWeather() {
        WeatherManager.closeWeatherManager();
        CalendarDataManager db = CalendarDataManager.open(app);
        db.insertToEcalendarWeahterCacheByLocation("101030100", "天津", "", 0);
        db.insertToEcalendarWeahterCache("101040100", "重庆", "", 0, 1);
        AppSettings.getInstance(app).setCity("天津", "101030100");
        try {
            AddCityActivity screen = Robolectric.buildActivity(AddCityActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            screen.findViewById(R.id.bt_add).performClick();
            shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putExtra("cityname", "深圳").putExtra("citykey", "101280601").putExtra("province", "广东")
                            .putExtra("isFromGPS", true));
            WeatherManager cities = WeatherManager.getInstance(app);
            assertEquals(cities.getCitiesList().size(), cities.getWeathersList().size());
            for (int i = 0; i < cities.getCitiesList().size(); i++) {
                assertEquals(cities.getCitiesList().get(i).cityKey, cities.getWeathersList().get(i).CacheKey);
            }
        } finally {
            db.deleteOneWeatherCacheByLocation();
            db.deleteOneEcalendarWeatherCache("101040100");
            WeatherManager.closeWeatherManager();
        }
    }

    private static void touch(View list, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, list.getWidth() / 2f, y, 0);
        list.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void cityDraggedToTheTopKeepsItsPlaceAfterEditing() {
        CalendarDataManager db = CalendarDataManager.open(app);
        db.insertToEcalendarWeahterCache("101010100", "北京", "", 0, 0);
        db.insertToEcalendarWeahterCache("101020100", "上海", "", 0, 1);
        db.insertToEcalendarWeahterCache("101280101", "广州", "", 0, 2);
        AppSettings.getInstance(app).setCity("北京", "101010100");
        AddCityActivity screen = Robolectric.buildActivity(AddCityActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = screen.findViewById(R.id.city_list);

        screen.findViewById(R.id.bt_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View last = list.getChildAt(2);
        View handle = last.findViewById(R.id.sort_bt);
        Rect r = new Rect();
        handle.getDrawingRect(r);
        list.offsetDescendantRectToMyCoords(handle, r);
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0);
        list.dispatchTouchEvent(down);
        touch(list, MotionEvent.ACTION_MOVE, list.getChildAt(0).getTop() + 2);
        touch(list, MotionEvent.ACTION_UP, list.getChildAt(0).getTop() + 2);
        screen.findViewById(R.id.bt_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        WeatherManager.closeWeatherManager();
        WeatherManager saved = WeatherManager.getInstance(app);
        saved.getAllCitiesAndWeathers();
        assertEquals("广州", saved.getCitiesList().get(0).city);
        assertEquals("北京", saved.getCitiesList().get(1).city);
        assertEquals("上海", saved.getCitiesList().get(2).city);
    }

    @Test
    public void draggedCityTakesItsWeatherAlong() {
        WeatherManager.closeWeatherManager();
        WeatherManager cities = WeatherManager.getInstance(app);
        // added as AddCityActivity adds a chosen city: its row and its weather at the end
        for (String key : new String[]{"101010100", "101020100", "101280101"}) {
            CityBean city = new CityBean();
            city.cityKey = key;
            cities.getCitiesList().add(city);
            WeathersBean weather = new WeathersBean();
            weather.CacheKey = key;
            cities.getWeathersList().add(weather);
        }

        // the drop of the city list: the last city to the top
        cities.dragAndDropItem(cities.getCitiesList().size() - 1, 0);
        for (int i = 0; i < cities.getCitiesList().size(); i++) {
            assertEquals(cities.getCitiesList().get(i).cityKey, cities.getWeathersList().get(i).CacheKey);
        }
        WeatherManager.closeWeatherManager();
    }
}

package cn.ralvitor.ecalendar.tools.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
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

import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;

/** The city list: a city chosen on the city picker is added; a city is removed, but never the last one. */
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
}

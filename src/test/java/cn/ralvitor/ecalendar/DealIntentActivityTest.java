package cn.ralvitor.ecalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ralvitor.ecalendar.tools.life.LifeDetailsActivity;

/** zhwnl:// links opened from outside the app lead to the screen and day they name. */
@RunWith(RobolectricTestRunner.class)
public class DealIntentActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent open(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, DealIntentActivity.class);
        return shadowOf(Robolectric.buildActivity(DealIntentActivity.class, view).setup().get()).getNextStartedActivity();
    }

    @Test
    public void linksOpenTheirScreens() {
        Intent almanac = open("zhwnl://almanac?date=20240210&type=1");
        assertEquals(MainActivity.class.getName(), almanac.getComponent().getClassName());
        assertEquals(2024, almanac.getIntExtra("year", 0));
        assertEquals(2, almanac.getIntExtra("month", 0));
        assertEquals(10, almanac.getIntExtra("date", 0));
        assertEquals(1, almanac.getIntExtra("tabId", 0));

        Intent post = open("zhwnl://tools/post?tid=42");
        assertEquals(LifeDetailsActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("42", post.getStringExtra("tid"));
    }

    @Test
    public void shareLinkWithoutParametersClosesTheBlankScreen() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("zhwnl://tools/share")).setClass(app, DealIntentActivity.class);
        assertTrue(Robolectric.buildActivity(DealIntentActivity.class, view).setup().get().isFinishing());
    }

    @Test
    public void calendarLinkOpensItsMonthOnTheMainScreen() {
        Intent calendar = open("zhwnl://calendar?date=20310520");
        assertEquals(ECalendar.class.getName(), calendar.getComponent().getClassName());
        MainActivity main = StartTest.startApp(calendar);
        assertTrue(StartTest.showsText(StartTest.shownTab(main).requireView(), "2031年05月"));
    }
}

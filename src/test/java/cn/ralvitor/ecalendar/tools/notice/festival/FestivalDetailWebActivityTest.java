package cn.ralvitor.ecalendar.tools.notice.festival;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The festival detail page as a zhwnl://festival/detail link opens it. */
@RunWith(RobolectricTestRunner.class)
public class FestivalDetailWebActivityTest {

    @Test
    public void solarTermLinkNamingNoTermClosesThePage() {
        Application app = RuntimeEnvironment.getApplication();
        // zhwnl://festival/detail?type=2&name=春节: 春节 is no solar term
        Intent link = new Intent(app, FestivalDetailWebActivity.class).putExtra("type", "2").putExtra("name", "春节");
        FestivalDetailWebActivity page = Robolectric.buildActivity(FestivalDetailWebActivity.class, link).setup().get();
        assertTrue(page.isFinishing());
    }
}

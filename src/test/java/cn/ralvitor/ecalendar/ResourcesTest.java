package cn.ralvitor.ecalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resources aapt builds: one table behind the app's R packages, numeric ids at their pinned values. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void bothAppRPackagesNameTheSameString() {
        assertEquals(cn.ralvitor.ecalendar.life.R.string.app_name, cn.ralvitor.ecalendar.R.string.app_name);
        assertFalse(context.getString(cn.ralvitor.ecalendar.R.string.app_name).isEmpty());
    }

    @Test
    public void numericIdFromTheCodeResolvesToItsPinnedString() {
        // InteractionAdManager calls getString(2131820601), pinned as 0x7f110039 in public.xml
        assertEquals("string", context.getResources().getResourceTypeName(2131820601));
        assertEquals(context.getString(cn.ralvitor.ecalendar.life.R.string.interaction_ad_failed),
                context.getString(2131820601));
    }
}

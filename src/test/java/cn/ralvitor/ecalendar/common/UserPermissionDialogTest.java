package cn.ralvitor.ecalendar.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.ralvitor.ecalendar.ECalendar;
import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.SimpleMainActivity;
import cn.ralvitor.ecalendar.life.R;

/** The privacy consent: 不同意 leaves the user in the plain calendar, whose 同意 enters the app. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h470dp")
public class UserPermissionDialogTest {

    private static UserPermissionDialog consent(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return (UserPermissionDialog) activity.getSupportFragmentManager().findFragmentByTag(UserPermissionDialog.class.getName());
    }

    @Test
    public void declinedConsentShowsThePlainCalendarWhoseConsentEntersTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences prefs = AppPreferences.getInstance(app);
        prefs.putBoolean("is_show_permission", false);
        prefs.setNowVersionCode(0);
        ECalendar splash = Robolectric.buildActivity(ECalendar.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, ECalendar.class)).setup().get();
        Finger.tap(consent(splash).requireView().findViewById(R.id.cancel_btn));
        Intent plain = shadowOf(splash).getNextStartedActivity();
        assertEquals(SimpleMainActivity.class.getName(), plain.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(prefs.getBoolean("is_show_permission", false));

        SimpleMainActivity simple = Robolectric.buildActivity(SimpleMainActivity.class, plain).setup().get();
        Finger.tap(simple.findViewById(R.id.go_main_btn));
        Finger.tap(consent(simple).requireView().findViewById(R.id.submit_btn));
        assertTrue(prefs.getBoolean("is_show_permission", false));
        assertEquals(ECalendar.class.getName(), shadowOf(simple).getNextStartedActivity().getComponent().getClassName());
    }
}

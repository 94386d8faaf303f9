package cn.ralvitor.ecalendar.settings.skin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.MainActivity;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.life.R;

/** A skin tapped among the app's own skins becomes the background and theme colour, and is marked as in use. */
@RunWith(RobolectricTestRunner.class)
public class DiySkinActivityTest {

    @Test
    public void tappedSkinBecomesTheThemeAndIsMarked() {
        Application app = RuntimeEnvironment.getApplication();
        DiySkinActivity screen = Robolectric.buildActivity(DiySkinActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup skins = screen.findViewById(R.id.sys_skin_container);
        skins.getChildAt(0).findViewById(R.id.skin_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AppSettings settings = AppSettings.getInstance(app);
        assertEquals("bg_sys_2", settings.getBgPicPath());
        String text = app.getResources().getStringArray(R.array.bg_skin_text_color)[2];
        assertEquals(Color.parseColor("#" + text) | 0xFF000000, settings.getThemeTextColor() | 0xFF000000);
        View row = skins.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.skin_2).findViewById(R.id.cell_skin_icon_user_selected).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.skin_0).findViewById(R.id.cell_skin_icon_user_selected).getVisibility());
    }

    @Test
    public void pickedSkinColoursTheCalendarsTitleBar() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        main.pause();
        DiySkinActivity screen = Robolectric.buildActivity(DiySkinActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Finger.tap(((ViewGroup) screen.findViewById(R.id.sys_skin_container)).getChildAt(0).findViewById(R.id.skin_3));
        main.resume();
        shadowOf(Looper.getMainLooper()).idle();

        String text = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.bg_skin_text_color)[3];
        assertEquals(Color.parseColor("#" + text) | 0xFF000000,
                ((ColorDrawable) main.get().findViewById(R.id.linearLayout3).getBackground()).getColor() | 0xFF000000);
    }

    @Test
    public void afterTheScreenIsRebuiltAPickedSkinColoursItsTitleBar() {
        ActivityController<DiySkinActivity> controller = Robolectric.buildActivity(DiySkinActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        DiySkinActivity screen = controller.recreate().get(); // as after turning the phone
        shadowOf(Looper.getMainLooper()).idle();
        Finger.tap(((ViewGroup) screen.findViewById(R.id.sys_skin_container)).getChildAt(0).findViewById(R.id.skin_3));
        shadowOf(Looper.getMainLooper()).idle();

        String text = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.bg_skin_text_color)[3];
        assertEquals(Color.parseColor("#" + text) | 0xFF000000,
                ((ColorDrawable) screen.findViewById(R.id.rl_root).getBackground()).getColor() | 0xFF000000);
    }
}

package cn.ralvitor.ecalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.UserPermissionDialog;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.settings.SettingsActivity;
import cn.ralvitor.ecalendar.tools.almanac.AlmanacAndYunShiFragment;
import cn.ralvitor.ecalendar.tools.find.LifeFindFragment;
import cn.ralvitor.ecalendar.tools.record.NoticeManagerFragment;

/** The start: launcher, privacy consent, splash without an ad, then the main screen and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Starts the launcher as the home screen does, accepts the privacy dialog with a click and lets
     * the splash end; returns the main screen the splash opens.
     */
    static MainActivity startApp() {
        return startApp(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), ECalendar.class));
    }

    /** The same start through the launcher intent a widget or link hands over. */
    static MainActivity startApp(Intent launch) {
        // a first start: the app's preference singletons outlive Robolectric's per-test reset, so
        // the consent and version stored by an earlier test are cleared
        AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        prefs.putBoolean("is_show_permission", false);
        prefs.setNowVersionCode(0);
        ActivityController<ECalendar> splash = Robolectric.buildActivity(ECalendar.class, launch).setup();
        shadowOf(Looper.getMainLooper()).idle();
        UserPermissionDialog consent = (UserPermissionDialog) splash.get().getSupportFragmentManager()
                .findFragmentByTag(UserPermissionDialog.class.getName());
        assertNotNull("a first start asks for the privacy consent", consent);
        Finger.tap(consent.requireView().findViewById(R.id.submit_btn));
        // the splash ad answers "no ad", so the splash ends by itself
        Intent next = null;
        for (int i = 0; i < 30 && next == null; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            next = shadowOf(splash.get()).getNextStartedActivity();
        }
        assertNotNull("the splash opens the next screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static Fragment shownTab(MainActivity main) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && f.getId() == R.id.content) {
                shown = f;
            }
        }
        return shown;
    }

    static boolean showsText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void startReachesTheCalendarOfThisMonth() {
        MainActivity main = startApp();
        assertTrue(main.getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED));
        Fragment tab = shownTab(main);
        assertTrue(tab instanceof ECalendarFragment);
        Calendar now = Calendar.getInstance();
        String month = String.format(Locale.ROOT, "%d年%02d月", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        assertTrue("the calendar shows " + month, showsText(tab.requireView(), month));
        // the keep-alive job and the sync account are set up when the main screen is created
        JobScheduler jobs = (JobScheduler) main.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(1, jobs.getAllPendingJobs().size());
        assertEquals(1, AccountManager.get(main).getAccountsByType("cn.ralvitor.ecalendar.life.account").length);
    }

    @Test
    public void aStartNamingAPageTheAppDoesNotOpenThroughTheSplashEndsOnTheMainScreen() {
        startApp(new Intent(RuntimeEnvironment.getApplication(), ECalendar.class)
                .putExtra(SplashView2.startActivityWhenFinis_str, 7)
                .putExtra(SplashView2.PAGE_GO_TO, SettingsActivity.class));
    }

    @Test
    public void aRecreatedMainScreenShowsOnePage() {
        MainActivity first = startApp();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, first.getIntent()).setup();
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        int shown = 0;
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && f.getId() == R.id.content) {
                shown++;
            }
        }
        assertEquals(1, shown);
    }

    @Test
    public void eachBottomTabShowsItsPage() {
        MainActivity main = startApp();
        int[] tabs = {R.id.relative_layout_bottom1, R.id.relative_layout_bottom2, R.id.relative_layout_bottom3, R.id.relative_layout_bottom0};
        Class<?>[] pages = {AlmanacAndYunShiFragment.class, NoticeManagerFragment.class, LifeFindFragment.class, ECalendarFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(pages[i], shownTab(main).getClass());
        }
    }

    @Test
    public void recordsTabHoldsItsSearchBarWordsOnTheThemedBar() {
        MainActivity main = startApp();
        Finger.tap(main.findViewById(R.id.relative_layout_bottom2));
        View bar = shownTab(main).requireView().findViewById(R.id.searchBar);
        int barColor = ((ColorDrawable) bar.getBackground()).getColor();
        int[] ids = {R.id.iv_alt_back, R.id.edt_alt_search, R.id.iv_alt_add};
        String[] words = {"返回", "搜索", "添加"};
        for (int i = 0; i < ids.length; i++) {
            TextView word = bar.findViewById(ids[i]);
            assertEquals(words[i], word.getText().toString());
            assertTrue(words[i] + " shows", word.isShown() && word.getWidth() > 0);
            assertNotEquals(words[i] + " reads on the bar", barColor, word.getCurrentTextColor());
        }
    }
}

package cn.ralvitor.ecalendar.tools.dream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.life.R;

/**
 * On a phone, a dream looked up by a word in the downloaded dictionary is listed with room under the
 * titled bar, and the one tapped opens with its interpretation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class DreamSearchActivityTest {

    /** Runs the main looper until the screen's own worker has answered. */
    private static void idleUntil(BooleanSupplier done) {
        for (long end = System.nanoTime() + 10_000_000_000L; !done.getAsBoolean() && System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void wordFindsItsDreamsAndTheChosenOneIsExplained() {
        Application app = RuntimeEnvironment.getApplication();
        // the dictionary as the download leaves it: categories (parentId 0) and their dreams
        DreamActivityTest.installDictionary("(1, '动物蛇虫', 0, ''), (101, '梦见蛇', 1, '梦见蛇，预示财运将至。'), (102, '梦见狗', 1, '梦见狗，朋友相助。')");

        DreamSearchActivity search = Robolectric.buildActivity(DreamSearchActivity.class,
                new Intent(app, DreamSearchActivity.class).putExtra("searchKey", "蛇")).setup().get();
        DreamActivityTest.assertTitleInBar(search, R.id.nav_bar, R.id.text_title, "解梦搜索");
        ListView results = search.findViewById(R.id.resultList);
        idleUntil(() -> results.getChildCount() > 0);
        assertEquals(1, results.getAdapter().getCount());
        assertEquals("梦见蛇", ((TextView) results.getChildAt(0).findViewById(R.id.view_today_title_textview)).getText().toString());
        Finger.tap(results.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the list's click follows its pressed state

        Intent open = shadowOf(search).getNextStartedActivity();
        DreamResultActivity result = Robolectric.buildActivity(DreamResultActivity.class, open).setup().get();
        DreamActivityTest.assertTitleInBar(result, R.id.nav_go_bar, R.id.text_title, "梦见蛇");
        TextView content = result.findViewById(R.id.dreamContentTextView);
        idleUntil(() -> content.getText().length() > 0);
        assertEquals("梦见蛇，预示财运将至。", content.getText().toString());
    }
}

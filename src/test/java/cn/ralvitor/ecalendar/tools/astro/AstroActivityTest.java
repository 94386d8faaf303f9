package cn.ralvitor.ecalendar.tools.astro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.sun.net.httpserver.HttpServer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.LocalServer;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;

/** The constellation page lists the news its server sends, leaving out layouts it cannot show. */
@RunWith(RobolectricTestRunner.class)
public class AstroActivityTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = LocalServer.create();
        server.createContext("/Ecalender/api/astro/news", exchange -> {
            LocalServer.answer(exchange, "{\"status\":1000,\"data\":{\"hasMore\":0,\"list\":["
                    + "{\"item_id\":1,\"layout\":101,\"title\":\"本周双子座运势\"},"
                    + "{\"item_id\":2,\"layout\":999,\"title\":\"未知卡片\"},"
                    + "{\"item_id\":3,\"layout\":116,\"title\":\"星座配对指南\",\"sourceName\":\"星座屋\"},"
                    + "{\"item_id\":4,\"layout\":114,\"title\":\"水瓶座的秘密\",\"sub_title\":\"星座广告\"}]}}");
        });
        // a day's horoscope: its reading names the day asked for
        server.createContext("/Ecalender/Horoscope", exchange -> {
            String day = exchange.getRequestURI().getRawQuery().replaceAll(".*day=(\\d+).*", "$1");
            LocalServer.answer(exchange, "{\"day\":\"" + day + "\",\"综合运势\":\"2\",\"星运解读\":\"" + day + "宜出行\"}");
        });
        server.start();
    }

    @After
    public void stopServer() {
        LocalServer.stop(server);
    }

    @Test
    public void newsFromTheServerIsListedWithoutUnknownLayouts() {
        AstroActivity activity = Robolectric.buildActivity(AstroActivity.class).setup().get();
        ListView list = activity.findViewById(2131299507);
        ListAdapter rows = list.getAdapter();
        int headers = list.getHeaderViewsCount() + list.getFooterViewsCount();
        for (long end = System.nanoTime() + 10_000_000_000L; rows.getCount() == headers && System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, rows.getCount() - headers);
        assertEquals("本周双子座运势", ((Life_ItemBean) rows.getItem(list.getHeaderViewsCount())).title);
        assertEquals("星座配对指南", ((Life_ItemBean) rows.getItem(list.getHeaderViewsCount() + 1)).title);
    }

    /** On the page's sky colour the news card (116) and ad (114) rows read their titles and sources light. */
    @Test
    public void cardAndAdRowsReadLightOnTheSky() {
        AstroActivity activity = Robolectric.buildActivity(AstroActivity.class).setup().get();
        ListView list = activity.findViewById(2131299507);
        int headers = list.getHeaderViewsCount() + list.getFooterViewsCount();
        for (long end = System.nanoTime() + 10_000_000_000L; list.getAdapter().getCount() == headers && System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.setSelection(list.getHeaderViewsCount() + 1); // the user scrolls down to the card
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFFD2D2D3, shown(list, "星座配对指南").getCurrentTextColor());
        assertEquals(0xFFBABABA, shown(list, "星座屋").getCurrentTextColor());
        assertEquals(0xFFD2D2D3, shown(list, "水瓶座的秘密").getCurrentTextColor());
        assertEquals(0xFFBABABA, shown(list, "星座广告").getCurrentTextColor());
    }

    private static TextView shown(View view, String words) {
        if (view instanceof TextView && view.isShown() && words.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = shown(((ViewGroup) view).getChildAt(i), words);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Tapping 明日 shows tomorrow's horoscope in a list that fills the screen under the title bar. */
    @Test
    public void tomorrowsTabShowsItsHoroscopeInAListThatFillsTheScreen() {
        AstroActivity activity = Robolectric.buildActivity(AstroActivity.class).setup().get();
        TextView reading = activity.findViewById(R.id.tv_horo_fortune_desc);
        String tomorrow = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(System.currentTimeMillis() + 86_400_000L));
        waitFor(reading, new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + "宜出行");
        Finger.tap(activity.findViewById(R.id.tv_tab_tomorrow));
        waitFor(reading, tomorrow + "宜出行");
        assertEquals(tomorrow + "宜出行", reading.getText().toString());
        View list = activity.findViewById(2131299507);
        assertEquals(activity.findViewById(R.id.layout_root).getHeight(), list.getBottom());
    }

    /** Under the title bar at the top, the overall score 2 shows as 2 of 5 stars. */
    @Test
    public void theOverallScoreShowsItsStarsUnderTheTitleBar() {
        AstroActivity activity = Robolectric.buildActivity(AstroActivity.class).setup().get();
        waitFor(activity.findViewById(R.id.tv_horo_fortune_desc), new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + "宜出行");
        View bar = activity.findViewById(R.id.layout_out);
        assertEquals(bar, activity.findViewById(R.id.title).getParent());
        assertEquals(0, bar.getTop());
        RatingBar overall = activity.findViewById(R.id.ratingbar_overall);
        assertEquals(2f, overall.getRating(), 0f);
        assertEquals(5, overall.getNumStars());
        int shown = overall.getWidth(); // the bar draws as many stars as it is wide
        overall.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertEquals(shown, overall.getMeasuredWidth());
    }

    private static void waitFor(TextView text, String words) {
        for (long end = System.nanoTime() + 10_000_000_000L; !words.contentEquals(text.getText()) && System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The pairing's result names the two signs on the wheels, also after turning a wheel and swapping. */
    @Test
    public void pairingShowsTheWheelsSignsAlsoAfterASwap() {
        // the phone is in touch mode once the user taps
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        AstroPairActivity pair = Robolectric.buildActivity(AstroPairActivity.class).setup().get();
        assertEquals("天蝎座 处女座", pairedSigns(pair)); // the pair a first start shows
        // the user turns wheel a on by six signs, then swaps the two sides
        ListView wheelA = (ListView) ((ViewGroup) pair.findViewById(R.id.wheel_a)).getChildAt(0);
        for (int i = 0; i < 6; i++) {
            wheelA.scrollListBy(wheelA.getChildAt(0).getHeight());
            shadowOf(Looper.getMainLooper()).idle();
        }
        pair.findViewById(R.id.iv_swap).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("处女座 金牛座", pairedSigns(pair));
    }

    /** A DropZoomScrollView as a layout makes it: a drag up at its bottom stretches its last view. */
    @Test
    public void dropZoomScrollViewStretchesItsLastViewOnADragUpAtTheBottom() {
        Context context = RuntimeEnvironment.getApplication();
        DropZoomScrollView scroll = new DropZoomScrollView(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(new View(context), new LinearLayout.LayoutParams(100, 150));
        View last = new View(context);
        content.addView(last, new LinearLayout.LayoutParams(100, 150));
        scroll.addView(content);
        scroll.onFinishInflate(); // as the inflater does once it has added the children
        scroll.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 100, 100);
        scroll.scrollTo(0, 200);
        long t = SystemClock.uptimeMillis();
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 90, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, -110, 0));
        assertTrue(last.getLayoutParams().height > 150);
    }

    private static String pairedSigns(AstroPairActivity pair) {
        pair.findViewById(R.id.btn_confirm).performClick();
        Intent next = shadowOf(pair).getNextStartedActivity();
        AstroPairNextActivity result = Robolectric.buildActivity(AstroPairNextActivity.class, next).setup().get();
        return ((TextView) result.findViewById(R.id.text_a_horoscope)).getText() + " "
                + ((TextView) result.findViewById(R.id.text_b_horoscope)).getText();
    }
}

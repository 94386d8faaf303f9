package cn.ralvitor.ecalendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ralvitor.ecalendar.common.customviews.ETWebView;
import cn.ralvitor.ecalendar.life.R;

/** The in-app browser opens the address its callers put in "webUrl" and shows their "webTitle". */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void opensTheUrlAndTitleACallerPasses() {
        // as the widget config screens open their help page
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra("isFromWidget", true);
        intent.putExtra("webTitle", "帮助");
        intent.putExtra("webUrl", "http://calendar.example/s_html/clockhelp/index.html");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        ETWebView webView = activity.findViewById(R.id.webView1);
        assertEquals("http://calendar.example/s_html/clockhelp/index.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals("帮助", ((TextView) activity.findViewById(R.id.bottom_bar).findViewById(R.id.textView1)).getText().toString());
    }
}

package cn.ralvitor.ecalendar.common.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.RelativeLayout;

import cn.ralvitor.ecalendar.bean.AdItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A toutiao splash that answers no ad tells its listener, so the splash moves on. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdViewTest {

    @Test
    public void noAdIsReportedAsAnError() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout container = new RelativeLayout(activity);
        container.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 800));
        final List<String> calls = new ArrayList<>();

        new SplashAdView(activity, container, 3000, new AdItem(), null, new SplashAdListener() {
            @Override
            public void onAdError(String msg) {
                calls.add("error");
            }

            @Override
            public void onADPresent() {
                calls.add("present");
            }

            @Override
            public void onAdClosed() {
                calls.add("closed");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[error]", calls.toString());
    }
}

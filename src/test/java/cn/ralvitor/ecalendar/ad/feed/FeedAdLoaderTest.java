package cn.ralvitor.ecalendar.ad.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cn.ralvitor.ecalendar.bean.AdBean;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.item.LifeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A feed ad source that answers no ad hands over to the next one; when none is left, the load fails. */
@RunWith(RobolectricTestRunner.class)
public class FeedAdLoaderTest {

    @Test
    public void sourcesAnsweringNoAdAreDroppedInTurnUntilTheLoadReportsFailure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final String[] error = new String[1];
        FeedAdLoader loader = new FeedAdLoader(activity);
        loader.setCallback(new FeedAdLoader.FeedAdCallback() {
            @Override
            public void onAdReady(LifeAd ad) {
                fail("the ad services here answer no ad");
            }

            @Override
            public void onAdError(String code, String message) {
                error[0] = message;
            }
        });
        AdBean config = new AdBean();
        config.targetSdk = "gdt";
        config.targetAdId = "1001";

        loader.load(config);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.ad_get_failed), error[0]);
    }
}

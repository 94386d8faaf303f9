package cn.ralvitor.ecalendar.tools.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.LifePublishActivity;

/** The help page's 我要反馈 opens the feedback form, also while the page is still loading. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @Test
    public void feedbackOpensTheFormWhileThePageLoads() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class).putExtra("type", HelpActivity.DEFAULT);
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, open).setup().get();
        assertTrue("the page is loading", ((LoadingView) help.findViewById(R.id.web_view)).isShowLoading());

        Finger.tap(help.findViewById(R.id.btn_publish_question)); // 我要反馈
        Intent form = shadowOf(help).getNextStartedActivity();
        assertEquals(LifePublishActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(1, form.getIntExtra("flag", 0));
    }
}

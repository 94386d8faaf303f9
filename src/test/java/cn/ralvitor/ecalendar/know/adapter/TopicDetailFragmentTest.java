package cn.ralvitor.ecalendar.know.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.ralvitor.ecalendar.bean.gson.know.KnowArtsItemDetailsBean;

/** A topic page whose details come without data shows no articles. */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailFragmentTest {

    @Test
    public void detailsWithoutDataShowNoArticles() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TopicDetailFragment topic = TopicDetailFragment.newInstance(1L);
        host.getSupportFragmentManager().beginTransaction().add(topic, "topic").commitNow();
        KnowArtsItemDetailsBean details = new KnowArtsItemDetailsBean();
        details.data = null;
        topic.updateDetails(details);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, topic.adapter.getCount());
    }
}

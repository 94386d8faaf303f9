package cn.ralvitor.ecalendar.know.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.ralvitor.ecalendar.bean.gson.know.ArticleBean;
import cn.ralvitor.ecalendar.bean.gson.know.KnowArtsItemDetailsBean;

/** A topic's article list that the user has left takes the details that arrive late without failing. */
@RunWith(RobolectricTestRunner.class)
public class KnowTopicDetailArtsFragmentTest {

    @Test
    public void detailsArrivingAfterTheListIsRemovedAreDropped() {
        FragmentManager fragments = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
        KnowTopicDetailArtsFragment arts = KnowTopicDetailArtsFragment.newInstance(1L);
        fragments.beginTransaction().add(arts, "arts").commitNow();
        fragments.beginTransaction().remove(arts).commitNow();
        KnowArtsItemDetailsBean details = new KnowArtsItemDetailsBean();
        details.data.arts = new ArticleBean.ArtsBean();
        arts.setDetailData(details);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, arts.adapter.getCount());
    }
}

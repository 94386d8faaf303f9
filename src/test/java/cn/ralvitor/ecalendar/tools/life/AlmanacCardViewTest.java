package cn.ralvitor.ecalendar.tools.life;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.ralvitor.ecalendar.life.R;

/** The almanac day card counts the days to the day it shows: 天后 ahead, 天前 back. */
@RunWith(RobolectricTestRunner.class)
public class AlmanacCardViewTest {

    private static String offsetShown(AlmanacCardView card, int days) throws Exception {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        JSONObject almanac = new JSONObject().put("year", day.get(Calendar.YEAR))
                .put("month", day.get(Calendar.MONTH) + 1).put("date", day.get(Calendar.DATE));
        card.setData(new JSONObject().put("almanac", almanac).put("isToday", false));
        return ((TextView) card.getRoot().findViewById(R.id.tv_jiufu)).getText().toString();
    }

    @Test
    public void dayCountReadsAheadOrBack() throws Exception {
        AlmanacCardView card = new AlmanacCardView(Robolectric.buildActivity(Activity.class).setup().get());
        assertEquals("9天后", offsetShown(card, 9));
        assertEquals("3天前", offsetShown(card, -3));
    }
}

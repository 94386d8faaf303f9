package cn.ralvitor.ecalendar.tools.pubnotice.bean;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A challenge's remind times, as the detail page reads, edits and sends them back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeSettingTest {

    @Test
    public void remindTimesAreReadEditedAndSentBack() throws Exception {
        JSONObject json = new JSONObject("{\"time_setting\":{\"type\":1,\"cal\":0,"
                + "\"remind_time\":[\"08:30\",\"2018-05-01 21:05:00\"]}}");
        ChallengeTask task = new ChallengeTask();
        task.json2Bean(json);
        TimeSetting setting = task.timeSettingBean;
        assertEquals(2, setting.remind_time.size());
        assertEquals(8, setting.hour[0]);
        assertEquals(30, setting.minute[0]);
        assertEquals(2018, setting.year[1]);
        assertEquals(5, setting.month[1]);
        assertEquals(21, setting.hour[1]);

        setting.hour[0] = 9;
        setting.minute[0] = 15;
        JSONObject sent = new JSONObject(setting.bean2Json().getString("time_setting"));
        assertEquals("09:15", sent.getJSONArray("remind_time").getString(0));
        assertEquals("2018-05-01 21:05:00", sent.getJSONArray("remind_time").getString(1));
        assertEquals(1, sent.getInt("type"));
    }
}

package cn.ralvitor.ecalendar.common.libs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A new voice segment is refused with code 9 once the earlier segments fill the size limit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecMicToMp3Test {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void segmentsAtTheLimitReportNine() {
        final ArrayList<Integer> codes = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                codes.add(msg.what);
            }
        };
        String path = new File(dir.getRoot(), "a.mp3").getPath();
        RecMicToMp3 full = new RecMicToMp3(path, 44100, RecMicToMp3.MAX_TOTAL_BYTES);
        full.setHandle(handler);
        full.start();
        full.stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, codes.size());
        assertEquals(9, (int) codes.get(0));
    }
}

package cn.ralvitor.ecalendar.sync;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.ralvitor.ecalendar.model.event.DataChangedEvent;
import de.greenrobot.event.EventBus;

/**
 * The sync-complete broadcast reaches the data pages through the app's bus: SynReceiver posts the
 * DataChangedEvent that DataChangedEventFragment (base of the calendar, notebook and notice pages)
 * takes in onEvent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SyncEventDeliveryTest {

    public static class Recorder {
        final List<DataChangedEvent> events = new ArrayList<>();

        public void onEvent(DataChangedEvent event) {
            events.add(event);
        }
    }

    @Test
    public void downloadedSyncReachesTheDataPages() {
        Recorder recorder = new Recorder();
        EventBus.getDefault().register(recorder);
        try {
            Intent intent = new Intent("cn.ralvitor.ecalendar.life_SynService_Complete");
            intent.putExtra("download", 3);
            intent.putExtra("upload", 0);
            new SynReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
        } finally {
            EventBus.getDefault().unregister(recorder);
        }
        // one event for the downloads, none for an empty upload
        assertEquals(1, recorder.events.size());
        assertEquals(1, recorder.events.get(0).causeBy);
    }
}

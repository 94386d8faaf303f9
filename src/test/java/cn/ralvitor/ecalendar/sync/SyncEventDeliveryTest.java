package cn.ralvitor.ecalendar.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assume.assumeTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import de.greenrobot.event.EventBus;

/**
 * The sync-complete broadcast reaches the data pages through the app's bus: SynReceiver posts a
 * DataChangedEvent, and DataChangedEventFragment (the base of the calendar, notebook and notice
 * pages) subscribes to that same class with onEvent. The classes are looked up by name, so the test
 * is skipped while either one is still out of the build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SyncEventDeliveryTest {

    /** Receives every event posted while registered (EventBus 2 delivers to supertypes too). */
    public static class Recorder {
        final List<Object> events = new ArrayList<>();

        public void onEvent(Object event) {
            events.add(event);
        }
    }

    private static Class<?> load(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    @Test
    public void downloadedSyncReachesTheDataPagesSubscription() throws Exception {
        Class<?> receiverClass = load("cn.ralvitor.ecalendar.sync.SynReceiver");
        Class<?> pageClass = load("cn.ralvitor.ecalendar.common.DataChangedEventFragment");
        assumeTrue("SynReceiver and DataChangedEventFragment not in the build yet", receiverClass != null && pageClass != null);

        Class<?> subscribed = null;
        for (Method m : pageClass.getDeclaredMethods()) {
            if (m.getName().equals("onEvent") && m.getParameterTypes().length == 1) {
                subscribed = m.getParameterTypes()[0];
            }
        }
        assertNotNull("DataChangedEventFragment has no onEvent subscription", subscribed);

        Recorder recorder = new Recorder();
        EventBus.getDefault().register(recorder);
        try {
            BroadcastReceiver receiver = (BroadcastReceiver) receiverClass.getDeclaredConstructor().newInstance();
            Intent intent = new Intent("cn.ralvitor.ecalendar.life_SynService_Complete");
            intent.putExtra("download", 3);
            intent.putExtra("upload", 0);
            receiver.onReceive(RuntimeEnvironment.getApplication(), intent);
        } finally {
            EventBus.getDefault().unregister(recorder);
        }

        // one event for the downloads, none for an empty upload; it is the class the pages take
        assertEquals(1, recorder.events.size());
        Object event = recorder.events.get(0);
        assertEquals(subscribed, event.getClass());
        assertEquals(1, subscribed.getField("causeBy").getInt(event));
    }
}

package cn.ralvitor.ecalendar.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.life.R;

/**
 * The reminder ring: the reminder settings open the ring chooser, which lists the phone's own sounds;
 * the one tapped and confirmed becomes the reminders' ring and its name shows in the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class NewChooseRingActivityTest {

    /** The phone's media store, holding one system sound. */
    public static class MediaStoreProvider extends ContentProvider {
        static String soundPath;

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.SIZE});
            if (uri.equals(MediaStore.Audio.Media.INTERNAL_CONTENT_URI)) {
                c.addRow(new Object[]{soundPath, "晨钟", 1536L});
            }
            return c;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static ListView ringList(View view) {
        if (view instanceof ListView && ((ListView) view).getAdapter() != null) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = ringList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void confirmedSystemSoundBecomesTheRemindersRing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File sound = new File(app.getFilesDir(), "morning.ogg");
        try (FileOutputStream out = new FileOutputStream(sound)) {
            out.write(new byte[1536]);
        }
        MediaStoreProvider.soundPath = sound.getAbsolutePath();
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, Robolectric.setupContentProvider(MediaStoreProvider.class));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));

        RemindSettingActivity settings = Robolectric.buildActivity(RemindSettingActivity.class).setup().get();
        settings.findViewById(R.id.calendar_ring).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(NewChooseRingActivity.class.getName(), open.getComponent().getClassName());
        NewChooseRingActivity chooser = Robolectric.buildActivity(NewChooseRingActivity.class, open).setup().get();
        ListView list = null;
        for (int i = 0; i < 100 && (list == null || list.getAdapter().getCount() < 2); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            list = ringList(chooser.findViewById(R.id.viewpager));
        }
        assertNotNull(list);
        assertEquals(2, list.getAdapter().getCount()); // no ring, and the phone's sound
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        chooser.findViewById(R.id.btn_done).performClick();

        assertEquals(sound.getAbsolutePath(), AppSettings.getInstance(app).getRingPath());
        RemindSettingActivity again = Robolectric.buildActivity(RemindSettingActivity.class).setup().get();
        assertEquals("晨钟", ((TextView) again.findViewById(R.id.ring_name)).getText().toString());
    }
}

package cn.ralvitor.ecalendar.module.kit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.garbage.GarbageCleaner;
import cn.ralvitor.ecalendar.life.R;

/** Clean-up: a leftover temp file on the storage card is found by the scan, cleaned by the button, and the result screen tells how much was freed. */
@RunWith(RobolectricTestRunner.class)
public class CleanGarbageActivityTest {

    /** A file of the given size on the storage card, with storage permission granted. */
    private static File storedFile(String path, int size) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** Taps the clean button and waits for the screen it opens. */
    private static Intent cleanAndWaitForResult(CleanGarbageActivity screen) throws InterruptedException {
        Finger.tap(screen.findViewById(R.id.btn_clean_one_click_clean));
        Intent result = null;
        for (int i = 0; i < 200 && result == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            result = shadowOf(screen).getNextStartedActivity();
        }
        return result;
    }

    @Test
    public void leftoverTempFileIsFoundAndCleaned() throws Exception {
        File leftover = storedFile("Download/old.tmp", 4096);

        CleanGarbageActivity screen = Robolectric.buildActivity(CleanGarbageActivity.class).setup().get();
        Button clean = screen.findViewById(R.id.btn_clean_one_click_clean);
        for (int i = 0; i < 200 && !clean.isEnabled(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertTrue("the scan ends with something to clean", clean.isEnabled());
        Intent result = cleanAndWaitForResult(screen);
        assertNotNull("the result screen opens", result);
        assertEquals(CleanResultActivity.class.getName(), result.getComponent().getClassName());
        assertFalse("the temp file is gone", leftover.exists());
        assertEquals(4096L, result.getLongExtra(CleanResultActivity.EXTRA_GARBAGE_SIZE, -1));
    }

    @Test
    public void adCacheFolderIsFoundAndCleaned() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File adCache = storedFile("tad/splash.dat", 2048);
        AppPreferences.getInstance(app).setCleanAllGarbageTime(0);
        GarbageCleaner.getInstance().clearCache();
        try {
            CleanGarbageActivity screen = Robolectric.buildActivity(CleanGarbageActivity.class).setup().get();
            TextView progress = screen.findViewById(R.id.tv_clean_scan_progress);
            for (int i = 0; i < 200 && !"扫描完成".contentEquals(progress.getText())
                    && shadowOf(screen).peekNextStartedActivity() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            }
            Intent result = cleanAndWaitForResult(screen);
            assertNotNull("the result screen opens", result);
            assertEquals(2048L, result.getLongExtra(CleanResultActivity.EXTRA_GARBAGE_SIZE, -1));
            assertFalse("the ad cache is gone", adCache.exists());
        } finally {
            AppPreferences.getInstance(app).setCleanAllGarbageTime(0);
            GarbageCleaner.getInstance().clearCache();
        }
    }
}

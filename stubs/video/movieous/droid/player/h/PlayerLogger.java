/*
 * Stand-in for the vendor player SDK (video.movieous.droid.player.h.PlayerLogger). Not served: the vendor
 * never published it. Only what the app calls is here; playback goes through the platform
 * MediaPlayer.
 */
package video.movieous.droid.player.h;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The player's log: to logcat when open, and also appended to a file under the log path when saving. */
public class PlayerLogger {
    private static final PlayerLogger INSTANCE = new PlayerLogger();
    private String logPath;
    private boolean open;
    private boolean save;
    private int level = Log.VERBOSE;
    private File logFile;

    public static PlayerLogger getInstance() {
        return INSTANCE;
    }

    public PlayerLogger setLogPath(String path) {
        logPath = path;
        return this;
    }

    public PlayerLogger isOpen(boolean isOpen) {
        open = isOpen;
        return this;
    }

    public PlayerLogger isSave(boolean isSave) {
        save = isSave;
        return this;
    }

    /** Applies the settings: opens the day's log file when saving. */
    public void initialize() {
        logFile = null;
        if (save && logPath != null) {
            File dir = new File(logPath);
            if (dir.isDirectory() || dir.mkdirs()) {
                logFile = new File(dir, new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + ".log");
            }
        }
    }

    /** Lowest android.util.Log priority that is written. */
    public void setLevel(int level) {
        this.level = level;
    }

    public static void w(String tag, String msg) {
        INSTANCE.log(Log.WARN, tag, msg);
    }

    private void log(int priority, String tag, String msg) {
        if (!open || priority < level) {
            return;
        }
        Log.println(priority, tag, msg);
        if (logFile != null) {
            try (FileWriter out = new FileWriter(logFile, true)) {
                out.write(tag + ": " + msg + "\n");
            } catch (IOException e) {
                Log.e("PlayerLogger", "cannot write " + logFile, e);
            }
        }
    }
}

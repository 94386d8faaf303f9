package dorlalin.was.sdk.crash;

import android.content.Context;
import android.util.Log;

/**
 * Logs an uncaught exception under the SDK's tag, then hands it to the handler that was installed
 * before (the app's or the platform's), so the process ends as it would have.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance;
    private final Context context;
    private Thread.UncaughtExceptionHandler previous;

    private CrashHandler(Context context) {
        this.context = context;
    }

    public static synchronized CrashHandler getInstance(Context context) {
        if (instance == null) {
            instance = new CrashHandler(context);
        }
        return instance;
    }

    /**
     * Installs itself once; a second call keeps the handler chain as it is.
     */
    public synchronized void init() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current == this) {
            return;
        }
        previous = current;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("WasSdk", "crash in " + thread.getName() + " (" + context.getPackageName() + ")", throwable);
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}

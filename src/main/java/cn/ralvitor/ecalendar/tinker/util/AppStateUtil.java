package cn.ralvitor.ecalendar.tinker.util;

import cn.ralvitor.ecalendar.common.ApplicationManager;

/**
 * Whether the app is in the background now, as the Application's foreground tracker counts its
 * started activities.
 */
public class AppStateUtil {

    public static boolean isInBackground() {
        ApplicationManager app = ApplicationManager.getInstance();
        return app == null || !app.isRunningForeground();
    }
}

package cn.ralvitor.ecalendar.common;

import android.content.Context;

/**
 * 工具入口是否可用。原生工具17(游戏专区)随游戏开关；其余工具都可用
 */
public class ToolsManager {
    private static ToolsManager instance;
    private Context context;

    private ToolsManager(Context context) {
        this.context = context;
    }

    public static ToolsManager getInstance(Context context) {
        if (instance == null) {
            instance = new ToolsManager(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isNativeToolEnabled() {
        return CalendarPrefs.getInstance(context).isGamesEnabled();
    }

    public boolean isToolEnabled(int id) {
        return true;
    }
}

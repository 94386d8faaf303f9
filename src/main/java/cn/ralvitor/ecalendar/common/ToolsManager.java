package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 工具入口是否可用。原生工具17(游戏专区)随游戏开关；其余工具按id各自的开关，未设置时可用
 */
public class ToolsManager {
    private static ToolsManager instance;
    private Context context;
    private SharedPreferences preferences;

    private ToolsManager(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("tools_manager", Context.MODE_PRIVATE);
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
        return preferences.getBoolean("tool_enabled_" + id, true);
    }
}

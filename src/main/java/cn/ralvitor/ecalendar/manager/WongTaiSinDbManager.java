package cn.ralvitor.ecalendar.manager;

import android.content.Context;
import android.database.Cursor;

/**
 * The Wong Tai Sin lots of the almanac database under the name the lot screen uses.
 */
public class WongTaiSinDbManager {
    private static WongTaiSinDbManager instance;
    private final Context context;

    private WongTaiSinDbManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized WongTaiSinDbManager getInstance(Context context) {
        if (instance == null) {
            instance = new WongTaiSinDbManager(context);
        }
        return instance;
    }

    public Cursor getResultById(String id) {
        return AlmanacDatabase.getInstance(context).getResultById(id);
    }
}

package cn.ralvitor.ecalendar.manager;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import cn.ralvitor.ecalendar.bean.AlmanacBean;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;

/**
 * The almanac database (AlmanacDatabase, etouch_ecalendar.db) under the names the almanac screens
 * use.
 */
public class AlmanacDataManager {
    private static AlmanacDataManager instance;
    private final Context context;

    private AlmanacDataManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AlmanacDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new AlmanacDataManager(context);
        }
        return instance;
    }

    private AlmanacDatabase db() {
        return AlmanacDatabase.getInstance(context);
    }

    public int getDbVersion() {
        return db().getDbVersion();
    }

    public void close() {
        db().close();
    }

    /**
     * The almanac of a day, by the year and day cyclical numbers of CnNongLiManager.
     */
    public AlmanacBean getAlmanacInfo(int yearCyclical, int dayCyclical, Context ctx) {
        return db().searchAlmanac(yearCyclical, dayCyclical, ctx);
    }

    /**
     * {宜, 忌} of a day.
     */
    public String[] getYiJi(int yearCyclical, int dayCyclical) {
        return db().searchAlmanacJustYiJi(yearCyclical, dayCyclical);
    }

    public ArrayList<AlmanacBean> getDayList(int startYear, int startMonth, int startDay, int endYear, int endMonth,
                                             int endDay, CnNongLiManager nongLiManager, Context ctx) {
        return db().searchAlmanacInMonths(startYear, startMonth, startDay, endYear, endMonth, endDay, nongLiManager, ctx);
    }

    /**
     * The Wong Tai Sin lot (签) with this id.
     */
    public Cursor queryQian(String id) {
        return db().getResultById(id);
    }
}

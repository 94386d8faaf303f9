/*
 * Gives read access to a bundled SQLite almanac database opened from a file under
 * AppConstants.appDir through one static connection. getInstance builds the singleton and rebuilds
 * it whenever that connection is null or closed, and close releases it. Most lookups turn a
 * year/day pair into jx and gz keys and read yi/ji text, js/xs entries, hour entries,
 * plain-language notes, festival descriptions, or leveled dream rows. When the database is
 * unavailable, lookups return empty strings, placeholder text or null cursors instead of throwing.
 * Methods that return a Cursor hand it to the caller still open.
 */
package cn.ralvitor.ecalendar.manager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.ralvitor.ecalendar.bean.AlmanacBean;
import cn.ralvitor.ecalendar.bean.WongTaiSinBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.DataInitState;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.tools.almanac.AlmanacCalculator;

import java.io.File;
import java.util.ArrayList;

public class AlmanacDatabase {
    public String S_jianxi = "jx";
    public String S_ganzhi = "gz";
    public String S_yi = "yi";
    public String S_ji = "ji";
    /**
     * This column order fixes the cursor indices used by the yi/ji lookups: index 2 is ji and
     * index 3 is yi. Field initializers run in declaration order, so the S_ names are set before
     * this array is built.
     */
    private String[] almanac_Columns = new String[]{S_jianxi, S_ganzhi, S_ji, S_yi};
    private String versionTable = "version";
    private String id = "id";
    private String versionCode = "versioncode";
    private String[] versionColumns = new String[]{id, versionCode};

    private static AlmanacDatabase instance;
    /**
     * Static, so all instances share it. It is only opened when the database file exists and
     * DataInitState.isZipExtractSuccess is set.
     */
    private static SQLiteDatabase database;

    private AlmanacDatabase(Context context) {
        File file = new File(AppConstants.appDir + "etouch_ecalendar.db");
        // When the file is missing, database keeps its previous null or closed value. getInstance
        // therefore keeps finding it unusable and builds a new instance on each call until the
        // file appears.
        if (file.exists()) {
            if (DataInitState.isZipExtractSuccess) {
                try {
                    // The file is opened read-write. Any failure leaves database null, so the
                    // lookups use their fallbacks instead of throwing.
                    database = SQLiteDatabase.openDatabase(AppConstants.appDir + "etouch_ecalendar.db", null, SQLiteDatabase.OPEN_READWRITE);
                } catch (Exception e) {
                    database = null;
                }
            } else {
                database = null;
            }
        }
    }

    //获取综合数据
    public AlmanacBean searchAlmanac(int year, int day, Context mContext) {
        int jx, gz;
        AlmanacBean almanac = new AlmanacBean();
        try {
            // Worked example: year 5 and day 10 give (5 - 2) % 12 = 3, so jx = (10 - 3) % 12 = 7
            // and gz = 10 % 60 = 10. Java's % keeps the dividend's sign, so jx is negative when
            // day is below (year - 2) % 12.
            jx = ((day - ((year - 2) % 12)) % 12);
            gz = day % 60;
            Cursor mCur;
            // Only the first matching row is read. No matching row and a null cursor both fall
            // back to AlmanacBean.InitWithNoData. A missing database or any exception sets the
            // fixed placeholder text instead.
            if (database != null) {
                mCur = database.query("huangli2012", almanac_Columns, " jx = " + jx + " and gz=" + gz, null, null, null, null);
                if (mCur != null && mCur.moveToFirst()) {
                    almanac.yi = mCur.getString(3);
                    almanac.ji = mCur.getString(2);
                } else {
                    almanac.InitWithNoData(mContext);
                }
                if (mCur != null) {
                    mCur.close();
                } else {
                    almanac.InitWithNoData(mContext);
                }
            } else {
                almanac.ji = "暂无数据";
                almanac.yi = "暂无数据";
            }
        } catch (Exception e) {
            almanac.ji = "暂无数据";
            almanac.yi = "暂无数据";
        }
        return almanac;
    }

    // 获取三个月内的综合数据
    public ArrayList<AlmanacBean> searchAlmanacInMonths(int startyear, int startmonth,
                                                        int startday, int endyear, int endmonth, int endday,
                                                        CnNongLiManager cnNongLiManager, Context mContext) {
        int days = CommonUtils.getIntervalDays(startyear, startmonth, startday, endyear,
                endmonth, endday);
        ArrayList<AlmanacBean> almanacList = new ArrayList<>();
        int i;// 迭代次数
        // i is the number of calendar months from the start month to the end month. For example,
        // January 25 to March 5 gives i = 2, and a range ending in the following month gives
        // i = 1, meaning no whole month in between.
        if (days <= 180) {
            i = (endyear - startyear) * 12 + endmonth - startmonth;
        } else {
            i = 3;
        }
        // The first call covers the rest of the start month. For example, a start of January 25 in
        // a 31-day month gives 31 - 25 + 1 = 7 days, the 25th through the 31st.
        fillAlmanacList(mContext, almanacList, cnNongLiManager,
                CommonUtils.getGongliOneMonthDays(startyear, startmonth) - startday + 1, startyear, startmonth, startday);
        // Each pass advances the month first, wrapping December to January of the next year, and
        // then fills that whole month from day 1. For January 25 to March 5 (i = 2) the loop runs
        // once and fills February.
        for (int j = 1; j < i; j++) {// 取整月数据
            if (startmonth == 12) {
                startmonth = 1;
                startyear++;
            } else {
                startmonth++;
            }
            fillAlmanacList(mContext, almanacList, cnNongLiManager,
                    CommonUtils.getGongliOneMonthDays(startyear, startmonth), startyear, startmonth, 1);
        }
        // This step advances past the last whole month and fills days 1 through endday there,
        // which is March 1 to 5 in the example. startyear and startmonth serve as the running
        // month, so their original values are gone by this point.
        if (startmonth == 12) {// 取结束月份不满月的数据
            startyear += 1;
            startmonth = 1;
        } else {
            startmonth += 1;
        }
        fillAlmanacList(mContext, almanacList, cnNongLiManager, endday,
                startyear, startmonth, 1);
        return almanacList;
    }

    /**
     * Appends totalDays consecutive beans in date order, starting at startday of the given month.
     * Each date is converted with calGongliToNongli. Elements 4 and 5 of that result are passed as
     * the year and day arguments, both to queryAlmanac and to the three AlmanacCalculator methods.
     */
    private void fillAlmanacList(Context mContext,
                                 ArrayList<AlmanacBean> almanacList, CnNongLiManager cnNongLiManager,
                                 int totalDays, int startyear, int startmonth, int startday) {
        AlmanacCalculator calculator = AlmanacCalculator.getInstance();
        int day;
        long nongliShuxing[];
        for (int j = 0; j < totalDays; j++) {
            day = startday + j;
            nongliShuxing = cnNongLiManager.calGongliToNongli(startyear,
                    startmonth, day);
            AlmanacBean temp = queryAlmanac((int) nongliShuxing[4],
                    (int) nongliShuxing[5], mContext);
            // The bean keeps the date passed into this method, not the converted values used as
            // lookup keys.
            temp.year = startyear;
            temp.month = startmonth;
            temp.day = day;
            temp.xingxiu = calculator
                    .getXingXiu((int) nongliShuxing[5]);
            temp.zhishen = calculator
                    .getShiErZhiShen((int) nongliShuxing[4],
                            (int) nongliShuxing[5]);
            temp.shieshen = calculator
                    .getJianChuShiErShen((int) nongliShuxing[4],
                            (int) nongliShuxing[5]);
            almanacList.add(temp);
        }
    }

    /**
     * Uses the same key formula and column indices as searchAlmanac, but has no try/catch and no
     * no-data fallback. When no row matches, yi and ji keep the bean's defaults, and a query
     * exception propagates to searchAlmanacInMonths.
     */
    private AlmanacBean queryAlmanac(int year, int day, Context mContext) {
        AlmanacBean almanac = new AlmanacBean();
        int jx = ((day - ((year - 2) % 12)) % 12);
        int gz = day % 60;
        Cursor mCur;
        if (database != null) {
            mCur = database.query("huangli2012", almanac_Columns, " jx = " + jx + " and gz=" + gz, null, null, null, null);
            if (mCur != null && mCur.moveToFirst()) {
                almanac.yi = mCur.getString(3);
                almanac.ji = mCur.getString(2);
            }
            if (mCur != null) {
                mCur.close();
            }
        }
        return almanac;
    }

    //根据日期获取宜忌事项
    public String[] searchAlmanacJustYiJi(int year, int day) {
        // Returns {yi, ji}. Both are empty strings when the database is unavailable, nothing
        // matches, or the query throws.
        int jx, gz;
        Cursor mCur = null;
        String yi = "";
        String ji = "";
        try {
            jx = ((day - ((year - 2) % 12)) % 12);
            gz = day % 60;
            if (database != null) {
                mCur = database.query("huangli2012", almanac_Columns, " jx = " + jx + " and gz=" + gz, null, null, null, null);
                if (mCur != null && mCur.moveToFirst()) {
                    yi = mCur.getString(3);
                    ji = mCur.getString(2);
                }
                if (mCur != null) {
                    mCur.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String[]{yi, ji};
    }

    //吉凶神事宜
    public String[] searchJiXiongShen(int year, int day) {
        Cursor mCur;
        int jx, gz;
        String js = "";
        String xs = "";
        try {
            // This table's jx key comes from the year alone: year 3 gives (3 + 10) % 12 = 1. gz is
            // the day modulo 60, as in the other lookups.
            jx = (year + 10) % 12;
            gz = day % 60;
            if (database != null) {
                mCur = database.query("huanglijixiong", new String[]{"js",
                                "xs"}, " jx = " + jx + " and gz=" + gz,
                        null, null, null, null);
                if (mCur != null && mCur.moveToFirst()) {
                    js = mCur.getString(0);
                    xs = mCur.getString(1);
                }
                if (mCur != null) {
                    mCur.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String[]{js, xs};
    }

    //时辰宜忌
    public String[] searchTimeYiJi(int day, int sc) {
        // The query selects all columns, so the indices 4 (yi) and 3 (ji) depend on the column
        // order of the huanglishichen table. Returns {yi, ji}, with empty strings when nothing is
        // found.
        Cursor mCur = null;
        String yi = "";
        String ji = "";
        int gz;
        try {
            gz = day % 60;
            if (database != null) {
                mCur = database
                        .query("huanglishichen", null, " sc = " + sc
                                + " and gz=" + gz, null, null, null,
                                null);
                if (mCur != null && mCur.moveToFirst()) {
                    yi = mCur.getString(4);
                    ji = mCur.getString(3);
                }
                if (mCur != null) {
                    mCur.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String[]{yi, ji};
    }

    // 黄历白话解释
    public String getModernChinese(String key) {
        // The key is bound as a query argument. The first matching value is returned, or an empty
        // string when there is no match, the database is unavailable, or the query fails.
        String result = "";
        try {
            Cursor mCur;
            int count;
            if (database != null) {
                String[] columns = new String[]{"value"};
                mCur = database.query("huanglibaihua", columns, " key = ? ",
                        new String[]{key}, null, null, null);
                if (mCur != null) {
                    count = mCur.getCount();
                    if (count > 0) {
                        mCur.moveToFirst();
                        result = mCur.getString(0);
                    }
                    mCur.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // 黄大仙抽签
    public Cursor getResultById(String id) {
        // Returns the open cursor, which the caller must close. It is null when the database is
        // unavailable or the query throws. A cursor with no rows means the id was not found.
        if (database != null) {
            try {
                Cursor mCur = database.query("huangdaxianqian",
                        WongTaiSinBean.columns, "id=?", new String[]{id}, null,
                        null, null, null);
                return mCur;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    // 通过节日获取节日解释
    public String getFestivalDetails(String festivalname) {
        // Returns the first festival_desc whose festival_name equals the argument, or an empty
        // string otherwise.
        String result = "";
        String Table_festivalDetail2016 = "festivalDetail2016";
        if (database != null) {
            try {
                int count;
                Cursor mCur;
                String[] columns = new String[]{"festival_desc"};
                String[] args = new String[]{festivalname};
                mCur = database.query(Table_festivalDetail2016, columns,
                        " festival_name = ? ", args, null, null, null);
                if (mCur != null) {
                    count = mCur.getCount();
                    if (count > 0) {
                        mCur.moveToFirst();
                        result = mCur.getString(0);
                    }

                    mCur.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Names for the dream table. Its rows are grouped into levels by step (1, 2, 3), linked
     * through parentId, and ordered by sort.
     */
    static class DreamTable {
        public static final String TableName = "dream";
        public static final String KEY_id = "id";
        public static final String KEY_step = "step";
        public static final String KEY_name = "name";
        public static final String KEY_parentId = "parentId";
        public static final String KEY_sort = "sort";

        public static final String[] columns = new String[]{KEY_id, KEY_step,
                KEY_name, KEY_parentId, KEY_sort};
    }

    // 第三步，得到周公解梦的定义内容，降序排列
    public Cursor getDreamContent(int parentId) {
        // Like the other dream queries, this returns an open cursor sorted by sort in descending
        // order, which the caller must close. It returns null when the database is unavailable,
        // and it does not catch query exceptions.
        return database != null ? database
                        .query(DreamTable.TableName, DreamTable.columns, DreamTable.KEY_step
                                        + "=? and " + DreamTable.KEY_parentId + "=?",
                                new String[]{"3", parentId + ""}, null, null,
                                DreamTable.KEY_sort + " DESC") : null;
    }

    // 根据关键字，模糊查询相应的内容。
    public Cursor getDreamContentByName(String name) {
        // The name is bound to LIKE as-is, so any % or _ wildcards for a partial match must
        // already be in the argument.
        return database != null ? database
                        .query(DreamTable.TableName, DreamTable.columns, DreamTable.KEY_step
                                        + "=? and " + DreamTable.KEY_name + " like ?",
                                new String[]{"3", name}, null, null,
                                DreamTable.KEY_sort + " DESC") : null;
    }

    // 第一步，查询一级目录
    public Cursor getDreamFirstGroup() {
        // Top-level rows are those with step 1 and parentId 0.
        String table_name = "dream";
        return database != null ? database
                        .query(table_name, DreamTable.columns, DreamTable.KEY_step
                                        + "=? and " + DreamTable.KEY_parentId + "=?",
                                new String[]{"1", "0"}, null, null,
                                DreamTable.KEY_sort + " DESC") : null;
    }

    // 传入id值，查询相应的二级目录
    public Cursor getDreamSecondGroup(int id) {
        // Returns the step-2 rows whose parentId is the given id.
        String table_name = "dream";
        return database != null ? database
                        .query(table_name, DreamTable.columns, DreamTable.KEY_step
                                        + "=? and " + DreamTable.KEY_parentId + "=?",
                                new String[]{"2", id + ""}, null, null,
                                DreamTable.KEY_sort + " DESC") : null;
    }

    // 根据传入的id，得到相应的名字
    public Cursor getDreamName(int id) {
        // Matches by id alone, whatever the step.
        String table_name = "dream";
        return database != null ? database.query(table_name, DreamTable.columns,
                DreamTable.KEY_id + " = " + id, null, null, null,
                DreamTable.KEY_sort + " DESC") : null;
    }

    /**
     * Reads versioncode (column 1) from the first row of the version table. Returns 0 when the
     * database is unavailable, the table is empty, or the query fails.
     */
    public int getDbVersion() {
        int version = 0;
        try {
            Cursor mCur = null;
            if (database != null) {
                mCur = database.query(versionTable, versionColumns, null, null, null, null, null);
                if (mCur != null && mCur.moveToFirst()) {
                    version = mCur.getInt(1);
                }

                if (mCur != null) {
                    mCur.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Clearing both static fields makes the next getInstance reopen the file. An exception from
     * database.close() is swallowed and skips that reset.
     */
    public void close() {
        try {
            if (database != null) {
                database.close();
            }
            database = null;
            instance = null;
        } catch (Exception e) {
        }
    }

    // 指向AlmanacDatabase实例的引用
    public static synchronized AlmanacDatabase getInstance(Context context) {
        // A new instance is built whenever the shared connection is null or closed, even if
        // instance is already set, so a closed database is reopened on the next call.
        boolean isOpen = database != null && database.isOpen();
        if (instance == null || database == null || !isOpen) {
            instance = new AlmanacDatabase(context.getApplicationContext());
        }
        return instance;
    }

}

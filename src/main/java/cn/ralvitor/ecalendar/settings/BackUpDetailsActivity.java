/*
 * Shows the records held in an older-format backup and lets the user restore them. onCreate reads
 * a format number from the launching intent, and loadDataByVersion picks the loader for that
 * format: 600 and 340 read line-per-record JSON text files, 330 and 300 try the on-device database
 * first and fall back to text files, and 212 reads only the database. Each loader appends
 * converted beans to tableDataList and noteGroupList, then a REFRESH_LIST message binds
 * tableDataList to the list view. Tapping import runs DataBackup.ImportOldVersionData on a worker
 * thread with the same format number. Handler messages 0 and 1 then show and dismiss a progress
 * dialog, refresh the app when rows were restored, report the count and close the screen.
 */
package cn.ralvitor.ecalendar.settings;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.EcalendarNoteBookGroupBean;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.DataBackup;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.NoticeTimeCalculator;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.data.RecordDataBean;
import cn.ralvitor.ecalendar.manager.CalendarQueryDao;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.RefreshManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.MLog;

/**
 * 展示备份的旧版数据,由此入口恢复
 * */
public class BackUpDetailsActivity extends EFragmentActivity implements View.OnClickListener {

    private LinearLayout rootLayout;
    /**
     * Backup format number taken from the intent in onCreate. It selects the loader in
     * loadDataByVersion and is passed unchanged to ImportOldVersionData, so the preview and the
     * restore use the same format.
     */
    private int version = 0;
    private ETIconButtonTextView backButton;
    private TextView        importButton;
    private ListView listView;
    private CalendarTableAdapter adapter;
    /**
     * The adapter is created over this same list instance, so loaders must append to it rather
     * than replace it; notifyDataSetChanged only sees additions made to this object.
     */
    private ArrayList<EcalendarTableDataBean> tableDataList = new ArrayList<>();
    /**
     * Filled by the loaders alongside tableDataList; the list view is bound only to tableDataList.
     */
    private ArrayList<EcalendarNoteBookGroupBean> noteGroupList = new ArrayList<>();
    /**
     * Created in onCreate, before any click can reach onClick; its hasAlarm flag is cleared after
     * a restore that reports a positive count.
     */
    private DataBackup backUpHelper;
    /**
     * Created only when message 0 is handled; message 1 and onDestroy dismiss it.
     */
    private ProgressDialog progressDialog;
    /**
     * Set on the first import tap and not cleared, so repeated taps cannot start a second worker
     * thread; the screen finishes once the import reports back.
     */
    private boolean importing = false;

    /**
     * Wraps the five time fields in an object stored under the key nDate and returns its text
     * through string concatenation. For 2015, 3, 8, 9, 30 the result is an object whose nDate
     * member holds year 2015, month 3, date 8, hour 9 and minute 30. The format 212, 300 and 330
     * loaders put this string in the data field of task beans.
     */
    private String buildNDateJson(int y, int m, int d, int h, int mi) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("year", y);
        obj.put("month", m);
        obj.put("date", d);
        obj.put("hour", h);
        obj.put("minute", mi);
        JSONObject json = new JSONObject();
        json.put("nDate", obj);
        return json + "";
    }

// region 备份数据加载分类（按版本）

    /**
     * 加载数据库中的节日和任务和便签
     */
    private boolean loadFestivalsAndTasksFromDb() {
        // Format 212 loader. result turns true as soon as any of the four queries yields a row;
        // loadDataByVersion ignores the value for this format.
        boolean result = false;
        CalendarQueryDao dao = CalendarQueryDao.getInstance(this);
        Cursor cusor;
        // The fresh cursor sits before its first row, so moveToNext here lands on the first row
        // just as moveToFirst does in the later queries; a null or empty cursor skips the loop.
        cusor = dao.getAllPersonalFestivals();
        if (cusor != null && cusor.moveToNext()) {
            result = true;
            do {
                EcalendarTableDataBean bean = new EcalendarTableDataBean();
                bean.id = -1;
                // lineType 2 is the festival kind, the same value the other loaders give festival
                // rows; id -1 is set on every bean built from a backup.
                bean.lineType = 2;
                bean.title = cusor.getString(5);
                bean.note = "";
                bean.sub_catid = 1005;
                bean.isRing = 1;
                // A nonzero column 1 selects columns 1 and 2 as month and day with isNormal 1;
                // otherwise columns 3 and 4 supply them with isNormal 0. The year is fixed at 2010
                // and the time at 10:00 either way, so a row with 0 in column 1 and 8, 15 in
                // columns 3 and 4 becomes 2010-08-15 10:00 with isNormal 0.
                if (cusor.getInt(1) != 0) {
                    bean.isNormal = 1;
                    bean.syear = 2010;
                    bean.smonth = cusor.getInt(1);
                    bean.sdate = cusor.getInt(2);
                    bean.shour = 10;
                    bean.sminute = 0;
                } else {
                    bean.isNormal = 0;
                    ;
                    bean.syear = 2010;
                    bean.smonth = cusor.getInt(3);
                    bean.sdate = cusor.getInt(4);
                    bean.shour = 10;
                    bean.sminute = 0;
                }
                // Every festival from this format gets cycle 1, whereas the tasks and notes below
                // get 0.
                bean.cycle = 1;
                bean.cycleWeek = 0;
                bean.data = "";
                tableDataList.add(bean);
            } while (cusor.moveToNext());
        }
        if (cusor != null) {
            cusor.close();
        }
        // Personal tasks: columns 1 to 5 give year, month, day, hour and minute, and column 6
        // gives the title.
        cusor = dao.getAllPersonalTask();
        if (cusor != null && cusor.moveToFirst()) {
            result = true;
            do {
                EcalendarTableDataBean bean = new EcalendarTableDataBean();
                bean.id = -1;
                bean.lineType = 3;
                bean.title = cusor.getString(6);
                bean.note = "";
                bean.sub_catid = 1000;
                bean.isRing = 1;
                bean.isNormal = 1;
                bean.syear = cusor.getInt(1);
                bean.smonth = cusor.getInt(2);
                bean.sdate = cusor.getInt(3);
                bean.shour = cusor.getInt(4);
                bean.sminute = cusor.getInt(5);
                bean.cycle = 0;
                bean.cycleWeek = 0;
                // A JSONException leaves data unset but the task is still added to the list.
                try {
                    bean.data = buildNDateJson(bean.syear, bean.smonth, bean.sdate, bean.shour, bean.sminute);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                tableDataList.add(bean);
            } while (cusor.moveToNext());
        }
        if (cusor != null) {
            cusor.close();
        }
        // Notes become RecordDataBean rows with lineType 1. Column 1 fills both note and
        // sourceNote, and column 4 is a millisecond timestamp that is split into date fields.
        cusor = dao.getAllNoteContents();
        if (cusor != null && cusor.moveToFirst()) {
            result = true;
            // One Calendar is reused for every row; setTimeInMillis overwrites it each time.
            Calendar nowDate = Calendar.getInstance();
            do {
                RecordDataBean bean = new RecordDataBean();
                bean.id = -1;
                bean.lineType = 1;
                bean.note = cusor.getString(1);
                bean.sourceNote = cusor.getString(1);
                bean.title = "";
                bean.catId = -1;
                bean.isRing = 0;
                bean.isNormal = 1;
                nowDate.setTimeInMillis(cusor.getLong(4));
                bean.syear = nowDate.get(Calendar.YEAR);
                // Calendar.MONTH counts from 0, so a March timestamp gives 2 and is stored as 3.
                bean.smonth = nowDate.get(Calendar.MONTH) + 1;
                bean.sdate = nowDate.get(Calendar.DATE);
                bean.shour = nowDate.get(Calendar.HOUR_OF_DAY);
                bean.sminute = nowDate.get(Calendar.MINUTE);
                bean.cycle = 0;
                bean.cycleWeek = 0;
                bean.data = "";
                tableDataList.add(bean);
            } while (cusor.moveToNext());
        }
        if (cusor != null) {
            cusor.close();
        }
        // Note groups: only the label comes from column 1. Flag, sync state, sid and image are
        // fixed values, and time is the moment of loading.
        cusor = dao.getNoteGroups();
        if (cusor != null && cusor.moveToFirst()) {
            result = true;

            do {
                EcalendarNoteBookGroupBean bean = new EcalendarNoteBookGroupBean();
                bean.flag = 1;
                bean.isSync = 0;
                bean.sid = "";
                bean.labelName = cusor.getString(1);
                bean.image = "1";
                bean.time = System.currentTimeMillis();
                noteGroupList.add(bean);
            } while (cusor.moveToNext());
        }

        if (cusor != null) {
            cusor.close();
        }
        return result;
    }

    /**
     * 加载txt文件中的节日、任务和便签数据
     */
    private boolean loadFromTextFiles() {
        // Format 300 fallback that reads three line-per-record JSON files from
        // AppConstants.appDir. result becomes true as soon as any of the files exists, even if it
        // is empty or every line fails to parse.
        boolean result = false;
        String festivalAndTaskFilePath = AppConstants.appDir + "festivalAndTask.txt";
        File file = new File(festivalAndTaskFilePath);
        if (file.exists()) {
            result = true;
            InputStreamReader inputReader;
            try {
                // Each line is parsed on its own: a JSONException skips only that line, while an
                // I/O failure stops reading this file and moves on to the next one.
                inputReader = new InputStreamReader(new FileInputStream(file));
                BufferedReader bufReader;
                bufReader = new BufferedReader(inputReader);
                String line;
                // 读取一行
                while ((line = bufReader.readLine()) != null) {
                    try {
                        JSONObject json = new JSONObject(line);
                        // Missing keys fall back to defaults: rawType 0, an empty name,
                        // normalOrChina 0 and 2012-04-13 10:00 for the date fields. A line holding
                        // only rawType 1 and hour 8 therefore becomes a task on 2012-04-13 at
                        // 08:00.
                        int rawType = 0;
                        if (json.has("rawType")) {
                            rawType = json.getInt("rawType");
                        }

                        EcalendarTableDataBean bean = new EcalendarTableDataBean();
                        bean.id = -1;
                        String festivalName = "";
                        if (json.has("festivalName")) {
                            festivalName = json.getString("festivalName");
                        }
                        bean.title = festivalName;
                        bean.note = "";
                        bean.isRing = 1;
                        int normalOrChina = 0;
                        if (json.has("normalOrChina")) {
                            normalOrChina = json.getInt("normalOrChina");
                        }
                        // normalOrChina 0 maps to isNormal 1 and any other value maps to 0, so the
                        // two fields use opposite encodings.
                        if (normalOrChina == 0) {
                            bean.isNormal = 1;
                        } else {
                            bean.isNormal = 0;
                        }
                        bean.syear = 2012;
                        if (json.has("year")) {
                            bean.syear = json.getInt("year");
                        }
                        bean.smonth = 4;
                        if (json.has("month")) {
                            bean.smonth = json.getInt("month");
                        }
                        bean.sdate = 13;
                        if (json.has("date")) {
                            bean.sdate = json.getInt("date");
                        }
                        bean.shour = 10;
                        if (json.has("hour")) {
                            bean.shour = json.getInt("hour");
                        }
                        bean.sminute = 0;
                        if (json.has("minute")) {
                            bean.sminute = json.getInt("minute");
                        }
                        bean.cycle = 0;
                        if (json.has("festivalCycle")) {
                            bean.cycle = json.getInt("festivalCycle");
                        }
                        // Cycle values of 3 or more are reset to 0; festivalCycle 5 is stored as
                        // 0, while 2 is kept.
                        if (bean.cycle >= 3) {
                            bean.cycle = 0;
                        }
                        bean.cycleWeek = 0;
                        // rawType 0 makes a festival, and its type picks sub_catid: 2 gives 1003,
                        // 3 gives 1004, and anything else, including the default 4, gives 1005.
                        // Any other rawType makes a task with sub_catid 1000, isNormal forced to 1
                        // and an nDate string in data.
                        if (rawType == 0) {
                            bean.lineType = 2;
                            int type = 4;
                            if (json.has("type")) {
                                type = json.getInt("type");
                            }
                            if (type == 2) {
                                bean.sub_catid = 1003;
                            } else if (type == 3) {
                                bean.sub_catid = 1004;
                            } else {
                                bean.sub_catid = 1005;
                            }
                            bean.data = "";
                        } else {
                            bean.lineType = 3;
                            bean.sub_catid = 1000;
                            bean.isNormal = 1;
                            // A JSONException thrown here lands in the per-line catch, so the task
                            // is dropped rather than added without data.
                            bean.data = buildNDateJson(bean.syear, bean.smonth, bean.sdate, bean.shour, bean.sminute);
                        }
                        tableDataList.add(bean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                bufReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // noteContent.txt lines carry content and a millisecond date; when there is no date, the
        // current time is used.
        String noteFilePath = AppConstants.appDir + "noteContent.txt";
        file = new File(noteFilePath);
        if (file.exists()) {
            result = true;
            InputStreamReader inputReader;
            try {
                inputReader = new InputStreamReader(new FileInputStream(file));
                BufferedReader bufReader;
                bufReader = new BufferedReader(inputReader);
                String line;
                // 读取一行
                while ((line = bufReader.readLine()) != null) {
                    try {
                        JSONObject json = new JSONObject(line);
                        String content = "";
                        EcalendarTableDataBean bean = new EcalendarTableDataBean();
                        bean.id = -1;
                        bean.lineType = 1;
                        if (json.has("content")) {
                            content = json.getString("content");
                        }
                        bean.note = content;
                        bean.sourceNote = content;
                        bean.title = "";
                        bean.catId = -1;
                        bean.isRing = 0;
                        bean.isNormal = 1;
                        long dDate = System.currentTimeMillis();
                        if (json.has("date")) {
                            dDate = json.getLong("date");
                        }

                        Date date = new Date(dDate);
                        // Date.getYear counts from 1900 and getMonth from 0, so a timestamp in
                        // March 2015 gives 115 and 2, which are stored as 2015 and 3.
                        bean.syear = date.getYear() + 1900;
                        bean.smonth = date.getMonth() + 1;
                        bean.sdate = date.getDate();
                        bean.shour = date.getHours();
                        bean.sminute = date.getMinutes();
                        bean.cycle = 0;
                        bean.cycleWeek = 0;
                        bean.data = "";
                        tableDataList.add(bean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                bufReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // noteGroup.txt supplies only groupName; the other group fields get the same fixed values
        // as in the database loaders.
        String noteGroupFilePath = AppConstants.appDir + "noteGroup.txt";
        file = new File(noteGroupFilePath);
        if (file.exists()) {
            result = true;
            InputStreamReader inputReader;
            try {
                inputReader = new InputStreamReader(new FileInputStream(file));
                BufferedReader bufReader;
                bufReader = new BufferedReader(inputReader);
                String line;
                // 读取一行
                while ((line = bufReader.readLine()) != null) {
                    try {
                        JSONObject json = new JSONObject(line);
                        EcalendarNoteBookGroupBean bean = new EcalendarNoteBookGroupBean();
                        bean.flag = 1;
                        bean.isSync = 0;
                        bean.sid = "";
                        String groupName = "";
                        if (json.has("groupName")) {
                            groupName = json.getString("groupName");
                        }
                        bean.labelName = groupName;
                        bean.image = "1";
                        bean.time = System.currentTimeMillis();
                        noteGroupList.add(bean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                bufReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 从数据库加载节日、任务和便签
     * 备份数据版本号 300
     */
    private boolean loadMyFestivalsFromDb() {
        // Format 300 loader. result reflects only whether the festival query returned rows, so
        // when that query is empty loadDataByVersion also reads the text files, even if notes or
        // groups were added below.
        boolean result = false;
        CalendarQueryDao dao = CalendarQueryDao.getInstance(this);
        Cursor cusor = dao.getAllMyFestival();
        if (cusor != null && cusor.moveToFirst()) {
            result = true;
            do {
                // Column 10 decides the kind: 0 makes a festival and any other value a task, in
                // the same way rawType does in the text-file format.
                int rawType = cusor.getInt(10);
                EcalendarTableDataBean bean = new EcalendarTableDataBean();
                bean.id = -1;
                bean.title = cusor.getString(5);
                bean.note = "";
                bean.isRing = 1;
                // Column 4 equal to 0 gives isNormal 1, the same mapping as normalOrChina. Columns
                // 1 to 3 give the date and columns 8 and 9 the time.
                if (cusor.getInt(4) == 0) {
                    bean.isNormal = 1;
                } else {
                    bean.isNormal = 0;
                }
                bean.syear = cusor.getInt(1);
                bean.smonth = cusor.getInt(2);
                bean.sdate = cusor.getInt(3);
                bean.shour = cusor.getInt(8);
                bean.sminute = cusor.getInt(9);
                // Column 7 holds the cycle; values of 3 or more are reset to 0.
                bean.cycle = cusor.getInt(7);
                if (bean.cycle >= 3) {
                    bean.cycle = 0;
                }
                bean.cycleWeek = 0;
                // Festivals take sub_catid from column 6 (2 gives 1003, 3 gives 1004, anything
                // else 1005). Tasks get 1000 and the nDate string, and they keep the isNormal read
                // from column 4 rather than having it forced to 1.
                if (rawType == 0) {
                    bean.lineType = 2;
                    int type = cusor.getInt(6);
                    if (type == 2) {
                        bean.sub_catid = 1003;
                    } else if (type == 3) {
                        bean.sub_catid = 1004;
                    } else {
                        bean.sub_catid = 1005;
                    }
                    bean.data = "";
                } else {
                    bean.lineType = 3;
                    bean.sub_catid = 1000;
                    try {
                        bean.data = buildNDateJson(bean.syear, bean.smonth, bean.sdate, bean.shour, bean.sminute);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                tableDataList.add(bean);

            } while (cusor.moveToNext());
        }
        if (cusor != null) {
            cusor.close();
        }
        // Notes are read the same way as in the format 212 loader, but column 4 is converted
        // through Date instead of Calendar and the bean is an EcalendarTableDataBean. Like the
        // groups below, they leave result unchanged.
        cusor = dao.getAllNoteContents();
        if (cusor != null && cusor.moveToFirst()) {
            do {
                EcalendarTableDataBean bean = new EcalendarTableDataBean();
                bean.id = -1;
                bean.lineType = 1;
                bean.note = cusor.getString(1);
                bean.sourceNote = cusor.getString(1);
                bean.title = "";
                bean.catId = -1;
                bean.isRing = 0;
                bean.isNormal = 1;
                Date nowDate = new Date(cusor.getLong(4));
                bean.syear = nowDate.getYear() + 1900;
                bean.smonth = nowDate.getMonth() + 1;
                bean.sdate = nowDate.getDate();
                bean.shour = nowDate.getHours();
                bean.sminute = nowDate.getMinutes();
                bean.cycle = 0;
                bean.cycleWeek = 0;
                bean.data = "";
                tableDataList.add(bean);
            } while (cusor.moveToNext());
        }
        if (cusor != null) {
            cusor.close();
        }
        cusor = dao.getNoteGroups();
        if (cusor != null && cusor.moveToFirst()) {
            do {
                EcalendarNoteBookGroupBean bean = new EcalendarNoteBookGroupBean();
                bean.flag = 1;
                bean.isSync = 0;
                bean.sid = "";
                bean.labelName = cusor.getString(1);
                bean.image = "1";
                bean.time = System.currentTimeMillis();
                noteGroupList.add(bean);
            } while (cusor.moveToNext());
        }

        if (cusor != null) {
            cusor.close();
        }
        return result;
    }

    /**
     * 备份数据版本号 330
     */
    private boolean loadEcalendarTextFiles() {
        //读取ecalendarFestival.txt中的节日数据
        boolean result = false;
        // Format 330 fallback. Each numeric key is the column index that
        // loadPersonalFromEcalendarDb reads for the same field; key 5, for example, is the
        // festival title, as column 5 is in the database. There are no defaults here: getInt or
        // getString on a missing key throws and drops that line.
        String festivalFilePath = AppConstants.appDir + "ecalendarFestival.txt";
        File file = new File(festivalFilePath);
        if (file.exists()) {
            result = true;
            InputStreamReader inputReader;
            try {
                inputReader = new InputStreamReader(new FileInputStream(file));
                BufferedReader bufReader;
                bufReader = new BufferedReader(inputReader);
                String line;
                while ((line = bufReader.readLine()) != null) {
                    try {
                        JSONObject json = new JSONObject(line);
                        EcalendarTableDataBean bean = new EcalendarTableDataBean();
                        bean.id = -1;
                        bean.lineType = 2;
                        bean.title = json.getString("5");
                        bean.note = "";
                        // The type under key 19 picks sub_catid: 2 gives 1003, 3 gives 1004 and
                        // anything else gives 1005. Key 16 equal to 0 gives isNormal 1.
                        int type = json.getInt("19");
                        if (type == 2) {
                            bean.sub_catid = 1003;
                        } else if (type == 3) {
                            bean.sub_catid = 1004;
                        } else {
                            bean.sub_catid = 1005;
                        }
                        bean.isRing = 1;
                        if (json.getInt("16") == 0) {
                            bean.isNormal = 1;
                        } else {
                            bean.isNormal = 0;
                        }
                        bean.syear = json.getInt("6");
                        ;
                        bean.smonth = json.getInt("7");
                        bean.sdate = json.getInt("8");
                        bean.shour = json.getInt("9");
                        bean.sminute = json.getInt("10");
                        // cycle and cycleWeek are copied as stored, without the reset of values 3
                        // and above that the format 300 paths apply.
                        bean.cycle = json.getInt("17");
                        bean.cycleWeek = json.getInt("18");
                        bean.data = "";
                        tableDataList.add(bean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                bufReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //读取提醒任务数据
        String taskFilePath = AppConstants.appDir + "ecalendarTask.txt";
        // Tasks keep the stored isRing from key 22 instead of forcing 1, and they get the nDate
        // string; a failure while building it drops the line.
        file = new File(taskFilePath);
        if (file.exists()) {
            result = true;
            InputStreamReader inputReader;
            try {
                inputReader = new InputStreamReader(new FileInputStream(file));
                BufferedReader bufReader;
                bufReader = new BufferedReader(inputReader);
                String line;
                while ((line = bufReader.readLine()) != null) {
                    try {
                        JSONObject json = new JSONObject(line);
                        EcalendarTableDataBean bean = new EcalendarTableDataBean();
                        bean.id = -1;
                        bean.lineType = 3;
                        bean.title = json.getString("4");
                        bean.note = "";
                        bean.sub_catid = 1000;
                        bean.isRing = json.getInt("22");
                        bean.isNormal = 1;
                        bean.syear = json.getInt("5");
                        ;
                        bean.smonth = json.getInt("6");
                        bean.sdate = json.getInt("7");
                        bean.shour = json.getInt("8");
                        bean.sminute = json.getInt("9");
                        bean.cycle = json.getInt("20");
                        bean.cycleWeek = json.getInt("21");
                        bean.data = buildNDateJson(bean.syear, bean.smonth, bean.sdate, bean.shour, bean.sminute);
                        tableDataList.add(bean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                bufReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //从ecalendarNoteBook.txt中读取便签数据
        String noteBookFilePath = AppConstants.appDir + "ecalendarNoteBook.txt";
        // Notes use key 4 for both note and sourceNote and keys 6 to 10 for the date fields.
        file = new File(noteBookFilePath);
        if (file.exists()) {
            result = true;
            InputStreamReader inputReader;
            try {
                inputReader = new InputStreamReader(new FileInputStream(file));
                BufferedReader bufReader;
                bufReader = new BufferedReader(inputReader);
                String line;
                while ((line = bufReader.readLine()) != null) {
                    try {
                        JSONObject json = new JSONObject(line);
                        EcalendarTableDataBean bean = new EcalendarTableDataBean();
                        bean.id = -1;
                        bean.lineType = 1;
                        bean.note = json.getString("4");
                        bean.sourceNote = json.getString("4");
                        bean.title = "";
                        bean.catId = -1;
                        bean.isRing = 0;
                        bean.isNormal = 1;
                        bean.syear = json.getInt("6");
                        ;
                        bean.smonth = json.getInt("7");
                        bean.sdate = json.getInt("8");
                        bean.shour = json.getInt("9");
                        bean.sminute = json.getInt("10");
                        bean.cycle = 0;
                        bean.cycleWeek = 0;
                        tableDataList.add(bean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                bufReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //从ecalendarNoteGroup.txt中读取便签分组
        String noteGroupFilePath = AppConstants.appDir + "ecalendarNoteGroup.txt";
        // Groups from this file keep id, flag, isSync, label, image and time as stored. Only the
        // sid under key 1 is optional, and it defaults to an empty string.
        file = new File(noteGroupFilePath);
        if (file.exists()) {
            result = true;
            InputStreamReader inputReader;
            try {
                inputReader = new InputStreamReader(new FileInputStream(file));
                BufferedReader bufReader;
                bufReader = new BufferedReader(inputReader);
                String line;
                while ((line = bufReader.readLine()) != null) {
                    try {
                        JSONObject json = new JSONObject(line);
                        EcalendarNoteBookGroupBean bean = new EcalendarNoteBookGroupBean();
                        bean.id = json.getInt("0");
                        String sid = "";
                        if (json.has("1")) {
                            sid = json.getString("1");
                        }
                        bean.sid = sid;
                        bean.flag = json.getInt("2");
                        bean.isSync = json.getInt("3");
                        bean.labelName = json.getString("4");
                        bean.image = json.getString("5");
                        bean.time = json.getLong("6");
                        noteGroupList.add(bean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                bufReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // True if at least one of the four files exists, however many lines were actually parsed.
        return result;
    }

    /**
     * 备份数据版本号 330
     */
    private boolean loadPersonalFromEcalendarDb() {
        // Format 330 primary loader. Any of the three queries returning rows sets result, and a
        // false result makes loadDataByVersion fall back to loadEcalendarTextFiles.
        boolean result = false;
        CalendarQueryDao dao = CalendarQueryDao.getInstance(this);
        Cursor cusor = dao.getAllPersonalFestivalFromEcalendarFestival();
        if (cusor != null && cusor.moveToFirst()) {
            result = true;
            do {
                EcalendarTableDataBean bean = new EcalendarTableDataBean();
                bean.id = -1;
                bean.lineType = 2;
                bean.title = cusor.getString(5);
                bean.note = "";
                // Column 19 picks sub_catid (2 gives 1003, 3 gives 1004, anything else 1005), and
                // column 16 equal to 0 gives isNormal 1.
                int type = cusor.getInt(19);
                if (type == 2) {
                    bean.sub_catid = 1003;
                } else if (type == 3) {
                    bean.sub_catid = 1004;
                } else {
                    bean.sub_catid = 1005;
                }
                bean.isRing = 1;
                if (cusor.getInt(16) == 0) {
                    bean.isNormal = 1;
                } else {
                    bean.isNormal = 0;
                }
                bean.syear = cusor.getInt(6);
                ;
                bean.smonth = cusor.getInt(7);
                bean.sdate = cusor.getInt(8);
                bean.shour = cusor.getInt(9);
                bean.sminute = cusor.getInt(10);
                bean.cycle = cusor.getInt(17);
                bean.cycleWeek = cusor.getInt(18);
                bean.data = "";
                tableDataList.add(bean);
                MLog.d(bean.title);
            } while (cusor.moveToNext());
        }
        if (cusor != null) {
            cusor.close();
        }
        cusor = dao.getAllPersonalEcalendarTask();
        if (cusor != null && cusor.moveToFirst()) {
            result = true;
            do {
                EcalendarTableDataBean bean = new EcalendarTableDataBean();
                bean.id = -1;
                bean.lineType = 3;
                bean.title = cusor.getString(4);
                bean.note = "";
                bean.sub_catid = 1000;
                // isRing comes from column 22, and cycle and cycleWeek come unchanged from columns
                // 20 and 21.
                bean.isRing = cusor.getInt(22);
                bean.isNormal = 1;
                bean.syear = cusor.getInt(5);
                bean.smonth = cusor.getInt(6);
                bean.sdate = cusor.getInt(7);
                bean.shour = cusor.getInt(8);
                bean.sminute = cusor.getInt(9);
                bean.cycle = cusor.getInt(20);
                bean.cycleWeek = cusor.getInt(21);
                try {
                    bean.data = bean.data = buildNDateJson(bean.syear, bean.smonth, bean.sdate, bean.shour, bean.sminute);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                tableDataList.add(bean);
                MLog.d(bean.title);
            } while (cusor.moveToNext());
        }
        if (cusor != null) {
            cusor.close();
        }
        cusor = dao.getAllPersonalNoteFromEcalendarNoteBook();
        if (cusor != null && cusor.moveToFirst()) {
            result = true;
            do {
                // With the try inside the loop, a row that throws is skipped and the cursor still
                // advances to the next note.
                try {
                    EcalendarTableDataBean bean = new EcalendarTableDataBean();
                    bean.id = -1;
                    bean.lineType = 1;
                    bean.note = cusor.getString(4);
                    bean.sourceNote = cusor.getString(4);
                    bean.title = "";
                    bean.catId = -1;
                    bean.isRing = 0;
                    bean.isNormal = 1;
                    bean.syear = cusor.getInt(6);
                    ;
                    bean.smonth = cusor.getInt(7);
                    bean.sdate = cusor.getInt(8);
                    bean.shour = cusor.getInt(9);
                    bean.sminute = cusor.getInt(10);
                    bean.cycle = 0;
                    bean.cycleWeek = 0;
                    tableDataList.add(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } while (cusor.moveToNext());
        }
        if (cusor != null) {
            cusor.close();
        }
        return result;
    }

    /**
     * 备份数据版本号 340
     */
    private boolean loadTableData340() {
        // Format 340 stores bean fields under their own names. The method returns true if either
        // file exists; loadDataByVersion does not use the value.
        boolean result1 = false;
        boolean result2 = false;
        String backUpDataFilePath = AppConstants.appDir + "ecalendarTableData340.txt";
        File file = new File(backUpDataFilePath);
        if (file.exists()) {
            result1 = true;
            InputStreamReader inputReader;
            try {
                inputReader = new InputStreamReader(new FileInputStream(file));
                BufferedReader bufReader;
                bufReader = new BufferedReader(inputReader);
                String line;
                while ((line = bufReader.readLine()) != null) {
                    try {
                        JSONObject json = new JSONObject(line);
                        // initDifferentTypeBean chooses the bean from lineType and catId; the
                        // RecordDataBean cast below depends on it giving one for lineType 1.
                        EcalendarTableDataBean bean = NoticeTimeCalculator.initDifferentTypeBean(json.getInt("lineType"), json.getInt("catId"));
                        bean.id = json.getInt("id");
                        bean.lineType = json.getInt("lineType");
                        bean.title = json.getString("title");
                        bean.note = json.getString("note");
                        bean.isRing = json.getInt("isRing");
                        bean.isNormal = json.getInt("isNormal");
                        bean.syear = json.getInt("syear");
                        bean.smonth = json.getInt("smonth");
                        bean.sdate = json.getInt("sdate");
                        bean.shour = json.getInt("shour");
                        bean.sminute = json.getInt("sminute");
                        bean.cycle = json.getInt("cycle");
                        bean.cycleWeek = json.getInt("cycleWeek");
                        bean.data = json.getString("data");
                        // For lines other than notes, the file's catId value is copied into
                        // sub_catid. Note lines, with lineType 1, instead go through
                        // dealTitleAndNote, and bean.catId is not assigned in this format.
                        if (bean.lineType != 1) {
                            bean.sub_catid = json.getInt("catId");
                        } else {
                            ((RecordDataBean) bean).dealTitleAndNote();
                        }
                        tableDataList.add(bean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                bufReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //读取便签分组数据
        String noteBookGroupFilePath = AppConstants.appDir + "ecalendarNoteGroup340.txt";
        // Group lines supply id, labelName, image and time; the other group fields are not set
        // here.
        file = new File(noteBookGroupFilePath);
        if (file.exists()) {
            result2 = true;
            InputStreamReader inputReader;
            try {
                inputReader = new InputStreamReader(new FileInputStream(file));
                BufferedReader bufReader;
                bufReader = new BufferedReader(inputReader);
                String line;
                while ((line = bufReader.readLine()) != null) {
                    try {
                        JSONObject json = new JSONObject(line);
                        EcalendarNoteBookGroupBean bean = new EcalendarNoteBookGroupBean();
                        bean.id = json.getInt("id");
                        bean.labelName = json.getString("labelName");
                        bean.image = json.getString("image");
                        bean.time = json.getLong("time");
                        noteGroupList.add(bean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                bufReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result1 || result2;
    }

    /**
     * 备份数据版本号 600
     */
    private boolean loadTableData600() {
        boolean result1 = false;
        boolean result2 = false;
        // The file names come from DataBackup constants rather than from literals, as the older
        // formats use.
        String backUpDataFilePath = AppConstants.appDir + DataBackup.backUpDataFileName_600;
        File file = new File(backUpDataFilePath);
        if (file.exists()) {
            result1 = true;
            InputStreamReader inputReader;
            try {
                inputReader = new InputStreamReader(new FileInputStream(file));
                BufferedReader bufReader;
                bufReader = new BufferedReader(inputReader);
                String line;
                while ((line = bufReader.readLine()) != null) {
                    try {
                        JSONObject json = new JSONObject(line);
                        // Unlike format 340, catId and sub_catid are separate keys and both are
                        // restored, together with otherData and time; any missing key drops the
                        // line.
                        EcalendarTableDataBean bean = NoticeTimeCalculator.initDifferentTypeBean(json.getInt("lineType"), json.getInt("sub_catid"));
                        bean.id = json.getInt("id");
                        bean.lineType = json.getInt("lineType");
                        bean.title = json.getString("title");
                        bean.note = json.getString("note");
                        bean.catId = json.getInt("catId");
                        bean.isRing = json.getInt("isRing");
                        bean.isNormal = json.getInt("isNormal");
                        bean.syear = json.getInt("syear");
                        bean.smonth = json.getInt("smonth");
                        bean.sdate = json.getInt("sdate");
                        bean.shour = json.getInt("shour");
                        bean.sminute = json.getInt("sminute");
                        bean.cycle = json.getInt("cycle");
                        bean.cycleWeek = json.getInt("cycleWeek");
                        bean.data = json.getString("data");
                        bean.otherData = json.getString("otherData");
                        bean.time = json.getLong("time");
                        bean.sub_catid = json.getInt("sub_catid");
                        tableDataList.add(bean);
                        // The bean is already in the list, so dealTitleAndNote changes the same
                        // object the adapter shows. The cast depends on note lines being built as
                        // RecordDataBean.
                        if (bean.lineType == 1 || bean.lineType == 1) {
                            ((RecordDataBean) bean).dealTitleAndNote();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                bufReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //读取便签分组数据
        String noteBookGroupFilePath = AppConstants.appDir + DataBackup.backUpDataGroupFileName_600;
        file = new File(noteBookGroupFilePath);
        if (file.exists()) {
            result2 = true;
            InputStreamReader inputReader;
            try {
                inputReader = new InputStreamReader(new FileInputStream(file));
                BufferedReader bufReader;
                bufReader = new BufferedReader(inputReader);
                String line;
                while ((line = bufReader.readLine()) != null) {
                    try {
                        JSONObject json = new JSONObject(line);
                        EcalendarNoteBookGroupBean bean = new EcalendarNoteBookGroupBean();
                        bean.id = json.getInt("id");
                        bean.labelName = json.getString("labelName");
                        bean.image = json.getString("image");
                        bean.time = json.getLong("time");
                        noteGroupList.add(bean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                bufReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        return result1 || result2;
    }

    /**
     * Runs on the caller's thread, which is the main thread when called from onCreate, and then
     * queues REFRESH_LIST, which is handled after onCreate returns. Formats 330 and 300 read their
     * text files only when the database loader returns false. Version 0, or any number not listed,
     * loads nothing and the list is shown empty.
     */
    private void loadDataByVersion(int version) {
        switch (version) {
            case 0:
                break;
            case 600:
                loadTableData600();
                break;
            case 340:
                loadTableData340();
                break;
            case 330:
                if (!loadPersonalFromEcalendarDb()) {
                    loadEcalendarTextFiles();
                }
                break;
            case 300:
                if (!loadMyFestivalsFromDb()) {
                    loadFromTextFiles();
                }
                break;
            case 212:
                loadFestivalsAndTasksFromDb();
                break;
        }
        // Sent for every version, including 0, so the adapter is created and the list view is set
        // up even when nothing was loaded.
        handler.sendEmptyMessage(REFRESH_LIST);
    }

// endregion

    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // The handler is built without a Looper argument while the activity is being
            // constructed, so it runs on the main thread; view and dialog work for messages from
            // the import thread is therefore done there. Messages that arrive after finish() are
            // ignored.
            if(isFinishing()){
                return;
            }
            switch (msg.what) {
                case REFRESH_LIST:
                    // The first REFRESH_LIST creates the adapter over tableDataList; later ones
                    // only notify it, because the adapter already holds that list.
                    if(adapter == null) {
                        adapter = new CalendarTableAdapter(tableDataList,BackUpDetailsActivity.this);
                        listView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                // Sent by startImportThread before the worker starts; tapping outside the dialog
                // does not close it.
                case 0: // 开始导入
                    progressDialog = new ProgressDialog(BackUpDetailsActivity.this);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setMessage("正在恢复数据...");
                    progressDialog.show();
                    break;
                case 1: // 导入数据完成
                    // arg1 carries the restored count. Only a positive count triggers the app-wide
                    // refresh and clears hasAlarm. With 0, the toast reads 恢复0条数据 and the screen
                    // still closes.
                    progressDialog.dismiss();
                    int result1 = msg.arg1;
                    if(result1 > 0) {
                        RefreshManager.getInstance(BackUpDetailsActivity.this).refreshAppBothForegroudBackgroundByBatchImportData();
                        if(backUpHelper.hasAlarm) {
                            backUpHelper.hasAlarm = false;
                        }
                    }
                    CommonUtils.Toast(BackUpDetailsActivity.this,"恢复" + result1 + "条数据");
                    finish();
                    break;
            }
        }
    };

    private void startImportThread() {
        // Message 0 is queued before the thread starts, and the handler processes messages in
        // order, so the dialog exists by the time message 1 dismisses it.
        handler.sendEmptyMessage(0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // ImportOldVersionData receives only the version, not tableDataList, so the list
                // shown on this screen is not what gets written.
                int result = backUpHelper.ImportOldVersionData(version);
                // The count travels back in arg1 with what set to 1, so the worker never touches
                // views itself.
                Message msg = new Message();
                msg.arg1 = result;
                msg.what = 1;
                handler.sendMessage(msg);
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        // Back finishes the screen at once, even during an import; a later message 1 is then
        // dropped by the isFinishing check.
        if (v == backButton) {
            finish();
        }
        // The importing guard lets only the first tap start an import.
        if (v == importButton && !importing) {
            importing = true;
            startImportThread();
        }
    }

    /**
     * Kept distinct from 0 and 1, the import messages, because all three are handled in one
     * switch.
     */
    public final int REFRESH_LIST = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details_activity);
        rootLayout = (LinearLayout) findViewById(R.id.ll_root);
        backButton = (ETIconButtonTextView) findViewById(R.id.etv_back);
        importButton = (TextView) findViewById(R.id.tv_import);
        listView = (ListView) findViewById(R.id.lv_back_up);

        backButton.setOnClickListener(this);
        importButton.setOnClickListener(this);

        setTheme(rootLayout);
        // backUpHelper exists before any tap can reach onClick, because clicks are delivered only
        // after onCreate returns.
        backUpHelper = new DataBackup(this);

        // A missing extra gives version 0, which loads nothing; an import started afterwards still
        // passes 0 to ImportOldVersionData.
        version = getIntent().getIntExtra("version",0);
        loadDataByVersion(version);

        CommonUtils.setNavIconColor(backButton, BackUpDetailsActivity.this);
        CommonUtils.setNavTitleColor((TextView) findViewById(R.id.tv_back_up), BackUpDetailsActivity.this);
        CommonUtils.setNavTitleColor(importButton, BackUpDetailsActivity.this);
    }

    @Override
    protected void onDestroy() {
        if(progressDialog != null){
            // Dismissing here stops the dialog from outliving the activity window when the screen
            // closes during an import.
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}

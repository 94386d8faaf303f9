/*
 * Moves calendar items, notes and note groups from several older storage layouts into the current
 * tables, and keeps backups of them. ImportOldVersionData is the entry point. Its From code picks
 * which private loaders fill two working lists; case 0 combines three database loaders through
 * mergeLists. The lists are then inserted through CalendarDataManager, skipping rows that already
 * exist. BackupEcalendarData writes the live group and data tables as one JSON object per line, in
 * the files load600Files reads back, and backupOldTableData appends encrypted copies of loaded
 * lists before dropping the old tables. Besides the context, hasAlarm is the only state kept
 * between calls; the 340 and 600 loaders set it and nothing here clears it.
 */
package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.EcalendarNoteBookGroupBean;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.bean.EcalendarTableNoteBook;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CalendarQueryDao;
import cn.weli.common.libs.EcalendarLib;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects calendar items and note groups from each older storage layout (databases, and text
 * files under AppConstants.appDir with one JSON object per line). It then imports them into the
 * current tables and writes plain and encrypted backups. The loaders only append to the lists they
 * are given and never clear them.
 */
public class DataBackup {
    /**
     * Set to true by load340Files and load600Files when a loaded row has sub_catid 5001. Nothing
     * in this class resets it, so once a row like that is seen it stays true for the life of the
     * instance, across later imports.
     */
    public boolean hasAlarm = false;
    /**
     * Passed to CalendarQueryDao.getInstance, CalendarDataManager.open and
     * AppPreferences.getInstance; it is the only dependency the caller supplies.
     */
    private Context context;

    public DataBackup(Context c){
        context = c;
    }

    /**
     * 生成{"nDate":{year,month,date,hour,minute}}格式的字符串
     */
    private String toNDateJson(int year,int month,int date,int hour,int minute) throws JSONException{
        // Task beans keep their reminder moment in data in this shape. For example, arguments
        // 2012, 4, 13, 10, 0 produce an object whose nDate member holds year 2012, month 4, date
        // 13, hour 10 and minute 0. The month is stored as passed, 1-based, not shifted to
        // Calendar's 0-based form.
        JSONObject job = new JSONObject();
        job.put("year", year);
        job.put("month", month);
        job.put("date", date);
        job.put("hour", hour);
        job.put("minute", minute);

        // The five fields are nested one level down under nDate rather than stored flat, so
        // anything reading bean.data has to look inside that key.
        JSONObject json = new JSONObject();
        json.put("nDate", job);
        return json.toString();
    }
    
    /**
     * 从旧数据库读取节日、任务、便签和分组
     * @return	是否获取到值
     */
    private boolean loadFromDatabase(ArrayList<EcalendarTableDataBean> dataList,ArrayList<EcalendarNoteBookGroupBean> noteGroupList){

        // Becomes true as soon as any of the four cursors (festivals, tasks, notes, groups) has at
        // least one row, even when all the others are empty or null.
        boolean hasResult = false;
        CalendarQueryDao calendarQueryDao = CalendarQueryDao.getInstance(context);

        //节日
        Cursor cursor= calendarQueryDao.getAllPersonalFestivals();
        // One Calendar is reused for every festival and task row. set() with five arguments
        // replaces only year through minute, so the seconds and milliseconds taken from
        // getInstance() carry into every bean.time computed from it.
        Calendar c = Calendar.getInstance();
        if(cursor != null && cursor.moveToFirst()){
            hasResult = true;
            do{
                EcalendarTableDataBean bean = new EcalendarTableDataBean();
                // Every loader that builds beans from old sources uses id -1. Only the 340 and 600
                // file loaders and the ecalendar group file keep a stored id.
                bean.id = -1;
                bean.lineType = 2;
                bean.title = cursor.getString(5);
                bean.note = "";
                bean.sub_catid = 1005;
                bean.isRing = 1;
                bean.ring = "";
                // A non-zero column 1 means the month and day come from columns 1 and 2 and the
                // date is solar (isNormal 1). Otherwise they come from columns 3 and 4 and
                // isNormal is 0. In both cases the year is fixed at 2010, the time at 10:00, and
                // cycle is set to 1 further down.
                if(cursor.getInt(1) != 0){
                    bean.isNormal = 1;
                    bean.syear = 2010;
                    bean.smonth = cursor.getInt(1);
                    bean.sdate = cursor.getInt(2);
                    bean.shour = 10;
                    bean.sminute = 0;
                }else{
                    bean.isNormal = 0;
                    bean.syear = 2010;
                    bean.smonth = cursor.getInt(3);
                    bean.sdate = cursor.getInt(4);
                    bean.shour = 10;
                    bean.sminute = 0;
                }
                // Festivals copy the start fields into the n-fields, so both sets describe the
                // same moment; notes, by contrast, leave the n-fields at zero.
                bean.nyear = bean.syear;
                bean.nmonth = bean.smonth;
                bean.ndate = bean.sdate;
                bean.nhour = bean.shour;
                bean.nminute = bean.sminute;
                bean.advance = 0;
                bean.cycle = 1;
                bean.cycleWeek = 0;
                bean.data = "";
                bean.otherData = "";
                // syear was just set to 2010, so on this path the branch that uses the current
                // time is never taken.
                if(bean.syear > 0){
                    // Calendar months are 0-based, hence smonth - 1; a stored month of 4 becomes
                    // Calendar.APRIL, whose value is 3.
                    c.set(bean.syear, bean.smonth - 1, bean.sdate, bean.shour, bean.sminute);
                    bean.time = c.getTimeInMillis();
                }else{
                    bean.time = System.currentTimeMillis();
                }

                // update_time mirrors the event time, not the moment of import. The other loaders
                // follow the same pattern except load600Files, which reads update_time from its
                // file.
                bean.update_time = bean.time;

                dataList.add(bean);
            }while(cursor.moveToNext());
        }
        if(cursor != null)
            cursor.close();

        //任务
        cursor= calendarQueryDao.getAllPersonalTask();
        // Tasks take year through minute from columns 1 to 5 and the title from column 6. They are
        // always solar (isNormal 1), non-repeating (cycle 0) and have ringing on (isRing 1).
        if(cursor != null && cursor.moveToFirst()){
            hasResult = true;
            do{
                EcalendarTableDataBean bean = new EcalendarTableDataBean();
                bean.id = -1;
                bean.lineType = 3;
                bean.title = cursor.getString(6);
                bean.note = "";
                bean.sub_catid = 1000;
                bean.isRing = 1;
                bean.ring = "";
                bean.isNormal = 1;
                bean.syear = cursor.getInt(1);
                bean.smonth = cursor.getInt(2);
                bean.sdate = cursor.getInt(3);
                bean.shour = cursor.getInt(4);
                bean.sminute = cursor.getInt(5);
                bean.nyear = bean.syear;
                bean.nmonth = bean.smonth;
                bean.ndate = bean.sdate;
                bean.nhour = bean.shour;
                bean.nminute = bean.sminute;
                bean.advance = 0;
                bean.cycle = 0;
                bean.cycleWeek = 0;
                // If building the nDate JSON fails, the exception is only printed, data keeps the
                // bean's default and the task is still added to the list.
                try {
                    bean.data = toNDateJson(bean.nyear, bean.nmonth, bean.ndate, bean.nhour, bean.nminute);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                bean.otherData = "";
                // A year of 0 or less in column 1 falls back to the import time instead of a
                // computed date, so every task still gets a positive time.
                if(bean.syear > 0){
                    c.set(bean.syear, bean.smonth - 1, bean.sdate, bean.shour, bean.sminute);
                    bean.time = c.getTimeInMillis();
                }else{
                    bean.time = System.currentTimeMillis();
                }

                bean.update_time = bean.time;

                dataList.add(bean);
            }while(cursor.moveToNext());
        }
        if(cursor != null)
            cursor.close();

        //便签内容
        cursor = calendarQueryDao.getAllNoteContents();
        if(cursor != null && cursor.moveToFirst()){
            hasResult = true;
            // The notes loop calls setTimeInMillis on every row, which replaces all fields, so
            // nothing left over from the festival and task rows reaches the note times.
            c = Calendar.getInstance();
            do{
                EcalendarTableDataBean bean = new EcalendarTableDataBean();
                bean.id = -1;
                bean.lineType = 1;
                bean.title = cursor.getString(1);
                bean.note = "";
                // Column 2 holds the group id, with -1 meaning ungrouped; otherwise column 3 gives
                // the group name. ImportOldVersionData later turns that name back into a catId by
                // looking the group up in the current table.
                if(cursor.getInt(2) != -1){
                    bean.noteLabelName = cursor.getString(3);//名字
                }else{
                    bean.noteLabelName = "";
                }
                bean.isRing = 0;
                bean.ring = "";
                bean.isNormal = 1;
               // Column 4 holds epoch milliseconds. They are split into local-time year, 1-based
               // month, day, hour and minute in the device's default time zone.
               c.setTimeInMillis(cursor.getLong(4));
                bean.syear = c.get(Calendar.YEAR);
                bean.smonth = c.get(Calendar.MONTH) + 1;
                bean.sdate = c.get(Calendar.DAY_OF_MONTH);
                bean.shour = c.get(Calendar.HOUR_OF_DAY);
                bean.sminute = c.get(Calendar.MINUTE);
                // Notes leave every n-field at zero and ringing off, unlike festivals and tasks,
                // which copy the start date there.
                bean.nyear = 0;
                bean.nmonth = 0;
                bean.ndate = 0;
                bean.nhour = 0;
                bean.nminute = 0;
                bean.advance = 0;
                bean.cycle = 0;
                bean.cycleWeek = 0;
                bean.data = "";
                bean.otherData = "";
                bean.time = c.getTimeInMillis();
                // A stored timestamp of 0 or below is replaced by the import time, so every note
                // bean ends with a positive time.
                if(bean.time <= 0){
                    bean.time = System.currentTimeMillis();
                }

                bean.update_time = bean.time;

                dataList.add(bean);
            }while(cursor.moveToNext());
        }
        if(cursor != null)
            cursor.close();


        //分组
        cursor= calendarQueryDao.getNoteGroups();
        // Each group bean takes only its label from column 1. flag 1, isSync 0, an empty sid and
        // image "1" are fixed, and time is the moment of import, so groups read in one run get
        // nearly equal times.
        if(cursor != null && cursor.moveToFirst()){
            hasResult = true;
            do{
                EcalendarNoteBookGroupBean bean = new EcalendarNoteBookGroupBean();
                bean.flag = 1;
                bean.isSync = 0;
                bean.sid = "";
                bean.labelName = cursor.getString(1);
                bean.image = "1";
                bean.time = System.currentTimeMillis();
                noteGroupList.add(bean);
            }while(cursor.moveToNext());
        }
        if(cursor != null)
            cursor.close();

        return hasResult;
    }

    /**
     * from txt file
     */
    private boolean loadFromLegacyTextFiles(ArrayList<EcalendarTableDataBean> dataList,ArrayList<EcalendarNoteBookGroupBean> noteGroupList){
        // Each file is read line by line, one JSON object per line. A line that fails to parse is
        // printed and skipped, while an I/O error abandons the rest of that file and goes to the
        // outer catch. The result is true when any of the three files exists, even if it is empty
        // or every line fails.
        boolean hasResult = false;
        // AppConstants.appDir is joined to the file name by plain string concatenation, so it has
        // to end with a path separator for these paths to land inside the directory.
        File festivalFile = new File(AppConstants.appDir + "festivalAndTask.txt");

        JSONObject job;
        if(festivalFile.exists()){
            hasResult = true;
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(festivalFile)));

                // As in loadFromDatabase, one Calendar serves every line, so seconds and
                // milliseconds from getInstance() carry into each computed time.
                Calendar c = Calendar.getInstance();
                String line = "";
                while((line = in.readLine()) != null){
                    try {
                        job = new JSONObject(line);

                        int rawType = 0;
                        // A missing rawType counts as 0, which builds a festival; any other value
                        // makes the line a task.
                        if(job.has("rawType"))rawType = job.getInt("rawType");

                        if(rawType == 0){
                            EcalendarTableDataBean bean = new EcalendarTableDataBean();
                            bean.id = -1;
                            bean.lineType = 2;
                            bean.title = job.has("festivalName") ? job.getString("festivalName") : "";
                            bean.note = "";
                            // type 2 maps to sub_catid 1003 and 3 to 1004. Anything else,
                            // including the default 4 used when the key is absent, maps to 1005.
                            int type = 4;
                            if(job.has("type"))type = job.getInt("type");
                            if(type == 2){
                                bean.sub_catid = 1003;
                            }else{
                                if(type == 3){
                                    bean.sub_catid = 1004;
                                }else {
                                    bean.sub_catid = 1005;
                                }
                            }
                            bean.isRing = 1;
                            bean.ring = "";
                            int normalOrChina = 0;
                            if(job.has("normalOrChina"))normalOrChina = job.getInt("normalOrChina");
                            // normalOrChina 0, or a missing key, makes the date solar (isNormal
                            // 1); any other value marks it lunar (isNormal 0).
                            if(normalOrChina == 0){
                                bean.isNormal = 1;
                            }else{
                                bean.isNormal = 0;
                            }
                            // Missing date parts default to year 2012, month 4, day 13, 10:00, so
                            // a line carrying only a name still yields a usable time.
                            bean.syear = job.has("year") ? job.getInt("year") : 2012;
                            bean.smonth = job.has("month") ? job.getInt("month") : 4;
                            bean.sdate = job.has("date") ? job.getInt("date") : 13;
                            bean.shour = job.has("hour") ? job.getInt("hour") : 10;
                            bean.sminute = job.has("minute") ? job.getInt("minute") : 0;
                            bean.nyear = bean.syear;
                            bean.nmonth = bean.smonth;
                            bean.ndate = bean.sdate;
                            bean.nhour = bean.shour;
                            bean.nminute = bean.sminute;
                            bean.advance = 0;

                            // Cycle values of 3 or more are reset to 0 (no repeat): 5 becomes 0,
                            // while 1 and 2 pass through. A negative value is left unchanged.
                            bean.cycle = job.has("festivalCycle") ? job.getInt("festivalCycle") : 0;
                            if(bean.cycle >= 3){
                                bean.cycle = 0;
                            }
                            bean.cycleWeek = 0;
                            bean.data = "";
                            bean.otherData = "";
                            // syear is the 2012 default unless the line gives its own year; only
                            // an explicit year of 0 or less falls back to the import time.
                            if(bean.syear > 0){
                                c.set(bean.syear, bean.smonth - 1, bean.sdate, bean.shour, bean.sminute);
                                bean.time = c.getTimeInMillis();
                            }else{
                                bean.time = System.currentTimeMillis();
                            }

                            bean.update_time = bean.time;

                            dataList.add(bean);
                        }else{
                            // Tasks share the festival defaults and cycle clamping but use
                            // sub_catid 1000 and are always solar. A JSONException from
                            // toNDateJson here drops the whole line through the catch below; the
                            // database loaders instead keep the task.
                            EcalendarTableDataBean bean = new EcalendarTableDataBean();
                            bean.id = -1;
                            bean.lineType = 3;
                            bean.title = job.has("festivalName") ? job.getString("festivalName") : "";
                            bean.note = "";
                            bean.sub_catid = 1000;
                            bean.isRing = 1;
                            bean.ring = "";
                            bean.isNormal = 1;
                            bean.syear = job.has("year") ? job.getInt("year") : 2012;
                            bean.smonth = job.has("month") ? job.getInt("month") : 4;
                            bean.sdate = job.has("date") ? job.getInt("date") : 13;
                            bean.shour = job.has("hour") ? job.getInt("hour") : 10;
                            bean.sminute = job.has("minute") ? job.getInt("minute") : 0;
                            bean.nyear = bean.syear;
                            bean.nmonth = bean.smonth;
                            bean.ndate = bean.sdate;
                            bean.nhour = bean.shour;
                            bean.nminute = bean.sminute;
                            bean.advance = 0;
                            bean.cycle = job.has("festivalCycle") ? job.getInt("festivalCycle") : 0;
                            if(bean.cycle >= 3){
                                bean.cycle = 0;
                            }
                            bean.cycleWeek = 0;
                            bean.data = toNDateJson(bean.nyear, bean.nmonth, bean.ndate, bean.nhour, bean.nminute);
                            bean.otherData = "";
                            if(bean.syear > 0){
                                c.set(bean.syear, bean.smonth - 1, bean.sdate, bean.shour, bean.sminute);
                                bean.time = c.getTimeInMillis();
                            }else{
                                bean.time = System.currentTimeMillis();
                            }

                            bean.update_time = bean.time;

                            dataList.add(bean);
                        }
                    } catch (JSONException e) {
                        // Only the current line is lost; the loop goes on with the next line of
                        // the same file.
                        e.printStackTrace();
                    }
                }

                // close runs only when the loop finishes normally; an exception from readLine
                // jumps to the outer catch without reaching it.
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            // This false is not final: either note file below can still set the result to true.
            hasResult = false;
        }

        //便签内容
        File noteFile = new File(AppConstants.appDir + "noteContent.txt");
        // The note file is read whether or not the festival file existed; the three files are
        // independent of one another.
        if(noteFile.exists()){
            hasResult = true;
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(noteFile)));

                String line = "";
                while((line = in.readLine()) != null){
                    try {
                        job = new JSONObject(line);

                        EcalendarTableDataBean bean = new EcalendarTableDataBean();
                        bean.id = -1;
                        bean.lineType = 1;
                        bean.title = job.has("content") ? job.getString("content") : "";
                        bean.note = "";
                        // groupId is read as a string and compared with "-1". A line with no
                        // groupId, or with -1, gets an empty label, and a line with a groupId but
                        // no groupName also gets an empty label.
                        if(job.has("groupId") && !job.getString("groupId").equals("-1")){
                            bean.noteLabelName = job.has("groupName") ? job.getString("groupName") : "";
                        }else{
                            bean.noteLabelName = "";
                        }
                        bean.isRing = 0;
                        bean.ring = "";
                        bean.isNormal = 1;
                        // A missing date uses the current time. The deprecated Date getters return
                        // local-time fields, with the year counted from 1900 and the month
                        // 0-based, hence the +1900 and +1 adjustments.
                        long time = job.has("date") ? job.getLong("date") : System.currentTimeMillis();
                        Date date = new Date(time);
                        bean.syear = date.getYear() + 1900;
                        bean.smonth = date.getMonth() + 1;
                        bean.sdate = date.getDate();
                        bean.shour = date.getHours();
                        bean.sminute = date.getMinutes();
                        bean.nyear = 0;
                        bean.nmonth = 0;
                        bean.ndate = 0;
                        bean.nhour = 0;
                        bean.nminute = 0;
                        bean.advance = 0;
                        bean.cycle = 0;
                        bean.cycleWeek = 0;
                        bean.data = "";
                        bean.otherData = "";
                        bean.time = date.getTime();
                        // A timestamp of 0 or below, including a negative date value, is replaced
                        // by the import time.
                        if(bean.time <= 0){
                            bean.time = System.currentTimeMillis();
                        }

                        bean.update_time = bean.time;

                        dataList.add(bean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //便签分组
        File noteGroupFile = new File(AppConstants.appDir + "noteGroup.txt");
        if(noteGroupFile.exists()){
            hasResult = true;
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(noteGroupFile)));

                String line = "";
                while((line = in.readLine()) != null){
                    try {
                        job = new JSONObject(line);

                        EcalendarNoteBookGroupBean bean = new EcalendarNoteBookGroupBean();
                        bean.flag = 1;
                        bean.isSync = 0;
                        bean.sid = "";
                        // Only groupName is taken. An absent key yields an empty label, which
                        // ImportOldVersionData treats as already existing, so such a group is
                        // never inserted.
                        bean.labelName = job.has("groupName") ? job.getString("groupName") : "";
                        bean.image = "1";
                        bean.time = System.currentTimeMillis();
                        noteGroupList.add(bean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return hasResult;
    }

    /**
     * from myfestival db
     * @return	是否从节日表获取到值
     */
    private boolean loadFromMyFestivalDb(ArrayList<EcalendarTableDataBean> dataList,ArrayList<EcalendarNoteBookGroupBean> noteGroupList){
        // Only the festival and task cursor decides the result. The note and group cursors below
        // add rows without touching hasResult. So when the festival table is empty, case 300 of
        // ImportOldVersionData falls back to the text files even if notes were found here, and the
        // lists then hold notes from both sources.
        boolean hasResult = false;
        CalendarQueryDao calendarQueryDao = CalendarQueryDao.getInstance(context);
        Cursor cursor= calendarQueryDao.getAllMyFestival();
        Calendar c = Calendar.getInstance();
        if(cursor != null && cursor.moveToFirst()){
            hasResult = true;
            do{
                // Column 10 separates the two kinds: 0 builds a festival (lineType 2) and anything
                // else a task (lineType 3). Both kinds share one layout: date in columns 1 to 3,
                // solar/lunar in 4, title in 5, type in 6, cycle in 7, and hour and minute in 8
                // and 9.
                if(cursor.getInt(10) == 0){//节日
                    EcalendarTableDataBean bean = new EcalendarTableDataBean();
                    bean.id = -1;
                    bean.lineType = 2;
                    bean.title = cursor.getString(5);
                    bean.note = "";
                    // Same mapping as the text loader: type 2 becomes sub_catid 1003, 3 becomes
                    // 1004, and everything else 1005.
                    int type = cursor.getInt(6);
                    if(type == 2){
                        bean.sub_catid = 1003;
                    }else{
                        if(type == 3){
                            bean.sub_catid = 1004;
                        }else {
                            bean.sub_catid = 1005;
                        }
                    }
                    bean.isRing = 1;
                    bean.ring = "";
                    // Column 4 equal to 0 means solar. Unlike the other task loaders, tasks built
                    // here can also be lunar, because the same column is checked for them.
                    if(cursor.getInt(4) == 0){
                        bean.isNormal = 1;
                    }else{
                        bean.isNormal = 0;
                    }
                    bean.syear = cursor.getInt(1);
                    bean.smonth = cursor.getInt(2);
                    bean.sdate = cursor.getInt(3);
                    bean.shour = cursor.getInt(8);
                    bean.sminute = cursor.getInt(9);
                    bean.nyear = bean.syear;
                    bean.nmonth = bean.smonth;
                    bean.ndate = bean.sdate;
                    bean.nhour = bean.shour;
                    bean.nminute = bean.sminute;
                    bean.advance = 0;

                    // Cycle is clamped as in the text loader: 3 or more becomes 0, while smaller
                    // and negative values pass through.
                    bean.cycle = cursor.getInt(7);
                    if(bean.cycle >= 3){
                        bean.cycle = 0;
                    }
                    bean.cycleWeek = 0;
                    bean.data = "";
                    bean.otherData = "";
                    // A year of 0 or less from column 1 falls back to the import time; otherwise
                    // the time is built from the local date fields with a 0-based month.
                    if(bean.syear > 0){
                        c.set(bean.syear, bean.smonth - 1, bean.sdate, bean.shour, bean.sminute);
                        bean.time = c.getTimeInMillis();
                    }else{
                        bean.time = System.currentTimeMillis();
                    }

                    bean.update_time = bean.time;

                    dataList.add(bean);
                }else{
                    EcalendarTableDataBean bean = new EcalendarTableDataBean();
                    bean.id = -1;
                    bean.lineType = 3;
                    bean.title = cursor.getString(5);
                    bean.note = "";
                    bean.sub_catid = 1000;
                    bean.isRing = 1;
                    bean.ring = "";
                    if(cursor.getInt(4) == 0){
                        bean.isNormal = 1;
                    }else{
                        bean.isNormal = 0;
                    }
                    bean.syear = cursor.getInt(1);
                    bean.smonth = cursor.getInt(2);
                    bean.sdate = cursor.getInt(3);
                    bean.shour = cursor.getInt(8);
                    bean.sminute = cursor.getInt(9);
                    bean.nyear = bean.syear;
                    bean.nmonth = bean.smonth;
                    bean.ndate = bean.sdate;
                    bean.nhour = bean.shour;
                    bean.nminute = bean.sminute;
                    bean.advance = 0;
                    bean.cycle = cursor.getInt(7);
                    if(bean.cycle >= 3){
                        bean.cycle = 0;
                    }
                    bean.cycleWeek = 0;
                    try {
                        // A failure here only prints the stack trace; the task is still added,
                        // with data left at the bean's default.
                        bean.data = toNDateJson(bean.nyear, bean.nmonth, bean.ndate, bean.nhour, bean.nminute);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    bean.otherData = "";
                    if(bean.syear > 0){
                        c.set(bean.syear, bean.smonth - 1, bean.sdate, bean.shour, bean.sminute);
                        bean.time = c.getTimeInMillis();
                    }else{
                        bean.time = System.currentTimeMillis();
                    }

                    bean.update_time = bean.time;

                    dataList.add(bean);
                }
            }while(cursor.moveToNext());
        }
        if(cursor != null)
            cursor.close();

        //数据库的NoteBookContent表
        cursor = calendarQueryDao.getAllNoteContents();
        // Same NoteBookContent query as loadFromDatabase, but the timestamp in column 4 is split
        // with the deprecated Date getters instead of a Calendar; both give local-time fields.
        if(cursor != null && cursor.moveToFirst()){
            do{
                EcalendarTableDataBean bean = new EcalendarTableDataBean();
                bean.id = -1;
                bean.lineType = 1;
                bean.title = cursor.getString(1);
                bean.note = "";
                if(cursor.getInt(2) != -1){
                    bean.noteLabelName = cursor.getString(3);
                }else{
                    bean.noteLabelName = "";
                }
                bean.isRing = 0;
                bean.ring = "";
                bean.isNormal = 1;
                Date date = new Date(cursor.getLong(4));
                bean.syear = date.getYear() + 1900;
                bean.smonth = date.getMonth() + 1;
                bean.sdate = date.getDate();
                bean.shour = date.getHours();
                bean.sminute = date.getMinutes();
                bean.nyear = 0;
                bean.nmonth = 0;
                bean.ndate = 0;
                bean.nhour = 0;
                bean.nminute = 0;
                bean.advance = 0;
                bean.cycle = 0;
                bean.cycleWeek = 0;
                bean.data = "";
                bean.otherData = "";
                bean.time = date.getTime();
                if(bean.time <= 0){
                    bean.time = System.currentTimeMillis();
                }

                bean.update_time = bean.time;

                dataList.add(bean);
            }while(cursor.moveToNext());
        }
        if(cursor != null)
            cursor.close();


        //数据库的分组
        cursor= calendarQueryDao.getNoteGroups();
        // Groups come from the same query as in loadFromDatabase, with the same fixed flag,
        // isSync, sid, image and import-time values.
        if(cursor != null && cursor.moveToFirst()){
            do{
                EcalendarNoteBookGroupBean bean = new EcalendarNoteBookGroupBean();
                bean.flag = 1;
                bean.isSync = 0;
                bean.sid = "";
                bean.labelName = cursor.getString(1);
                bean.image = "1";
                bean.time = System.currentTimeMillis();
                noteGroupList.add(bean);
            }while(cursor.moveToNext());
        }
        if(cursor != null)
            cursor.close();

        return hasResult;
    }

    /**
     * from ecalendar txt file
     */
    private boolean loadFromEcalendarFiles(ArrayList<EcalendarTableDataBean> dataList,ArrayList<EcalendarNoteBookGroupBean> noteGroupList){
        // Lines use numeric-string keys that match the column indexes read by loadFromEcalendarDb,
        // so a file line and a database row produce the same bean. Almost every key is required:
        // getString, getInt and getLong throw JSONException when a key is missing, and that skips
        // the whole line.
        boolean hasResult = false;
        File festivalFile = new File(AppConstants.appDir + "ecalendarFestival.txt");

        JSONObject job;

        if(festivalFile.exists()){
            hasResult = true;
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(festivalFile)));

                String line = "";
                while((line = in.readLine()) != null){
                    try {
                        job = new JSONObject(line);

                        EcalendarTableDataBean bean = new EcalendarTableDataBean();
                        bean.id = -1;
                        bean.lineType = 2;
                        // Key "5" is the festival title and "19" its type, which is mapped to
                        // sub_catid below as in the other festival loaders.
                        bean.title = job.getString("5");
                        bean.note = "";
                        int type = job.getInt("19");
                        if(type == 2){
                            bean.sub_catid = 1003;
                        }else{
                            if(type == 3){
                                bean.sub_catid = 1004;
                            }else {
                                bean.sub_catid = 1005;
                            }
                        }
                        bean.isRing = 1;
                        bean.ring = "";
                        // Key "16" equal to 0 means solar (isNormal 1); any other value makes it
                        // lunar.
                        if(job.getInt("16") == 0){
                            bean.isNormal = 1;
                        }else{
                            bean.isNormal = 0;
                        }
                        bean.syear = job.getInt("6");
                        bean.smonth = job.getInt("7");
                        bean.sdate = job.getInt("8");
                        bean.shour = job.getInt("9");
                        bean.sminute = job.getInt("10");
                        bean.nyear = bean.syear;
                        bean.nmonth = bean.smonth;
                        bean.ndate = bean.sdate;
                        bean.nhour = bean.shour;
                        bean.nminute = bean.sminute;
                        bean.advance = 0;
                        // Cycle and cycleWeek are copied without the 3-or-more clamp that the
                        // myfestival and legacy text loaders apply.
                        bean.cycle = job.getInt("17");
                        bean.cycleWeek = job.getInt("18");
                        bean.data = "";
                        bean.otherData = "";
                        // The stored epoch time in key "21" is used as is instead of being
                        // recomputed from the date fields; 0 or less falls back to the import
                        // time.
                        bean.time = job.getLong("21");
                        if(bean.time <= 0){
                            bean.time = System.currentTimeMillis();
                        }


                        bean.update_time = bean.time;

                        dataList.add(bean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            // This false is not final; any of the three remaining files sets the result back to
            // true just by existing.
            hasResult = false;
        }



        File taskFile = new File(AppConstants.appDir + "ecalendarTask.txt");
        if(taskFile.exists()){
            hasResult = true;
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(taskFile)));

                String line = "";
                while((line = in.readLine()) != null){
                    try {
                        job = new JSONObject(line);

                        EcalendarTableDataBean bean = new EcalendarTableDataBean();
                        bean.id = -1;
                        bean.lineType = 3;
                        bean.title = job.getString("4");
                        bean.note = "";
                        bean.sub_catid = 1000;
                        // isRing comes from key "22" instead of being forced to 1 as in the older
                        // task loaders.
                        bean.isRing = job.getInt("22");
                        bean.ring = "";
                        bean.isNormal = 1;
                        bean.syear = job.getInt("5");
                        bean.smonth = job.getInt("6");
                        bean.sdate = job.getInt("7");
                        bean.shour = job.getInt("8");
                        bean.sminute = job.getInt("9");
                        bean.nyear = bean.syear;
                        bean.nmonth = bean.smonth;
                        bean.ndate = bean.sdate;
                        bean.nhour = bean.shour;
                        bean.nminute = bean.sminute;
                        bean.advance = 0;
                        bean.cycle = job.getInt("20");
                        bean.cycleWeek = job.getInt("21");
                        // A JSONException from toNDateJson is caught by the per-line catch, so the
                        // task line is dropped rather than added without data.
                        bean.data = toNDateJson(bean.nyear, bean.nmonth, bean.ndate, bean.nhour, bean.nminute);
                        bean.otherData = "";
                        bean.time = job.getLong("27");
                        if(bean.time <= 0){
                            bean.time = System.currentTimeMillis();
                        }

                        bean.update_time = bean.time;

                        dataList.add(bean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        File noteFile = new File(AppConstants.appDir + "ecalendarNoteBook.txt");

        if(noteFile.exists()){
            hasResult = true;
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(noteFile)));

                String line = "";
                while((line = in.readLine()) != null){
                    try {
                        job = new JSONObject(line);

                        // Notebook entries use EcalendarTableNoteBook, which this list of
                        // EcalendarTableDataBean accepts; lineType is not assigned here and keeps
                        // the bean's default.
                        EcalendarTableNoteBook bean = new EcalendarTableNoteBook();
                        bean.id = -1;
                        bean.title = job.getString("4");
                        bean.note = "";
                        bean.noteLabelName = job.getString("12");
                        bean.isRing = 0;
                        bean.ring = "";
                        bean.isNormal = 1;
                        bean.syear = job.getInt("6");
                        bean.smonth = job.getInt("7");
                        bean.sdate = job.getInt("8");
                        bean.shour = job.getInt("9");
                        bean.sminute = job.getInt("10");
                        bean.nyear = 0;
                        bean.nmonth = 0;
                        bean.ndate = 0;
                        bean.nhour = 0;
                        bean.nminute = 0;
                        bean.advance = 0;
                        bean.cycle = 0;
                        bean.cycleWeek = 0;

                        // Keys "5", "14" and "13" fill the image, city and weather fields
                        // directly; each is required, so a line missing any of them is skipped.
                        bean.image = job.getString("5");//图片url地址

                        bean.city = job.getString("14");//城市

                        bean.weather = job.getString("13");//天气
                        // Key "15" holds a nested JSON string with optional low and high members.
                        // An empty string leaves templ and temph unset; a malformed one throws
                        // JSONException and drops the line.
                        String temp = job.getString("15");//气温
                        if(temp != null && !temp.equals("")){
                            JSONObject tempJson = new JSONObject(temp);
                            bean.templ = tempJson.has("low") ? tempJson.getString("low") : "";
                            bean.temph = tempJson.has("high") ? tempJson.getString("high") : "";
                        }

                        bean.data = bean.beanToJsonString();
                        bean.otherData = "";
                        // Key "17" is the note's epoch time; 0 or less is replaced by the import
                        // time.
                        bean.time = job.getLong("17");
                        if(bean.time <= 0){
                            bean.time = System.currentTimeMillis();
                        }

                        bean.update_time = bean.time;

                        dataList.add(bean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        File noteGroupFile = new File(AppConstants.appDir + "ecalendarNoteGroup.txt");

        if(noteGroupFile.exists()){
            hasResult = true;
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(noteGroupFile)));

                String line = "";
                while((line = in.readLine()) != null){
                    try {
                        job = new JSONObject(line);

                        EcalendarNoteBookGroupBean bean = new EcalendarNoteBookGroupBean();
                        // Unlike the other group loaders, this file keeps the stored id, flag and
                        // isSync values; only sid ("1") is optional and defaults to an empty
                        // string.
                        bean.id = job.getInt("0");
                        bean.sid = job.has("1") ? job.getString("1") : "";
                        bean.flag = job.getInt("2");
                        bean.isSync = job.getInt("3");
                        bean.labelName = job.getString("4");
                        bean.image = job.getString("5");
                        bean.time = job.getLong("6");
                        noteGroupList.add(bean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return hasResult;
    }

    /**
     * from ecalendar db
     */
    private boolean loadFromEcalendarDb(ArrayList<EcalendarTableDataBean> dataList,ArrayList<EcalendarNoteBookGroupBean> noteGroupList){
        // Reads three cursors whose column indexes match the numeric keys used by
        // loadFromEcalendarFiles. A row from any of them sets the result, and each festival and
        // task title is also logged through MLog.
        boolean hasResult = false;
        CalendarQueryDao calendarQueryDao = CalendarQueryDao.getInstance(context);
        Cursor cursor= calendarQueryDao.getAllPersonalFestivalFromEcalendarFestival();
        if(cursor != null && cursor.moveToFirst()){
            hasResult = true;
            do{
                EcalendarTableDataBean bean = new EcalendarTableDataBean();
                bean.id = -1;
                bean.lineType = 2;
                bean.title = cursor.getString(5);
                bean.note = "";
                // Column 19 is the festival type, mapped as in the other loaders: 2 gives 1003, 3
                // gives 1004, and anything else 1005.
                int type = cursor.getInt(19);
                if(type == 2){
                    bean.sub_catid = 1003;
                }else{
                    if(type == 3){
                        bean.sub_catid = 1004;
                    }else {
                        bean.sub_catid = 1005;
                    }
                }
                bean.isRing = 1;
                bean.ring = "";
                if(cursor.getInt(16) == 0){
                    bean.isNormal = 1;
                }else{
                    bean.isNormal = 0;
                }
                bean.syear = cursor.getInt(6);
                bean.smonth = cursor.getInt(7);
                bean.sdate = cursor.getInt(8);
                bean.shour = cursor.getInt(9);
                bean.sminute = cursor.getInt(10);
                bean.nyear = bean.syear;
                bean.nmonth = bean.smonth;
                bean.ndate = bean.sdate;
                bean.nhour = bean.shour;
                bean.nminute = bean.sminute;
                bean.advance = 0;
                // Cycle and cycleWeek are copied unclamped, as in the matching file loader.
                bean.cycle = cursor.getInt(17);
                bean.cycleWeek = cursor.getInt(18);
                bean.data = "";
                bean.otherData = "";
                // Column 21 is the stored epoch time; 0 or less falls back to the import time.
                bean.time = cursor.getLong(21);
                if(bean.time <= 0){
                    bean.time = System.currentTimeMillis();
                }

                bean.update_time = bean.time;

                dataList.add(bean);

                MLog.d(bean.title);
            }while(cursor.moveToNext());
        }
        if(cursor != null)
            cursor.close();

        cursor= calendarQueryDao.getAllPersonalEcalendarTask();
        if(cursor != null && cursor.moveToFirst()){
            hasResult = true;
            do{
                EcalendarTableDataBean bean = new EcalendarTableDataBean();
                bean.id = -1;
                bean.lineType = 3;
                bean.title = cursor.getString(4);
                bean.note = "";
                bean.sub_catid = 1000;
                // isRing is taken from column 22 instead of being forced to 1.
                bean.isRing = cursor.getInt(22);
                bean.ring = "";
                bean.isNormal = 1;
                bean.syear = cursor.getInt(5);
                bean.smonth = cursor.getInt(6);
                bean.sdate = cursor.getInt(7);
                bean.shour = cursor.getInt(8);
                bean.sminute = cursor.getInt(9);
                bean.nyear = bean.syear;
                bean.nmonth = bean.smonth;
                bean.ndate = bean.sdate;
                bean.nhour = bean.shour;
                bean.nminute = bean.sminute;
                bean.advance = 0;
                bean.cycle = cursor.getInt(20);
                bean.cycleWeek = cursor.getInt(21);
                try {
                    bean.data = bean.data = toNDateJson(bean.nyear, bean.nmonth, bean.ndate, bean.nhour, bean.nminute);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                bean.otherData = "";
                // Column 27 is the task's stored epoch time, with the same fallback for 0 or less.
                bean.time = cursor.getLong(27);
                if(bean.time <= 0){
                    bean.time = System.currentTimeMillis();
                }

                bean.update_time = bean.time;

                dataList.add(bean);

                MLog.d(bean.title);
            }while(cursor.moveToNext());
        }
        if(cursor != null)
            cursor.close();

        cursor = calendarQueryDao.getAllPersonalNoteFromEcalendarNoteBook();
        if(cursor != null && cursor.moveToFirst()){
            hasResult = true;

            do{
                // The try sits inside the loop, so a malformed temperature JSON or a failing
                // column read skips only that row and the cursor moves on.
                try {
                    EcalendarTableNoteBook bean = new EcalendarTableNoteBook();
                    bean.id = -1;
                    bean.title = cursor.getString(4);
                    bean.note = "";
                    bean.noteLabelName = cursor.getString(12);
                    bean.isRing = 0;
                    bean.ring = "";
                    bean.isNormal = 1;
                    bean.syear = cursor.getInt(6);
                    bean.smonth = cursor.getInt(7);
                    bean.sdate = cursor.getInt(8);
                    bean.shour = cursor.getInt(9);
                    bean.sminute = cursor.getInt(10);
                    bean.nyear = 0;
                    bean.nmonth = 0;
                    bean.ndate = 0;
                    bean.nhour = 0;
                    bean.nminute = 0;
                    bean.advance = 0;
                    bean.cycle = 0;
                    bean.cycleWeek = 0;

                    bean.image = cursor.getString(5);//图片url地址

                    bean.city = cursor.getString(14);//城市

                    bean.weather = cursor.getString(13);//天气
                    String temp = cursor.getString(15);//气温
                    // Column 15 holds a JSON string with optional low and high; null or empty
                    // leaves both temperatures unset.
                    if(temp != null && !temp.equals("")){
                        JSONObject tempJson = new JSONObject(temp);
                        bean.templ = tempJson.has("low") ? tempJson.getString("low") : "";
                        bean.temph = tempJson.has("high") ? tempJson.getString("high") : "";
                    }

                    bean.data = bean.beanToJsonString();
                    bean.otherData = "";
                    bean.time = cursor.getLong(17);
                    if(bean.time <= 0){
                        bean.time = System.currentTimeMillis();
                    }

                    bean.update_time = bean.time;

                    dataList.add(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }while(cursor.moveToNext());
        }
        if(cursor != null)
            cursor.close();

        return hasResult;
    }

    /**
     * Shared by BackupEcalendarData, which writes these files, and load600Files, which reads them;
     * both resolve the names against AppConstants.appDir. They are public and non-final, so
     * reassigning them elsewhere redirects the writer and the reader together.
     */
    public static String backUpDataFileName_600 = "ecalendarTableData600.txt";
    public static String backUpDataGroupFileName_600 = "ecalendarNoteGroup600.txt";
    /**
     * @return	是否获取到值
     */
    private boolean load600Files(ArrayList<EcalendarTableDataBean> dataList,ArrayList<EcalendarNoteBookGroupBean> noteGroupList){

        // Reads back the files written by BackupEcalendarData and keeps the stored id, catId and
        // update_time. Keys the writer adds but this reader does not take (sid, flag, isSyn, tx)
        // are ignored. A missing required key drops that line; noteLabelName is the only optional
        // one.
        boolean hasResult = false;
        File backuFile = new File(AppConstants.appDir + backUpDataFileName_600);

        BufferedReader in ;
        String line;
        if(backuFile.exists()){
            hasResult = true;
            try {
                in = new BufferedReader(new InputStreamReader(new FileInputStream(backuFile)));

                while((line = in.readLine()) != null){
                    try {
                        JSONObject job = new JSONObject(line);

                        EcalendarTableDataBean bean = new EcalendarTableDataBean();
                        bean.id = job.getInt("id");
                        bean.noteLabelName = job.has("noteLabelName") ? job.getString("noteLabelName") : "";
                        bean.lineType = job.getInt("lineType");
                        bean.title = job.getString("title");
                        bean.note = job.getString("note");
                        bean.catId = job.getInt("catId");
                        bean.isRing = job.getInt("isRing");
                        bean.ring = job.getString("ring");
                        bean.isNormal = job.getInt("isNormal");
                        bean.syear = job.getInt("syear");
                        bean.smonth = job.getInt("smonth");
                        bean.sdate = job.getInt("sdate");
                        bean.shour = job.getInt("shour");
                        bean.sminute = job.getInt("sminute");
                        bean.nyear = job.getInt("nyear");
                        bean.nmonth = job.getInt("nmonth");
                        bean.ndate = job.getInt("ndate");
                        bean.nhour = job.getInt("nhour");
                        bean.nminute = job.getInt("nminute");
                        // advance is read as a long, matching the writer's getLong for column 22.
                        bean.advance = job.getLong("advance");
                        bean.cycle = job.getInt("cycle");
                        bean.cycleWeek = job.getInt("cycleWeek");
                        bean.data = job.getString("data");
                        bean.otherData = job.getString("otherData");
                        // Unlike load340Files there is no fallback for a time of 0 or less; the
                        // value is taken as written.
                        bean.time = job.getLong("time");
                        bean.sub_catid = job.getInt("sub_catid");
                        bean.update_time = job.getLong("update_time");

                        // A single row with sub_catid 5001 anywhere in the file is enough to latch
                        // hasAlarm to true.
                        if(bean.sub_catid == 5001){
                            hasAlarm = true;
                        }

                        dataList.add(bean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                in.close();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        backuFile = new File(AppConstants.appDir + backUpDataGroupFileName_600);

        if(backuFile.exists()){
            hasResult = true;
            try {
                in = new BufferedReader(new InputStreamReader(new FileInputStream(backuFile)));

                while((line = in.readLine()) != null){
                    try {
                        JSONObject job = new JSONObject(line);

                        EcalendarNoteBookGroupBean bean = new EcalendarNoteBookGroupBean();
                        // Only id, labelName, image and time are restored. The sid, flag and isSyn
                        // values the backup writes are not read, so they keep the bean's defaults.
                        bean.id =  job.getInt("id");
                        bean.labelName = job.getString("labelName");
                        bean.image = job.getString("image");
                        bean.time = job.getLong("time");
                        noteGroupList.add(bean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return hasResult;
    }

    /**
     * @return	是否获取到值
     */
    private boolean load340Files(ArrayList<EcalendarTableDataBean> dataList,ArrayList<EcalendarNoteBookGroupBean> noteGroupList){
        // Reads the 340-format backup. Its layout is like the 600 file, but catId is interpreted
        // per line type and update_time is derived rather than read.
        boolean hasResult = false;
        File backuFile = new File(AppConstants.appDir + "ecalendarTableData340.txt");

        BufferedReader in ;
        String line;
        if(backuFile.exists()){
            hasResult = true;
            try {
                in = new BufferedReader(new InputStreamReader(new FileInputStream(backuFile)));

                while((line = in.readLine()) != null){
                    try {
                        JSONObject job = new JSONObject(line);

                        EcalendarTableDataBean bean = new EcalendarTableDataBean();
                        bean.id = job.getInt("id");
                        bean.lineType = job.getInt("lineType");
                        bean.title = job.getString("title");
                        bean.note = job.getString("note");
                        // The single catId key means different things by line type. For lineType 1
                        // (notes) it is the group id and is kept as catId; for every other type it
                        // becomes sub_catid. For example, a festival line with catId 1005 gets
                        // sub_catid 1005 and leaves catId at its default.
                        if(bean.lineType == 1){
                            bean.catId = job.getInt("catId");
                        }else{
                            bean.sub_catid = job.getInt("catId");
                        }
                        bean.isRing = job.getInt("isRing");
                        bean.ring = job.getString("ring");
                        bean.isNormal = job.getInt("isNormal");
                        bean.syear = job.getInt("syear");
                        bean.smonth = job.getInt("smonth");
                        bean.sdate = job.getInt("sdate");
                        bean.shour = job.getInt("shour");
                        bean.sminute = job.getInt("sminute");
                        bean.nyear = job.getInt("nyear");
                        bean.nmonth = job.getInt("nmonth");
                        bean.ndate = job.getInt("ndate");
                        bean.nhour = job.getInt("nhour");
                        bean.nminute = job.getInt("nminute");
                        bean.advance = job.getLong("advance");
                        bean.cycle = job.getInt("cycle");
                        bean.cycleWeek = job.getInt("cycleWeek");
                        bean.data = job.getString("data");
                        bean.otherData = job.getString("otherData");
                        bean.time = job.getLong("time");
                        // A time of 0 or less is replaced by the import time before update_time
                        // copies it.
                        if(bean.time <= 0){
                            bean.time = System.currentTimeMillis();
                        }
                        // update_time is not read from the file; it copies time after the fallback
                        // above.
                        bean.update_time = bean.time;
                        bean.noteLabelName = job.has("noteLabelName") ? job.getString("noteLabelName") : "";
                        // Because of the catId split above, only a line whose lineType is not 1
                        // can bring 5001 into sub_catid from the file.
                        if(bean.sub_catid == 5001){
                            hasAlarm = true;
                        }

                        dataList.add(bean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                in.close();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The group file is checked even when the data file is missing; either one existing makes
        // the result true.
        backuFile = new File(AppConstants.appDir + "ecalendarNoteGroup340.txt");

        if(backuFile.exists()){
            hasResult = true;
            try {
                in = new BufferedReader(new InputStreamReader(new FileInputStream(backuFile)));

                while((line = in.readLine()) != null){
                    try {
                        JSONObject job = new JSONObject(line);

                        EcalendarNoteBookGroupBean bean = new EcalendarNoteBookGroupBean();
                        bean.id =  job.getInt("id");
                        bean.labelName = job.getString("labelName");
                        bean.image = job.getString("image");
                        bean.time = job.getLong("time");
                        noteGroupList.add(bean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return hasResult;
    }

    /**
     * Folds the old lists into the new ones. For each new item, the first equal old item (by
     * isTwoDataContentSame, with has340 passed through for data) is removed from the old list, and
     * the old items left over are appended to the new list. Both old lists are changed and end up
     * holding only the appended items. Example: new [A] and old [A', B] with A equal to A' gives
     * new [A, B] and old [B]; an old list with two copies equal to A loses one and the other is
     * appended.
     */
    private void mergeLists(ArrayList<EcalendarTableDataBean> dataList, ArrayList<EcalendarNoteBookGroupBean> noteGroupList,
                            ArrayList<EcalendarTableDataBean> dataOldList,ArrayList<EcalendarNoteBookGroupBean> noteGroupOldList, boolean has340){
        //忽略已经存在的相同数据，其余追加到新列表
        int i;
        boolean isExist;
        for(EcalendarTableDataBean dataNew:dataList){
            isExist = false;
            // The !isExist guard ends the scan right after the first match, so remove(i) shifting
            // the later items does no harm and at most one old item is removed per new item.
            for( i = 0; i < dataOldList.size() && !isExist; i++){
                if(EcalendarTableDataBean.isTwoDataContentSame(dataNew, dataOldList.get(i),has340)){
                    dataOldList.remove(i);
                    isExist = true;
                }
            }
        }

        // Old items with no match are appended after all new items, so the new entries keep their
        // order and come first.
        dataList.addAll(dataOldList);

        for(EcalendarNoteBookGroupBean groupNew:noteGroupList){
            isExist = false;
            for( i = 0; i < noteGroupOldList.size() && !isExist; i++){
                // Group equality is decided by EcalendarNoteBookGroupBean.isTwoDataContentSame,
                // without the has340 flag.
                if(EcalendarNoteBookGroupBean.isTwoDataContentSame(groupNew,noteGroupOldList.get(i))){
                    noteGroupOldList.remove(i);
                    isExist = true;
                }
            }
        }

        noteGroupList.addAll(noteGroupOldList);
    }

    /**
     * 备份分组和日程表数据到应用目录
     */
    public synchronized boolean BackupEcalendarData(boolean isNeedBackUpTable){
        // Writes the backups that load600Files reads. It returns false only when writing the group
        // file or a table row fails, and true even when nothing was written.
        AppPreferences appPreferences = AppPreferences.getInstance(context);
        //检查根目录下是否有目录，没有就创建
        File f_appDir = new File(AppConstants.appDir);
        // mkdirs creates any missing parent directories; its result is not checked, so a failure
        // here shows up later as a failed write.
        if(!f_appDir.exists()){
            f_appDir.mkdirs();
        }
        RandomAccessFile fops = null;
        CalendarDataManager calendarDataManager = CalendarDataManager.open(context);

        // Maps the group id, as a string, to the group name. It is only filled in the group
        // branch, which always runs when the table branch does, so the noteLabelName lookup below
        // sees every group whose flag is not 7.
        HashMap<String,String> tempMap = new HashMap<String,String>();
        BufferedOutputStream bos;
        JSONObject job = null;

        // The group file is rewritten when a full backup is requested or when
        // AppPreferences.getIsNoteGroupNeedBackUp() is true; nothing in this method resets that
        // preference.
        if(isNeedBackUpTable || appPreferences.getIsNoteGroupNeedBackUp()){
            //分组
            StringBuffer noteGroupContent = new StringBuffer();

            Cursor cursor = calendarDataManager.getAllNoteBookGroup();
            if(cursor != null && cursor.moveToFirst()){
                do{
                    try {
                        // Rows whose flag column (index 2) is 7 are left out; ImportOldVersionData
                        // also treats rows with flag 7 as absent when checking for existing
                        // entries.
                        if(cursor.getInt(2) != 7){
                            job = new JSONObject();
                            int gId = cursor.getInt(0);
                            String gName = cursor.getString(4);
                            job.put("id", gId);
                            job.put("sid", cursor.getString(1));
                            job.put("flag", cursor.getInt(2));
                            job.put("isSyn", cursor.getInt(3));
                            job.put("labelName", gName);
                            job.put("image", cursor.getString(5));
                            job.put("time", cursor.getLong(6));

                            // \r\n separates records; BufferedReader.readLine in the loaders
                            // treats it as a single line end.
                            noteGroupContent.append(job.toString() + "\r\n");

                            tempMap.put(gId+"", gName);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }while(cursor.moveToNext());
            }
            if(cursor != null)cursor.close();


            File f = new File(AppConstants.appDir + backUpDataGroupFileName_600);

            try {
                // FileOutputStream truncates, so the group file is replaced whole. An exception or
                // OutOfMemoryError while converting or writing returns false before the table
                // branch runs.
                bos = new BufferedOutputStream(new FileOutputStream(f));
                bos.write(noteGroupContent.toString().getBytes());
                bos.close();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }catch(OutOfMemoryError e){
                return false;
            }
        }

        if(isNeedBackUpTable){
            //表
            Cursor cursor = calendarDataManager.getAllEcalendarTableData();
            // When the table cursor is null or empty, the previous data file is left as it was.
            if(cursor != null && cursor.moveToFirst()){
                MLog.d("ace", "备份了"+cursor.getCount());
                File f = new File(AppConstants.appDir + backUpDataFileName_600);
                // The old file is deleted and recreated, and each row is then appended by seeking
                // to the current file length, so the file ends up holding only this run's rows.
                if(f.exists()){
                    f.delete();
                    try {
                        f.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                try {
                    // If opening fails, fops stays null; the first write then throws inside the
                    // inner try, and that returns false.
                    fops = new RandomAccessFile(f,"rw");
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                }

                do{
                    try {
                        // continue inside a do-while jumps to the moveToNext condition, so deleted
                        // rows are skipped without ending the loop.
                        if(cursor.getInt(2) == 7){
                            MLog.d("ace", "catid:" + cursor.getInt(8) + "---title:" + cursor.getString(6));
                            continue;
                        }
                        job = new JSONObject();
                        int catid = cursor.getInt(8);
                        job.put("id", cursor.getInt(0));//0
                        job.put("sid", cursor.getString(1));//1
                        job.put("flag", cursor.getInt(2));//2
                        job.put("isSyn", cursor.getInt(3));//3
                        job.put("tx", cursor.getLong(4));//4
                        job.put("lineType", cursor.getInt(5));//5
                        job.put("title", cursor.getString(6));//6
                        job.put("note", cursor.getString(7));//7
                        job.put("catId", catid);//8
                        job.put("isRing", cursor.getInt(9));//9
                        job.put("ring", cursor.getString(10));//10
                        job.put("isNormal", cursor.getInt(11));//11
                        job.put("syear", cursor.getInt(12));//12
                        job.put("smonth", cursor.getInt(13));//13
                        job.put("sdate", cursor.getInt(14));//14
                        job.put("shour", cursor.getInt(15));//15
                        job.put("sminute", cursor.getInt(16));//16
                        job.put("nyear", cursor.getInt(17));//17
                        job.put("nmonth", cursor.getInt(18));//18
                        job.put("ndate", cursor.getInt(19));//19
                        job.put("nhour", cursor.getInt(20));//20
                        job.put("nminute", cursor.getInt(21));//21
                        job.put("advance", cursor.getLong(22));//22
                        job.put("cycle", cursor.getInt(23));//23
                        job.put("cycleWeek", cursor.getInt(24));//24
                        job.put("data", cursor.getString(25));//25
                        job.put("otherData", cursor.getString(26));//26
                        job.put("time", cursor.getLong(27));//27
                        job.put("sub_catid", cursor.getInt(28));//28
                        // update_time is looked up by column name rather than by a fixed index
                        // like columns 0 to 28 above.
                        job.put("update_time", cursor.getLong(cursor.getColumnIndex("update_time")));
                        // The group name is saved alongside catId so that ImportOldVersionData can
                        // resolve catId again by name. A catId with no matching group whose flag
                        // is not 7 gets an empty name.
                        job.put("noteLabelName",tempMap.containsKey(catid+"") ? tempMap.get(catid+"") : "");

                        try {
                            // Any exception or Error while writing a row returns false at once,
                            // leaving the rows already written in the file.
                            fops.seek(f.length());
                            fops.write((job.toString() + "\r\n").getBytes());
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }catch(Error e2){
                            return false;
                        }
                    } catch (Exception e) {
                        // Other failures within a row, such as a JSONException from put, skip only
                        // that row and the loop continues.
                        e.printStackTrace();
                    }
                }while(cursor.moveToNext());
            }

            if(cursor != null)cursor.close();
            if(fops != null){
                try {
                    fops.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        return true;
    }

    /**
     * 加密备份旧数据，成功后删除旧表
     * @param dataList，groupList：需要先加载过备份的数据，否则就会清空该表数据
     */
    public synchronized void backupOldTableData(ArrayList<EcalendarTableDataBean> dataList,ArrayList<EcalendarNoteBookGroupBean> groupList){
        // Each call appends one encrypted block per file under AppConstants.oldDataBackupDir, data
        // and groups in separate files. Each block is headed by year_month_day, a colon and a
        // newline, with month and day not zero-padded.
        Date date = new Date();
        // The deprecated Date getters return local-time fields with the year counted from 1900 and
        // a 0-based month, hence the +1900 and +1.
        String nowTime = (date.getYear() + 1900) + "_" + (date.getMonth() + 1) + "_" + date.getDate();
        nowTime = nowTime + ":\n";

        //检查根目录下是否有目录，没有就创建
        File f_appDir = new File(AppConstants.oldDataBackupDir);
        if(!f_appDir.exists()){
            f_appDir.mkdirs();
        }

        // Cleared by any JSON, file-creation or write failure. The old tables are dropped only if
        // it is still true at the end.
        boolean isSuccess = true;

        CalendarDataManager calendarDataManager = CalendarDataManager.open(context);

        JSONObject job;
        StringBuffer dataContent = new StringBuffer();
        // A null or empty list produces no content; the backup file is still created below.
        if(dataList != null && dataList.size() > 0){
            EcalendarTableDataBean bean;

            for(int i = 0;i < dataList.size();i++){
                bean = dataList.get(i);
                try {
                    job = new JSONObject();
                    // sid, flag, isSyn and tx are written as the bean holds them; the loaders in
                    // this class do not assign them on data beans, so there they keep the bean's
                    // defaults.
                    job.put("id", bean.id);
                    job.put("sid", bean.sid);
                    job.put("flag", bean.flag);
                    job.put("isSyn", bean.isSyn);
                    job.put("tx", bean.tx);
                    job.put("lineType", bean.lineType);
                    job.put("title", bean.title);
                    job.put("note", bean.note);
                    job.put("catId", bean.catId);
                    job.put("sub_catid", bean.sub_catid);
                    job.put("isRing", bean.isRing);
                    job.put("ring", bean.ring);
                    job.put("isNormal", bean.isNormal);
                    job.put("syear", bean.syear);
                    job.put("smonth", bean.smonth);
                    job.put("sdate", bean.sdate);
                    job.put("shour", bean.shour);
                    job.put("sminute", bean.sminute);
                    job.put("nyear", bean.nyear);
                    job.put("nmonth", bean.nmonth);
                    job.put("ndate", bean.ndate);
                    job.put("nhour", bean.nhour);
                    job.put("nminute", bean.nminute);
                    job.put("advance", bean.advance);
                    job.put("cycle", bean.cycle);
                    job.put("cycleWeek", bean.cycleWeek);
                    job.put("data", bean.data);
                    job.put("otherData", bean.otherData);
                    job.put("time", bean.time);
                    job.put("update_time", bean.update_time);

                    dataContent.append(job.toString() + "\r\n");
                } catch (JSONException e) {
                    // A bean that fails to serialise is left out of the block but still marks the
                    // whole run as failed, which keeps the old tables in place.
                    isSuccess = false;
                    e.printStackTrace();
                }
            }
        }

        File f = new File(AppConstants.oldDataBackupDir + "wnl_olddate.txt");
        // The file is created even when there is nothing to write, because the drop step below
        // requires both files to exist.
        if(!f.exists()){
            try {
                f.createNewFile();
            } catch (IOException e) {
                isSuccess = false;
                e.printStackTrace();
            }
        }

        try {
            // An empty or whitespace-only buffer writes nothing, so an empty list adds no block.
            // Otherwise the encrypted text of header, records and a trailing newline is appended
            // at the current end of the file.
            if(!TextUtils.isEmpty(dataContent.toString().trim())){
                RandomAccessFile fops = new RandomAccessFile(f,"rw");
                fops.seek(f.length());
                // doTheEncrypt returns a String, which is turned into bytes with the platform
                // default charset before writing.
                fops.write(EcalendarLib.getInstance().doTheEncrypt(nowTime + dataContent.toString() + "\n", 1).getBytes());
                fops.close();
            }
        } catch (Exception e) {
            isSuccess = false;
            e.printStackTrace();
        }

        //分组
        StringBuffer noteGroupContent = new StringBuffer();

        if(groupList != null && groupList.size() > 0){
            EcalendarNoteBookGroupBean bean;
            for(int i = 0;i < groupList.size();i++){
                bean = groupList.get(i);
                try {
                    job = new JSONObject();
                    job.put("id", bean.id);
                    job.put("sid", bean.sid);
                    job.put("flag", bean.flag);
                    // The bean's isSync field is saved under the key isSyn, the same key
                    // BackupEcalendarData uses for groups.
                    job.put("isSyn", bean.isSync);
                    job.put("labelName", bean.labelName);
                    job.put("image", bean.image);
                    job.put("time", bean.time);
                    noteGroupContent.append(job.toString() + "\r\n");
                } catch (JSONException e) {
                    isSuccess = false;
                    e.printStackTrace();
                }
            }
        }

        File groupFile = new File(AppConstants.oldDataBackupDir + "wnl_oldgroupdata.txt");
        if(!groupFile.exists()){
            try {
                groupFile.createNewFile();
            } catch (IOException e) {
                isSuccess = false;
                e.printStackTrace();
            }
        }

        try {
            // The group block follows the same rule: it is skipped when empty and otherwise
            // appended encrypted under the same date header as the data block.
            if(!TextUtils.isEmpty(noteGroupContent.toString().trim())){
                RandomAccessFile fops = new RandomAccessFile(groupFile,"rw");
                fops.seek(groupFile.length());
                fops.write(EcalendarLib.getInstance().doTheEncrypt(nowTime + noteGroupContent.toString() + "\n", 1).getBytes());
                fops.close();
            }
        } catch (Exception e) {
            isSuccess = false;
            e.printStackTrace();
        }

        // The old tables are dropped only when no step failed and both backup files exist. If a
        // list was empty, its file exists but holds no new block, and the drop still happens.
        if(isSuccess){
            //删除旧表数据之前，先判断下备份文件是否存在
            File oldData = new File(AppConstants.oldDataBackupDir + "wnl_olddate.txt");
            File oldGroupData = new File(AppConstants.oldDataBackupDir + "wnl_oldgroupdata.txt");
            if(oldData.exists() && oldData.exists() && oldGroupData.exists()){
                calendarDataManager.dropOldTable();
                CalendarQueryDao.clearInstance();
            }
        }
    }

    /**
     * 把旧版本的数据导入到日程表和分组表中
     * @param From 旧数据来源：0、212、300、330、340、600
     * @return 导入的分组和数据条数
     */
    public int ImportOldVersionData(int From) {
        // Only these two lists are inserted below; the From code decides how they are filled, and
        // case 0 replaces them with merged lists.
        ArrayList<EcalendarTableDataBean> dataList = new ArrayList<EcalendarTableDataBean>();
        ArrayList<EcalendarNoteBookGroupBean> noteGroupList = new ArrayList<EcalendarNoteBookGroupBean>();
        boolean isFoundRecoveryData = false;
        // An unknown From leaves both lists empty, so nothing is inserted and 0 is returned.
        switch (From) {
            // 212 ignores the loader's result, so isFoundRecoveryData stays false and no encrypted
            // backup is made afterwards.
            case 212:
                loadFromDatabase(dataList, noteGroupList);
                break;

            case 300:
                // For 300 only the myfestival festival/task rows count as found. If there are
                // none, the text files are read as well, and notes and groups already taken from
                // the database stay in the lists next to the file data.
                isFoundRecoveryData = loadFromMyFestivalDb(dataList, noteGroupList);
                if (!isFoundRecoveryData)
                    isFoundRecoveryData = loadFromLegacyTextFiles(dataList, noteGroupList);
                break;

            case 330:
                // For 330 the database result covers all three cursors, so the files are read only
                // when every one of them was empty.
                isFoundRecoveryData = loadFromEcalendarDb(dataList, noteGroupList);
                if (!isFoundRecoveryData)
                    isFoundRecoveryData = loadFromEcalendarFiles(dataList, noteGroupList);
                break;

            case 340:
                // For 340 and 600 the loader's result is ignored, so isFoundRecoveryData stays
                // false and no encrypted backup follows.
                load340Files(dataList, noteGroupList);
                break;

            case 600:
                load600Files(dataList, noteGroupList);
                break;

            case 0:
            {
                // Case 0 gathers all three database layouts. The ecalendar tables form the base,
                // myfestival rows are merged in next and the oldest tables last, and each merge
                // drops entries that match one already present.
                ArrayList<EcalendarTableDataBean> dbList = new ArrayList<EcalendarTableDataBean>();
                ArrayList<EcalendarNoteBookGroupBean> dbGroupList = new ArrayList<EcalendarNoteBookGroupBean>();
                ArrayList<EcalendarTableDataBean> list300 = new ArrayList<EcalendarTableDataBean>();
                ArrayList<EcalendarNoteBookGroupBean> groupList300 = new ArrayList<EcalendarNoteBookGroupBean>();

                loadFromEcalendarDb(dbList, dbGroupList);
                loadFromMyFestivalDb(list300, groupList300);

                MLog.d("ace", "备份 获取v3.0.0版数据库数据：dataList_300:" + list300.size() + ",noteGroupList_300:" + groupList300.size());

                // loadFromDatabase and loadFromMyFestivalDb both read getAllNoteContents and
                // getNoteGroups, so the same notes and groups arrive twice. Whether the second
                // merge drops them depends on isTwoDataContentSame.
                loadFromDatabase(dataList, noteGroupList);
                mergeLists(dbList, dbGroupList, list300, groupList300, false);

                mergeLists(dbList, dbGroupList, dataList, noteGroupList, false);


                //1、判定获取到的数据不为零
                if (dbList.size() == 0 && dbGroupList.size() == 0) {
                    isFoundRecoveryData = false;
                } else {
                    isFoundRecoveryData = true;
                }
                // The merged base replaces the working lists, so the insert steps below and the
                // final backup both use the combined set.
                dataList = dbList;
                noteGroupList = dbGroupList;

                MLog.d("ace", "备份恢复：isFoundRecoveryData-->" + isFoundRecoveryData + "---dataList-->" + dataList.size() + "---noteGroup-->" + noteGroupList.size());
            }
            break;
        }

        CalendarDataManager calendarDataManager = null;


        int resumeCount = 0;
        // Groups are inserted before data so that the name lookup for each data row can find
        // groups created in this same run.
        if (noteGroupList.size() > 0) {
            calendarDataManager = CalendarDataManager.open(context);

            boolean isExist;
            for (EcalendarNoteBookGroupBean bean : noteGroupList) {
                //1、没带分组名字
                if (bean.labelName.equals("")) {
                    isExist = true;
                } else {
                    //2、查找具体分组情况
                    isExist = false;
                    Cursor cursor = calendarDataManager.getOneNoteBookGroupByName(bean.labelName);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            // A match whose flag is 7 counts as absent, so a group with that name
                            // is inserted again.
                            if (cursor.getInt(2) != 7)//已经存在没有被删除
                                isExist = true;
                        }
                        cursor.close();
                    }
                }

                if (!isExist) {
                    calendarDataManager.insertOneNoteBookGroup(bean);
                    // resumeCount counts inserted groups and inserted data rows together; skipped
                    // duplicates are not counted.
                    resumeCount++;
                }
            }
        }

        MLog.d("ace", "恢复数据：" + dataList.size());

        if (calendarDataManager == null)
            calendarDataManager = CalendarDataManager.open(context);

        if (dataList.size() > 0) {
            for (EcalendarTableDataBean bean : dataList) {
                if (calendarDataManager == null)
                    calendarDataManager = CalendarDataManager.open(context);

                String title = bean.title;
                // Titles over 40 characters are cut to their first 40 and given a trailing %,
                // making a 41-character key; a 50-character title, for example, is passed as its
                // first 40 characters plus %. Shorter titles are passed unchanged.
                if (title.length() > 40)
                    title = title.substring(0, 40) + "%";

                // The lookup also passes the start date fields and data. A row counts as present
                // only when the query returns one whose flag is not 7.
                Cursor cursor = calendarDataManager.getOneDataByTitleAndDataFromECalendarTableData(title, bean.syear, bean.smonth, bean.sdate, bean.shour, bean.sminute, bean.data);

                boolean isExist = false;
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        if (cursor.getInt(2) != 7) {
                            isExist = true;
                            MLog.d("ace", "已经存在了？" + cursor.getInt(0));
                        }
                    }
                    cursor.close();
                }

                MLog.d("ace", "isExist：" + isExist + "---" + bean.title);

                if (!isExist) {
                    // catId is resolved from the group name in the current table and overrides any
                    // catId loaded from a file. The lookup does not check the flag, so the first
                    // row returned supplies the id; a name with no group leaves catId as loaded.
                    if (!TextUtils.isEmpty(bean.noteLabelName)) {
                        Cursor c = calendarDataManager.getOneNoteBookGroupByName(bean.noteLabelName);
                        if (c != null) {
                            if (c.moveToFirst()) {
                                bean.catId = c.getInt(0);
                            }
                            c.close();
                        }
                    }
                    // Each new row is inserted on its own; a duplicate inside dataList is found by
                    // the lookup above once its first copy has been inserted.
                    calendarDataManager.insertOneDataToEcalendarTableData(bean);
                    resumeCount++;
                }
            }
        }

        // 从旧数据来源恢复到数据后进行备份
        if (isFoundRecoveryData && From == 0) {
            backupOldTableData(dataList, noteGroupList);
        }
        return resumeCount;
    }
}

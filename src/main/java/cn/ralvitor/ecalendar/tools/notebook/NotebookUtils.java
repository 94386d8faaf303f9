/*
 * Helpers for schedule records that turn stored fields into display text and back again. Reminder
 * offsets, kept in seconds, become picker flags and labels, and getAdvanceSelect and getAdvances
 * convert in both directions. Repeat codes become picker positions through
 * getCycleBySelectPosition and getSelectPositionByCycle, and iCalendar-style rules become a
 * seven-bit weekday mask with Monday as 64 and Sunday as 1. Dates become labeled solar or lunar
 * text, and an event's JSON payload becomes a title, note and address. Most methods read labels
 * from one static Resources object taken from the application context.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.data.RecordDataBean;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataFlightBean;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataRecordBean;
import cn.ralvitor.ecalendar.refactoring.bean.data.PeopleItem;
import cn.ralvitor.ecalendar.tools.timepicker.NongLiMonthUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 日程工具类
 */
public class NotebookUtils {
    public static final int RESULT_CATEGORY = 1000;// 选择分类返回码
    public static final int RESULT_PICTURE = 1001;// 选择图片返回码
    public static final int RESULT_PEOPLES = 1002;// 选择干系人返回码
    public static final int RESULT_ADDRESS = 1003;// 选择地址返回码
    public static final int RESULT_PICTURE_VIEW = 1004;//选择一张图片，并显示

    public static final int MSG_PICTURE_SHOW = 2001;
    public static final int MSG_PEOPLES_SHOW_GONE = 2004;
    public static final int MSG_CATEGORY_NAME = 2006;
    public static final int MSG_ADDRESS_SHOW_GONE = 2007;
    public static final int MSG_NOTICE_SHOW_GONE = 2008;
    public static final int MSG_REPEAT_SHOW_GONE = 2009;
    public static final int MSG_SYSTEM_CALENDAR_EDIT = 2011;

    public static final int MAX_NUM_PICTURE = 12;
    /**
     * Read once, when the class is loaded, so ApplicationManager.ctx must already be set before
     * any member of this class is first touched.
     */
    private static Resources resources = ApplicationManager.ctx.getResources();

    /**
     * A null bean gives an empty string. Otherwise the result is the literal prefix, the flight
     * code, the origin city, a dash and the destination city, so from and dst must both be set.
     */
    public static String formatFlightInfo(DataFlightBean flightBean) {
        String flight = "";
        if (flightBean != null) {
            flight = "航班" + flightBean.fight + flightBean.from.city + "-" + flightBean.dst.city;
        }
        return flight;
    }

    /**
     * All-day records use only the single record.advance and read it through the all-day table,
     * ignoring the advances array. Timed records prefer the non-empty dataRecordBean.advances
     * array and fall back to record.advance. A record with no dataRecordBean always takes the
     * timed single-value path.
     */
    public static String getAdvanceByBean(RecordDataBean record) {
        String advanceStr;
        if (record.dataRecordBean != null) {
            if (record.dataRecordBean.is_allday == 1) {
                advanceStr = getAdvanceStrAllDay(record.advance);
            } else {
                if (record.dataRecordBean.advances.length > 0) {
                    advanceStr = getAdvanceStr(record.dataRecordBean.advances);
                } else {
                    advanceStr = getAdvanceStr(record.advance);
                }
            }
        } else {
            advanceStr = getAdvanceStr(record.advance);
        }
        return advanceStr;
    }

    /**
     * Builds nine picker flags whose slots, in order, mean: no reminder (negative), at the time
     * (0), 5, 15, 30 and 60 minutes, and 1, 2 and 3 days. An empty array selects slot 0 when
     * advancePrange is 0 and slot 1 otherwise. Values that match no slot set nothing. For example
     * {300, 3600} sets slots 2 and 5.
     */
    public static boolean[] getAdvanceSelect(long[] advance, int advancePrange) {
        boolean[] advanceSelect;
        if (advancePrange == 0) {
            advanceSelect = (new boolean[]{false, false, false, false, false, false, false, false, false});
            advanceSelect[0] = advance.length > 0 ? false : true;
        } else {
            advanceSelect = (new boolean[]{false, false, false, false, false, false, false, false, false});
            advanceSelect[1] = advance.length > 0 ? false : true;
        }
        for (int i = 0; i < advance.length; i++) {
            // A negative offset means no reminder, so it marks slot 0 and stops the scan, leaving
            // any flags already set.
            if (advance[i] < 0) {
                advanceSelect[0] = true;
                break;
            }
            if (advance[i] == 0) {
                advanceSelect[1] = true;
            } else if (advance[i] == 5 * 60) {
                advanceSelect[2] = true;
            } else if (advance[i] == 15 * 60) {
                advanceSelect[3] = true;
            } else if (advance[i] == 30 * 60) {
                advanceSelect[4] = true;
            } else if (advance[i] == 60 * 60) {
                advanceSelect[5] = true;
            } else if (advance[i] == 24 * 60 * 60) {
                advanceSelect[6] = true;
            } else if (advance[i] == 2 * 24 * 60 * 60) {
                advanceSelect[7] = true;
            } else if (advance[i] == 3 * 24 * 60 * 60) {
                advanceSelect[8] = true;
            }
        }
        return advanceSelect;
    }

    /**
     * All-day variant with six slots: none (negative), on the day (0), and 1, 2, 3 and 7 days
     * before. Only one slot is ever set. An offset outside the list, such as 5 hours, leaves every
     * flag false.
     */
    public static boolean[] getAdvanceSelectAllDay(long advance) {
        boolean[] advanceSelect;
        advanceSelect = (new boolean[]{false, false, false, false, false, false});
        if (advance < 0) {
            advanceSelect[0] = true;
        } else if (advance == 0) {
            advanceSelect[1] = true;
        } else if (advance == 1 * 24 * 60 * 60) {
            advanceSelect[2] = true;
        } else if (advance == 2 * 24 * 60 * 60) {
            advanceSelect[3] = true;
        } else if (advance == 3 * 24 * 60 * 60) {
            advanceSelect[4] = true;
        } else if (advance == 7 * 24 * 60 * 60) {
            advanceSelect[5] = true;
        }
        return advanceSelect;
    }

    /**
     * Joins labels for the known offsets with full-width commas, writing the start_advance prefix
     * once before the first positive offset. Only the first min(advance.length, label count)
     * entries are read. Any exception returns an empty string.
     */
    public static String getAdvanceStr(long[] advance) {
        try {
            String normalAdvance;
            String[] advanceStr = resources.getStringArray(R.array.advance_text);
            int temp = (advance.length > advanceStr.length ? advanceStr.length : advance.length);
            if (advance.length > 0) {
                // Sorting works on the caller's array in place. It puts any negative value first,
                // so "no reminder" wins and ends the loop at once. Example: {3600, 300} becomes
                // {300, 3600} and yields start_advance + five_min + "，" + one_hour, once the
                // trailing comma is cut off.
                Arrays.sort(advance);

            }
            boolean isStartAdvance = false;
            normalAdvance = "";
            for (int i = 0; i < temp; i++) {
                if (advance[i] < 0) {
                    normalAdvance += advanceStr[0] + "，";
                    break;
                }
                if (advance[i] == 0) {
                    normalAdvance += advanceStr[1] + "，";
                } else if (advance[i] == 5 * 60) {
                    if (!isStartAdvance) {
                        isStartAdvance = true;
                        normalAdvance += resources.getString(R.string.start_advance);
                    }
                    normalAdvance += resources.getString(R.string.five_min) + "，";
                } else if (advance[i] == 15 * 60) {
                    if (!isStartAdvance) {
                        isStartAdvance = true;
                        normalAdvance += resources.getString(R.string.start_advance);
                    }
                    normalAdvance += resources.getString(R.string.fifteen_min) + "，";
                } else if (advance[i] == 30 * 60) {
                    if (!isStartAdvance) {
                        isStartAdvance = true;
                        normalAdvance += resources.getString(R.string.start_advance);
                    }
                    normalAdvance += resources.getString(R.string.thirty_min) + "，";
                } else if (advance[i] == 60 * 60) {
                    if (!isStartAdvance) {
                        isStartAdvance = true;
                        normalAdvance += resources.getString(R.string.start_advance);
                    }
                    normalAdvance += resources.getString(R.string.one_hour) + "，";

                } else if (advance[i] == 24 * 60 * 60) {
                    if (!isStartAdvance) {
                        isStartAdvance = true;
                        normalAdvance += resources.getString(R.string.start_advance);
                    }
                    normalAdvance += resources.getString(R.string.one_day) + "，";
                } else if (advance[i] == 2 * 24 * 60 * 60) {
                    if (!isStartAdvance) {
                        isStartAdvance = true;
                        normalAdvance += resources.getString(R.string.start_advance);
                    }
                    normalAdvance += resources.getString(R.string.two_days) + "，";
                } else if (advance[i] == 3 * 24 * 60 * 60) {
                    if (!isStartAdvance) {
                        isStartAdvance = true;
                        normalAdvance += resources.getString(R.string.start_advance);
                    }
                    normalAdvance += resources.getString(R.string.three_days) + "，";
                }
            }
            // When nothing matched, for example an empty array or only an unknown offset like 600,
            // the at-the-time label is used. Otherwise the last character is dropped, which is
            // always the comma appended after the final label.
            if (TextUtils.isEmpty(normalAdvance)) {
                normalAdvance = advanceStr[1];
            } else {
                normalAdvance = normalAdvance.substring(0, normalAdvance.length() - 1);
            }
            return normalAdvance;
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * One advance (the table's advance column): the same text as the array form.
     */
    public static String getAdvanceStr(long advance) {
        return getAdvanceStr(new long[]{advance});
    }

    /**
     * Offsets with a fixed all-day label index advance_text_allday directly. Any other value is
     * written out as days and hours by getNormalAdvance.
     */
    public static String getAdvanceStrAllDay(long advance) {
        String[] advanceStr = resources.getStringArray(R.array.advance_text_allday);
        String advanceInfo = null;
        if (advance < 0) {
            advanceInfo = advanceStr[0];
        } else if (advance == 0) {
            advanceInfo = advanceStr[1];
        } else if (advance == 1 * 24 * 60 * 60) {
            advanceInfo = advanceStr[2];
        } else if (advance == 2 * 24 * 60 * 60) {
            advanceInfo = advanceStr[3];
        } else if (advance == 3 * 24 * 60 * 60) {
            advanceInfo = advanceStr[4];
        } else if (advance == 7 * 24 * 60 * 60) {
            advanceInfo = advanceStr[5];
        } else {
            advanceInfo = getNormalAdvance(advance);
        }
        return advanceInfo;
    }

    /**
     * Formats seconds using integer division, so leftover units below the second unit shown are
     * dropped. 90000 gives 1 day 1 hour. 5400 gives 1 hour 30 minutes. 90 gives 1 minute. Zero or
     * a negative value gives the no-reminder text. Minutes are never shown once the offset reaches
     * a full day.
     */
    public static String getNormalAdvance(long advance) {
        String advanceStr = "";
        if (advance >= 24 * 60 * 60) {
            advanceStr = "提前" + advance / (24 * 60 * 60) + "天";
            if (advance % (24 * 60 * 60) != 0) {
                advanceStr += advance % (24 * 60 * 60) / (60 * 60) + "小时";
            }
        } else if (advance >= 60 * 60 && advance < 24 * 60 * 60) {
            advanceStr = "提前" + advance / (60 * 60) + "小时";
            if (advance % (60 * 60) != 0) {
                advanceStr += advance % (60 * 60) / 60 + "分钟";
            }
        } else {
            if (advance <= 0) {
                advanceStr = "不提醒";

            } else {
                advanceStr = "提前" + advance / 60 + "分钟";
            }
        }
        return advanceStr;
    }

    /**
     * Inverse of getAdvanceSelect. The flags are read in that method's nine-slot order, so at most
     * nine may be passed. If the first flag is set, the result is an empty array, meaning no
     * reminder. Otherwise each set flag contributes its offset in slot order, so flags at 2 and 5
     * give {300, 3600}.
     */
    public static long[] getAdvances(boolean[] advance) {
        long[] advances = null;
        int advanceNum = 0;
        if (advance[0]) {
            advances = new long[0];
            return advances;
        } else {
            // Index 0 is never copied, because a set first flag has already returned above.
            long[] advance_ = new long[]{-1, 0, 5 * 60, 15 * 60, 30 * 60, 60 * 60, 24 * 60 * 60, 2 * 24 * 60 * 60, 3 * 24 * 60 * 60};
            for (int i = 0; i < advance.length; i++) {
                if (advance[i] == true) {
                    advanceNum++;
                }
            }
            // The first pass counts the set flags so the result array can be sized exactly before
            // the second pass fills it.
            advances = new long[advanceNum];
            int j = 0;
            for (int i = 0; i < advance.length; i++) {
                if (advance[i] == true) {
                    advances[j] = advance_[i];
                    j++;
                }
            }
        }
        return advances;

    }

    /**
     * Column 4 of the group row holds the name. The cursor is closed whether or not a row was
     * found. An unknown id or a blank name falls back to the riji string.
     */
    public static String getCategoryName(Context context, int catId) {
        String tagName = "";
        Cursor c = CalendarDataManager.open(context).getOneNoteBookGroupById(catId);
        if (c != null && c.moveToFirst()) {
            tagName = c.getString(4);

        }
        if (c != null) {
            c.close();
        }
        if (TextUtils.isEmpty(tagName)) {
            tagName = context.getResources().getString(R.string.riji);
        }
        return tagName;
    }

    /**
     * Turns a picker choice (cycle index plus a position within it) into a stored pair {cycle,
     * cycleWeek}. Index 4 with position 2 gives {5, 3}. Index 2 with is_interval 1 and position 2
     * gives {4, 3}. Index 3 turns a weekday position into a one-day bitmask. Index 5 passes the
     * position through unchanged under cycle 3. Index 6 and any unknown index give {0, 0}.
     */
    public static int[] getCycleBySelectPosition(int cycle, int postion, int is_interval) {
        int cycle_ = 7;
        switch (cycle) {
            case 0:
                cycle_ = 0;
                postion = 0;
                break;
            case 1:
                cycle_ = 1;
                postion = 0;
                break;
            case 2:
                if (is_interval == 1 && postion != 0) {
                    cycle_ = 4;
                    postion++;
                } else {
                    cycle_ = 2;
                    postion = 0;
                }
                break;
            case 3:
                cycle_ = 3;
                postion = getCycleWeekByZhou(postion);
                break;
            case 4:
                cycle_ = 5;
                postion++;
                break;
            case 5:
                cycle_ = 3;

                break;

            case 7:
                cycle_ = 7;
                postion++;
                break;
            default:
                cycle_ = 0;
                postion = 0;
                break;
        }
        return new int[]{cycle_, postion};
    }

    /**
     * When a start time is set, the start date is put in front of the repeat description, followed
     * by the character 前. A sltorcl of 1 keeps the solar date; any other value converts it to
     * lunar first. The month is incremented because Calendar months start at 0.
     */
    public static String getCycleString(int cycle, int cycle_week, long zhou_qi_start_time, int sltorcl) {
        Calendar c = Calendar.getInstance();
        String cycle_weekStr = "";
        if (zhou_qi_start_time > 0) {
            c.setTimeInMillis(zhou_qi_start_time);
            int year = 0, month = 0, date = 0;
            if (sltorcl == 1)// 阳历
            {
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH) + 1;
                date = c.get(Calendar.DAY_OF_MONTH);
                cycle_weekStr += getYearAndMonth(year, month, date, true) + "前";
            } else {
                CnNongLiManager nongLiManager = new CnNongLiManager();
                // Only the first three entries of the converted result (year, month, day) are
                // used.
                long[] sjResult = nongLiManager.calGongliToNongli(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
                year = (int) sjResult[0];
                month = (int) sjResult[1];
                date = (int) sjResult[2];
                cycle_weekStr += getYearAndMonth(year, month, date, false) + "前";
            }
        }
        cycle_weekStr += CommonUtils.getCycleString(cycle, cycle_week);
        return cycle_weekStr;
    }

    /**
     * Builds a seven-character string with Monday leftmost and a 1 only at the given weekday, such
     * as "0010000" for key 2. This is the same order parseWeekBits uses for its bits. A key
     * outside 0 to 6 gives all zeros. The string is then passed to
     * CommonUtils.converBinary2Decimal.
     */
    public static int getCycleWeekByZhou(int key) {
        int[] arr = new int[7];
        switch (key) {

            case 0:// mon
                arr[0] = 1;
                break;
            case 1:// tue
                arr[1] = 1;
                break;
            case 2:// wed
                arr[2] = 1;
                break;
            case 3:// thu
                arr[3] = 1;
                break;
            case 4:// fri
                arr[4] = 1;
                break;
            case 5:// sat
                arr[5] = 1;
                break;
            case 6:// sun
                arr[6] = 1;
                break;
        }
        StringBuilder mStringBuilder = new StringBuilder();
        for (int i = 0; i < 7; ++i) {
            if (arr[i] == 1) {
                mStringBuilder.append("1");
            } else {
                mStringBuilder.append("0");
            }
        }
        String data = mStringBuilder.toString();
        return CommonUtils.converBinary2Decimal(data);
    }

    /**
     * The next three days get relative labels, compared component by component against
     * CommonUtils's today and tomorrow arrays. Other dates in the current year pass year 0, which
     * makes getYearAndMonth leave the year out. Dates in other years pass the real year.
     */
    public static String getDateString(int year, int month, int date, boolean isSolar, boolean isFormatOneDecimalNum) {
        int[] todayDate = CommonUtils.getTodayDate();
        int[] tomorowDate = CommonUtils.getTomorrowDate();
        int[] theDayAfterTomorrow = CommonUtils.getNextDayDate(tomorowDate[0], tomorowDate[1], tomorowDate[2]);
        if (todayDate[0] == year && todayDate[1] == month && todayDate[2] == date) {
            return ApplicationManager.ctx.getString(R.string.calendar_today);
        } else if (tomorowDate[0] == year && tomorowDate[1] == month && tomorowDate[2] == date) {
            return ApplicationManager.ctx.getString(R.string.calendar_tomorrow);
        } else if (theDayAfterTomorrow[0] == year && theDayAfterTomorrow[1] == month && theDayAfterTomorrow[2] == date) {
            return ApplicationManager.ctx.getString(R.string.calendar_theday_after_tomorrow);
        } else {
            int compareToYear = 0;
            if (year == todayDate[0]) {
                compareToYear = 0;
            } else {
                compareToYear = year;
            }
            return getYearAndMonth(compareToYear, month, date, isSolar, isFormatOneDecimalNum);
        }
    }

    public static String getHourTime(int hour, int min) {
        return CommonUtils.intTo2String(hour) + ":" + CommonUtils.intTo2String(min);
    }

    /**
     * Drops everything from the first "?" onward, URL-decodes with UTF-8, and returns the text
     * after the last "/". For example "a/b%20c.jpg?x=1" gives "b c.jpg". Decoding comes before the
     * slash search, so an encoded %2F also counts as a separator. A failed decode is logged and
     * the undecoded path is used. A path without "/" is returned whole.
     */
    public static String getPathName(String path) {// 截取最后一个"/"后面的路径
        if (path.contains("?")) {
            path = path.substring(0, path.indexOf("?"));
        }

        try {
            path = URLDecoder.decode(path, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path.substring(path.lastIndexOf("/") + 1);

    }

    /**
     * Joins names with plain commas and no trailing separator. A null or empty list gives an empty
     * string.
     */
    public static String getPeoplesName(ArrayList<PeopleItem> peoples) {
        if (peoples != null && peoples.size() > 0) {
            StringBuilder peoplesBuilder = new StringBuilder();
            int size = peoples.size();
            for (int i = 0; i < size; i++) {
                PeopleItem people = peoples.get(i);
                peoplesBuilder.append(people.name);
                if (i != size - 1)
                    peoplesBuilder.append(",");
            }
            return peoplesBuilder.toString();
        }
        return "";
    }

    /**
     * Returns {title, note, address}. The place name is preferred over its address. Media entries
     * whose action is "D" are skipped. Entries of type 1, the default when type is missing, are
     * counted as pictures and their paths are added to pictureList when it is supplied. Entries of
     * type 2 are counted as sounds.
     */
    public static String[] getTitleAndAddress(Context context, EcalendarTableDataBean calendarEvent, ArrayList<String> pictureList) {
        String address = "";
        String title = "";
        String note = "";
        int pictureNum = 0, soundNum = 0;

        if (!TextUtils.isEmpty(calendarEvent.data)) {
            try {
                JSONObject obj = new JSONObject(calendarEvent.data);
                JSONObject objPlace = obj.optJSONObject("place");
                String addressStr = "";
                if (objPlace != null) {
                    addressStr = objPlace.optString("name", "");
                    if (TextUtils.isEmpty(addressStr)) {
                        addressStr = objPlace.optString("address", "");
                    }
                    address = addressStr;
                }
                JSONArray medias = obj.optJSONArray("medias");
                int count = 0;
                if (medias != null) {
                    count = medias.length();
                }
                for (int i = 0; i < count; i++) {
                    JSONObject objMedia = medias.optJSONObject(i);
                    if (objMedia != null) {
                        String action = objMedia.optString("action");
                        if (!TextUtils.equals(action, "D")) {
                            int type = objMedia.optInt("type", 1);
                            if (type == 1) {
                                if (pictureList != null) {
                                    pictureList.add(objMedia.optString("path", ""));
                                }
                                pictureNum++;
                            } else if (type == 2) {
                                soundNum++;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        title = calendarEvent.title;
        note = calendarEvent.note;

        // A record with no title promotes its note, with newlines turned into spaces, to the title
        // and clears the note so the text is not shown twice.
        if (TextUtils.isEmpty(title)) {
            title = calendarEvent.note.replace("\n", " ");
            note = "";
        }

        // A title that is still blank after trimming gets a fallback. Line types 1 and 8 are named
        // from their media counts. Every other type uses the notice category name for sub_catid.
        if (TextUtils.isEmpty(title.trim())) {
            if (calendarEvent.lineType == 1 || calendarEvent.lineType == 8) {
                // 只有声音或只有图片时按类型命名，否则用通用名称
                if (soundNum > 0 && pictureNum <= 0) {
                    title = context.getString(R.string.record_type_sound);
                } else if (pictureNum > 0 && soundNum <= 0) {
                    title = context.getString(R.string.record_type_picture);
                } else {
                    title = context.getString(R.string.record_type_other);
                }

            } else {
                title = CommonUtils.getNoticeCatName(context, calendarEvent.sub_catid);
            }

        }

        return new String[]{title, note, address};
    }

    /**
     * A lunar date is first converted to solar, with false as the fourth argument. DAY_OF_WEEK is
     * then mapped so that week_array is read with Sunday at index 0 and Saturday at index 6.
     */
    public static String getWeek(int year, int month, int date, boolean isSolar) {
        String week = "";
        Calendar c = Calendar.getInstance();
        if (isSolar) {
            c.set(year, month - 1, date);

        } else {
            CnNongLiManager nongLiManager = new CnNongLiManager();
            long[] res = nongLiManager.nongliToGongli(year, month, date, false);
            c.set((int) res[0], (int) res[1] - 1, (int) res[2]);
        }
        int day = c.get(Calendar.DAY_OF_WEEK);
        String[] weekArray = resources.getStringArray(R.array.week_array);
        switch (day) {
            case Calendar.SUNDAY:
                week = weekArray[0];
                break;
            case Calendar.MONDAY:
                week = weekArray[1];
                break;
            case Calendar.TUESDAY:
                week = weekArray[2];
                break;
            case Calendar.WEDNESDAY:
                week = weekArray[3];
                break;
            case Calendar.THURSDAY:
                week = weekArray[4];
                break;
            case Calendar.FRIDAY:
                week = weekArray[5];
                break;
            case Calendar.SATURDAY:
                week = weekArray[6];
                break;

            default:
                break;
        }
        return week;
    }

    /**
     * Defaults to the long form that uses year, month and day unit labels.
     */
    public static String getYearAndMonth(int year, int month, int date, boolean sltorcl) {

        return getYearAndMonth(year, month, date, sltorcl, true);
    }

    /**
     * Turns BYDAY codes into a weekday mask. The shift 2 << pos gives MO 64, TU 32, WE 16, TH 8,
     * FR 4 and SA 2, and SU, reached at pos -1, adds 1. So "MO,WE,FR" is 64 + 16 + 4 = 84. Codes
     * that are unknown or repeated add nothing extra, because each weekday has one slot.
     */
    private static int parseWeekBits(String byDay) {
        String[] strings = byDay.split(",");
        String[] weekDays = new String[7];
        for (String s : strings) {
            if ("MO".equals(s)) {
                weekDays[0] = "MO";
            } else if ("TU".equals(s)) {
                weekDays[1] = "TU";
            } else if ("WE".equals(s)) {
                weekDays[2] = "WE";
            } else if ("TH".equals(s)) {
                weekDays[3] = "TH";
            } else if ("FR".equals(s)) {
                weekDays[4] = "FR";
            } else if ("SA".equals(s)) {
                weekDays[5] = "SA";
            } else if ("SU".equals(s)) {
                weekDays[6] = "SU";
            }
        }
        int pos = 5;
        int ret = 0;
        for (String s : weekDays) {
            if (s != null && !"".equals(weekDays)) {
                if (pos >= 0) {
                    ret += 2 << pos;
                } else {
                    ret += 1;
                }
            }
            pos--;
        }
        return ret;
    }

    /**
     * Reads only FREQ and BYDAY from a semicolon-separated rule, skipping the "KEY=" prefix by a
     * fixed length. DAILY becomes cycle 3 with every weekday set (127). MONTHLY becomes 2 and
     * YEARLY becomes 1, both leaving cycleWeek as it was. WEEKLY becomes 3 with a mask. An empty
     * rule or an unknown FREQ changes nothing.
     */
    public static void setCycleAndCycleweek(String rrule, RecordDataBean record) {
        if (TextUtils.isEmpty(rrule)) {
            return;
        }
        String[] datas = rrule.split(";");
        String byDay = "";
        String freq = "";
        for (String s : datas) {
            if (s.contains("FREQ")) {
                freq = s.substring(5);
            } else if (s.contains("COUNT")) {
                Integer.parseInt(s.substring(6));
            } else if (s.contains("UNTIL")) {
                s.substring(6);
            } else if (s.contains("INTERVAL")) {
                Integer.parseInt(s.substring(9));
            } else if (s.contains("BYDAY")) {
                byDay = s.substring(6);
            }
        }
        if ("DAILY".equals(freq)) {
            record.cycle = 3;
            record.cycleWeek = 127;
        } else if ("MONTHLY".equals(freq)) {
            record.cycle = 2;
        } else if ("WEEKLY".equals(freq)) {
            record.cycle = 3;
            if (!"".equals(byDay)) {
                // These preset masks are the same sums parseWeekBits would produce, for example
                // TU,TH = 32 + 8 = 40.
                if ("MO,TU,WE,TH,FR".equals(byDay)) {
                    record.cycleWeek = 124;
                } else if ("MO,WE,FR".equals(byDay)) {
                    record.cycleWeek = 84;
                } else if ("TU,TH".equals(byDay)) {
                    record.cycleWeek = 40;
                } else if ("SU,MO,TU,WE,TH,FR,SA".equals(byDay)) {
                    record.cycleWeek = 127;
                } else {
                    record.cycleWeek = parseWeekBits(byDay);
                }

            } else {
                // With no BYDAY, the weekday of the start date is used. A result of 1 maps to the
                // MO bit 64 and 7 to the SU bit 1, following parseWeekBits's layout. Any other
                // result leaves cycleWeek unchanged.
                int week = CommonUtils.getWeek4SystemEvent(record.syear, record.smonth, record.sdate);
                switch (week - 1) {
                    case 0:
                        record.cycleWeek = 64;
                        break;
                    case 1:
                        record.cycleWeek = 32;
                        break;
                    case 2:
                        record.cycleWeek = 16;
                        break;
                    case 3:
                        record.cycleWeek = 8;
                        break;
                    case 4:
                        record.cycleWeek = 4;
                        break;
                    case 5:
                        record.cycleWeek = 2;
                        break;
                    case 6:
                        record.cycleWeek = 1;
                        break;
                }
            }
        } else if ("YEARLY".equals(freq)) {
            record.cycle = 1;
        }
    }

    /**
     * Treats the date as a non-leap month.
     */
    public static String getYearAndMonth(int year, int month, int date, boolean sltorcl, boolean isFormatOneDecimalNum) {
        return getYearAndMonth(year, month, date, sltorcl, isFormatOneDecimalNum, 0);
    }

    /**
     * In solar mode, a year of 0 or less leaves the year out. The format flag picks unit labels or
     * dash-separated numbers, so month 3 and day 7 with the flag false and no year give 03-07,
     * assuming intTo2String pads to two digits. In lunar mode, a month or day of 0 or less gives
     * an empty string, and the month and day are capped at 12 and 30 before they are used as
     * indexes minus one.
     */
    public static String getYearAndMonth(int year, int month, int date, boolean sltorcl, boolean isFormatOneDecimalNum, int isLeapMonth) {
        if (sltorcl) {// 阳历
            if (year <= 0) {
                if (isFormatOneDecimalNum) {
                    return CommonUtils.intTo2String(month) + resources.getString(R.string.month) + CommonUtils.intTo2String(date) + resources.getString(R.string.day);
                } else {
                    return CommonUtils.intTo2String(month) + "-" + CommonUtils.intTo2String(date);
                }

            } else {
                if (isFormatOneDecimalNum) {
                    return year + resources.getString(R.string.year) + CommonUtils.intTo2String(month) + resources.getString(R.string.month) + CommonUtils.intTo2String(date) + resources.getString(R.string.day);

                } else {
                    return year + "-" + CommonUtils.intTo2String(month) + "-" + CommonUtils.intTo2String(date);

                }
            }
        } else {// 农历
            if (month <= 0 || date <= 0) {
                return "";
            }
            if (month > 12) {
                month = 12;
            }
            if (date > 30) {
                date = 30;
            }


            // Without a year, the fixed month name table is used and isLeapMonth has no effect.
            // With a year, the name comes from that year's month list at the position
            // NongLiMonthUtils computes, which takes the leap flag into account.
            if (year <= 0) {
                return CnNongLiManager.lunarMonth[month - 1] + CnNongLiManager.lunarDate[date - 1];
            } else {
                String[] nongLiMonths = NongLiMonthUtils.getNongLiMonths(year);
                return year + resources.getString(R.string.year) + nongLiMonths[NongLiMonthUtils.getNongLiMonthPosition(year, month, isLeapMonth)] + CnNongLiManager.lunarDate[date - 1];
            }


        }
    }

    /**
     * Uses the same solar conversion as getWeek and reports true only for Saturday or Sunday.
     */
    public static boolean checkIsWeekend(int year, int month, int day, boolean isSolar) {
        Calendar c = Calendar.getInstance();
        int weeks = 0;
        if (isSolar) {
            c.set(year, month - 1, day);
        } else {
            long[] res = new CnNongLiManager().nongliToGongli(year, month, day, false);
            c.set((int) res[0], (int) res[1] - 1, (int) res[2]);
        }
        weeks = c.get(Calendar.DAY_OF_WEEK);
        return weeks== Calendar.SATURDAY || weeks==Calendar.SUNDAY;
    }

    /**
     * Maps a stored {cycle, cycleWeek} back to picker indexes. Cycle 5 with cycleWeek 3 gives {4,
     * 2}, which undoes getCycleBySelectPosition's index 4 with position 2. Cycle 4 goes to index
     * 2, cycle 3 goes to index 5 with the raw mask, and any other cycle keeps its value. A
     * negative position is raised to 0, so cycleWeek 0 gives position 0.
     */
    public static int[] getSelectPositionByCycle(int cycle, int cycleWeek) {
        int cycle_ = 7;
        int position = 0;
        if (cycle == 4) {
            cycle_ = 2;
            position = cycleWeek - 1;
        } else if (cycle == 3) {
            cycle_ = 5;
            position = cycleWeek;
        } else if (cycle == 5) {
            cycle_ = 4;
            position = cycleWeek - 1;
        } else {
            cycle_ = cycle;
            position = cycleWeek - 1;
        }
        return new int[]{cycle_, position < 0 ? 0 : position};
    }
}

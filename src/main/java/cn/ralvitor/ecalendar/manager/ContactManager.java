/*
 * Works with device contacts for the calendar. It checks the contacts read permission, reads a
 * phone number for a raw contact id, parses birthday strings in several formats into year, month
 * and day, and reports whether an identical entry already exists in the calendar database. One
 * instance is built on the application context. It opens the database helper lazily and reuses one
 * list, which isContactRepeated refills from the database on every call before comparing.
 */
package cn.ralvitor.ecalendar.manager;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.core.content.PermissionChecker;

import cn.ralvitor.ecalendar.data.FestivalDataBean;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;

import java.util.ArrayList;

public class ContactManager {
    private static ContactManager instance;
    /**
     * Opened on the first load rather than in the constructor.
     */
    private CalendarDataManager dbHelper;
    private Context context;
    /**
     * Created by isContactRepeated before its first load. loadNoticeList clears it directly, so it
     * must exist before that call.
     */
    private ArrayList<FestivalDataBean> noticeList;
    private CnNongLiManager lunarManager;

    private ContactManager(Context context) {
        this.context = context;
        lunarManager = new CnNongLiManager();
    }

    /**
     * Clears the list and refills it from every row the query returns. Columns are read by
     * position: 2 is the title, 6 isNormal, and 7 to 9 the start year, month and day.
     */
    private void loadNoticeList() {
        if (dbHelper == null) {
            dbHelper = CalendarDataManager.open(context);
        }

        noticeList.clear();

        Cursor cursor = dbHelper.getAllNoticeFromEcalendarTableData(1003);
        if (null != cursor) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    FestivalDataBean bean = new FestivalDataBean();
                    // Strips anything between angle brackets, so "<b>Ann</b>" is stored and
                    // compared as "Ann".
                    bean.title = cursor.getString(2).replaceAll("<.*?>", "");
                    bean.isNormal = cursor.getInt(6);
                    bean.syear = cursor.getInt(7);
                    bean.smonth = cursor.getInt(8);
                    bean.sdate = cursor.getInt(9);

                    noticeList.add(bean);
                } while (cursor.moveToNext());
            }

            cursor.close();
        }
    }

    public static ContactManager getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so the singleton does not hold on to whatever context
            // the first caller passed.
            instance = new ContactManager(context.getApplicationContext());
        }
        return instance;
    }

    /***
     * 检查通讯录读取权限
     * */
    public boolean checkPermission() {
        try {
            int permissionCode;

            permissionCode = PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_CONTACTS);

            if (permissionCode != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An exception during the check falls through to here. Only an explicit non-granted result
        // returns false.
        return true;
    }

    /***生日字符串拆分为年月日*/
    public String[] doBirthdat2NongliYMD(String birthday) {
        // Three empty strings are returned when the input has no hyphen or parsing fails.
        String[] result = new String[]{"", "", ""};
        // Dropping "--" handles year-less forms. For example, "--05-12" becomes "05-12", splits
        // into two parts, and yields year "0", month "05", day "12".
        String tempDate = birthday.replaceAll("--", "");
        String[] birthdayArray = tempDate.split("-");
        if (birthday.contains("-")) {
            try {
                if (birthdayArray.length == 2) {
                    result = new String[]{"0", birthdayArray[0], birthdayArray[1]};
                } else {
                    int y = Integer.parseInt(birthdayArray[0]);
                    String birthdayYear = y + "";
                    // A year outside CommonUtils.minYear to maxYear becomes "0", the same value
                    // used when no year is given.
                    if (y < CommonUtils.minYear || y > CommonUtils.maxYear) {
                        birthdayYear = "0";
                    }
                    result = new String[]{birthdayYear, birthdayArray[1], birthdayArray[2]};
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * 生日字符串转YMD
     */
    public int[] doBirthday2YMD(String birthday) {
        // Tries the hyphenated form, then an eight-character compact form, then a slash form. A
        // failed parse or an unmatched form leaves {0, 0, 0}, because the array is only replaced
        // after all three numbers parse. A year of 0 means no usable year.
        int[] ymd = new int[]{0, 0, 0};
        String tempDate = birthday.replaceAll("--", "");
        String[] birthdayArray = tempDate.split("-");
        if (birthday.contains("-")) {
            try {
                if (birthdayArray.length == 2) {
                    ymd = new int[]{0, Integer.parseInt(birthdayArray[0]), Integer.parseInt(birthdayArray[1])};
                } else {
                    int y = Integer.parseInt(birthdayArray[0]);
                    if (y < CommonUtils.minYear || y > CommonUtils.maxYear) {
                        y = 0;
                    }
                    ymd = new int[]{y, Integer.parseInt(birthdayArray[1]), Integer.parseInt(birthdayArray[2])};
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (birthday.length() == 8) {
            try {
                // Compact form is yyyyMMdd: "19900512" gives {1990, 5, 12}.
                int y = Integer.parseInt(birthday.substring(0, 4));
                if (y < CommonUtils.minYear || y > CommonUtils.maxYear) {
                    y = 0;
                }
                ymd = new int[]{y, Integer.parseInt(birthday.substring(4, 6)), Integer.parseInt(birthday.substring(6, 8))};
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (birthday.contains("/")) {
            try {
                // Splits the original string on "/". Two parts are read as month and day, so
                // "5/12" gives {0, 5, 12}.
                birthdayArray = birthday.split("/");
                if (birthdayArray.length == 2) {
                    ymd = new int[]{0, Integer.parseInt(birthdayArray[0]), Integer.parseInt(birthdayArray[1])};
                } else {
                    int y = Integer.parseInt(birthdayArray[0]);
                    if (y < CommonUtils.minYear || y > CommonUtils.maxYear) {
                        y = 0;
                    }
                    ymd = new int[]{y, Integer.parseInt(birthdayArray[1]), Integer.parseInt(birthdayArray[2])};
                }
            } catch (Exception e) {
            }
        }
        return ymd;
    }

    public String getPhoneNumber(long id) {
        // Queries the contacts Data table for phone rows of the given raw contact id. It returns
        // the first number, or an empty string when there is no row or no cursor.
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = android.provider.ContactsContract.Data.CONTENT_URI;
        String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER};
        String where =

                android.provider.ContactsContract.Data.MIMETYPE + "='" +
                        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE +
                        "' and " +
                        android.provider.ContactsContract.Data.RAW_CONTACT_ID +
                        "='" +
                        id + "'";
        Cursor cursor = contentResolver.query(uri,
                projection, where, null, null);
        String phone = "";
        if (cursor != null && cursor.moveToFirst()) {
            phone = cursor.getString(0);
        }
        if (cursor != null) {
            cursor.close();
        }
        return phone;
    }

    /**
     * True only when one entry matches on all five of title, isNormal, year, month and day.
     * TextUtils.equals also counts two null titles as equal.
     */
    public boolean isContactRepeated(String title, int isNormal, int y, int m, int d) {
        boolean isRepeat = false;
        if (noticeList == null) {
            noticeList = new ArrayList<FestivalDataBean>();
        }

        // Reloads from the database on every call, so entries added since the last check are seen,
        // at the cost of a full query each time.
        loadNoticeList();

        if (noticeList.size() == 0) {
            return false;
        }
        for (int i = 0; i < noticeList.size(); i++) {
            FestivalDataBean bean = noticeList.get(i);
            if (TextUtils.equals(title, bean.title) && isNormal == bean.isNormal && y == bean.syear && m == bean.smonth && d == bean.sdate) {
                isRepeat = true;
                break;
            }
        }
        return isRepeat;
    }
}

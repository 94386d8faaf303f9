/*
 * Loads reminder records page by page from the calendar database and turns each cursor row into a
 * display bean. A single shared instance keeps the latest page, the current page number and the
 * paging flags, which the list screen reads after calling getAllRecordData. The busy flag is
 * raised when a load starts and is lowered only by the caller through setIsGetingData, so callers
 * must reset it after each load.
 */
package cn.ralvitor.ecalendar.tools.record;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.NoticeTimeCalculator;
import cn.ralvitor.ecalendar.data.RecordDataBean;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;

import java.util.ArrayList;

public class RecordDataManager {

    /**
     * Rows per page; a page that comes back this full is taken to mean more rows may follow.
     */
    public static final int RECORD_PAGESIZE = 20;

    private static RecordDataManager instance;

    private Context context;

    /**
     * Holds only the page from the latest load, because it is cleared at the start of every call;
     * the same list object is returned each time, so an earlier caller's reference sees its
     * contents replaced.
     */
    private ArrayList<EcalendarTableDataBean> records = new ArrayList<>();

    private ArrayList<EcalendarTableDataBean> pendingRecords = new ArrayList<>();

    private int currentPage = 1;
    private boolean hasNextPage = false;
    private boolean isGettingData = false;
    private int loadedCount;
    private int loadedIndex;
    private CnNongLiManager nongLiManager = new CnNongLiManager();

    /**
     * The first call creates the instance with the application context so no activity is held;
     * later calls return that instance and ignore the argument.
     */
    public static RecordDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new RecordDataManager(context.getApplicationContext());
        }
        return instance;
    }

    private RecordDataManager(Context context) {
        this.context = context;
    }

    /**
     * 按页读取记录数据，读取第一页时清空已缓存的数据
     *
     * @param page 第几页
     */
    public ArrayList<EcalendarTableDataBean> getAllRecordData(int eventType, int page) {
        // Raised here and never lowered in this method; the caller resets it through
        // setIsGetingData.
        isGettingData = true;
        records.clear();
        currentPage = page;
        // Page 1 also empties the pending list and zeroes the load counters, starting a fresh
        // listing.
        if (page == 1) {
            records.clear();
            pendingRecords.clear();
            loadedCount = 0;
            loadedIndex = 0;
        }
        Cursor cursor =
            CalendarDataManager.open(context).getAllRecordDaraFromEcalendarTableDataByPage(eventType, page);
        EcalendarTableDataBean info;
        // When this setting is off, every record's ring flag is forced to 0 below.
        boolean maskedRings =
            AppSettings.getInstance(context).getOtherNoticesIsRing();
        if (cursor != null) {
            int count = cursor.getCount();
            if (cursor.moveToFirst()) {
                do {
                    // Line type and sub-category are read first because they choose which bean
                    // subclass initDifferentTypeBean builds.
                    int lineType = cursor.getInt(5);
                    int catId = cursor.getInt(8);
                    int subCatId = cursor.getInt(28);
                    info = NoticeTimeCalculator.initDifferentTypeBean(lineType, subCatId);
                    info.id = cursor.getInt(0);
                    info.sid = cursor.getString(1);
                    info.flag = cursor.getInt(2);
                    info.isSyn = cursor.getInt(3);
                    info.lineType = lineType;
                    info.title = cursor.getString(6);
                    info.sourceTitle = cursor.getString(6);
                    info.note = cursor.getString(7);
                    info.catId = catId;
                    info.sub_catid = subCatId;
                    // A blank or whitespace-only title is replaced by the sub-category's name,
                    // while sourceTitle keeps the raw text.
                    info.title = TextUtils.isEmpty(info.title.trim()) ? CommonUtils.getNoticeCatName(context, info.sub_catid)
                            : info.title;
                    info.isRing = cursor.getInt(9);
                    info.isNormal = cursor.getInt(11);
                    info.syear = cursor.getInt(12);
                    info.smonth = cursor.getInt(13);
                    info.sdate = cursor.getInt(14);
                    info.shour = cursor.getInt(15);
                    info.sminute = cursor.getInt(16);
                    info.cycle = cursor.getInt(23);
                    info.cycleWeek = cursor.getInt(24);
                    info.data = cursor.getString(25);
                    info.otherData = cursor.getString(26);
                    info.time = cursor.getLong(27);

                    info.convert2DataBean(info.data);
                    info.dataFromWhere = 0;
                    if (!maskedRings) {
                        info.isRing = 0;
                    }
                    info.needShowViewType = 5;
                    // Line type 1 has its ring cleared after the next notice time is computed,
                    // whatever the setting.
                    NoticeTimeCalculator.calNextNoticeTime(info);
                    if (info.lineType == 1) {
                        info.isRing = 0;
                    }
                    // The cast relies on initDifferentTypeBean having built a RecordDataBean for
                    // line types 8 and 1.
                    if (info.lineType == 8 || info.lineType == 1) {
                        ((RecordDataBean) info).dealTitleAndNote();
                    }
                    info.createDateStr = CommonUtils.formatTime(info.update_time);
                    records.add(info);
                } while (cursor.moveToNext());
            }

            // For example, 20 rows gives true and 7 gives false; a last page of exactly 20 rows
            // still reports a next page, and that next load comes back empty.
            hasNextPage = count >= RECORD_PAGESIZE;
            cursor.close();
        } else {
            // A null cursor yields an empty list and stops paging.
            hasNextPage = false;
        }
        return records;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public boolean isGetingData() {
        return isGettingData;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setIsGetingData(boolean isGetingData) {
        this.isGettingData = isGetingData;
    }
}

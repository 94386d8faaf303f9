/*
 * Loads notebook entries page by page on a background thread and hands each finished page to the
 * caller's Handler. getDataInBackground puts a LoadRequest on a shared blocking queue, and the
 * LoaderThread started by startBackgroundThread takes requests one at a time and runs queryPage.
 * queryPage turns cursor rows into beans, sorts them with starred entries first and newest first,
 * inserts month header rows, sets the bottom-line flags and sends the list in message 4. lastYear,
 * lastMonth and headerShown carry over from one page to the next, so headers continue across page
 * boundaries; restoreValues resets only the month tracking. stopBackgroundThread queues a
 * StopRequest behind any pending loads, and the thread ends when it reaches it.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.NoticeTimeCalculator;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.data.RecordDataBean;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.LinkedBlockingQueue;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;

/**
 * 记事本分页加载类
 */
public class NoteDataLoader {
    /**
     * Written by each queryPage run and sent in the result bundle as "isHasNextPage".
     */
    private boolean hasNextPage = false;
    private Context context;
    /**
     * Unbounded queue shared with LoaderThread, so put does not block and requests wait here until
     * a thread takes them.
     */
    private LinkedBlockingQueue<Request2> requestQueue;
    private LoaderThread loaderThread;
    /**
     * Receives each result page; messages are sent from the loader thread, and the handler's own
     * thread processes them.
     */
    private Handler handler;

    public NoteDataLoader(Context context, Handler handler) {
        this.context = context;
        requestQueue = new LinkedBlockingQueue<>();
        this.handler = handler;
    }

    /**
     * queryPage reads catid and page from these params; page 1 is treated as the first page and
     * starts the starred block.
     */
    public static class NoteQueryParams {
        public boolean search;
        public int page;
        public int catid;
        public String searchText;
    }

    /**
     * 处理分页，分好几个月份的组
     */
    private int lastYear, lastMonth;

    /**
     * Returns a header bean when the note's year or month differs from the last one seen, or when
     * forced, and records that month; otherwise it returns null. Because lastYear and lastMonth
     * persist between calls, notes in March, March and February give a header, null, and a header,
     * and a page that starts in the previous page's last month gets no header.
     */
    private EcalendarTableDataBean createMonthHeader(EcalendarTableDataBean bean, boolean isForceAddHeaderView) {
        //创建月份的头
        if (bean.syear != lastYear || bean.smonth != lastMonth || isForceAddHeaderView) {
            lastYear = bean.syear;
            lastMonth = bean.smonth;
            EcalendarTableDataBean monthHeader = new EcalendarTableDataBean();
            monthHeader.cnb_normalYear = bean.syear;
            monthHeader.cnb_normalMonth = bean.smonth;
            monthHeader.cnb_normalDate = bean.sdate;
            // Type 3 marks a month header row and type 6 marks a note row; the bottom-line pass
            // looks for 3.
            monthHeader.needShowViewType = 3;
            monthHeader.viewBgState = 0;
            return monthHeader;
        }
        return null;
    }

    /**
     * 查询记事本
     */
    private void queryPage(Context context, NoteQueryParams queryParams) {
        ArrayList<EcalendarTableDataBean> list = new ArrayList<>();
        // Columns are read by fixed index below, so the column order of this query must match
        // those indexes.
        Cursor cursor = CalendarDataManager.open(context).getAllNoteFromEcalendarTableDataByPage(queryParams.catid, queryParams.page);
        if (cursor != null) {
            int count = cursor.getCount();
            if (cursor.moveToFirst()) {
                do {
                    // lineType and sub_catid are read first because initDifferentTypeBean uses
                    // them to choose which bean type to create.
                    int lineType = cursor.getInt(5);
                    int catId = cursor.getInt(8);
                    int sub_catid = cursor.getInt(28);

                    EcalendarTableDataBean bean = NoticeTimeCalculator.initDifferentTypeBean(lineType, sub_catid);
                    bean.id = cursor.getInt(0);
                    bean.sid = cursor.getString(1);
                    bean.flag = cursor.getInt(2);
                    bean.isSyn = cursor.getInt(3);
                    bean.lineType = lineType;

                    bean.title = cursor.getString(6);
                    bean.sourceTitle = cursor.getString(6);
                    bean.note = cursor.getString(7);
                    bean.catId = catId;
                    bean.sub_catid = sub_catid;
                    // sourceTitle keeps the stored title, while a title that is blank after
                    // trimming is shown as the category name for sub_catid.
                    bean.title = TextUtils.isEmpty(bean.title.trim()) ? CommonUtils.getNoticeCatName(context, bean.sub_catid) : bean.title;
                    bean.isRing = cursor.getInt(9);
                    bean.isNormal = cursor.getInt(11);
                    bean.syear = cursor.getInt(12);
                    bean.smonth = cursor.getInt(13);
                    bean.sdate = cursor.getInt(14);
                    bean.shour = cursor.getInt(15);
                    bean.sminute = cursor.getInt(16);
                    bean.advance = cursor.getLong(22);
                    bean.cycle = cursor.getInt(23);
                    bean.cycleWeek = cursor.getInt(24);
                    bean.data = cursor.getString(25);
                    bean.otherData = cursor.getString(26);
                    bean.time = cursor.getLong(27);
                    bean.star = cursor.getInt(31);
                    // Only update_time is looked up by column name; every other field uses a fixed
                    // index.
                    bean.update_time = cursor.getLong(cursor.getColumnIndex("update_time"));

                    bean.convert2DataBean(bean.data);

                    // The cast relies on initDifferentTypeBean returning a RecordDataBean for line
                    // types 8 and 1; any other type here would throw ClassCastException.
                    if (bean.lineType == 8 || bean.lineType == 1) {
                        ((RecordDataBean) bean).dealTitleAndNote();
                    }

                    // Starred notes show the full year-month-day plus the time, other notes show
                    // only month-day plus the time, with month and day padded to two digits and
                    // two spaces before the time.
                    if (bean.star == 1) {
                        bean.createDateStr = bean.syear + "-" + CommonUtils.intTo2String(bean.smonth) + "-"
                                + CommonUtils.intTo2String(bean.sdate) + "  " + CommonUtils.get24Or12HourTime(bean.shour, bean.sminute);
                    } else {
                        bean.createDateStr = CommonUtils.intTo2String(bean.smonth) + "-" + CommonUtils.intTo2String(bean.sdate) + "  "
                                + CommonUtils.get24Or12HourTime(bean.shour, bean.sminute);
                    }
                    bean.needShowViewType = 6;
                    list.add(bean);
                } while (cursor.moveToNext());
            }
            // A page of 20 or more rows reports that another page exists, so any page with fewer
            // rows is treated as the last.
            hasNextPage = count >= 20;
            cursor.close();
        } else {
            // With no cursor the list stays empty, but it is still sorted, processed and sent with
            // hasNextPage false.
            hasNextPage = false;
        }
        //对已经从数据库取得的数据进行排序
        Collections.sort(list, new NoteDateComparator());

        //记事本按照时间分组显示
        if (queryParams.page == 1) {
            // headerShown is true while rows belong to the starred block at the top, where no
            // month headers are inserted. Page 1 starts the block; later pages keep the value, so
            // a starred block that spans pages continues without headers.
            headerShown = true;
        }

        for (int i = 0, len = list.size(); i < len; ++i) {
            EcalendarTableDataBean monthHeader = createMonthHeader(list.get(i), false);
            if (monthHeader != null) {
                // Only the first starred note of page 1 gets a header, marked star 1, that heads
                // the whole starred block. Incrementing i and len keeps i on the same note.
                if (queryParams.page == 1 && i == 0 && list.get(i).star == 1) {
                    monthHeader.star = 1;
                    list.add(i, monthHeader);
                    ++i;
                    ++len;
                }
                // The first unstarred note ends the starred block, and the header for its month
                // goes in just below.
                if (headerShown && list.get(i).star == 0) {
                    headerShown = false;
                }
                if (!headerShown) {
                    list.add(i, monthHeader);
                    ++i;
                    ++len;
                }
            } else {
                // If the first unstarred note is in the same month as the last starred one,
                // createMonthHeader returned null. Forcing a header here makes sure the dated part
                // of the list always opens with a header.
                if (headerShown && list.get(i).star == 0) {
                    headerShown = false;
                    monthHeader = createMonthHeader(list.get(i), true);
                    if (monthHeader != null) {
                        list.add(i, monthHeader);
                        ++i;
                        ++len;
                    }
                }
            }
        }
        //设置每一项是否显示底部分割线
        int listLength = list.size();
        // The last row always shows its bottom line.
        if (listLength != 0) {
            list.get(listLength - 1).isNeedShowBottomLine = true;
        }
        // Walking backwards, a row hides its bottom line when the next row is a header. For
        // example, header, note, note, header, note gives false only for the note at index 2.
        for (int i = listLength - 1; i > 0; i--) {
            if (list.get(i).needShowViewType == 3) {
                list.get(i - 1).isNeedShowBottomLine = false;
            } else {
                list.get(i - 1).isNeedShowBottomLine = true;
            }
        }
        // The page number goes in arg1 so the receiver can tell a first page from a later one.
        Message message = handler.obtainMessage();
        message.what = 4;
        message.obj = list;
        message.arg1 = queryParams.page;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHasNextPage", hasNextPage);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    /**
     * Sorts by star in descending order, so starred notes come first, then by year, month, date,
     * hour and minute, each descending. Two notes in the same minute with the same star compare as
     * 0.
     */
    private class NoteDateComparator implements Comparator<EcalendarTableDataBean> {

        public NoteDateComparator() {
        }

        @Override
        public int compare(EcalendarTableDataBean lhs, EcalendarTableDataBean rhs) {
            if (lhs.star > rhs.star) {
                return -1;
            } else if (lhs.star < rhs.star) {
                return 1;
            }
            if (lhs.syear > rhs.syear) {
                return -1;
            } else if (lhs.syear < rhs.syear) {
                return 1;
            } else {
                if (lhs.smonth > rhs.smonth) {
                    return -1;
                } else if (lhs.smonth < rhs.smonth) {
                    return 1;
                } else {
                    if (lhs.sdate > rhs.sdate) {
                        return -1;
                    } else if (lhs.sdate < rhs.sdate) {
                        return 1;
                    } else {
                        if (lhs.shour > rhs.shour) {
                            return -1;
                        } else if (lhs.shour < rhs.shour) {
                            return 1;
                        } else {
                            if (lhs.sminute > rhs.sminute) {
                                return -1;
                            } else if (lhs.sminute < rhs.sminute) {
                                return 1;
                            } else {
                                return 0;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 后台线程加载数据
     */
    public void getDataInBackground(NoteQueryParams qp) {
        // Requests are processed in queue order by the loader thread. If no thread has been
        // started, they stay in the queue.
        Request2 request = new LoadRequest(qp);
        try {
            requestQueue.put(request);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Clearing the month tracking makes the next createMonthHeader call return a header for the
     * first note; headerShown is not touched here.
     */
    public void restoreValues() {
        lastYear = 0;
        lastMonth = 0;
    }

    /**
     * 开始后台线程
     */
    public void startBackgroundThread() {
        // Each call creates and starts a new thread on the same queue, so two running threads
        // would take requests from it concurrently.
        loaderThread = new LoaderThread(requestQueue, this);
        loaderThread.start();
    }

    /**
     * 停止后台线程
     */
    public void stopBackgroundThread() {
        // The stop request is queued behind pending loads, so those loads finish before the thread
        // ends.
        if (loaderThread != null) {
            loaderThread.shutDown();
        }
    }

    /**
     * Shared across pages; queryPage sets it on page 1 and clears it at the first unstarred note.
     */
    private boolean headerShown;

    /**
     * A unit of work that the loader thread takes from the queue and runs.
     */
    private interface Request2 {
        void processRequest(NoteDataLoader loader);

    }

    /**
     * A marker only: run checks for this type and returns before calling processRequest.
     */
    private static class StopRequest implements Request2 {
        public void processRequest(NoteDataLoader loader) {
        }
    }

    /**
     * Runs queryPage with the outer loader's context; the loader argument is not used.
     */
    private class LoadRequest implements Request2 {
        private NoteQueryParams queryParams;

        public LoadRequest(NoteQueryParams qp) {
            queryParams = qp;
        }

        @Override
        public void processRequest(NoteDataLoader loader) {
            queryPage(context, queryParams);
        }
    }

    private static class LoaderThread extends Thread {
        LinkedBlockingQueue<Request2> queue;
        NoteDataLoader loader;

        public LoaderThread(LinkedBlockingQueue<Request2> queue, NoteDataLoader loader) {
            this.queue = queue;
            this.loader = loader;
        }

        public void run() {
            // Lowers the thread's priority so database reads compete less with the UI thread.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            MLog.d("DataLoader working...");
            while (true) {
                try {
                    // Take a task from the queue.
                    Request2 request = queue.take();
                    if (request instanceof LoadRequest) {
                        MLog.d("取消息，LoadUGC");
                    }
                    if (request instanceof StopRequest) {
                        MLog.d("DataLoader stop working");
                        return;
                    } else {
                        request.processRequest(loader);

                    }

                } catch (InterruptedException e) {
                    // An interrupt is logged and the loop continues; the thread ends only when it
                    // takes a StopRequest.
                    e.printStackTrace();
                }
            }
        }

        /**
         * Places a StopRequest at the tail of the queue; the thread ends once it takes that
         * request.
         */
        public void shutDown() {
            try {
                MLog.d("往队列塞消息····结束线程消息··········");
                queue.put(new StopRequest());
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        }
    }
}

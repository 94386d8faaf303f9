/*
 * Lists the unsynced records of one type, chosen by the lineType and lineTypeTemp extras, one page
 * at a time. loadPage starts a worker thread running queryPage, which reads a page from
 * CalendarDataManager into beans and posts message 4 to the main-thread handler; case 4 replaces
 * dataList on page 1 or appends to it on later pages, then sends 2 to set up the footer and
 * adapter or 3 to refresh. Scrolling to the end loads the next page while hasMoreData is true and
 * isLoading is false; the worker writes isLoading, hasMoreData and currentPage, and the scroll
 * listener reads them. Opening another screen from here sets needRefresh, so onResume reloads page
 * 1.
 */
package cn.ralvitor.ecalendar;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.common.NoticeTimeCalculator;
import cn.ralvitor.ecalendar.data.RecordDataBean;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ItemActionMenu;
import cn.ralvitor.ecalendar.tools.record.RecordListAdapter;

import java.util.ArrayList;

/**
 * 未同步日程界面
 */
public class ShowNotSyncDataActivity extends EFragmentActivity {

    private LinearLayout				topLayout;
    ListView					listView;
    /**
     * Loading row shown under the list only while hasMoreData is true.
     */
    View						footerView		= null;
    
    // 当前数据分页时的页码
    int							currentPage		= 1;
    // 当前数据分页是否有更多内容
    boolean						hasMoreData		= false;
    // 是否数据需要进行刷新
    boolean						needRefresh		= false;
    // 之前列表中数据的数量，用于与刷新后的数据条数进性比较
    int							lastCount		= 0;
    // 当前列表中数据的数量
    int							currentCount	= 0;
    
    /**
     * Backing list for the adapter; the handler clears it for page 1 and extends it for later
     * pages, and a delete from the long-press menu removes one row.
     */
    ArrayList<EcalendarTableDataBean>	dataList		= new ArrayList<EcalendarTableDataBean>();
    /**
     * Created in Init; case 2 builds a new one only if it is still null.
     */
    RecordListAdapter			adapter			= null;
    // 选中日程类型
    int							lineType		= -1;
    
    // 任务子类型
    int							lineTypeTemp	= -1;
    // 是否正在加载中
    boolean						isLoading		= false;
    /**
     * Receives item taps and long presses; onCreate creates it before Init so the list listeners
     * can reach it.
     */
    ItemActionMenu				actionHandler;
    
    /**
     * Built on the main thread while the activity is constructed, so handleMessage runs there and
     * may touch the list view and adapter.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:// 原始数据刷新
                    // The footer is added only when absent and removed only when present, so
                    // repeated messages never stack a second footer.
                    if (hasMoreData && listView.getFooterViewsCount() < 1) {
                        listView.addFooterView(footerView);
                    } else if (!hasMoreData && listView.getFooterViewsCount() > 0) {
                        listView.removeFooterView(footerView);
                    }
                    if (adapter == null) {
                        adapter = new RecordListAdapter(listView, dataList, ShowNotSyncDataActivity.this);
                        listView.setAdapter(adapter);
                    } else {
                        adapter.refreshListContent(dataList);
                    }
                    break;
                case 3:// 列表刷新
                    if (adapter != null) {
                        adapter.refreshListContent(dataList);
                    }
                    if (!hasMoreData && listView.getFooterViewsCount() > 0) {
                        listView.removeFooterView(footerView);
                    }
                    break;
                case 4:// 加载下一页内容
                    // queryPage always sends a list, possibly empty; an empty page 1 still clears
                    // dataList and rebuilds the view.
                    if (msg.obj != null) {
                        ArrayList<EcalendarTableDataBean> cacheRecordData = (ArrayList<EcalendarTableDataBean>) msg.obj;
                        if (msg.arg1 <= 1) {// arg1 不大于1时表示第一页数据
                            // 每次重刷都要进行数据清空处理
                            dataList.clear();
                        }
                        dataList.addAll(cacheRecordData);
                    }
                    
                    // 当前条数与之前条数比较
                    currentCount = dataList.size();
                    // needRefresh clears only once the row count differs from the count saved
                    // before leaving; e.g. lastCount 20 and a reload giving 19 after a delete
                    // clears it, while 20 again keeps it set, so the next onResume reloads once
                    // more.
                    if (currentCount != lastCount && needRefresh) {
                        needRefresh = false;
                    }
                    // arg1 holds the page number, so page 1 goes to case 2 and later pages to case
                    // 3, which can only remove the footer.
                    if (msg.arg1 <= 1) {
                        handler.sendEmptyMessage(2);
                    } else {
                        handler.sendEmptyMessage(3);
                    }
                    break;
                default:
                    break;
            }
            
        }
    };
    
    
    /**
     * Must run after setContentView, since it looks up views, and after actionHandler exists,
     * since the listeners call it.
     */
    private void Init() {
        topLayout = (LinearLayout) this.findViewById(R.id.topview);
        setTheme(topLayout);
        findViewById(R.id.bt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        listView = (ListView) this.findViewById(R.id.listview);
        footerView = new LoadingViewBottom(ShowNotSyncDataActivity.this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                // 点击选择或者跳转弹框
                if (position >= dataList.size()) {
                    // Positions at or past dataList.size() belong to the footer row, which has no
                    // bean.
                    return;
                }
                EcalendarTableDataBean bean = dataList.get(position);
                // Taps on beans whose flag is 7 are ignored, though a long press still reaches the
                // menu.
                if (bean.flag == 7) {
                    return;
                }
                actionHandler.itemClick(bean);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                    final int position, long id) {
                if (position >= dataList.size()) {
                    return false;
                }
                EcalendarTableDataBean bean = dataList.get(position);
                // Passes this class's name and a callback that runs when the record is deleted.
                actionHandler.itemLongClick(bean, new ItemActionMenu.OnDeletedListener() {

                    @Override
                    public void refreshWhenDeleted(EcalendarTableDataBean bean) {
                        // Removes by the position captured at long-press time, so it relies on
                        // dataList keeping that order until the delete finishes.
                        dataList.remove(position);
                        adapter.refreshListContent(dataList);
                    }
                }, ShowNotSyncDataActivity.class.getName());
                return true;
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
            
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                    int visibleItemCount, int totalItemCount) {
                int count = 0;
                if (adapter != null) {
                    count = adapter.getCount();
                }
                // Fires when the last visible position equals the adapter's count, the index just
                // past its last row; with 20 rows that is position 20, which exists only while the
                // footer is attached.
                if (count == listView.getLastVisiblePosition()) {
                    if (hasMoreData && !isLoading) {
                        // Set here on the main thread before the worker starts, so further scroll
                        // callbacks do not queue the same page again.
                        isLoading = true;
                        // 加载数据
                        loadPage(lineType, lineTypeTemp,
                                currentPage + 1);
                    }
                }
                
            }
        });
        // Adding the footer before setAdapter makes the list wrap its adapter for footers, which
        // older platform versions need before a footer can be added later; it is removed at once
        // until a page reports more data.
        adapter = new RecordListAdapter(listView, dataList, ShowNotSyncDataActivity.this);
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        listView.removeFooterView(footerView);
    }
    
    /**
     * 加载数据（分页）
     * @param lineType 跳转模块的类型
     * @param lineTypeTemp 子类型
     * @param nextPage 需要加载的页码
     */
    void loadPage(final int lineType,
            final int lineTypeTemp,final int nextPage) {
        // Each call starts its own thread; because queryPage is synchronized, overlapping loads
        // run one after another instead of interleaving.
        new Thread(new Runnable() {
            @Override
            public void run() {
                queryPage(ShowNotSyncDataActivity.this, lineType, lineTypeTemp, nextPage);
            }
        }).start();
    }
    
    /**
     * 按照子类型模块来获取不同子类型的未同步日程、任务、笔记
     * @param context 当前界面的上下文
     * @param lineType 当前模块主类型
     * @param lineTypeTemp 任务笔记子类型
     * @param nextPage 当前页码
     */
    synchronized void queryPage(Context context,int lineType,
            int lineTypeTemp, int nextPage) {
        // Kept true for the whole query and cleared just before the result message is posted.
        isLoading = true;
        CalendarDataManager mCalendarDataManager = CalendarDataManager
                .open(context);
        ArrayList<EcalendarTableDataBean> tempList = new ArrayList<EcalendarTableDataBean>();
        Cursor cursor = mCalendarDataManager
                .searchUnSyncDataFromEcalendarTableDataByPage(lineType, lineTypeTemp,
                        nextPage);
        int count = 0;
        if (cursor != null) {
            count = cursor.getCount();
            ApplicationManager mApplicationManager = ApplicationManager.getInstance();
            // Ends up true only when a lock pattern is saved and ApplicationManager still requires
            // the user to enter it.
            boolean savedPatternExists = ApplicationManager.getInstance()
                    .getLockPatternUtils().savedPatternExists();
            if (savedPatternExists) {
                savedPatternExists = mApplicationManager.isNeedUserInputPsw;
            }
            if (cursor.moveToFirst()) {
                do {
                    EcalendarTableDataBean bean = null;
                    // Columns are read by position, so every index here depends on the column
                    // order of the paging query in CalendarDataManager.
                    int itemType = cursor.getInt(5);
                    int catId = cursor.getInt(8);
                    // While the lock is active, rows are skipped for lineType 1 only; other types
                    // are read in full.
                    if (!savedPatternExists || lineType != 1) {
                        // The RecordDataBean cast below requires this to return that subclass
                        // whenever itemType is 1 or 8.
                        bean = NoticeTimeCalculator.initDifferentTypeBean(itemType, catId);
                        bean.id = cursor.getInt(0);
                        bean.sid = cursor.getString(1);
                        bean.flag = cursor.getInt(2);
                        bean.isSyn = cursor.getInt(3);
                        bean.lineType = cursor.getInt(5);
                        bean.title = bean.sourceTitle = cursor.getString(6);
                        bean.note = cursor.getString(7);
                        bean.catId = cursor.getInt(8);
                        // An empty title falls back to the category name, while sourceTitle keeps
                        // the raw database value.
                        bean.title = TextUtils.isEmpty(bean.title) ? CommonUtils
                                .getNoticeCatName(context, bean.catId) : bean.title;
                        bean.isRing = cursor.getInt(9);
                        bean.isNormal = cursor.getInt(11);
                        bean.syear = cursor.getInt(12);
                        bean.smonth = cursor.getInt(13);
                        bean.sdate = cursor.getInt(14);
                        bean.shour = cursor.getInt(15);
                        bean.sminute = cursor.getInt(16);
                        bean.cycle = cursor.getInt(23);
                        bean.cycleWeek = cursor.getInt(24);
                        bean.data = cursor.getString(25);
                        if (bean.lineType == 4) {
                            bean.needShowViewType = 0;
                        } else {
                            bean.needShowViewType = 1;
                        }
                        if (itemType == 1 || itemType == 8) {
                            ((RecordDataBean) bean).dealTitleAndNote();
                        }
                        bean.convert2DataBean(bean.data);
                        bean.dataFromWhere = 1;
                        tempList.add(bean);
                    }
                } while (cursor.moveToNext());
            }
            // currentPage advances only when the query returned a cursor.
            currentPage = nextPage;
            // A full page is taken as 20 rows: 20 or more means another page may follow, fewer
            // ends paging. count is taken before locked rows are skipped, so filtering never ends
            // paging early.
            hasMoreData = (count < 20) ? false : true;
            cursor.close();
        } else {
            hasMoreData = false;
        }
        isLoading = false;
        // Results reach the list only through the handler; arg1 carries the page number so case 4
        // knows whether to replace or append.
        Message msg = handler.obtainMessage();
        msg.what = 4;
        msg.obj = tempList;
        msg.arg1 = nextPage;
        handler.sendMessage(msg);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_not_sync_data);
        // Both extras default to -1 when absent and are passed unchanged to the data query.
        lineType = getIntent().getIntExtra("lineType", -1);
        lineTypeTemp = getIntent().getIntExtra("lineTypeTemp", -1);
        actionHandler = new ItemActionMenu(this);
        Init();
        loadPage(lineType, lineTypeTemp, 1);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 only after another screen was opened from here and no count change has
        // cleared the flag yet.
        if (needRefresh) {
            loadPage(lineType, lineTypeTemp, 1);
        }
    }
    
    @Override
    protected void prepareDestroy() {
        super.prepareDestroy();
    }
    
    @Override
    public boolean isUseGestureView() {
        return false;
    }

    
    @Override
    public void startActivity(Intent intent) {
        // Every launch from this screen marks the list for reload and saves the current size for
        // the comparison in case 4.
        super.startActivity(intent);
        needRefresh = true;
        lastCount = dataList.size();
        currentCount = 0;
    }

    
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Same bookkeeping for launches that expect a result.
        super.startActivityForResult(intent, requestCode);
        needRefresh = true;
        lastCount = dataList.size();
        currentCount = 0;
    }
}

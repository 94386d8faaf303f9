/*
 * Provides a collapsible search bar that runs a paged search after a 300 ms debounce. The search
 * covers system calendar events, special days for the current and next eleven months, and the
 * app's own database records, and the matches appear in a list below the bar. loadSearchResults
 * builds each page on a worker thread and hands a copy back through message 4. The handler merges
 * that copy into resultList and then either builds or refreshes the adapter. The searching flag,
 * pageIndex and hasMoreResults are shared between the worker and UI threads, and they gate both
 * debounced loads and loads started by scrolling. init must run before any other call, because it
 * inflates the layout, wires the listeners and registers with EventBus; onDestroy undoes that
 * registration.
 */
package cn.ralvitor.ecalendar.search;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.ralvitor.ecalendar.bean.EcalendarNoticeLightBean;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.NoticeTimeCalculator;
import cn.ralvitor.ecalendar.common.SysCalendarRepository;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.data.RecordDataBean;
import cn.ralvitor.ecalendar.model.event.DataChangedEvent;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.HolidayManager;
import cn.ralvitor.ecalendar.manager.ItemActionMenu;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.MyListView;
import cn.ralvitor.ecalendar.tools.record.RecordListAdapter;
import cn.ralvitor.ecalendar.tools.systemcalendar.SysCalendarEvent;
import cn.psea.sdk.PeacockManager;

import cn.ralvitor.ecalendar.life.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the widgets found in the inflated layout; searchMode picks one of the arrangements set up
 * in init and also limits which sources loadSearchResults queries.
 */
public class SearchBarView extends LinearLayout implements View.OnClickListener {
    private Activity activity;
    private SearchBarListener listener;
    private LinearLayout searchBarLayout;
    private ETIconButtonTextView closeButton;
    private ETIconButtonTextView searchIcon;
    private ETIconButtonTextView searchIconAlt;
    public EditText edt_search;
    private ETIconButtonTextView addButton;
    private ETIconButtonTextView addButtonAlt;
    private ETIconButtonTextView backButton;
    /**
     * Latest text of the search field, rewritten on every edit; scroll-triggered page loads read
     * it, so later pages follow the current text rather than the text that loaded page 1.
     */
    private StringBuffer keyword = new StringBuffer();
    /**
     * True while a page load is running; set before the worker starts and cleared only when
     * message 4 is handled, so debounced searches wait and scroll loads are skipped until then.
     */
    private boolean searching = false;
    /**
     * Page number of the last loaded page; the next scroll load asks for pageIndex + 1.
     */
    private int pageIndex = 1;
    /**
     * Whether the last database page returned at least 20 rows, which lets scrolling fetch another
     * page.
     */
    private boolean hasMoreResults = false;
    /**
     * Rows shown in the list; changed only in the handler, where page 1 replaces it and later
     * pages append to it.
     */
    private ArrayList<EcalendarTableDataBean> resultList = new ArrayList<>();
    private RecordListAdapter resultAdapter = null;
    public boolean isInSearchView = false;
    private int searchMode = 0;
    /**
     * -1 until setPOS_TYPE runs; passed to the database page query, and with searchMode 3 it
     * decides whether system calendar events are searched and how init arranges the icons.
     */
    private int posType = -1;

    /**
     * The no-arg constructor ties this handler to the looper of the thread that builds the view;
     * what 1 runs a debounced search, 2 shows the first page, 3 refreshes after a later page, and
     * 4 receives a page from the worker.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // obj may be the Editable passed by the watcher, so toString reads the field's
                    // text at handling time, not at the time of the edit.
                    String content = msg.obj.toString();
                    // While a load is running, the same request is re-posted every 300 ms until
                    // searching clears, so this path never starts a second load on top of a
                    // running one.
                    if (searching) {
                        Message message = obtainMessage(1);
                        message.obj = msg.obj;
                        handler.sendMessageDelayed(message, 300);
                    } else {
                        searchText(content);
                    }
                    break;
                case 2:
                    // The global flag is cleared again below when there are no results, so it
                    // stays true only while the list has rows.
                    ApplicationManager.isSearchVisibily = true;
                    resultListView.setVisibility(VISIBLE);
                    // The adapter is created lazily on the first results and reused afterwards.
                    if (resultAdapter == null) {
                        resultAdapter = new RecordListAdapter(resultListView, resultList, activity);
                        resultListView.setAdapter(resultAdapter);
                    } else {
                        resultAdapter.refreshListContent(resultList);
                    }
                    // An empty first page, for example after the field is cleared, hides the list.
                    if (resultList.size() == 0) {
                        resultListView.setVisibility(GONE);
                        ApplicationManager.isSearchVisibily = false;
                    }
                    break;
                case 3:
                    if (resultAdapter != null) {
                        resultAdapter.refreshListContent(resultList);
                    }
                    break;
                case 4:
                    // The page that the worker loaded; this local shadows the field of the same
                    // name.
                    int pageIndex = msg.arg1;
                    @SuppressWarnings("unchecked")
                    ArrayList<EcalendarTableDataBean> results = (ArrayList<EcalendarTableDataBean>) msg.obj;
                    // Page 1 replaces the rows and any later page appends; a null list leaves the
                    // rows unchanged but still ends the search.
                    if (results != null) {
                        if (pageIndex <= 1) {
                            resultList.clear();
                        }
                        resultList.addAll(results);
                    }
                    // Clearing searching here, on the handler thread, is what releases re-queued
                    // what-1 messages and scroll loads.
                    searching = false;
                    if (pageIndex <= 1) {
                        handler.sendEmptyMessage(2);
                    } else {
                        handler.sendEmptyMessage(3);
                    }
                    break;
            }
        }
    };
    private MyListView resultListView;
    /**
     * Filled by loadSearchResults and copied before it is posted, since the next load clears it.
     */
    private ArrayList<EcalendarTableDataBean> pendingResults = new ArrayList<>();
    /**
     * Special days for twelve months, rebuilt on every first-page load.
     */
    private ArrayList<EcalendarTableDataBean> specialDayResults = new ArrayList<>();
    private ItemActionMenu itemActionManager;
    private PeacockManager peacockManager;

    /**
     * The constructors build nothing; init must be called before the view is used.
     */
    public SearchBarView(Context context) {
        super(context);
    }

    public SearchBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SearchBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 在列表底部添加一个49dp高的空白footer
    private void addListFooter(Context context, ListView list, View.OnClickListener
            listener) {
        LinearLayout l = new LinearLayout(ApplicationManager.ctx);
        TextView tv = new TextView(context);
        tv.setHeight(CommonUtils.dip2px(context, 49f));
        l.addView(tv);
        // The footer is one extra row after the results, so its position equals the adapter's
        // count, which onScroll uses to detect the end of the list. Its clicks go to onClick,
        // where this generated layout has no id matching any case.
        list.addFooterView(l);
        l.setOnClickListener(listener);
    }

    /***
     * 查询搜索的结果数据
     */
    private synchronized void loadSearchResults(Context context, String query, int pageIndex) {
        // Runs on a worker thread and is synchronized, so two loads of this view never fill
        // pendingResults at once; results reach the UI only through message 4 at the end.
        searching = true;
        CalendarDataManager db = CalendarDataManager.open(context);
        Cursor c;
        pendingResults.clear();
        // System calendar events and special days are added only for page 1, ahead of the first
        // page of database rows.
        if (pageIndex == 1) {
            // Calendar events are searched in every mode but 3, and in mode 3 only when posType is
            // 1.
            if (searchMode != 3 || posType == 1) {
                //搜索日程
                ArrayList<SysCalendarEvent> list = SysCalendarRepository.getInstence(context).searchSysCalendarByString(query
                        .trim());
                for (SysCalendarEvent event : list) {
                    EcalendarTableDataBean record = CommonUtils.eventParse2EcalendarTableDataRecordBean
                            (event, context);
                    record.dataFromWhere = 1;
                    pendingResults.add(record);
                }
            }
            if (searchMode != 3) {
                //搜索节假日和纪念日
                specialDayResults.clear();
                // The scan starts at the current month and the loop adds eleven more, twelve in
                // all; MONTH is zero-based, hence the + 1. Starting in month 11, the months
                // requested are 11 and 12 of this year, then 1 to 10 of the next.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                ArrayList<EcalendarNoticeLightBean> list = HolidayManager
                        .getThisMonthSpecialDays(ApplicationManager.ctx, calendar
                                .get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
                if (list != null) {
                    specialDayResults.addAll(list);
                }
                for (int i = 0; i < 11; i++) {
                    calendar.add(Calendar.MONTH, 1);
                    list = HolidayManager.getThisMonthSpecialDays(ApplicationManager
                            .ctx, calendar.get(Calendar.YEAR), calendar
                            .get(Calendar.MONTH) + 1);
                    if (list != null) {
                        specialDayResults.addAll(list);
                    }
                }
                for (EcalendarTableDataBean record : specialDayResults) {
                    // Matching here uses the query as passed in, without trimming, and the display
                    // date fields are set from the special day's own date.
                    if (record.title.contains(query)) {
                        record.cnb_normalYear = record.syear;
                        record.cnb_normalMonth = record.smonth;
                        record.cnb_normalDate = record.sdate;
                        record.needShowViewType = 1;
                        record.isNeedShowBottomLine = true;
                        record.dataFromWhere = 1;
                        pendingResults.add(record);
                    }
                }
            }
        }
        // Database paging uses the trimmed query and posType; the rows it returns are still
        // filtered below.
        c = db.searchAllDataFromEcalendarTableDataByPage(query.trim(), pageIndex, posType);
        // 已设置手势密码且需要用户输入密码时，跳过受保护的数据
        ApplicationManager ntv = ApplicationManager.getInstance();
        // Protected rows are hidden only when a pattern is saved and the user currently has to
        // enter it.
        boolean isDayPwd = (ntv.getLockPatternUtils()).savedPatternExists();
        if (isDayPwd) {
            isDayPwd = ntv.isNeedUserInputPsw;
        }
        if (c != null) {
            // size counts cursor rows before any filtering below, and it is what feeds
            // hasMoreResults.
            int size = c.getCount();
            if (c.moveToFirst()) {
                do {
                    // Columns are read by fixed index from the cursor the page query returns;
                    // reordering that query's columns would misassign every field.
                    int lineType = c.getInt(5);
                    int subCatId = c.getInt(28);
                    // While locked, rows of sub-category 8002 or line type 1 are skipped.
                    if (isDayPwd && (8002 == subCatId || 1 == lineType)) {
                        continue;
                    }
                    EcalendarTableDataBean bean = NoticeTimeCalculator.initDifferentTypeBean(lineType, subCatId);
                    bean.sub_catid = subCatId;
                    bean.id = c.getInt(0);
                    bean.sid = c.getString(1);
                    bean.flag = c.getInt(2);
                    bean.isSyn = c.getInt(3);
                    bean.lineType = c.getInt(5);
                    bean.title = c.getString(6);
                    // A blank title is replaced by the category name before matching, so such a
                    // row can match on that name; sourceTitle keeps the raw column value.
                    if (bean.title.trim().isEmpty()) {
                        bean.title = CommonUtils.getNoticeCatName(context, bean.sub_catid);
                    }
                    bean.sourceTitle = c.getString(6);
                    bean.note = c.getString(7);
                    // A row is kept if its title contains the query, or if its note does and its
                    // sub-category is neither 998 nor 999. For example, a 998 row whose only match
                    // is in the note is dropped, while one that matches in the title is kept.
                    if (!bean.title.contains(query) && ((subCatId == 998 || subCatId ==
                            999) || !bean
                            .note.contains(query))) {
                        continue;
                    }
                    bean.catId = c.getInt(8);
                    bean.isRing = c.getInt(9);
                    bean.isNormal = c.getInt(11);
                    bean.syear = c.getInt(12);
                    bean.smonth = c.getInt(13);
                    bean.sdate = c.getInt(14);
                    bean.shour = c.getInt(15);
                    bean.sminute = c.getInt(16);
                    bean.cycle = c.getInt(23);
                    bean.cycleWeek = c.getInt(24);
                    bean.data = c.getString(25);
                    bean.otherData = c.getString(26);
                    // Line type 4 gets view type 0; every other line type gets 1.
                    if (bean.lineType == 4) {
                        bean.needShowViewType = 0;
                    } else {
                        bean.needShowViewType = 1;
                    }
                    // The cast requires initDifferentTypeBean to return a RecordDataBean for line
                    // types 1 and 8; any other class would throw ClassCastException here.
                    if (lineType == 1 || lineType == 8) {
                        ((RecordDataBean) bean).dealTitleAndNote();
                    }
                    bean.convert2DataBean(bean.data);

                    bean.dataFromWhere = 1;
                    bean.isNeedShowBottomLine = true;
                    pendingResults.add(bean);
                }
                while (c.moveToNext());
            }
            // pageIndex advances only when the cursor is non-null; with a null cursor paging stops
            // but the page number is kept.
            this.pageIndex = pageIndex;
            // A full page of 20 rows means more may exist even if filtering left fewer: 20 rows
            // with 5 filtered out shows 15 and still allows the next page, while 19 rows ends
            // paging.
            hasMoreResults = size >= 20;
            c.close();
        } else {
            hasMoreResults = false;
        }

        Message message = handler.obtainMessage();
        message.what = 4;
        message.arg1 = pageIndex;
        // A copy is posted because pendingResults is cleared by the next load, which may start
        // before the handler runs.
        message.obj = new ArrayList<>(pendingResults);
        handler.sendMessage(message);

    }

    private void bindListeners() {
        // Each item handler first hides the keyboard; the bounds check against resultList skips
        // the footer row, whose position equals the result count.
        resultListView.setOnItemClickListener((parent, view, position, id) -> {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edt_search.getWindowToken(), 0);
            if (position >= 0 && position < resultList.size()) {
                // Mode 1 reports the click under the events tracker and every other mode under
                // home.
                if (searchMode == 1) {
                    FeedTracker.events_start(activity, "search", "resultClick");
                } else {
                    FeedTracker.home_start(activity, "search", "resultClick");
                }
                EcalendarTableDataBean bean = resultList.get(position);
                itemActionManager.itemClick(bean);
                // Records the search text with type 1 for the analytics event, which is sent only
                // when init obtained a PeacockManager.
                JSONObject obj = new JSONObject();
                try {
                    obj.put("s_content", "" + edt_search.getText().toString());
                    obj.put("type", "1");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (peacockManager != null) {
                    peacockManager.onEvent(activity, "remind-search", obj);
                }

            }
        });
        resultListView.setOnItemLongClickListener((parent, view, position, id) -> {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edt_search.getWindowToken(), 0);
            if (position >= 0 && position < resultList.size()) {
                EcalendarTableDataBean bean = resultList.get(position);
                // The delete callback removes the row from the adapter's list and redraws it.
                itemActionManager.itemLongClick(bean, new ItemActionMenu.OnDeletedListener() {
                    @Override
                    public void refreshWhenDeleted(EcalendarTableDataBean bean) {
                        resultAdapter.list.remove(bean);
                        resultAdapter.notifyDataSetChanged();
                    }
                }, "");
            }
            // Returning true consumes the long press so the item click does not also fire.
            return true;
        });
        resultListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // getCount counts result rows only, so the last visible position reaches it
                // exactly when the footer row shows. With 20 results the footer sits at position
                // 20, and seeing it starts page 2 when more rows may exist.
                int lastVisibleIndex = resultAdapter == null ? 0 : resultAdapter.getCount();
                if (lastVisibleIndex == resultListView.getLastVisiblePosition()) {
                    if (hasMoreResults && !searching) {
                        // searching is set on the UI thread before the worker starts, because
                        // onScroll fires many times during a scroll and would otherwise start
                        // duplicate loads.
                        searching = true;
                        new Thread(new Runnable() {

                            @Override
                            public void run() {
                                // Later pages use keyword, the field's current text, rather than
                                // the query that loaded page 1.
                                loadSearchResults(activity, keyword.toString(), pageIndex + 1);
                            }
                        }).start();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:

                        break;
                    // A touch scroll or a fling hides the keyboard; the idle state does nothing.
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context
                                .INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(edt_search.getWindowToken(), 0);
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        InputMethodManager imm2 = (InputMethodManager) activity.getSystemService(Context
                                .INPUT_METHOD_SERVICE);
                        imm2.hideSoftInputFromWindow(edt_search.getWindowToken(), 0);
                        break;
                }
            }
        });
    }

    /**
     * True while the expanded search bar is showing.
     */
    public boolean getIsNeedQuitSearch() {
        return searchBarLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onClick(View view) {
        // The search icons expand the bar and hide the collapsed icons, close runs quitSearch, and
        // back and add only forward to the listener, which may be null.
        switch (view.getId()) {
            case R.id.edt_search_text:
                CommonUtils.showKeyBord(edt_search);
                break;
            case R.id.iv_search_close:
                quitSearch();
                break;
            case R.id.iv_alt_back:
                if (listener != null) {
                    listener.clickBack();
                }
                break;
            case R.id.iv_search_search:
            case R.id.edt_alt_search:
                searchBarLayout.setVisibility(View.VISIBLE);
                searchIcon.setVisibility(View.GONE);
                searchIconAlt.setVisibility(View.GONE);
                addButton.setVisibility(View.GONE);
                if (listener != null) {
                    listener.clickSearchIcon();
                }
                CommonUtils.showKeyBord(edt_search);
                break;
            case R.id.iv_search_add:
            case R.id.iv_alt_add:
                if (listener != null) {
                    listener.clickAdd();
                }
                break;
        }
    }

    public void quitSearch() {
        CommonUtils.hideKeyBord(edt_search);
        // The reset runs 20 ms after the keyboard is hidden. Clearing the text fires the watcher,
        // whose debounced search on an empty string clears resultList and hides the list through
        // message 2.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ApplicationManager.isSearchVisibily = false;
                if (resultListView != null) {
                    // The synthetic cancel event ends any gesture the list is still tracking.
                    resultListView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                            SystemClock.uptimeMillis(),
                            MotionEvent.ACTION_CANCEL,
                            0, 0, 0));// 向列表发送取消事件
                }
                edt_search.setText("");
                isInSearchView = false;
                if (listener != null) {
                    listener.clickCancel();
                }
                searchBarLayout.setVisibility(View.GONE);
                // Mode 1 restores the alternate search icon and other modes restore the normal
                // one; the add button is shown again in every mode.
                if (searchMode == 1) {
                    searchIconAlt.setVisibility(View.VISIBLE);
                } else {
                    searchIcon.setVisibility(View.VISIBLE);
                }
                addButton.setVisibility(View.VISIBLE);
            }
        }, 20);
    }

    /**
     * Must be called before init when searchMode is 3, since init reads posType to arrange the
     * icons; loadSearchResults reads it on every load.
     */
    public void setPOS_TYPE(int POS_TYPE) {
        this.posType = POS_TYPE;
    }

    class SearchTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            // keyword is cleared and refilled in place so scroll loads see the latest text.
            keyword.delete(0, keyword.length());
            keyword.append(s.toString());
            // Removing pending what-1 messages makes this a debounce: typing two characters within
            // 300 ms cancels the first search, and only one runs 300 ms after the last edit.
            handler.removeMessages(1);
            Message message = new Message();
            message.what = 1;
            message.obj = s;
            handler.sendMessageDelayed(message, 300);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

    }

    /**
     * Called by EventBus for each DataChangedEvent once init has registered the view; results
     * reload only while the global flag is set and the bar is visible.
     */
    public void onEvent(DataChangedEvent dateChangeEvent) {
        if (ApplicationManager.isSearchVisibily) {
            if (searchBarLayout != null && searchBarLayout.getVisibility() == View.VISIBLE) {
                reloadData();
            }
        }
    }

    /**
     * 按关键字搜索
     */

    public void searchText(final String query) {
        // A blank query resets paging and posts message 2 with an empty list, which hides the
        // results; any other query loads page 1 on a new thread.
        if (query.trim().equals("")) {
            resultList.clear();
            hasMoreResults = false;
            pageIndex = 1;
            handler.sendEmptyMessage(2);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    loadSearchResults(activity, query, 1);
                }
            }).start();
        }
    }

    /**
     * The null check lets this be called before init.
     */
    public void setAddVisible(int i) {
        if (addButton != null) {
            addButton.setVisibility(i);
        }
    }

    /**
     * Unlike setAddVisible, this needs init to have run.
     */
    public void setAddSearchVisibility(int visibilty) {
        addButton.setVisibility(visibilty);
        searchIcon.setVisibility(visibilty);
    }

    public void init(Activity context, int searchMode) {
        // Registers for DataChangedEvent delivery; onDestroy must undo this.
        EventBus.getDefault().register(this);
        itemActionManager = new ItemActionMenu(context);
        peacockManager = PeacockManager.getInstance(context, AppConstants.exitPageDir);
        activity = context;
        this.searchMode = searchMode;
        LayoutInflater inflater = context.getLayoutInflater();
        // Inflating with a null root drops the layout root's layout parameters; addView at the end
        // supplies MATCH_PARENT for both sizes.
        View view = inflater.inflate(R.layout.search_bar, null);
        searchBarLayout = (LinearLayout) view.findViewById(R.id.ly_search);
        closeButton = (ETIconButtonTextView) view
                .findViewById(R.id.iv_search_close);
        searchIcon = (ETIconButtonTextView) view
                .findViewById(R.id.iv_search_search);
        searchIconAlt = (ETIconButtonTextView) view
                .findViewById(R.id.edt_alt_search);
        edt_search = (EditText) view.findViewById(R.id.edt_search_text);
        edt_search.addTextChangedListener(new SearchTextWatcher());
        addButton = (ETIconButtonTextView) view.findViewById(R.id.iv_search_add);
        addButtonAlt = (ETIconButtonTextView) view
                .findViewById(R.id.iv_alt_add);
        backButton = (ETIconButtonTextView) view
                .findViewById(R.id.iv_alt_back);
        edt_search.setOnClickListener(this);
        resultListView = (MyListView) view.findViewById(R.id.list_result);
        resultListView.setDividerHeight(0);
        resultListView.setFastScrollEnabled(false);
        addListFooter(ApplicationManager.ctx, resultListView, this);
        resultListView.setVisibility(GONE);
        closeButton.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
        searchIconAlt.setOnClickListener(this);
        addButton.setOnClickListener(this);
        addButtonAlt.setOnClickListener(this);
        edt_search.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // Pressing search on a blank field closes the search; any other editor action returns
        // false so default handling continues.
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(edt_search.getText().toString().trim())) {
                        quitSearch();
                        return true;
                    }
                }
                return false;
            }
        });
        bindListeners();
        addButtonAlt.setVisibility(View.GONE);
        searchIconAlt.setVisibility(View.GONE);
        // Mode 2 keeps the bar open with no close button or icons. Mode 1 uses the alternate style
        // with alternate icons, back, close and white text. Other modes start collapsed with the
        // search icon hidden, and mode 3 may show it again below.
        if (searchMode == 2) {
            closeButton.setVisibility(View.GONE);
            searchBarLayout.setVisibility(View.VISIBLE);
            searchIcon.setVisibility(View.GONE);
            addButton.setVisibility(View.GONE);
            addButtonAlt.setVisibility(View.GONE);
        } else {
            searchBarLayout.setVisibility(View.GONE);
            if (searchMode == 1) {
                closeButton.setVisibility(View.GONE);
                searchBarLayout.setVisibility(View.GONE);
                searchIconAlt.setVisibility(View.VISIBLE);
                searchIcon.setVisibility(View.GONE);
                addButton.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.VISIBLE);
                edt_search.setBackground(ContextCompat.getDrawable(context, R.drawable
                        .search_bg_whisper));
                edt_search.setHintTextColor(ContextCompat.getColor(context, R
                        .color.light_gray_bg));
                edt_search.setTextColor(ContextCompat.getColor(context, R
                        .color.white));
                edt_search.setPadding(CommonUtils.dip2px(context, 10), CommonUtils
                        .dip2px(context, 4), CommonUtils.dip2px(context, 10), CommonUtils
                        .dip2px(context, 4));
                addButtonAlt.setVisibility(View.VISIBLE);
            } else {
                searchIcon.setVisibility(View.GONE);
            }
            if (searchMode == 3) {
                // posType 3 hides both search and add; otherwise the search icon is placed left of
                // add, and the cast there requires its layout parameters to be RelativeLayout
                // ones.
                if (posType == 3) {
                    searchIcon.setVisibility(GONE);
                    addButton.setVisibility(GONE);
                } else {
                    ((RelativeLayout.LayoutParams) searchIcon.getLayoutParams()).addRule(RelativeLayout.LEFT_OF,
                            R.id.iv_search_add);
                    searchIcon.setVisibility(VISIBLE);
                }
            }
        }
        addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        // Tinting runs last, once activity and the buttons are set.
        onThemeColorChanged();
    }

    public void reloadData() {
        Message message = new Message();
        message.what = 1;
        // The trimmed text is queued as a debounced search; unlike the watcher, pending what-1
        // messages are not removed first.
        message.obj = edt_search.getText().toString().trim();
        handler.sendMessageDelayed(message, 300);
    }

    /**
     * 当外观模式改变的时候
     */
    public void onThemeColorChanged() {
        // Only add, search and close are tinted here; the alternate icons and back button are not.
        CommonUtils.setNavIconColor(addButton, activity);
        CommonUtils.setNavIconColor(searchIcon, activity);
        CommonUtils.setNavIconColor(closeButton, activity);
    }

    public void onDestroy() {
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this);
    }

    public void setSearchBarCallBack(SearchBarListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the bar's buttons; every call site checks for a null listener first.
     */
    public interface SearchBarListener {
        public void clickSearchIcon();

        public void clickAdd();

        public void clickCancel();

        public void clickBack();
    }
}

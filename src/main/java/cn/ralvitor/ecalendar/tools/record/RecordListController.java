/*
 * Shows a scrolling list of calendar records that fills itself one month at a time and can be
 * reloaded or filtered by category. The constructor inflates the root view, and setupViews builds
 * the list, its headers and footers, and a RecordLoader whose getFutureDataSuccess callback posts
 * each loaded page to the handler, which hands it to refreshList. refreshList either replaces the
 * adapter's rows (during a reload) or appends them, then clears the reloading and recordManager
 * busy flags. Reaching the bottom of the list sends handler message 1, which leads to
 * loadMoreData. reloadData needs the loader from setupViews; if that has not run yet, it only sets
 * needsReload, which setupViews or handler message 2 replays later.
 */
package cn.ralvitor.ecalendar.tools.record;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralvitor.ecalendar.MainActivity;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ItemActionMenu;
import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.life.MyListView;
import cn.ralvitor.ecalendar.tools.todo.TodoActivity;

import java.util.ArrayList;
import java.util.List;

public class RecordListController implements View.OnClickListener {

    public static final int JUMP2NOTEGROUP = 105;
    public MainActivity.MainPageListener mainPageListener;
    RecordLoader dataLoader;
    MonthRecordLoader recordManager;
    MyListView listView;
    LoadingViewBottom loadingView;
    RecordListAdapter adapter;
    /**
     * Set when a reload request goes out and cleared in refreshList; while true, further
     * reloadData calls return early, and refreshList clears the old rows before adding the new
     * page.
     */
    private boolean reloading = false;
    /**
     * Set when reloadData runs before setupViews has created dataLoader; the request is replayed
     * at the end of setupViews or by handler message 2.
     */
    private boolean needsReload = false;
    protected ApplicationManager appManager = null;
    Activity activity = null;

    private View rootView;
    private TextView footerDivider;
    private LinearLayout futureRecordEntry;
    private View emptyView;
    private LinearLayout emptyLayout;
    private boolean selected = false;
    /**
     * Category filter passed with every load request; starting at -2 means the first
     * changedSelectCat call with any other id triggers a reload.
     */
    private int catId = -2;
    private int[] todayDate = CommonUtils.getTodayDate();
    /**
     * Month that the next page request is anchored to; reset to today on reload and overwritten
     * from recordManager after each page arrives.
     */
    int loadYear;
    int loadMonth;
    /**
     * Stays -1 until the first onScroll call; a value of 0 (list at top) stops the scroll listener
     * from loading more.
     */
    private int firstVisibleItem = -1;
    private LinearLayout syncTipLayout;
    private View loadingContainer;
    ItemActionMenu itemActionHandler;
    /**
     * Message 1 loads the next page, message 2 is a deferred check that replays a pending reload
     * or loads more when the last row is in view, and message 3 forces a full reload.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    loadMoreData();
                    break;
                case 2:
                    if (needsReload) {
                        reloadData("handler--2");
                    } else if (emptyLayout == null || emptyLayout.getVisibility() != View.VISIBLE) {
                        if (adapter != null) {
                            // A visible footer divider means the last page returned rows, so more
                            // may exist; an empty-view footer suppresses this check entirely.
                            if (listView.getLastVisiblePosition() == listView.getCount() - 1
                                    && footerDivider.getVisibility() == View.VISIBLE) {
                                loadMoreData();
                            }
                        }
                    }
                    break;
                case 3:
                    reloadData("handler--3");
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * With select true the views are built at once; otherwise setupViews runs 800 ms later through
     * the handler, and until then listView, adapter, dataLoader and syncTipLayout are null.
     */
    public RecordListController(Activity activity, boolean select) {
        this.activity = activity;
        recordManager = new MonthRecordLoader(activity);
        appManager = ApplicationManager.getInstance();
        rootView = this.activity.getLayoutInflater().inflate(R.layout.record_list_controller, null);
        itemActionHandler = new ItemActionMenu(activity);
        if (select) {
            selected = true;
            setupViews();
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setupViews();
                }
            }, 800);
        }
    }

    private void setupViews() {
        // 全部数据加载线程
        dataLoader = new RecordLoader(this.activity.getApplicationContext(), new RecordLoader.DataLoadListener() {

            @Override
            public void getDataSuccess(ArrayList<EcalendarTableDataBean> list) {
            }

            @Override
            public void getFutureDataSuccess(ArrayList<EcalendarTableDataBean> list) {

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (recordManager != null) {
                            // After a page loads, the loader's current year and month become the
                            // anchor for the next request, and the footer label names the month
                            // returned by getNextYearMonth, with the month padded by intTo2String.
                            loadYear = recordManager.getCurrentLoadYear();
                            loadMonth = recordManager.getCurrentLoadMonth();
                            int[] ym = CommonUtils.getNextYearMonth(loadYear, loadMonth);
                            loadingView.setText(activity.getString(R.string.have_access_to) + ym[0]
                                    + activity.getString(R.string.year)
                                    + CommonUtils.intTo2String(ym[1])
                                    + activity.getString(R.string.month)
                                    + activity.getString(R.string.record_list));
                            // Hides the spinner that loadMoreData showed.
                            loadingView.controlProgressVisibility(View.GONE);
                        }
                        refreshList(list);
                    }
                });

            }

            @Override
            public void getPastDataSuccess(ArrayList<EcalendarTableDataBean> list) {
            }
        });
        listView = rootView.findViewById(R.id.listView);
        listView.setDividerHeight(0);
        listView.setFastScrollEnabled(false);
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setVerticalScrollBarEnabled(false);
        loadingView = new LoadingViewBottom(activity);
        loadingView.setBackgroundColor(activity.getResources().getColor(R.color.white));
        loadingView.setOnClickListener(this);
        // This 1-pixel footer doubles as a flag: refreshList makes it visible only when the latest
        // page was non-empty, and the scroll and handler checks read that visibility.
        footerDivider = new TextView(activity);
        footerDivider.setHeight(1);
        footerDivider.setBackgroundColor(activity.getResources().getColor(R.color.note_item_divider_line));
        listView.addFooterView(footerDivider);
        footerDivider.setOnClickListener(this);
        loadingContainer = loadingView.getControlVisiableVG();
        // Stays hidden until refreshList decides whether a loaded page warrants showing it.
        loadingContainer.setVisibility(View.GONE);
        listView.addFooterView(loadingView);
        // Zero-height header; together with the inflated header there are two header rows, so list
        // positions are offset by getHeaderViewsCount.
        TextView spaceView = new TextView(activity);
        spaceView.setHeight(0);
        listView.addHeaderView(spaceView);

        View headerView = activity.getLayoutInflater().inflate(R.layout.record_list_header_layout, null);
        futureRecordEntry = headerView.findViewById(R.id.future_record_entry);
        futureRecordEntry.setOnClickListener(this);
        listView.addHeaderView(headerView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // Converts a list position to an adapter index; with two headers, position 2
                // becomes p 0, and header or footer taps fall outside 0..size-1 and are ignored.
                int p = position - listView.getHeaderViewsCount();

                if (p >= 0 && p < adapter.list.size()) {
                    EcalendarTableDataBean data = (EcalendarTableDataBean) adapter.getItem(p);
                    if (data.needShowViewType == 3) {
                        return;
                    }
                    if (data.needShowViewType == 4) {
                        Intent intent = new Intent(activity, TodoActivity.class);
                        activity.startActivity(intent);
                        return;
                    }
                    if (itemActionHandler == null) {
                        itemActionHandler = new ItemActionMenu(activity);
                    }
                    itemActionHandler.itemClick(data);

                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                int p = position - listView.getHeaderViewsCount();
                if (p >= 0 && p < adapter.list.size()) {
                    final EcalendarTableDataBean dataBean = adapter.list.get(p);
                    if (dataBean.needShowViewType == 4
                            || dataBean.needShowViewType == 3) {
                        return false;
                    }
                    if (itemActionHandler == null) {
                        itemActionHandler = new ItemActionMenu(activity);
                    }
                    itemActionHandler.itemLongClick(dataBean, new ItemActionMenu.OnDeletedListener() {
                        @Override
                        public void refreshWhenDeleted(EcalendarTableDataBean bean) {
                            // Deleting a bean with lineType 4 reloads everything; any other
                            // deletion is patched locally in the adapter list.
                            if (bean.lineType == 4) {
                                reloadData("itemLongClick");
                            } else {
                                // Runs before the bean is removed, so p still indexes the deleted
                                // row when its neighbours are checked.
                                removeDanglingSeparator(p, adapter.list);
                                adapter.list.remove(bean);
                                adapter.notifyDataSetChanged();
                                if (emptyLayout != null && adapter != null && adapter.list.size() == 0) {
                                    emptyLayout.setVisibility(View.VISIBLE);
                                } else if (emptyLayout != null && emptyLayout.getVisibility() == View.VISIBLE) {
                                    emptyLayout.setVisibility(View.GONE);
                                }
                                // The sync tip shows only while there are rows and no UID is
                                // stored in SyncSettings.
                                if (adapter != null && adapter.list.size() > 0 && TextUtils
                                        .isEmpty(SyncSettings.getInstance(activity).getUID())) {
                                    syncTipLayout.setVisibility(View.VISIBLE);
                                } else {
                                    syncTipLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    }, TaskFragment.class.getName());
                    return true;
                }

                return false;
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When scrolling settles, not at the top, with the last row visible, the footer
                // divider showing and no request busy, message 1 is scheduled after 100 ms; any
                // other scroll state cancels it, so loads start only once the list is idle.
                if (scrollState == SCROLL_STATE_IDLE && recordManager != null && !recordManager.isGetingData()) {
                    if (adapter != null && firstVisibleItem != 0) {
                        if (footerDivider.getVisibility() == View.VISIBLE
                                && view.getLastVisiblePosition() == view.getCount() - 1
                                && !recordManager.isGetingData()) {
                            handler.sendEmptyMessageDelayed(1, 100);
                        }
                    }
                } else {
                    handler.removeMessages(1);
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visibleCount, int total) {
                firstVisibleItem = first;
            }
        });
        // Starts with a null list; refreshList supplies the rows later.
        if (adapter == null) {
            adapter = new RecordListAdapter(listView, null, activity);
        }
        listView.setAdapter(adapter);

        // The first page is anchored to today's year and month.
        loadYear = todayDate[0];
        loadMonth = todayDate[1];

        // Tints the sync tip from the theme icon colour, with alpha 128 for the icon and 26 for
        // the background.
        int r = Color.red(AppConstants.theme_IconColor);
        int b = Color.blue(AppConstants.theme_IconColor);
        int g = Color.green(AppConstants.theme_IconColor);
        syncTipLayout = rootView.findViewById(R.id.sync_tip_layout);
        LinearLayout ll_sync_tip = rootView.findViewById(R.id.ll_sync_tip);
        ImageView iv_sync_tip = rootView.findViewById(R.id.iv_sync_tip);
        TextView tv_sync_now = rootView.findViewById(R.id.tv_sync_now);
        iv_sync_tip.setBackgroundColor(Color.argb(128, r, g, b));
        ll_sync_tip.setBackgroundColor(Color.argb(26, r, g, b));
        CommonUtils.setViewSelector(tv_sync_now, 25);
        tv_sync_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, RegistAndLoginActivity.class));
            }
        });
        // Replays a reload that was requested before the loader existed.
        if (needsReload) {
            reloadData("setupViews");
        }
    }

    /**
     * 上拉监听
     */
    private void loadMoreData() {
        // The busy flag is cleared only in refreshList, so at most one page request is
        // in flight.
        if (recordManager.isGetingData()) {
            return;
        }
        // The spinner is hidden again in getFutureDataSuccess once the page arrives.
        loadingView.controlProgressVisibility(View.VISIBLE);
        // Requests the page after loadYear/loadMonth in "calAndAddPreMonth" mode, filtered by
        // catId.
        dataLoader.onContentChanged(loadYear, loadMonth, catId, 1, "calAndAddPreMonth", recordManager);
    }

    /**
     * 分割线去除
     */
    private boolean removeDanglingSeparator(int position, ArrayList<EcalendarTableDataBean> list) {
        // If the row before position is a separator and the deleted row is the last one or is
        // followed by another separator, that separator would head an empty group and is removed;
        // for [sep, A, sep, B], deleting A at 1 removes the sep at 0.
        if (position - 1 >= 0) {
            EcalendarTableDataBean bud = list.get(position - 1);
            if (bud.needShowViewType == 3) {
                if (position + 1 >= list.size()) {
                    list.remove(bud);
                    return true;
                }
                if (list.get(position + 1).needShowViewType == 3) {
                    list.remove(bud);
                    return true;
                }
            }
        }
        return false;
    }

    void refreshList(List<EcalendarTableDataBean> list) {
        if (list != null && list.size() > 0) {
            // Resets viewBgState on the first row of each incoming page.
            list.get(0).viewBgState = 0;
        }
        if (adapter == null) {
            adapter = new RecordListAdapter(listView, list, activity);
            listView.setAdapter(adapter);
        } else {
            if (listView.getAdapter() == null) {
                listView.setAdapter(adapter);
            }

            // An empty page adds nothing, unless this is a reload, in which case the old rows are
            // still cleared, so an empty reload empties the list.
            if (list != null && (list.size() != 0 || reloading)) {
                if (reloading) {
                    adapter.list.clear();
                }
                adapter.list.addAll(list);
                adapter.notifyDataSetChanged();
            }
        }
        // Clearing both flags here allows the next loadMoreData or reloadData to issue a request.
        reloading = false;
        recordManager.setIsGetingData(false);
        // The footer divider shows exactly when this page had rows.
        footerDivider.setVisibility(list == null || list.size() == 0 ? View.GONE : View.VISIBLE);
        // If fewer than 10 rows are shown after a non-empty page, another page is requested at
        // once to fill the screen; a page of 4 rows into an empty adapter gives a count of 4, so
        // loading continues. Message 2 is also rescheduled after 300 ms when the list is selected.
        if (list != null && adapter.getCount() < 10 && list.size() > 0) {
            if (footerDivider.getVisibility() == View.VISIBLE) {
                loadMoreData();
            }
            if (handler.hasMessages(2)) {
                handler.removeMessages(2);
            }
            if (selected) {
                handler.sendEmptyMessageDelayed(2, 300);
            }
        } else {
            // Otherwise the loading footer shows only when this page had rows.
            loadingContainer.setVisibility(list == null || list.size() == 0 ? View.GONE : View.VISIBLE);
        }
        if (adapter != null && adapter.list.size() == 0) {
            // The empty view is inflated once and added as a footer; its minimum height is the
            // screen height minus the status bar and 99 dp, so it fills the visible area.
            if (emptyView == null) {
                emptyView = activity.getLayoutInflater().inflate(R.layout.list_empty_view, null);
                ImageView iv_empty_bg = emptyView.findViewById(R.id.iv_empty_bg);
                iv_empty_bg.setImageResource(R.drawable.blank_icon_note);
                TextView tv_empty_tips = emptyView.findViewById(R.id.tv_empty_tips);
                tv_empty_tips.setText(R.string.record_empty_ps);
                emptyView.setOnClickListener(this);
                DisplayMetrics dm = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                int emptyHeight = AppConstants.main_screenHeight - CommonUtils.getStatusBarHeight(activity)
                        - CommonUtils.dip2px(activity, 99.0f);
                emptyLayout = emptyView.findViewById(R.id.container);
                emptyLayout.setMinimumHeight(emptyHeight);
                listView.addFooterView(emptyView);
            }
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            if (emptyLayout != null) {
                emptyLayout.setVisibility(View.GONE);
            }
        }
        if (adapter != null && adapter.list.size() > 0 && TextUtils.isEmpty(SyncSettings.getInstance(activity).getUID())) {
            syncTipLayout.setVisibility(View.VISIBLE);
        } else {
            syncTipLayout.setVisibility(View.GONE);
        }
    }

    public void changedSelectCat(int cid) {
        // Selecting the current category again causes no reload.
        if (cid == catId) {
            return;
        }
        catId = cid;
        reloadData("changedSelectCat");
    }

    public int getCatId() {
        return catId;
    }

    public ListView getListView() {
        return listView;
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Tapping the loading footer loads more, the future-record header opens
        // RecordFutureActivity with the category and logs a click, and tapping the empty view asks
        // the main page listener to add.
        if (loadingView == v) {
            loadMoreData();
        } else if (futureRecordEntry == v) {
            Intent intent = new Intent(activity, RecordFutureActivity.class);
            intent.putExtra("catid", catId);
            activity.startActivity(intent);
            TongjiHelper.eventTongji("click", -3002L, 22, 0, "", "");
        } else if (emptyView == v) {
            if (mainPageListener != null) {
                mainPageListener.doAdd();
            }
        }
    }

    public void onDestoryView() {
        recordManager.clearInstance();
    }

    /**
     * Stops the loader's background thread and marks the list unselected, so refreshList stops
     * scheduling message 2.
     */
    public void onPause() {
        if (dataLoader != null) {
            dataLoader.stopBackgroundThread();
        }
        onSelected(false);
    }

    /**
     * Restarts the loader and hides the sync tip if a UID has appeared since.
     */
    public void onResume() {
        if (dataLoader != null) {
            dataLoader.startBackgroundThread();
        }
        onSelected(true);
        if (syncTipLayout != null && !TextUtils.isEmpty(SyncSettings.getInstance(activity).getUID())) {
            syncTipLayout.setVisibility(View.GONE);
        }
    }

    public void onSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Ignored while a reload is in flight; otherwise calls clearSpArray on recordManager, re-reads
     * today's date and requests the first page for that month.
     */
    public void reloadData(String actionFrom) {

        if (reloading) {
            return;
        }
        recordManager.clearSpArray();
        needsReload = false;
        if (dataLoader != null) {
            reloading = true;
            int[] ym = todayDate = CommonUtils.getTodayDate();
            loadYear = ym[0];
            loadMonth = ym[1];
            dataLoader.onContentChanged(ym[0], ym[1], catId, 1, "reloadData:" + actionFrom, recordManager);
        } else {
            // The loader is not built yet because setupViews was deferred; setupViews replays the
            // reload when it runs.
            needsReload = true;
        }
    }

    public void setMainPageListener(MainActivity.MainPageListener mainPageListener) {
        this.mainPageListener = mainPageListener;
    }
}

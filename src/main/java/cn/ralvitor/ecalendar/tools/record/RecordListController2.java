/*
 * Drives a record list paged by month. It starts at the current month and steps back one month at
 * a time when the bottom loading footer is reached, clicked or found visible, using RecordLoader
 * with a MonthRecordLoader cache. Loader callbacks are reposted onto the handler's thread. Future
 * records are held in futureDataList and prepended, under a "recent" header row, to the next batch
 * of past data. The isLoading flag and the cache's fetching flag both block reloadData, and while
 * isLoading is set, updateList replaces the contents instead of appending. Handler messages 1 to 3
 * trigger paging, a selection check and a full reload, and onResume and onPause start and stop the
 * loader thread around that check.
 */
package cn.ralvitor.ecalendar.tools.record;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ItemActionMenu;

import java.util.ArrayList;
import java.util.List;

public class RecordListController2 implements View.OnClickListener {
    private View rootView;
    private Activity activity;
    private RecordLoader loader;
    private MonthRecordLoader dataCache;
    private ListView listView;
    private RecordListAdapter adapter;
    /**
     * When a constructor does not give a category, -2 is what the loader receives.
     */
    private int selectedCat = -2;
    /**
     * This is set by reloadData and cleared by the next updateList. While it is set, updateList
     * clears the rows, then appends and scrolls to the top.
     */
    private boolean isLoading = false;
    private boolean isReloadPending = false;
    private int[] todayDate = CommonUtils.getTodayDate();
    private ItemActionMenu itemActionHandler;
    protected ApplicationManager appManager = null;
    private ArrayList<EcalendarTableDataBean> futureDataList;//当天往后的数据
    /**
     * This holds the month most recently requested. loadNextMonth steps it back by one month, and
     * getPastDataSuccess overwrites it from the cache.
     */
    private int currentYear;
    private int currentMonth;
    private LoadingViewBottom loadingFooter;
    private View footerVisibleView;
    private boolean isSelected = false;
    private LinearLayout emptyLayout;
    private View emptyView;
    /**
     * The first visible index from the last onScroll call, or -1 before any scroll.
     */
    private int firstVisibleItem = -1;

    public RecordListController2(Activity mContext, boolean selected) {
        constructorMethod(mContext, selected);
    }

    public RecordListController2(Activity mContext, boolean selected, int selectedCat) {
        this.selectedCat = selectedCat;
        constructorMethod(mContext, selected);
    }

    /**
     * When the list is not selected, initViews runs 800 ms later. Until then, listView, loader and
     * loadingFooter are null, so getListView returns null and onResume cannot start the loader
     * thread.
     */
    public void constructorMethod(Activity mContext, boolean selected) {
        activity = mContext;
        dataCache = new MonthRecordLoader(mContext);
        appManager = ApplicationManager.getInstance();
        rootView = activity.getLayoutInflater().inflate(R.layout.record_list_layout, null);
        if (selected) {
            isSelected = true;
            initViews();
        } else {
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    initViews();
                }
            }, 800);
        }
    }

    public View getRootView() {
        return rootView;
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * The handler binds to the constructing thread's looper. Field initialisers run before the
     * constructor body, so it already exists when constructorMethod posts to it.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    loadNextMonth();
                    break;
                // A reload runs if one is pending. Otherwise, when the empty view is not showing
                // and the last row is visible with the footer shown, the previous month is
                // fetched, so a list too short to scroll keeps filling.
                case 2:
                    if (isReloadPending) {
                        reloadData("handler--2");
                    } else if (emptyLayout == null || emptyLayout.getVisibility() != View.VISIBLE) {
                        if (adapter != null && listView.getLastVisiblePosition() == listView.getCount() - 1 && footerVisibleView.getVisibility() == View.VISIBLE) {
                            loadNextMonth();
                        }
                    }
                    break;
                case 3:
                    reloadData("handler--3");
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void initViews() {
        loader = new RecordLoader(activity.getApplicationContext(),
                new RecordLoader.DataLoadListener() {
                    @Override
                    public void getDataSuccess(ArrayList<EcalendarTableDataBean> data) {

                    }

                    @Override
                    public void getPastDataSuccess(final ArrayList<EcalendarTableDataBean> data) {
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                if (dataCache != null) {
                                    currentYear = dataCache.getCurrentLoadYear();
                                    currentMonth = dataCache.getCurrentLoadMonth();

                                    int[] preYM = CommonUtils.getPreYearMonth(currentYear, currentMonth);
                                    // The footer names the month that getPreYearMonth returns for
                                    // the month the cache just loaded, which is the month the next
                                    // page will request.
                                    loadingFooter.setText(activity.getString(R.string.loading_more) + preYM[0] + activity.getString(R.string.year) + CommonUtils.intTo2String(preYM[1]) + activity.getString(R.string.month) + activity.getString(R.string.data));
                                }


                                // Future rows are prepended once and then cleared, so they head
                                // only the first past batch after they arrive.
                                if (futureDataList != null && futureDataList.size() > 0) {
                                    data.addAll(0, futureDataList);
                                    futureDataList.clear();
                                }

                                loadingFooter.controlProgressVisibility(View.GONE);
                                // Passing true shows the footer and, inside updateList, clears the
                                // cache's fetching flag.
                                updateList(data, true);
                            }
                        });
                    }

                    @Override
                    public void getFutureDataSuccess(final ArrayList<EcalendarTableDataBean> data) {
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                // The loop keeps the first five entries whose type is not 3 and
                                // stops scanning once five are collected. For example, with 8
                                // entries where the 2nd is type 3, entries 1, 3, 4, 5 and 6 are
                                // kept. Null or empty data leaves futureDataList unchanged.
                                if (data != null && data.size() > 0) {
                                    ArrayList<EcalendarTableDataBean> filterData = new ArrayList<EcalendarTableDataBean>();
                                    int col = data.size();
                                    int filterSize = 0;
                                    for (int a = 0; a < col; a++) {
                                        if (filterSize < 5) {
                                            if (data.get(a).needShowViewType != 3) {
                                                filterSize++;
                                                filterData.add(data.get(a));
                                            }
                                        } else break;
                                    }
                                    // The synthetic header row is type 3 with the recent-reminder
                                    // title. The click listener recognises it by exactly that pair
                                    // and opens RecordFutureActivity.
                                    EcalendarTableDataBean bean = new EcalendarTableDataBean();
                                    bean.viewBgState = 0;
                                    bean.isShowRecentTitle = true;
                                    bean.title = activity.getString(R.string.recent_remind_item);
                                    bean.needShowViewType = 3;
                                    filterData.add(0, bean);
                                    futureDataList = filterData;
                                }
                            }

                        });
                    }
                });
        dataCache.setFutureHasNoDataCallBack(new MonthRecordLoader.FutureNoDataListener() {

            @Override
            public void futureNoData() {
            }
        });

        itemActionHandler = new ItemActionMenu(activity);
        listView = (ListView) rootView.findViewById(R.id.listview);
        listView.setDividerHeight(0);
        listView.setFastScrollEnabled(false);
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setVerticalScrollBarEnabled(false);

        // A 1 px divider-coloured footer. Clicking it does nothing, because onClick only reacts to
        // the loading footer.
        TextView footerSpace = new TextView(activity);
        footerSpace.setHeight(1);
        footerSpace.setBackgroundColor(activity.getResources().getColor(R.color.common_divider_line));
        listView.addFooterView(footerSpace);
        footerSpace.setOnClickListener(this);

        loadingFooter = new LoadingViewBottom(activity);
        loadingFooter.setBackgroundColor(activity.getResources().getColor(R.color.white));
        loadingFooter.setOnClickListener(this);
        // This inner group is what paging checks and updateList toggles, while the footer itself
        // stays attached.
        footerVisibleView = loadingFooter.getControlVisiableVG();
        listView.addFooterView(loadingFooter);

        // A zero-height header keeps the header count at 1, which updateList requires before
        // showing the empty view.
        TextView headerSpace = new TextView(activity);
        headerSpace.setHeight(0);
        listView.addHeaderView(headerSpace);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions include the header, so it is subtracted to index adapter.list.
                position -= listView.getHeaderViewsCount();
                if (position < 0 || position >= adapter.list.size())
                    return;
                EcalendarTableDataBean bean = (EcalendarTableDataBean) adapter
                        .getItem(position);
                // Type 3 rows are headers. The recent-reminder header opens the future list, and
                // any other header ignores the click.
                if (bean.needShowViewType == 3 && bean.title.equals(activity.getString(R.string.recent_remind_item))) {
                    Intent futureIntent = new Intent(activity, RecordFutureActivity.class);
                    activity.startActivity(futureIntent);
                } else if (bean.needShowViewType == 3) {
                    return;
                } else {
                    if (itemActionHandler == null)
                        itemActionHandler = new ItemActionMenu(activity);
                    itemActionHandler.itemClick(bean);
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                try {
                    // An index outside the list throws into the catch below, and the long click is
                    // still reported as consumed.
                    position -= listView.getHeaderViewsCount();
                    final EcalendarTableDataBean bean = adapter.list.get(position);
                    // Returning false leaves the long press on header and type 4 rows unconsumed.
                    if (bean.needShowViewType == 4 || bean.needShowViewType == 3)
                        return false;
                    if (itemActionHandler == null)
                        itemActionHandler = new ItemActionMenu(activity);
                    itemActionHandler.itemLongClick(bean,
                            new ItemActionMenu.OnDeletedListener() {

                                @Override
                                public void refreshWhenDeleted(
                                        EcalendarTableDataBean bean) {
                                    // Deleting a row whose lineType is 4 reloads everything. Any
                                    // other deletion removes only that bean and refreshes the
                                    // adapter.
                                    if (bean.lineType == 4) {
                                        reloadData("itemLongClick");
                                        return;
                                    } else {
                                        adapter.list.remove(bean);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {


                // Once idle at the last row with the footer
                // visible, paging is scheduled 100 ms later; any other state cancels it, so a list
                // still moving doesn't load. firstVisibleItem != 0 skips a list still showing its
                // top row.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && dataCache != null && !dataCache.isGetingData()) {
                    if (adapter != null && firstVisibleItem != 0 && footerVisibleView.getVisibility() == View.VISIBLE
                            && view.getLastVisiblePosition() == (view.getCount() - 1)) {
                        handler.sendEmptyMessageDelayed(1, 100);
                    }
                } else {
                    handler.removeMessages(1);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // The index is stored for the top-row check in onScrollStateChanged.
                RecordListController2.this.firstVisibleItem = firstVisibleItem;
            }
        });
        currentYear = todayDate[0];
        currentMonth = todayDate[1];
        // The first request asks for today's month, tagged "Init".
        loader.onContentChanged(currentYear, currentMonth, selectedCat, 0, "Init", dataCache);

    }

    @Override
    public void onClick(View v) {
        if (loadingFooter == v) {
            loadNextMonth();
        }
    }

    private void loadNextMonth() {
        // The fetching flag guards against overlapping requests stepping the month back twice
        // before the first batch returns.
        if (dataCache.isGetingData()) {
            return;
        }
        loadingFooter.controlProgressVisibility(View.VISIBLE);
        int[] preDate = CommonUtils.getPreYearMonth(currentYear, currentMonth);
        currentYear = preDate[0];
        currentMonth = preDate[1];
        loader.onContentChanged(currentYear, currentMonth, selectedCat, 0, "calAndAddPreMonth", dataCache);
    }

    /**
     * The loader thread is restarted and the delayed selection check is re-armed.
     */
    public void onResume() {
        if (loader != null) {
            loader.startBackgroundThread();
        }
        onSelected(true);
    }

    /**
     * Marking the list unselected removes any pending message 2.
     */
    public void onPause() {
        if (loader != null) {
            loader.stopBackgroundThread();
        }
        onSelected(false);
    }

    public void onSelected(boolean selected) {
        this.isSelected = selected;
        // Any pending check is dropped and, when selected, one is re-sent 100 ms later, so rapid
        // calls collapse into a single check.
        if (handler.hasMessages(2))
            handler.removeMessages(2);
        if (isSelected)
            handler.sendEmptyMessageDelayed(2, 100);
    }

    private void updateList(List<EcalendarTableDataBean> list, boolean isScrollToEnd) {
        // The first call builds the adapter around the given list. Later calls append, or replace
        // and scroll to the top while isLoading is set. An empty list without isLoading leaves the
        // rows unchanged.
        if (adapter == null) {
            adapter = new RecordListAdapter(listView, list, activity);
            listView.setAdapter(adapter);
        } else {
            if (listView.getAdapter() == null)
                listView.setAdapter(adapter);
            if (list != null && (list.size() != 0 || isLoading)) {

                if (isLoading)
                    adapter.list.clear();
                adapter.list.addAll(list);
                adapter.notifyDataSetChanged();
                if (isLoading)
                    listView.setSelection(0);
            }
        }
        footerVisibleView.setVisibility(isScrollToEnd ? View.VISIBLE : View.GONE);
        // The empty state needs zero rows and exactly one header. The empty view is built once and
        // added as a footer, and the loading footer is removed and re-added so it stays below it.
        if (adapter != null && adapter.list.size() == 0 && listView.getHeaderViewsCount() == 1) {
            if (emptyView == null) {
                emptyView = activity.getLayoutInflater().inflate(R.layout.record_list_empty_view, null);
                ((LinearLayout) emptyView.findViewById(R.id.ll_root)).setGravity(Gravity.CENTER);
                ((LinearLayout) emptyView.findViewById(R.id.ll_root)).setPadding(0, 0, 0, 0);
                ((ImageView) emptyView.findViewById(R.id.iv)).setImageResource(R.drawable.record_none);
                ((TextView) emptyView.findViewById(R.id.tv)).setText(R.string.no_memo_record);
                emptyView.setOnClickListener(this);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // The minimum height is the root's current height, so the empty view fills the
                // page; it is 0 if the root has not been laid out yet.
                int hhh = rootView.getHeight();
                emptyLayout = ((LinearLayout) emptyView.findViewById(R.id.ll_root));
                emptyLayout.setMinimumHeight(hhh);
                listView.addFooterView(emptyView);
                listView.removeFooterView(loadingFooter);
                listView.addFooterView(loadingFooter);
            }
            emptyLayout.setVisibility(View.VISIBLE);
        } else if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }

        // Only past-data batches clear the cache's fetching flag, while isLoading is cleared on
        // every call.
        if (isScrollToEnd)
            dataCache.setIsGetingData(false);
        isLoading = false;
    }

    /**
     * The call is ignored while a reload or a fetch is in flight. Otherwise it clears the cache's
     * stored array and re-reads today's date, so a reload after the date changes starts from the
     * new month. args is only appended to the reason tag.
     */
    public void reloadData(String args) {
        if (isLoading) {
            return;
        }
        if (dataCache != null && dataCache.isGetingData()) {
            return;
        }
        isLoading = true;
        if (dataCache != null)
            dataCache.clearSpArray();
        isReloadPending = false;
        if (loader != null) {
            todayDate = CommonUtils.getTodayDate();
            currentYear = todayDate[0];
            currentMonth = todayDate[1];
            loader.onContentChanged(currentYear, currentMonth, selectedCat, 0, "reloadData:" + args, dataCache);
        }
    }

    public void onDestoryView() {
        // This removes every pending message and runnable, including a delayed initViews.
        handler.removeCallbacksAndMessages(null);
        dataCache.clearInstance();
    }

    public void changedSelectCat(int newSelectedCat) {
        // Choosing the category already in use does not reload.
        if (newSelectedCat == this.selectedCat)
            return;
        this.selectedCat = newSelectedCat;
        reloadData("changedSelectCat");
    }
}

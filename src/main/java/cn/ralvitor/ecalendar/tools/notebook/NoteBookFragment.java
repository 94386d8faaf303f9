/*
 * Shows a paged list of note records for one category, with date headers (needShowViewType == 3)
 * mixed in among the rows. loadPage asks NoteDataLoader for a page in the background, and the
 * loader answers through dataHandler with message 4. That handler merges the page into dataList,
 * drops one repeated header and then either builds a new RecordListAdapter or refreshes the
 * current one. Long-pressing a row and choosing delete starts a selection mode that shares
 * selectedItems with the adapter; deleteSelectedItems then removes those rows from the database
 * off the UI thread. Before the list is usable, onCreateView and onResume can cover it with a
 * notebook password view or a gesture lock. init builds rootView, the footer and the helpers that
 * onCreateView, onResume and the handler use later.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.CategoryNames;
import cn.ralvitor.ecalendar.common.DataChangedEventFragment;
import cn.ralvitor.ecalendar.common.GesturePasswordView;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ItemActionMenu;
import cn.ralvitor.ecalendar.manager.RefreshManager;
import cn.ralvitor.ecalendar.model.event.DataChangedEvent;
import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.locked.CreateGesturePasswordActivity;
import cn.ralvitor.ecalendar.tools.locked.GestureLockLayout;
import cn.ralvitor.ecalendar.tools.life.MyListView;
import cn.ralvitor.ecalendar.tools.record.RecordChange;
import cn.ralvitor.ecalendar.tools.record.RecordListAdapter;
import cn.ralvitor.ecalendar.tools.record.RecordRefreshCallback;
import cn.ralvitor.ecalendar.tools.record.UGCDataListActivity;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Overrides the DataChangedEventFragment hooks init, refreshDataWhenViewGetEvent,
 * checkIsNeedRefreshDataValue and refreshData4View, and routes every reload through loadPage.
 */
public class NoteBookFragment extends DataChangedEventFragment {
    private View rootView;
    private LoadingViewBottom loadingFooter = null;
    private LinearLayout emptyView;
    private RecordListAdapter listAdapter = null;
    private NoteDataLoader dataLoader;
    Context context;
    ItemActionMenu itemActionManager;
    private AppSettings settingsManager;
    public static final int JUMP2NOTEGROUP = 100;
    /**
     * Category passed to the loader; -2 is both the starting value and the value set again when
     * the shown category is removed (onEvent) or when a group result carries no catid.
     */
    private int catId = -2;
    /**
     * Shared by reference with the adapter and holds note rows and header rows in loader order, so
     * every count or selection over it has to skip type-3 headers.
     */
    ArrayList<EcalendarTableDataBean> dataList = new ArrayList<>();
    boolean hasNextPage = false;
    int currentPage = 1;
    /**
     * firstVisibleItem and lastVisibleItem are written by onScroll; lastVisibleItem is one past
     * the last visible adapter position, counting the 1px header view.
     */
    private int firstVisibleItem = 0;
    private int lastVisibleItem = 0;

    /**
     * Set after a fling has already started a page load, so the following idle state does not ask
     * again; it is cleared on every idle state.
     */
    private boolean isLoadingMore = false;
    /**
     * Mirrors whether the footer progress is showing, so the footer is only touched when
     * hasNextPage changes.
     */
    private boolean isFooterShown = false;
    /**
     * Blocks overlapping loads. loadPage sets it and only message 4 clears it.
     */
    boolean isLoading = false;

    private LinearLayout passwordContainer;
    private GesturePasswordView passwordView = null;

    private GestureLockLayout gesturePasswordView;

    /**
     * These flags tell whether the notebook password overlay or the gesture overlay is currently
     * inside passwordContainer.
     */
    private boolean isPasswordViewShown = false;
    private boolean isGesturePasswordShown = false;
    boolean deleteModeActive = false;
    private MyListView listView;
    LinearLayout bottomBarLayout;
    /**
     * Holds only note rows, never headers: both the click handler and selectAllOrNot skip type 3.
     * Lookups go through contains and remove on the bean, and the adapter receives this same list.
     */
    List<EcalendarTableDataBean> selectedItems = new LinkedList<>();
    /**
     * Last visibility chosen for the bottom bar. Delete mode hides the bar, and quitDeleteMode
     * shows it again only if this value is VISIBLE.
     */
    int bottomBarVisibility = View.GONE;
    private RecordRefreshCallback parentCallback;
    private UGCDataListActivity.OnRefreshGroupNameListener groupNameListener;
    private UGCDataListActivity.OnUseGestureListener gestureListener;

    /**
     * Receives loader results. Every message is dropped once the activity is gone or finishing, so
     * no view is touched after that. Message 2 rebuilds the adapter, 3 refreshes it, and 4 carries
     * a page.
     */
    Handler dataHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 2:
                    setupAdapter();
                    break;
                case 3:
                    refreshAdapter();
                    break;
                case 4:
                    isLoading = false;
                    // Message 4 carries the page number in arg1, the rows in obj and the next-page
                    // flag in the bundle under isHasNextPage.
                    int page = msg.arg1;
                    currentPage = page;
                    Bundle data = msg.getData();
                    hasNextPage = data.getBoolean("isHasNextPage");
                    ArrayList<EcalendarTableDataBean> list = (ArrayList<EcalendarTableDataBean>) msg.obj;
                    // Page 1 (or lower) replaces the list and later pages append to it. A null
                    // list leaves the rows as they are but still redraws below.
                    if (list != null) {
                        if (page <= 1) {
                            dataList.clear();
                        }
                        dataList.addAll(list);
                    }

                    // 去掉重复的时间
                    int size = dataList.size();
                    // The scan stops at the first duplicate, so each message removes at most one
                    // header. Example: page 1 ends with a March header and its rows, and page 2
                    // opens with another March header at index i. Row i-1 gets
                    // isNeedShowBottomLine, tempDatabean becomes the later header, and that header
                    // is removed below.
                    boolean isNoRepetitiveTime = true;
                    EcalendarTableDataBean tempDatabean = null;
                    for (int i = 0; i < size; i++) {
                        if (!isNoRepetitiveTime) {
                            break;
                        }
                        EcalendarTableDataBean bean = dataList.get(i);
                        if (bean.needShowViewType == 3) {
                            if (tempDatabean != null) {
                                // Each header is compared with the previous header. Only a header
                                // whose year, month and star all match that previous header counts
                                // as a duplicate.
                                if (tempDatabean.cnb_normalYear != bean.cnb_normalYear || tempDatabean.cnb_normalMonth != bean.cnb_normalMonth || tempDatabean.star != bean.star) {
                                    tempDatabean = bean;
                                    continue;
                                }
                                dataList.get(i - 1).isNeedShowBottomLine = true;
                                isNoRepetitiveTime = false;
                            }
                            tempDatabean = bean;
                        }
                    }
                    if (!isNoRepetitiveTime) {
                        // ArrayList.remove(Object) removes the first element equal to
                        // tempDatabean, which at this point is the later of the two matching
                        // headers.
                        dataList.remove(tempDatabean);
                    }
                    // The bar holds the manage text that opens RegistAndLoginActivity, so it shows
                    // only when there are rows and no sync UID is stored.
                    if (dataList.size() > 0 && TextUtils.isEmpty(SyncSettings.getInstance(context).getUID())) {
                        bottomBarVisibility = View.VISIBLE;
                    } else {
                        bottomBarVisibility = View.GONE;
                    }
                    // During delete mode the bar stays hidden, and the computed value waits in
                    // bottomBarVisibility for quitDeleteMode.
                    if (!deleteModeActive) {
                        bottomBarLayout.setVisibility(bottomBarVisibility);
                    }

                    // A first page gets a new adapter through setupAdapter. Later pages update the
                    // existing adapter in place through refreshAdapter.
                    if (page <= 1) {
                        setupAdapter();
                    } else {
                        refreshAdapter();
                    }
                    break;
            }
        }
    };

    /**
     * Rows with no sid, on the bean or in the stored copy, are deleted outright. Any other row is
     * kept and updated to flag 7 with isSyn 0. deleteSelectedItems calls this from a worker
     * thread, and removeUselessTimeBean calls it on the UI thread.
     */
    void deleteBeanLocally(EcalendarTableDataBean data, String finalSyncFeedbackResult) {
        CalendarDataManager dbOpenHelper = CalendarDataManager.open(context);
        if (TextUtils.isEmpty(data.sid) && TextUtils.isEmpty(dbOpenHelper.getSidFromEcalendarTableDataByDataId(data.id))) {
            dbOpenHelper.deleteOneDataFromEcalendarTableData(data.id);
        } else {
            data.flag = 7;
            data.isSyn = 0;
            dbOpenHelper.updateOneDataToEcalendarTableDataLight(data.id, 7, 0, true);
        }
    }

    /**
     * A request made while a load is running is dropped, not queued. The query always runs on the
     * current catId with search off, and the loader is created lazily with the application
     * context. Only page 1 calls restoreValues before the background fetch, whose result comes
     * back as message 4.
     */
    private void loadPage(int page) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        NoteDataLoader.NoteQueryParams params = new NoteDataLoader.NoteQueryParams();
        params.catid = catId;
        params.page = page;
        params.search = false;
        params.searchText = "";
        if (dataLoader == null) {
            dataLoader = new NoteDataLoader(getActivity().getApplicationContext(), dataHandler);
        }
        if (page == 1) {
            dataLoader.restoreValues();
        }
        dataLoader.getDataInBackground(params);
    }


    //获取实际日记数量
    private int countNormalItems() {
        // Subtracts one for each header row. Example: 12 entries including 3 headers give 9. Only
        // loaded pages are counted, and the result drives the "all selected" checks.
        int allCount = dataList.size();
        for (EcalendarTableDataBean bean : dataList) {
            if (bean.needShowViewType == 3) {
                allCount--;
            }
        }
        return allCount;
    }

    /**
     * Wires paging on scroll, tapping, long-press delete mode, the footer and pull-to-refresh. It
     * needs rootView and loadingFooter, so init calls it after creating them.
     */
    private void initListView() {
        listView = (MyListView) rootView.findViewById(R.id.lv);
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setFastScrollEnabled(true);
        listView.setDivider(null);

        // An invisible, non-selectable header 1px high sits at position 0. Every listener
        // subtracts getHeaderViewsCount to map list positions onto dataList indexes.
        TextView headerView = new TextView(ApplicationManager.ctx);
        headerView.setHeight(1);
        headerView.setVisibility(View.INVISIBLE);
        listView.addHeaderView(headerView, null, false);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Paging is suspended while rows are being selected, and the footer progress is
                // hidden.
                if (deleteModeActive) {
                    loadingFooter.controlProgressVisibility(View.GONE);
                    return;
                }

                // listView滚动至底部时，判断是否有下一页
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Example: with 20 rows, the header is at 0 and the rows are at 1..20, so
                    // lastVisibleItem reaches 20 once position 19 is on screen. The load starts
                    // then, unless a fling already started it.
                    if (hasNextPage && (lastVisibleItem >= dataList.size()) && !isLoadingMore) {
                        loadPage(currentPage + 1);
                    }
                    isLoadingMore = false;
                } else if (scrollState == SCROLL_STATE_FLING && hasNextPage && (lastVisibleItem >= dataList.size())) {
                    // 已滚动至底部
                    loadPage(currentPage + 1);
                    isLoadingMore = true;
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The parameters shadow the fields, so the fields are qualified with
                // NoteBookFragment.this.
                NoteBookFragment.this.firstVisibleItem = firstVisibleItem;
                NoteBookFragment.this.lastVisibleItem = firstVisibleItem + visibleItemCount;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Negative values mean the header was tapped, and values at or past
                // dataList.size() mean the footer was tapped; both are ignored.
                position = position - listView.getHeaderViewsCount();
                if (position < 0 || dataList.size() == 0) {
                    return;
                }
                if (position < dataList.size()) {
                    EcalendarTableDataBean bean = dataList.get(position);
                    if (deleteModeActive) {
                        // Headers cannot be selected in delete mode.
                        if (bean.needShowViewType == 3) {
                            return;
                        }
                        // Toggles the bean and ticks the checkbox on the tapped row view directly,
                        // without redrawing the whole list.
                        boolean this_item_selected = selectedItems.contains(bean);
                        if (this_item_selected) {
                            selectedItems.remove(bean);
                        } else {
                            selectedItems.add(bean);
                        }
                        CheckBox selectBtn = (CheckBox) view.findViewById(R.id.ckb_select);
                        selectBtn.setChecked(!this_item_selected);
                        UGCDataListActivity activity = (UGCDataListActivity) getActivity();
                        if (activity != null) {
                            TextView titleView = activity.getDeletemodeTitleView();
                            if (titleView != null) {
                                // The title shows the selection count, or the default text when
                                // the count is zero.
                                int selectedNum = selectedItems.size();
                                if (selectedNum == 0) {
                                    titleView.setText(getResources().getString(R.string.delete_mode_default_title));
                                } else {
                                    String title = getResources().getString(R.string.has_selected_item_number, selectedNum);
                                    titleView.setText(title);
                                }
                            }
                            TextView selectAllView = activity.getSelectAllView();
                            if (selectAllView != null) {
                                int countNormalItems = countNormalItems();
                                // Example: selecting the 9th of 9 notes switches the control to
                                // "unselect all", and deselecting one switches it back.
                                if (selectedItems.size() == countNormalItems) {
                                    selectAllView.setText(R.string.btn_unselect_all);
                                } else {
                                    selectAllView.setText(R.string.btn_select_all);
                                }
                            }
                            TextView deleteAllView = activity.getDeleteAllView();
                            if (deleteAllView != null) {
                                // The delete action is drawn in the active color only while
                                // something is selected.
                                if (selectedItems.size() != 0) {
                                    deleteAllView.setTextColor(getResources().getColor(R.color.color_previous_next_page_texts));
                                } else {
                                    deleteAllView.setTextColor(getResources().getColor(R.color.text_c));
                                }
                            }
                            CheckBox selectAllCb = activity.getSelectAllCb();
                            if (selectAllCb != null) {
                                int countNormalItems = countNormalItems();
                                selectAllCb.setChecked(selectedItems.size() == countNormalItems);
                            }
                        }
                    } else {
                        itemActionManager.itemClick(bean);
                    }
                }

            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, final View view, int position, long id) {
                // The press is consumed (true) for header rows and for out-of-range positions.
                position = position - listView.getHeaderViewsCount();
                if (position < 0 || dataList.size() == 0) {
                    return true;
                }
                if (position < dataList.size()) {
                    final EcalendarTableDataBean bean = dataList.get(position);
                    if (bean.needShowViewType == 3) {
                        return true;
                    }
                    // In delete mode the long press is left unconsumed and no menu opens.
                    if (deleteModeActive) {
                        return false;
                    }
                    // Only the delete choice of the action menu calls back here, and that callback
                    // is where delete mode starts.
                    itemActionManager.itemLongClick(bean, null, NoteBookFragment.class.getName(), new ItemActionMenu.OnDeletePressedListener() {
                        @Override
                        public void onDeletePressed() {
                            // Entering delete mode saves the bar's current visibility for
                            // quitDeleteMode, hides the bar, switches the adapter, turns off
                            // pull-to-refresh and preselects the long-pressed note.
                            deleteModeActive = true;
                            bottomBarVisibility = bottomBarLayout.getVisibility();
                            if (bottomBarVisibility == View.VISIBLE) {
                                bottomBarLayout.setVisibility(View.GONE);
                            }
                            listAdapter.setDeleteMode(deleteModeActive);
                            if (parentCallback != null) {
                                parentCallback.getRefreshView().setIsCanPullToRefresh(false);
                            }
                            selectedItems.add(bean);

                            CheckBox selectBtn = (CheckBox) view.findViewById(R.id.ckb_select);
                            selectBtn.setChecked(true);
                            UGCDataListActivity activity = (UGCDataListActivity) getActivity();
                            if (activity != null) {
                                activity.showDeleteModeUi();
                                TextView titleView = activity.getDeletemodeTitleView();
                                if (titleView != null) {
                                    // The title is set with a count of 1 for the note just added.
                                    String title = getResources().getString(R.string.has_selected_item_number, 1);
                                    titleView.setText(title);
                                }
                                TextView deleteAllView = activity.getDeleteAllView();
                                if (deleteAllView != null) {
                                    deleteAllView.setTextColor(getResources().getColor(R.color.color_previous_next_page_texts));
                                }
                                // If the notebook holds a single note, that one selection is
                                // already "all", so the select-all controls switch right away.
                                int countNormalItems = countNormalItems();
                                if (selectedItems.size() == countNormalItems) {
                                    TextView selectAllView = activity.getSelectAllView();
                                    if (selectAllView != null) {
                                        selectAllView.setText(R.string.btn_unselect_all);
                                    }
                                    CheckBox selectAllCb = activity.getSelectAllCb();
                                    if (selectAllCb != null) {
                                        selectAllCb.setChecked(true);
                                    }

                                }
                            }
                        }
                    });
                }
                return true;
            }
        });
        // The footer is added once and stays attached; controlProgressVisibility only shows or
        // hides its progress.
        listView.addFooterView(loadingFooter);

        // Passes the list to the host activity so it can attach its pull-to-refresh handling.
        if (parentCallback != null) {
            parentCallback.onPullRefreshListener(listView);
        }
    }

    /**
     * Sends the current category's name to the host. This does nothing until
     * setRefreshGroupListener has been called.
     */
    private void refreshGroupName() {
        if (groupNameListener != null) {
            groupNameListener.refreshGroupName(CategoryNames.getCatName(context, getCatId(), true));
        }
    }

    /**
     * Shows the empty view when there are no rows and switches the footer progress only on a
     * change of hasNextPage. Each call creates a new adapter over the same dataList and
     * selectedItems.
     */
    @SuppressLint("NewApi")
    void setupAdapter() {
        if (dataList.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        if (hasNextPage && !isFooterShown) {
            loadingFooter.controlProgressVisibility(View.VISIBLE);
            isFooterShown = true;
        } else if (!hasNextPage && isFooterShown) {
            isFooterShown = false;
            loadingFooter.controlProgressVisibility(View.GONE);
        }

        listAdapter = new RecordListAdapter(listView, dataList, selectedItems, getActivity());

        listAdapter.setIsLoadOnlyFromCache(false);
        listAdapter.notifyDataSetChanged();

        listView.setAdapter(listAdapter);

    }

    /**
     * Reuses the current adapter. The footer can only be hidden here, never shown, so a page that
     * still has a next page leaves the footer as it is.
     */
    void refreshAdapter() {

        if (listAdapter != null) {
            listAdapter.setIsLoadOnlyFromCache(false);
            listAdapter.refreshListContent(dataList);
            listAdapter.notifyDataSetChanged();
        }

        if (!hasNextPage && isFooterShown) {
            loadingFooter.controlProgressVisibility(View.GONE);
            isFooterShown = false;
        }

    }

    /**
     * Stores isSelect in the arguments. checkIsNeedRefreshDataValue uses isSelect to skip cause-0
     * refreshes.
     */
    public static NoteBookFragment newInstance(boolean isSelect) {
        NoteBookFragment fragment = new NoteBookFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSelect", isSelect);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init() {
        context = getActivity().getApplicationContext();
        itemActionManager = new ItemActionMenu(getActivity());
        settingsManager = AppSettings.getInstance(getActivity().getApplicationContext());
        dataLoader = new NoteDataLoader(getActivity().getApplicationContext(), dataHandler);
        rootView = getActivity().getLayoutInflater().inflate(R.layout.list, null);
        emptyView = (LinearLayout) rootView.findViewById(R.id.ll_nodata);
        loadingFooter = new LoadingViewBottom(getActivity());
        loadingFooter.setBackgroundColor(getResources().getColor(com.kwad.sdk.R.color.white));
        loadingFooter.setTextColor(getResources().getColor(R.color.note_loading_footer_text));
        loadingFooter.controlProgressVisibility(View.GONE);
        passwordContainer = (LinearLayout) rootView.findViewById(R.id.rl_password_container);
        // Splits the theme icon color into channels and reapplies them with new alpha values: the
        // divider gets 128/255 (about half opacity) and the delete-mode bar background gets 26/255
        // (about 10%).
        int themeNaviTxtColorRed = Color.red(AppConstants.theme_IconColor);
        int themeNaviTxtColorBlue = Color.blue(AppConstants.theme_IconColor);
        int themeNaviTxtColorGreen = Color.green(AppConstants.theme_IconColor);

        bottomBarLayout = rootView.findViewById(R.id.bottom_bar_layout);
        LinearLayout top_deletemode_linearlayout = (LinearLayout) rootView.findViewById(R.id.top_deletemode_linearlayout);
        ImageView iv_line = (ImageView) rootView.findViewById(R.id.iv_line);
        TextView manageText = rootView.findViewById(R.id.tv_manage);
        iv_line.setBackgroundColor(Color.argb(128, themeNaviTxtColorRed, themeNaviTxtColorGreen, themeNaviTxtColorBlue));
        top_deletemode_linearlayout.setBackgroundColor(Color.argb(26, themeNaviTxtColorRed, themeNaviTxtColorGreen, themeNaviTxtColorBlue));
        CommonUtils.setViewSelector(manageText, 25);
        manageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().startActivity(new Intent(getActivity(), RegistAndLoginActivity.class));
            }
        });


        initListView();

        refreshGroupName();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. Request 10000 checks a returned uid, 10010 chains
        // into gesture creation with request 10020, 10020 clears the notebook password, and
        // JUMP2NOTEGROUP switches the category.
        if (resultCode == Activity.RESULT_OK) {

            if (10000 == requestCode) {
                String uid = data.getStringExtra("uid");

                String hasActiveSyncAccountUid = SyncSettings.getInstance(ApplicationManager.ctx).getUID();
                // The lock is cleared and DataChangedEvent(2) is posted only when the returned uid
                // is non-empty and equals the active sync UID.
                if (!TextUtils.isEmpty(uid) && uid.equals(hasActiveSyncAccountUid)) {
                    ApplicationManager.getInstance().getLockPatternUtils().clearLock();
                    EventBus.getDefault().post(new DataChangedEvent(2));
                }
            } else if (10010 == requestCode) {
                Intent intent = new Intent(getActivity(), CreateGesturePasswordActivity.class);
                getActivity().startActivityForResult(intent, 10020);
            } else if (10020 == requestCode) {
                settingsManager.setNoteBookPsw("");
                myApplicationManager.isNeedUserInputPsw = false;
            } else if (requestCode == JUMP2NOTEGROUP && data != null) {
                int catid = data.getIntExtra("catid", -2);
                // When the same category is picked again, the method returns here, skipping the
                // reload, the name refresh and the call to super.
                if (getCatId() == catid) {
                    return;
                }
                changeCatId(catid);
                refreshGroupName();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * An EventBus handler. A change of type 2 on the shown category moves the list back to -2 and
     * reloads it. Any non-null event refreshes the group name.
     */
    public void onEvent(RecordChange event) {
        if (event != null) {
            if (event.catId == getCatId() && event.type == 2) {
                changeCatId(-2);
            }
            refreshGroupName();
        }

    }

    public void changeCatId(int catId) {
        // Setting the category always reloads from page 1.
        this.catId = catId;
        refreshData4View();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If the activity does not implement RecordRefreshCallback, the cast throws, the exception
        // is swallowed and parentCallback stays null; every use checks for null.
        try {
            parentCallback = (RecordRefreshCallback) getActivity();
        } catch (Exception e) {
        }
        super.onCreate(savedInstanceState);
        // The menu overrides below only delegate to super.
        setHasOptionsMenu(true);
    }

    @Override
    public void refreshDataWhenViewGetEvent(DataChangedEvent event) {
        // Causes 1, 3, 9 and 11 always reload. Cause 0 reloads only for dataLineType 1 or
        // sub-category 8002, and any other cause is ignored.
        switch (event.causeBy) {
            case 0:
                if (event.dataLineType == 1 || event.dataSub_catid == 8002) {
                    refreshData4View();
                }
                break;
            case 1:
            case 3:
            case 9:
            case 11:
                refreshData4View();
                break;
        }
    }

    public int getCatId() {
        return catId;
    }

    @Override
    public boolean checkIsNeedRefreshDataValue(DataChangedEvent event) {
        // Follows the same cases as refreshDataWhenViewGetEvent, except that cause 0 never needs a
        // refresh when isSelect is set.
        boolean needRefreshDataValue = false;
        switch (event.causeBy) {
            case 0:
                if (isSelect) {
                    needRefreshDataValue = false;
                } else {
                    if (event.dataLineType == 1 || event.dataSub_catid == 8002) {
                        needRefreshDataValue = true;
                    } else {
                        needRefreshDataValue = false;
                    }
                }
                break;
            case 1:
            case 3:
            case 9:
            case 11:
                needRefreshDataValue = true;
                break;
        }
        return needRefreshDataValue;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // rootView is kept and reused each time the view is created. It is detached from its old
        // parent first, because adding a view that still has a parent throws
        // IllegalStateException.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // At most one overlay is added per call. The notebook password comes first; otherwise the
        // gesture lock is added if a pattern is saved, input is still required and the lock is not
        // showing. Otherwise a showing gesture lock whose pattern no longer exists is removed.
        if (!TextUtils.isEmpty(settingsManager.getNoteBookPsw()) && !isPasswordViewShown) {
            passwordView = new GesturePasswordView(getActivity(), null);
            passwordView.setPwdRightCallBack(new GesturePasswordView.PwdRightCallback() {

                @Override
                public void onPwdRightCallBack() {
                    // Guards against the callback firing after this overlay has already been
                    // removed.
                    if (passwordView == null) {
                        return;
                    }
                    // A correct password clears the app-wide input flag, removes the overlay,
                    // shows the list again and tells the host that the overlay is gone.
                    myApplicationManager.isNeedUserInputPsw = false;
                    ViewGroup group = (ViewGroup) passwordView.getParent();
                    setAllViewExceptPasswordAreaVisiable(View.VISIBLE);
                    group.removeView(passwordView);
                    passwordView = null;
                    isPasswordViewShown = false;
                    EventBus.getDefault().post(new DataChangedEvent(2));
                    if (parentCallback != null) {
                        parentCallback.setIfHavePasswordView(false);
                    }
                }
            });
            isPasswordViewShown = true;
            setAllViewExceptPasswordAreaVisiable(View.INVISIBLE);
            // The overlay fills passwordContainer while the list is made invisible, and the host
            // is told that a password view is present.
            passwordContainer.addView(passwordView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (parentCallback != null) {
                parentCallback.setIfHavePasswordView(true);
            }
        } else if (myApplicationManager.isNeedUserInputPsw && ApplicationManager.getInstance().getLockPatternUtils().savedPatternExists() && !isGesturePasswordShown) {
            isGesturePasswordShown = true;
            gesturePasswordView = new GestureLockLayout(getActivity(), null);
            gesturePasswordView.mHeadTextView.setText(R.string.input_gesture_password_directions);
            gesturePasswordView.setPwdRightCallBack(new GestureLockLayout.PwdRightListener() {
                @Override
                public void onPwdRightCallBack() {
                    myApplicationManager.isNeedUserInputPsw = false;
                    if (gesturePasswordView != null) {
                        ViewGroup group = (ViewGroup) gesturePasswordView.getParent();
                        if (group != null) {
                            setAllViewExceptPasswordAreaVisiable(View.VISIBLE);
                            group.removeView(gesturePasswordView);
                            EventBus.getDefault().post(new DataChangedEvent(2));
                        }
                        if (parentCallback != null) {
                            parentCallback.setIfHavePasswordView(false);
                        }
                    }
                    isGesturePasswordShown = false;
                }
            });
            setAllViewExceptPasswordAreaVisiable(View.INVISIBLE);
            passwordContainer.addView(gesturePasswordView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (parentCallback != null) {
                parentCallback.setIfHavePasswordView(true);
            }

        } else if (gesturePasswordView != null && isGesturePasswordShown && !ApplicationManager.getInstance().getLockPatternUtils().savedPatternExists()) {
            myApplicationManager.isNeedUserInputPsw = false;
            ViewGroup group = (ViewGroup) gesturePasswordView.getParent();
            setAllViewExceptPasswordAreaVisiable(View.VISIBLE);
            group.removeView(gesturePasswordView);
            isGesturePasswordShown = false;
            if (parentCallback != null) {
                parentCallback.setIfHavePasswordView(false);
            }

        }
        return rootView;
    }

    @Override
    public void onResume() {

        // A password removed while the fragment was away (for example through request 10020) takes
        // the notebook overlay down here.
        if (TextUtils.isEmpty(settingsManager.getNoteBookPsw()) && passwordView != null && isPasswordViewShown) {
            myApplicationManager.isNeedUserInputPsw = false;
            ViewGroup group = (ViewGroup) passwordView.getParent();
            setAllViewExceptPasswordAreaVisiable(View.VISIBLE);
            group.removeView(passwordView);
            passwordView = null;
            isPasswordViewShown = false;
            if (parentCallback != null) {
                parentCallback.setIfHavePasswordView(false);
            }
        }

        boolean hasSavedPattern = ApplicationManager.getInstance().getLockPatternUtils().savedPatternExists();
        // The gesture overlay comes down once the pattern is gone or input is no longer required.
        // isGesturePasswordShown is cleared even when the view had no parent.
        if (isGesturePasswordShown && (!hasSavedPattern || !myApplicationManager.isNeedUserInputPsw)) {
            if (gesturePasswordView != null) {
                ViewGroup group = (ViewGroup) gesturePasswordView.getParent();
                if (group != null) {
                    setAllViewExceptPasswordAreaVisiable(View.VISIBLE);
                    group.removeView(gesturePasswordView);
                }
            }


            if (parentCallback != null) {
                parentCallback.setIfHavePasswordView(false);
            }
            isGesturePasswordShown = false;
        }
        // Re-adds an existing gesture overlay that was taken down earlier, with its heading text
        // hidden, unlike the first showing in onCreateView.
        if (hasSavedPattern && !isGesturePasswordShown && myApplicationManager.isNeedUserInputPsw && gesturePasswordView != null) {
            isGesturePasswordShown = true;
            gesturePasswordView.mHeadTextView.setVisibility(View.INVISIBLE);
            passwordContainer.addView(gesturePasswordView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            setAllViewExceptPasswordAreaVisiable(View.INVISIBLE);
            if (parentCallback != null) {
                parentCallback.setIfHavePasswordView(true);
            }
        }

        // The loader thread runs only between onResume and onPause, which calls
        // stopBackgroundThread. The page-tracking calls are paired the same way.
        dataLoader.startBackgroundThread();
        MobclickAgent.onPageStart("main.recordView.record.note");
        // A logged-in user never sees the bar. The saved value is cleared as well, so
        // quitDeleteMode cannot bring the bar back.
        if (!TextUtils.isEmpty(SyncSettings.getInstance(context).getUID())) {
            bottomBarLayout.setVisibility(View.GONE);
            bottomBarVisibility = View.GONE;
        }
        super.onResume();
    }

    @Override
    public void refreshData4View() {
        // currentPage is reset even if loadPage drops the request because a load is running;
        // message 4 later overwrites it with its own page.
        currentPage = 1;
        loadPage(1);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        dataLoader.stopBackgroundThread();
        MobclickAgent.onPageEnd("main.recordView.record.note");
        super.onPause();
    }

    public void setAllViewExceptPasswordAreaVisiable(int visibility) {
        // Only the list is hidden or shown. The gesture listener gets true when the list becomes
        // visible and false otherwise.
        listView.setVisibility(visibility);
        if (gestureListener != null) {
            gestureListener.onUseGesture(visibility == View.VISIBLE);
        }
    }

    /**
     * Returns without doing anything on an empty selection or a detached fragment. Otherwise it
     * asks for confirmation, and only the positive button deletes anything.
     */
    public void deleteSelectedItems() {
        if (selectedItems.size() == 0) {
            return;
        }

        final UGCDataListActivity activity = (UGCDataListActivity) getActivity();
        if (activity == null) {
            return;
        }

        final MessageDialog messageDialog = new MessageDialog(activity).setMessage(R.string.delete_selected_items_items_cloud).setTitleRes(R.string.str_delete_data);
        messageDialog.setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageDialog.dismiss();
            }
        }).setPositiveButton(R.string.str_yes, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageDialog.dismiss();
                activity.dismissDeleteModeUi();
                // Deletes of the selected rows run off the UI thread. Lists and views are touched
                // only in the runOnUiThread block below.
                final List<EcalendarTableDataBean> toDelete = new ArrayList<>(selectedItems);
                // The worker iterates toDelete, a copy made just above, so quitDeleteMode clearing
                // selectedItems on the UI thread cannot change the loop.
                ApplicationManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        for (EcalendarTableDataBean bean : toDelete) {
                            deleteBeanLocally(bean, "");
                        }

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                for (EcalendarTableDataBean bean : toDelete) {
                                    dataList.remove(bean);
                                }
                                // Deleting notes can leave headers with nothing under them, so
                                // those headers are pruned, both from the list and from storage.
                                removeUselessTimeBean(dataList);
                                // The app-wide refresh is sent before the isAdded check, so it
                                // goes out even when the fragment has been detached.
                                RefreshManager.getInstance(context).refreshAppBothForegroudBackground(-1, 7, 1, 8002, false, "");
                                // Once detached, the adapter, views and delete mode state are left
                                // untouched.
                                if (!isAdded()) {
                                    return;
                                }
                                listAdapter.refreshListContent(dataList);
                                listAdapter.notifyDataSetChanged();
                                int itemsNumberInNoteBook = countNormalItems();
                                // When no notes remain the empty view is shown; any header that
                                // would have remained was pruned above.
                                if (itemsNumberInNoteBook == 0) {
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                                quitDeleteMode();
                            }
                        });
                    }
                });
            }
        }).show();
    }

    public void removeUselessTimeBean(ArrayList<EcalendarTableDataBean> beanList) {
        // Walks backward so removals never shift indexes still to be visited. A header is dropped
        // when it is last or followed by another header. Example: [H1, H2, b] keeps H2, which is
        // followed by b, and drops H1, which is followed by H2.
        for (int i = beanList.size() - 1; i >= 0; --i) {
            EcalendarTableDataBean data = beanList.get(i);
            if (data.needShowViewType == 3) {
                if (i == beanList.size() - 1 || beanList.get(i + 1).needShowViewType == 3) {
                    // Each dropped header is also deleted through deleteBeanLocally, here on the
                    // calling thread.
                    deleteBeanLocally(data, "");
                    beanList.remove(data);
                }
            }
        }
    }

    public void selectAllOrNot() {
        UGCDataListActivity activity = (UGCDataListActivity) getActivity();
        TextView selectAllView = null;
        TextView titleView = null;
        TextView deleteAllView = null;
        CheckBox selectAllCb = null;
        if (activity != null) {
            selectAllView = activity.getSelectAllView();
            titleView = activity.getDeletemodeTitleView();
            selectAllCb = activity.getSelectAllCb();
            deleteAllView = activity.getDeleteAllView();
        }

        int itemsNumberInNoteBook = countNormalItems();
        // Selects every note unless all are already selected, in which case it clears the
        // selection. Example: 5 of 9 selected gives all 9, and 9 of 9 gives none. With zero notes,
        // 0 equals 0, so the selection is simply cleared.
        boolean selectAll = selectedItems.size() != itemsNumberInNoteBook;
        if (selectAll) {
            selectedItems.clear();
            for (EcalendarTableDataBean bean : dataList) {
                if (bean.needShowViewType != 3) {
                    selectedItems.add(bean);
                }
            }
            if (selectAllView != null) {
                selectAllView.setText(R.string.btn_unselect_all);
            }
            if (deleteAllView != null) {
                deleteAllView.setTextColor(getResources().getColor(R.color.color_previous_next_page_texts));
            }
            if (titleView != null) {
                titleView.setText(context.getString(R.string.has_selected_item_number, countNormalItems()));
            }
            if (selectAllCb != null) {
                selectAllCb.setChecked(true);
            }
        } else {
            selectedItems.clear();
            if (selectAllView != null) {
                selectAllView.setText(R.string.btn_select_all);
            }
            if (deleteAllView != null) {
                deleteAllView.setTextColor(getResources().getColor(R.color.text_c));
            }
            if (titleView != null) {
                titleView.setText(R.string.delete_mode_default_title);
            }
            if (selectAllCb != null) {
                selectAllCb.setChecked(false);
            }
        }

        // A full redraw is needed because many checkboxes change at once, unlike the single-row
        // update in the click handler.
        listAdapter.notifyDataSetChanged();
    }

    public boolean isDeleteMode() {
        return deleteModeActive;
    }

    public void quitDeleteMode() {
        // Clears the selection, switches the adapter back, turns pull-to-refresh on again and
        // shows the bottom bar only if it was visible when delete mode began.
        deleteModeActive = false;
        selectedItems.clear();
        listAdapter.setDeleteMode(deleteModeActive);
        if (parentCallback != null) {
            parentCallback.getRefreshView().setIsCanPullToRefresh(true);
        }
        if (bottomBarVisibility == View.VISIBLE) {
            bottomBarLayout.setVisibility(bottomBarVisibility);
        }
    }

    public void setRefreshGroupListener(UGCDataListActivity.OnRefreshGroupNameListener listener) {
        this.groupNameListener = listener;
    }

    public void setUgcDataListener(UGCDataListActivity.OnUseGestureListener listener) {
        this.gestureListener = listener;
    }
}

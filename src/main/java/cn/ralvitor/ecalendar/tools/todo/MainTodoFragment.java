package cn.ralvitor.ecalendar.tools.todo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.DataChangedEventFragment;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.manager.RefreshManager;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.model.event.DataChangedEvent;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataTodoBean;
import cn.ralvitor.ecalendar.data.TodoDataBean;
import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.life.MyListView;
import cn.ralvitor.ecalendar.tools.record.UGCDataListActivity;
import cn.ralvitor.ecalendar.tools.record.RecordRefreshCallback;
import cn.ralvitor.ecalendar.tools.ugc.UGCDataAddActivity;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class MainTodoFragment extends DataChangedEventFragment implements View.OnClickListener, MessageListener {
    Activity activity;
    private LayoutInflater inflater;
    private View rootView;
    LinearLayout emptyLayout;
    MyListView listView;
    public EditText et_add;
    LinearLayout bottomLayout;
    TodoAdapter todoAdapter;

    /**
     * Message codes handled in handlerMessage, plus the request code for the editor activity.
     */
    public final static int UPDATE_LISTVIEW = 0;
    public final static int EDITTEXT_ADD_REQUEST_FOCUS = 1;
    public final static int EDIT_ONE_BEAN = 2;
    /**
     * Request code passed to startActivityForResult when a row is opened for editing outside
     * delete mode.
     */
    public final static int Flag_Result_Todo = 3;
    public final static int UPDATE_WAIT = 5;

    AppSettings configManager;

    /**
     * Master lists owned by the fragment and rebuilt by loadTodoFromDb; the adapter keeps its own
     * copies and receives them through updateList.
     */
    ArrayList<TodoDataBean> undoneList = new ArrayList<TodoDataBean>();
    ArrayList<TodoDataBean> doneList = new ArrayList<TodoDataBean>();

    RecordRefreshCallback refreshHost;

    /**
     * Messages sent here are processed in handlerMessage; loadTodoFromDb posts through it from the
     * executor thread, and updateTodoItem posts through it after each write.
     */
    private WeakMessageHandler handler = new WeakMessageHandler(this);

    /**
     * Stores the flag under the key "isSelect" in the fragment arguments.
     */
    public static MainTodoFragment newInstance(boolean isSelect) {

        MainTodoFragment fragment = new MainTodoFragment();
        Bundle args = new Bundle();
        args.putBoolean("isSelect", isSelect);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Read by the adapter to show checkboxes and disable the done and star controls, and by the
     * click listeners to choose between selecting and opening a row.
     */
    boolean deleteMode = false;

    public boolean isDeleteMode() {
        return deleteMode;
    }

    /**
     * Beans chosen in delete mode, found and removed with contains and remove; deleteSelectedItems
     * works from a copy of this list because quitDeleteMode clears it.
     */
    List<EcalendarTableDataBean> selectedList = new LinkedList<EcalendarTableDataBean>();
    /**
     * Saves the sign-up bar visibility so that delete mode can hide the bar and quitDeleteMode can
     * restore it; handlerMessage recomputes it on every UPDATE_LISTVIEW.
     */
    int bottomVisibility = View.GONE;

    /**
     * Builds the whole view tree once and wires every listener; onCreateView only hands back the
     * view built here, so the view must exist before onCreateView runs.
     */
    @Override
    public void init() {
        activity = getActivity();
        inflater = activity.getLayoutInflater();
        configManager = AppSettings.getInstance(activity);
        rootView = inflater.inflate(R.layout.view_llayout_add_todo, null);
        et_add = (EditText) rootView.findViewById(R.id.et_add);
        // Pressing the keyboard's Done action adds the typed text as a new entry and consumes the
        // event.
        et_add.setOnEditorActionListener(new EditText.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    addTodoFromInput();
                    return true;
                }
                return false;
            }
        });
        // A hardware Enter key adds only on ACTION_UP, so one press adds one entry instead of one
        // on key down and another on key up.
        et_add.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    addTodoFromInput();
                    return true;
                }
                return false;
            }
        });
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.llayout_empty);
        listView = (MyListView) rootView.findViewById(R.id.lv_main_notice);
        listView.setDividerHeight(0);
        listView.setFastScrollEnabled(false);
        // A 1px invisible header added as not selectable; because of it every list position is one
        // higher than the adapter position, which the click listeners undo by subtracting
        // getHeaderViewsCount.
        TextView headerView = new TextView(ApplicationManager.ctx);
        headerView.setHeight(1);
        headerView.setVisibility(View.INVISIBLE);
        listView.addHeaderView(headerView, null, false);
        // A 1px footer coloured as a divider closes the last row.
        TextView footerView = new TextView(ApplicationManager.ctx);
        footerView.setHeight(1);
        footerView.setBackgroundColor(ApplicationManager.ctx.getResources().getColor(R.color.divider_light_1px));
        listView.addFooterView(footerView, null, false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Turns the list position into an adapter position; the section row (view type 1)
                // between the two groups is ignored.
                position -= listView.getHeaderViewsCount();
                int itemViewType = todoAdapter.getItemViewType(position);
                if (itemViewType == 1)
                    return;
                EcalendarTableDataBean bean;
                // Adapter layout: pending entries first, then one section row, then completed
                // entries. With 3 pending, position 5 maps to doneList index 5 - 3 - 1 = 1.
                if (position >= undoneList.size()) {
                    bean = doneList.get(position - undoneList.size() - 1);
                } else {
                    bean = undoneList.get(position);
                }
                // In delete mode a tap toggles the entry in selectedList and flips its checkbox to
                // the new state, then syncs the host's title, delete button colour and select-all
                // controls.
                if (deleteMode) {
                    boolean isContains = selectedList.contains(bean);
                    if (isContains) {
                        selectedList.remove(bean);
                    } else {
                        selectedList.add(bean);
                    }
                    CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
                    checkBox.setChecked(!isContains);
                    UGCDataListActivity ugcDataListActivity = (UGCDataListActivity) getActivity();
                    if (ugcDataListActivity != null) {
                        TextView deletemodeTitleView = ugcDataListActivity.getDeletemodeTitleView();
                        if (deletemodeTitleView != null) {
                            int selectedCount = selectedList.size();
                            // With no entries selected the title shows the "select items" prompt;
                            // otherwise it shows the formatted count.
                            deletemodeTitleView.setText(selectedCount == 0 ? getResources().getString(R.string.notice_delete_selecteditems)
                                    : getResources().getString(R.string.notice_selected_items, selectedCount));
                        }
                        TextView deleteAllView = ugcDataListActivity.getDeleteAllView();
                        if (deleteAllView != null) {
                            if (selectedList.size() != 0) {
                                deleteAllView.setTextColor(getResources()
                                        .getColor(R.color.text_title_1));
                            } else {
                                deleteAllView.setTextColor(getResources()
                                        .getColor(R.color.text_launcher_minus));
                            }
                        }
                        TextView selectAllView = ugcDataListActivity.getSelectAllView();
                        CheckBox selectAllCb = ugcDataListActivity.getSelectAllCb();
                        int totalCount = getTotalCount();
                        if (selectAllView != null) {
                            // Select-all reads as "cancel" and is checked only when every entry is
                            // selected, e.g. 4 of 4.
                            if (selectedList.size() == totalCount) {
                                selectAllView.setText(R.string.noting_cancle_selectall);
                            } else {
                                selectAllView.setText(R.string.noting_selectall);
                            }
                        }
                        if (selectAllCb != null) {
                            selectAllCb.setChecked(selectedList.size() == totalCount);
                        }
                    }
                } else {
                    // Outside delete mode the entry opens in the editor, identified by its
                    // database id, with selectType 2.
                    Intent intent = new Intent(activity, UGCDataAddActivity.class);
                    intent.putExtra("selectType", 2);
                    intent.putExtra("data_id", bean.id);
                    activity.startActivityForResult(intent, Flag_Result_Todo);
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                position -= listView.getHeaderViewsCount();
                int itemViewType = todoAdapter.getItemViewType(position);
                // Long presses on the section row are consumed and do nothing.
                if (itemViewType == 1)
                    return true;
                // Only the first long press enters delete mode; once it is active the event is
                // returned unconsumed.
                if (!deleteMode) {
                    deleteMode = true;
                    // Remembers the bar state before hiding it so quitDeleteMode can show it
                    // again.
                    bottomVisibility = bottomLayout.getVisibility();
                    if (bottomVisibility == View.VISIBLE) {
                        bottomLayout.setVisibility(View.GONE);
                    }
                    // Adding is disabled and pull-to-refresh is switched off while selecting, so
                    // the lists don't change under the selection.
                    et_add.setEnabled(false);
                    todoAdapter.notifyDataSetChanged();
                    if (refreshHost != null)
                        refreshHost.getRefreshView().setIsCanPullToRefresh(false);
                    // Same position mapping as the tap handler: positions past the pending block
                    // skip the section row.
                    TodoDataBean todo = position >= undoneList.size() ? doneList.get(position - undoneList.size() - 1) : undoneList.get(position);
                    selectedList.add(todo);
                    UGCDataListActivity ugcDataListActivity = (UGCDataListActivity) getActivity();
                    if (ugcDataListActivity != null) {
                        ugcDataListActivity.showDeleteModeUi();
                        TextView deletemodeTitleView = ugcDataListActivity.getDeletemodeTitleView();
                        if (deletemodeTitleView != null) {
                            deletemodeTitleView.setText(getResources().getString(R.string.notice_selected_items, 1));
                        }
                        TextView deleteAllView = ugcDataListActivity.getDeleteAllView();
                        if (deleteAllView != null) {
                            deleteAllView.setTextColor(getResources()
                                    .getColor(R.color.text_title_1));
                        }
                        // When the pressed entry is the only one in the list, one selected item
                        // already means all are selected.
                        if (selectedList.size() == getTotalCount()) {
                            TextView selectAllView = ugcDataListActivity.getSelectAllView();
                            if (selectAllView != null) {
                                selectAllView.setText(R.string.noting_cancle_selectall);
                            }
                            CheckBox selectAllCb = ugcDataListActivity.getSelectAllCb();
                            if (selectAllCb != null) {
                                selectAllCb.setChecked(true);
                            }
                        }
                    }
                    CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
                    checkBox.setChecked(true);
                    return true;
                }
                return false;
            }
        });
        // Channels of the theme icon colour, used below to tint the sign-up bar at alpha 128 and
        // its background at alpha 26 out of 255.
        int r = Color.red(AppConstants.theme_IconColor), b = Color.blue(AppConstants.theme_IconColor), g = Color
                .green(AppConstants.theme_IconColor);

        bottomLayout = (LinearLayout) rootView.findViewById(R.id.bottom_to_sync);
        LinearLayout bottomLayout2 = (LinearLayout) rootView.findViewById(R.id.view_continue_share_nosync);
        ImageView viewIV = (ImageView) rootView.findViewById(R.id.view_sign_up_view);
        TextView signUpBtn = (TextView) rootView.findViewById(R.id.btn_to_signup);
        viewIV.setBackgroundColor(Color.argb(128, r, g, b));
        bottomLayout2.setBackgroundColor(Color.argb(26, r, g, b));
        CommonUtils.setViewSelector(signUpBtn, 25);
        signUpBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), RegistAndLoginActivity.class));
            }
        });
        // Lets the host wire its pull-to-refresh behaviour to this list, when the host implements
        // the callback.
        if (refreshHost != null)
            refreshHost.onPullRefreshListener(listView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Hosts that don't implement RecordRefreshCallback throw a ClassCastException, which is
        // swallowed; refreshHost then stays null and every use checks for null.
        try {
            refreshHost = (RecordRefreshCallback) getActivity();
        } catch (Exception e) {
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is reused across view recreations, so it is first detached from any earlier
        // parent; adding a view that already has a parent throws IllegalStateException.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_close) {
            closeSoftInput();
            activity.finish();
        } else if (id == R.id.btn_add) {
            addTodoFromInput();
        }
    }

    /**
     * Returns true when an entry was added. Blank or whitespace-only input adds nothing and clears
     * the field.
     */
    boolean addTodoFromInput() {
        String txt = et_add.getText().toString().trim();
        if (!TextUtils.isEmpty(txt)) {
            TodoDataBean bean = new TodoDataBean();
            // An id of -1 tells updateTodoItem to insert a new row rather than update one.
            bean.id = -1;
            bean.title = txt;
            updateTodoItem(bean, 0, 0);
            // Reloads from the database after the insert so that both lists match the stored rows.
            refreshData4View();
            FeedTracker.events_start(ApplicationManager.ctx, "todo", "inputClick");
            return true;
        } else {
            et_add.setText("");
            return false;
        }
    }

    public void closeSoftInput() {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only if the input method reports itself active.
        boolean isOpen = manager.isActive();
        if (isOpen) {
            manager.hideSoftInputFromWindow(listView.getWindowToken(), 0);
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case UPDATE_LISTVIEW:
                if (rootView != null) {
                    // The empty-state layout takes the list's place when both groups are empty.
                    if (undoneList.size() == 0 && doneList.size() == 0) {
                        listView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    }
                    // The adapter is made on the first update; after that it only receives fresh
                    // copies of the lists.
                    if (todoAdapter == null) {
                        todoAdapter = new TodoAdapter(undoneList, doneList);
                        listView.setAdapter(todoAdapter);
                    } else {
                        todoAdapter.updateList(undoneList, doneList);
                        todoAdapter.notifyDataSetChanged();
                    }
                    // The sign-up bar shows only when there is at least one entry and SyncSettings
                    // holds no UID; in delete mode the value is only stored, for quitDeleteMode to
                    // use.
                    if (undoneList.size() <= 0 && doneList.size() <= 0 || !TextUtils.isEmpty(SyncSettings.getInstance(activity).getUID())) {
                        bottomVisibility = View.GONE;
                    } else {
                        bottomVisibility = View.VISIBLE;
                    }
                    if (!deleteMode)
                        bottomLayout.setVisibility(bottomVisibility);
                }
                break;
            case EDITTEXT_ADD_REQUEST_FOCUS:
                if (rootView != null)
                    et_add.requestFocus();
                break;
            // Finishes an edit from updateTodoItem on the handler: arg1 is the edit type (0 add, 1
            // done, 2 star, 3 delete) and arg2 the new value.
            case EDIT_ONE_BEAN:
                TodoDataBean todoDataBean = (TodoDataBean) msg.obj;
                int type = msg.arg1;
                int changeValue = msg.arg2;
                if (type == 0) {
                    // A new entry is shown at the top of the adapter's pending rows; the input is
                    // cleared and refocused for the next entry.
                    todoAdapter.addOneTodoBean(todoDataBean);
                    et_add.setText("");
                    handler.sendEmptyMessage(UPDATE_LISTVIEW);
                    handler.sendEmptyMessage(EDITTEXT_ADD_REQUEST_FOCUS);
                    // Each kind of change marks the host result as OK.
                    activity.setResult(Activity.RESULT_OK);
                } else if (type == 1) {
                    //done Change
                    todoDataBean.dataTodoBean.isDone = changeValue;
                    handler.sendEmptyMessage(UPDATE_LISTVIEW);
                    activity.setResult(Activity.RESULT_OK);
                } else if (type == 2) {
                    //star Change
                    todoDataBean.dataTodoBean.star = changeValue;
                    // A star change can move an entry within its own group, so only that group is
                    // sorted again.
                    if (todoDataBean.dataTodoBean.isDone != 0) {
                        Collections.sort(doneList, todoComparator);
                    } else {
                        Collections.sort(undoneList, todoComparator);
                    }
                    handler.sendEmptyMessage(UPDATE_LISTVIEW);
                    activity.setResult(Activity.RESULT_OK);
                } else if (type == 3) {
                    // A deleted entry is removed from whichever group its done state puts it in.
                    if (todoDataBean.dataTodoBean.isDone == 0)
                        undoneList.remove(todoDataBean);
                    else
                        doneList.remove(todoDataBean);
                    handler.sendEmptyMessage(UPDATE_LISTVIEW);
                    activity.setResult(Activity.RESULT_OK);
                }
                break;
        }
    }

    /**
     * A row with no sid, either on the bean or in the stored row, is deleted outright. Otherwise
     * it stays and is marked with flag 7 and isSyn 0, both on the bean and in the database.
     */
    void removeOrFlagBean(EcalendarTableDataBean bean, String type) {
        CalendarDataManager manager = CalendarDataManager.open(activity);
        if (TextUtils.isEmpty(bean.sid) && TextUtils.isEmpty(manager.getSidFromEcalendarTableDataByDataId(bean.id))) {
            manager.deleteOneDataFromEcalendarTableData(bean.id);
        } else {
            bean.flag = 7;
            bean.isSyn = 0;
            manager.updateOneDataToEcalendarTableDataLight(bean.id, 7, 0, true);
        }
    }

    /**
     * Does nothing when nothing is selected; otherwise asks for confirmation, deletes off the UI
     * thread, then removes the entries from the lists on the UI thread and leaves delete mode.
     */
    public void deleteSelectedItems() {
        if (selectedList.size() == 0)
            return;
        final MessageDialog dialog = new MessageDialog(activity);
        dialog.setMessage(R.string.account_ForTourist_message);
        dialog.setNegativeButton(R.string.str_cancle, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).setPositiveButton(R.string.str_ok, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ((UGCDataListActivity) activity).dismissDeleteModeUi();
                // A copy, so the background loop isn't affected when quitDeleteMode clears
                // selectedList.
                final List<EcalendarTableDataBean> toDelete = new ArrayList<EcalendarTableDataBean>(selectedList);
                // Database removal runs on the application executor. The lists are updated and
                // redrawn back on the UI thread.
                ApplicationManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        for (EcalendarTableDataBean bean : toDelete) {
                            removeOrFlagBean(bean, "");
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                for (EcalendarTableDataBean bean : toDelete) {
                                    if (undoneList.contains(bean)) {
                                        undoneList.remove(bean);
                                    } else if (doneList.contains(bean)) {
                                        doneList.remove(bean);
                                    }
                                    // Reports every removed entry with flag 7, the same value
                                    // removeOrFlagBean writes for kept rows.
                                    RefreshManager.getInstance(activity).refreshAppBothForegroudBackground(bean.id, 7, bean.lineType, bean.sub_catid, false, "");
                                }
                                todoAdapter.updateList(undoneList, doneList);
                                todoAdapter.notifyDataSetChanged();
                                // Shows the empty state directly here, because this path bypasses
                                // UPDATE_LISTVIEW.
                                if (undoneList.size() == 0 && doneList.size() == 0) {
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.GONE);
                                }
                                quitDeleteMode();
                            }
                        });
                    }
                });
            }
        }).show();
    }

    /**
     * Toggles between all and none. If the selection count equals both groups together it is
     * cleared; otherwise it is refilled with every entry, and the host controls are updated either
     * way.
     */
    public void selectAllOrNot() {
        UGCDataListActivity ugcDataListActivity = (UGCDataListActivity) getActivity();
        TextView selectAllView = null;
        TextView deletemodeTitleView = null;
        CheckBox selectAllCb = null;
        TextView deleteAllView = null;
        if (ugcDataListActivity != null) {
            selectAllView = ugcDataListActivity.getSelectAllView();
            deletemodeTitleView = ugcDataListActivity.getDeletemodeTitleView();
            selectAllCb = ugcDataListActivity.getSelectAllCb();
            deleteAllView = ugcDataListActivity.getDeleteAllView();
        }
        if (selectedList.size() == undoneList.size() + doneList.size()) {
            selectedList.clear();
            if (selectAllView != null)
                selectAllView.setText(R.string.noting_selectall);
            if (deleteAllView != null)
                deleteAllView.setTextColor(getResources().getColor(R.color.text_launcher_minus));
            if (deletemodeTitleView != null)
                deletemodeTitleView.setText(R.string.notice_delete_selecteditems);
            if (selectAllCb != null) {
                selectAllCb.setChecked(false);
            }
        } else {
            selectedList.clear();
            selectedList.addAll(undoneList);
            selectedList.addAll(doneList);
            if (selectAllView != null)
                selectAllView.setText(R.string.noting_cancle_selectall);
            if (deleteAllView != null)
                deleteAllView.setTextColor(getResources()
                        .getColor(R.color.text_title_1));
            if (deletemodeTitleView != null)
                deletemodeTitleView.setText(activity.getString(R.string.notice_selected_items, selectedList.size()));
            if (selectAllCb != null) {
                selectAllCb.setChecked(true);
            }
        }
        todoAdapter.notifyDataSetChanged();
    }

    /**
     * Entry count without the section row, which is what selection counts are compared against.
     */
    int getTotalCount() {
        return undoneList.size() + doneList.size();
    }

    @Override
    public void refreshData4View() {
        reloadDataAsync();
    }

    @Override
    public boolean checkIsNeedRefreshDataValue(DataChangedEvent dataChangedEvent) {
        boolean isNeed = false;
        if (dataChangedEvent.causeBy == 0) {
            if (dataChangedEvent.dataLineType == 4)
                isNeed = true;
        } else if (dataChangedEvent.causeBy == 1
                || dataChangedEvent.causeBy == 3
                || dataChangedEvent.causeBy == 9) {
            isNeed = true;
        }
        return isNeed;
    }

    @Override
    public void refreshDataWhenViewGetEvent(DataChangedEvent dataChangedEvent) {
        if (dataChangedEvent.causeBy == 0) {
            if (dataChangedEvent.dataLineType == 4)
                refreshData4View();
        } else if (dataChangedEvent.causeBy == 1
                || dataChangedEvent.causeBy == 3
                || dataChangedEvent.causeBy == 9) {
            refreshData4View();
        }
    }

    private void reloadDataAsync() {
        // Makes sure the application thread pool exists before using it.
        myApplicationManager.checkMyAppThreadPoolExecutor();
        myApplicationManager.executor.execute(new Runnable() {
            @Override
            public void run() {
                loadTodoFromDb();
            }
        });
    }

    /**
     * Synchronized so overlapping reloads on pool threads read and sort one at a time.
     */
    synchronized void loadTodoFromDb() {
        CalendarDataManager manager = CalendarDataManager.open(activity);
        // 4001 is the sub_catid that updateTodoItem stores on every entry it writes.
        Cursor cursor = manager.getAllDataBySubCatId(4001);
        if (cursor != null) {
            final ArrayList<TodoDataBean> loadedUndone = new ArrayList<TodoDataBean>();
            final ArrayList<TodoDataBean> loadedDone = new ArrayList<TodoDataBean>();
            // Column indexes are looked up once, outside the row loop.
            int idIndex = cursor.getColumnIndex("id");
            int sidIndex = cursor.getColumnIndex("sid");
            int flagIndex = cursor.getColumnIndex("flag");
            int isSynIndex = cursor.getColumnIndex("isSyn");
            int isRingIndex = cursor.getColumnIndex("isRing");
            int titleIndex = cursor.getColumnIndex("title");
            int catIdIndex = cursor.getColumnIndex("catId");
            int dataIndex = cursor.getColumnIndex("data");
            int startTimeIndex = cursor.getColumnIndex("time");
            int syearIndex = cursor.getColumnIndex("syear");
            int smonthIndex = cursor.getColumnIndex("smonth");
            int sdateIndex = cursor.getColumnIndex("sdate");
            int shourIndex = cursor.getColumnIndex("shour");
            int sminuteIndex = cursor.getColumnIndex("sminute");
            int nyearIndex = cursor.getColumnIndex("nyear");
            int nmonthIndex = cursor.getColumnIndex("nmonth");
            int ndateIndex = cursor.getColumnIndex("ndate");
            int nhourIndex = cursor.getColumnIndex("nhour");
            int nmiuteIndex = cursor.getColumnIndex("nminute");
            int isNormalIndex = cursor.getColumnIndex("isNormal");
            int subCatIdIndex = cursor.getColumnIndex("sub_catid");

            while (cursor.moveToNext()) {
                TodoDataBean tdb = new TodoDataBean();
                tdb.id = cursor.getInt(idIndex);
                tdb.sid = cursor.getString(sidIndex);
                tdb.catId = cursor.getInt(catIdIndex);
                tdb.flag = cursor.getInt(flagIndex);
                tdb.isSyn = cursor.getInt(isSynIndex);
                tdb.isRing = cursor.getInt(isRingIndex);
                tdb.title = cursor.getString(titleIndex);
                tdb.data = cursor.getString(dataIndex);
                tdb.time = cursor.getLong(startTimeIndex);
                tdb.syear = cursor.getInt(syearIndex);
                tdb.smonth = cursor.getInt(smonthIndex);
                tdb.sdate = cursor.getInt(sdateIndex);
                tdb.shour = cursor.getInt(shourIndex);
                tdb.sminute = cursor.getInt(sminuteIndex);
                tdb.nyear = cursor.getInt(nyearIndex);
                tdb.nmonth = cursor.getInt(nmonthIndex);
                tdb.ndate = cursor.getInt(ndateIndex);
                tdb.nhour = cursor.getInt(nhourIndex);
                tdb.nminute = cursor.getInt(nmiuteIndex);
                tdb.isNormal = cursor.getInt(isNormalIndex);
                tdb.sub_catid = cursor.getInt(subCatIdIndex);
                // Parses the stored data string into dataTodoBean, whose isDone picks the group
                // and whose star is used for sorting.
                tdb.convert2DataBean(tdb.data);
                if (tdb.dataTodoBean.isDone == 0) {
                    loadedUndone.add(tdb);
                } else {
                    loadedDone.add(tdb);
                }
            }
            // Both lists are built and sorted off the UI thread.
            Collections.sort(loadedUndone, todoComparator);
            Collections.sort(loadedDone, todoComparator);
            cursor.close();
            // Only the shared lists' contents are swapped on the UI thread, which is where the
            // adapter and click handlers read them.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    undoneList.clear();
                    doneList.clear();
                    undoneList.addAll(loadedUndone);
                    doneList.addAll(loadedDone);
                }
            });
        }
        // Also sent when the query returned no cursor, so the empty state is still updated.
        handler.sendEmptyMessage(UPDATE_LISTVIEW);
    }

    /**
     * Writes one entry and then posts EDIT_ONE_BEAN. Type 0 inserts when id is -1; types 1, 2 and
     * 3 change done, star or deletion on an existing row, using changeValue as the new value.
     */
    private void updateTodoItem(TodoDataBean todoDataBean, final int type, int changeValue) {
        CalendarDataManager manager = CalendarDataManager.open(activity);
        todoDataBean.isSyn = 0;
        if (todoDataBean.id == -1) {
            // A new entry starts with start and end times both set to now, with flag 5 and no
            // reminder.
            todoDataBean.data = todoDataBean.getDataStr();
            todoDataBean.lineType = 4;
            todoDataBean.sub_catid = 4001;
            todoDataBean.isRing = 0;
            todoDataBean.update_time = System.currentTimeMillis();
            Calendar calendar = Calendar.getInstance();
            int syear = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so one is added for storage and subtracted again in
            // calendar.set below; March is stored as 3 and set back as 2.
            int smonth = calendar.get(Calendar.MONTH) + 1;
            int sdate = calendar.get(Calendar.DATE);
            int shour, sminute;
            shour = calendar.get(Calendar.HOUR_OF_DAY);
            sminute = calendar.get(Calendar.MINUTE);
            todoDataBean.syear = syear;
            todoDataBean.smonth = smonth;
            todoDataBean.sdate = sdate;
            todoDataBean.shour = shour;
            todoDataBean.sminute = sminute;
            todoDataBean.nyear = syear;
            todoDataBean.nmonth = smonth;
            todoDataBean.ndate = sdate;
            todoDataBean.nhour = shour;
            todoDataBean.nminute = sminute;
            calendar.set(syear, smonth - 1, sdate, shour, sminute);
            todoDataBean.time = calendar.getTimeInMillis();
            todoDataBean.flag = 5;
            int id = (int) manager.insertOneDataToEcalendarTableData(todoDataBean);
            todoDataBean.id = id;
        } else {
            // Existing rows get flag 6, and their time is recomputed from the stored start fields.
            todoDataBean.flag = 6;
            todoDataBean.lineType = 4;
            todoDataBean.sub_catid = 4001;
            todoDataBean.update_time = System.currentTimeMillis();
            Calendar calendar = Calendar.getInstance();
            calendar.set(todoDataBean.syear, todoDataBean.smonth - 1, todoDataBean.sdate, todoDataBean.shour, todoDataBean.sminute);
            todoDataBean.time = calendar.getTimeInMillis();
            if (type == 1) {
                todoDataBean.dataTodoBean.isDone = changeValue;
                // Marking an entry pending again resets all its sub-items and moves it to the
                // pending group; marking it done completes all sub-items, turns its reminder off
                // and moves it to the done group. Each move sorts the receiving group again.
                if (changeValue == 0) {
                    //set all subItem undone
                    for (DataTodoBean.DataSubToDoBean subToDoBean : todoDataBean.dataTodoBean.list) {
                        subToDoBean.done = 0;
                    }
                    doneList.remove(todoDataBean);
                    undoneList.add(todoDataBean);
                    Collections.sort(undoneList, todoComparator);
                } else {
                    for (DataTodoBean.DataSubToDoBean subToDoBean : todoDataBean.dataTodoBean.list) {
                        subToDoBean.done = 1;
                    }
                    todoDataBean.isRing = 0;
                    undoneList.remove(todoDataBean);
                    doneList.add(todoDataBean);
                    Collections.sort(doneList, todoComparator);
                }
            } else if (type == 2) {
                todoDataBean.dataTodoBean.star = changeValue;
            } else if (type == 3) {
                todoDataBean.flag = 7;
            }

            // A delete removes a row that has no sid and only re-flags a row that has one. Other
            // edits store the re-serialized data string.
            if (type == 3) {
                if (TextUtils.isEmpty(todoDataBean.sid)) {
                    manager.deleteOneDataFromEcalendarTableData(todoDataBean.id);
                } else {
                    manager.updateOneDataToEcalendarTableDataLight(todoDataBean.id, todoDataBean.flag, 0);
                }
            } else {
                todoDataBean.isSyn = 0;
                todoDataBean.data = todoDataBean.getDataStr();
                manager.updateOneDataToEcalendarTableData(todoDataBean);
            }
        }
        // The list update is posted instead of run here, so it happens in handlerMessage.
        Message msg = Message.obtain();
        msg.what = EDIT_ONE_BEAN;
        msg.obj = todoDataBean;
        msg.arg1 = type;
        msg.arg2 = changeValue;
        handler.sendMessage(msg);
        // Reports the change with this class's name as the last argument.
        RefreshManager.getInstance(activity).refreshAppBothForegroudBackground(todoDataBean.id, todoDataBean.flag, todoDataBean.lineType, todoDataBean.sub_catid, false, MainTodoFragment.class.getName());
    }

    /**
     * Orders starred entries first, then newer time first. Star 1 comes before star 0; with equal
     * stars, time 2000 comes before 1000. The star check is skipped when either side lacks
     * dataTodoBean.
     */
    Comparator<TodoDataBean> todoComparator = new Comparator<TodoDataBean>() {

        @Override
        public int compare(TodoDataBean o1, TodoDataBean o2) {
            if (o1.dataTodoBean != null && o2.dataTodoBean != null) {
                if (o1.dataTodoBean.star < o2.dataTodoBean.star) {
                    return 1;
                } else if (o1.dataTodoBean.star > o2.dataTodoBean.star) {
                    return -1;
                }
            }
            if (o1.time - o2.time < 0) {
                return 1;
            } else if (o1.time == o2.time) {
                return 0;
            } else {
                return -1;
            }
        }
    };

    /**
     * Draws pending rows, then one section row, then done rows. It keeps its own copies of the
     * fragment lists, replaced through updateList.
     */
    class TodoAdapter extends BaseAdapter {
        private ArrayList<TodoDataBean> undoneItems = new ArrayList<TodoDataBean>();
        private ArrayList<TodoDataBean> doneItems = new ArrayList<TodoDataBean>();

        public TodoAdapter(ArrayList<TodoDataBean> undoneList, ArrayList<TodoDataBean> doneList) {
            undoneItems.clear();
            doneItems.clear();
            undoneItems.addAll(undoneList);
            doneItems.addAll(doneList);
        }

        /**
         * Puts a new entry at the very top of the pending rows.
         */
        public void addOneTodoBean(TodoDataBean todoDataBean) {
            undoneItems.add(0, todoDataBean);
            todoAdapter.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (doneItems.size() == 0)
                return undoneItems.size();
            return undoneItems.size() + doneItems.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        /**
         * Type 1 is the section row, at the position just past the pending rows.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == undoneItems.size())
                return 1;
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            if (position == undoneItems.size()) {
                if (convertView == null || convertView.getTag() != null)
                    view = inflater.inflate(R.layout.view_section, null);
                else
                    view = convertView;
                return view;
            }
            TodoDataBean todoDataBean;
            if (position > undoneItems.size()) {
                todoDataBean = doneItems.get(position - undoneItems.size() - 1);
            } else {
                todoDataBean = undoneItems.get(position);
            }
            TodoViewHolder holder;
            // An entry row is inflated fresh when there is nothing to recycle or the recycled view
            // is an untagged section view.
            if (convertView == null || convertView.getTag() == null) {
                view = inflater.inflate(R.layout.view_todo_child, null);
                holder = new TodoViewHolder();
                holder.doneIcon = (ImageView) view.findViewById(R.id.img_undone_done);
                holder.doneIcon.setOnClickListener(doneClickListener);
                holder.starIcon = (ImageView) view.findViewById(R.id.img_undone_star);
                holder.titleView = (TextView) view.findViewById(R.id.tv_undone_title);
                holder.timeView = (TextView) view.findViewById(R.id.tv_undone_time);
                holder.subTaskView = (TextView) view.findViewById(R.id.tv_undone_sub_task_count);
                holder.layout = (LinearLayout) view.findViewById(R.id.llayout_undone_star);
                holder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);

                holder.layout.setOnClickListener(starClickListener);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (TodoViewHolder) convertView.getTag();
            }

            // Checkboxes appear only in delete mode, and in that mode the done and star controls
            // can't be tapped.
            holder.checkBox.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
            holder.checkBox.setChecked(selectedList.contains(todoDataBean));
            holder.doneIcon.setEnabled(!deleteMode);
            holder.layout.setEnabled(!deleteMode);
            // The position is stored on the controls so the shared click listeners can find their
            // entry.
            holder.doneIcon.setTag(position);
            holder.layout.setTag(position);
            holder.titleView.setText(todoDataBean.title);
            if (todoDataBean.dataTodoBean.isDone == 0) {
                holder.doneIcon.setImageResource(R.drawable.img_todo_undone);
                // setFlags(0) also clears anti-aliasing, so it is switched back on; done entries
                // get strike-through text.
                holder.titleView.getPaint().setFlags(0);
                holder.titleView.getPaint().setAntiAlias(true);
            } else {
                holder.doneIcon.setImageResource(R.drawable.img_todo_done);
                holder.titleView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.titleView.getPaint().setAntiAlias(true);
            }
            if (todoDataBean.dataTodoBean.star == 0) {
                holder.starIcon.setImageResource(R.drawable.img_list_not_star);
            } else {
                holder.starIcon.setImageResource(R.drawable.img_list_yes_star);
            }
            // The date and time line is shown only for entries with a reminder.
            if (todoDataBean.isRing == 0) {
                holder.timeView.setVisibility(View.GONE);
            } else {
                holder.timeView.setVisibility(View.VISIBLE);
                holder.timeView.setText(CommonUtils.getDateTextWithZH(todoDataBean.syear, todoDataBean.smonth, todoDataBean.sdate, todoDataBean.isNormal)
                        + " " + CommonUtils.get24Or12HourTime(todoDataBean.shour, todoDataBean.sminute));
            }
            if (todoDataBean.dataTodoBean.list.size() == 0) {
                holder.subTaskView.setVisibility(View.GONE);
            } else {
                holder.subTaskView.setVisibility(View.VISIBLE);
                int doneCount = 0;
                // Shows completed sub-items over the total, e.g. 2 of 3 done reads "2/3".
                for (DataTodoBean.DataSubToDoBean subTodoBean : todoDataBean.dataTodoBean.list) {
                    if (subTodoBean.done > 0) {
                        doneCount++;
                    }
                }
                holder.subTaskView.setText(doneCount + "/" + todoDataBean.dataTodoBean.list.size());
            }
            return view;
        }

        public void updateList(ArrayList<TodoDataBean> undoneList, ArrayList<TodoDataBean> doneList) {
            undoneItems.clear();
            doneItems.clear();
            undoneItems.addAll(undoneList);
            doneItems.addAll(doneList);
            todoAdapter.notifyDataSetChanged();
        }

        private View.OnClickListener doneClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reads back the position set in getView and maps it through the same layout; a
                // position that falls on neither group is ignored.
                int position = (Integer) v.getTag();
                TodoDataBean todoDataBean = null;
                int donePosition;
                if (position >= undoneItems.size()) {
                    donePosition = position - undoneItems.size() - 1;
                    if (donePosition >= 0 && donePosition < doneItems.size())
                        todoDataBean = doneItems.get(donePosition);
                } else {
                    todoDataBean = undoneItems.get(position);
                }
                if (todoDataBean == null)
                    return;
                // Flips done: 0 becomes 1, and any non-zero value becomes 0.
                updateTodoItem(todoDataBean, 1, todoDataBean.dataTodoBean.isDone == 0 ? 1 : 0);
            }
        };

        private View.OnClickListener starClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (Integer) v.getTag();
                TodoDataBean todoDataBean;
                if (position >= undoneItems.size()) {
                    todoDataBean = doneItems.get(position - undoneItems.size() - 1);
                } else {
                    todoDataBean = undoneItems.get(position);
                }
                // Flips star: 0 becomes 1, and any non-zero value becomes 0.
                updateTodoItem(todoDataBean, 2, todoDataBean.dataTodoBean.star == 0 ? 1 : 0);
            }
        };
    }

    /**
     * Holds a row's views so a recycled row isn't searched again with findViewById.
     */
    class TodoViewHolder {
        CheckBox checkBox;
        ImageView doneIcon;
        ImageView starIcon;
        TextView titleView;
        TextView timeView;
        TextView subTaskView;
        LinearLayout layout;
    }

    @Override
    public void onSelect(boolean selected) {
        // Hides the keyboard when the fragment goes from selected to not selected.
        if (isSelect != selected) {
            if (!selected) {
                if (et_add != null) {
                    CommonUtils.hideKeyBord(et_add);
                }
            }
        }
        super.onSelect(selected);
    }

    /**
     * Undoes everything the long press set up: selection cleared, input and pull-to-refresh
     * re-enabled, and the sign-up bar restored if it was visible before.
     */
    public void quitDeleteMode() {
        deleteMode = false;
        et_add.setEnabled(true);
        selectedList.clear();
        todoAdapter.notifyDataSetChanged();
        if (refreshHost != null)
            refreshHost.getRefreshView().setIsCanPullToRefresh(true);
        if (bottomVisibility == View.VISIBLE)
            bottomLayout.setVisibility(bottomVisibility);
    }

    /**
     * Redraws the rows so they pick up the new theme colour.
     */
    public void onThemeColorChanged() {
        if (todoAdapter != null) {
            todoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts analytics page tracking for this view; onPause ends it.
        MobclickAgent.onPageStart("main.recordView.todo");
        // Once a UID is stored, the sign-up bar stays hidden, and delete mode won't restore it
        // later.
        if (!TextUtils.isEmpty(SyncSettings.getInstance(activity).getUID())) {
            bottomLayout.setVisibility(View.GONE);
            bottomVisibility = View.GONE;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("main.recordView.todo");
    }
}

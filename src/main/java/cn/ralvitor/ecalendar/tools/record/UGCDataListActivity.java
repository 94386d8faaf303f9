/*
 * Hosts one of six record list screens in a single activity, chosen once in onCreate from the
 * intent_pos extra, with POS_TASK as the default. init wires the title bar, search bar and
 * pull-to-refresh layout for that position, and showCurrentFragment places the matching fragment
 * in the container. The search bar's add button opens UGCDataAddActivity with extras built from
 * the position and the fragment's current category or page. Pulling down starts a sync when the
 * user is logged in and otherwise shows a login dialog. Either way the refresh is finished, by the
 * sync result or at once. The delete-mode bars are switched by the public show and dismiss
 * methods, and onResume and onPause forward a selected flag to the current fragment.
 */
package cn.ralvitor.ecalendar.tools.record;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.search.SearchBarView;
import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;
import cn.ralvitor.ecalendar.sync.SyncManager;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.sync.account.LoginStatus;
import cn.ralvitor.ecalendar.sync.callback.SyncListener;
import cn.ralvitor.ecalendar.tools.alarm.AlarmViewFragment;
import cn.ralvitor.ecalendar.tools.notebook.NoteBookFragment;
import cn.ralvitor.ecalendar.tools.notebook.NoteBookGroupActivity;
import cn.ralvitor.ecalendar.tools.notice.BirthdayQuickAddActivity;
import cn.ralvitor.ecalendar.tools.notice.ConfirmDialog;
import cn.ralvitor.ecalendar.tools.notice.FestivalAndJieqiFragment;
import cn.ralvitor.ecalendar.tools.notice.NoticeListFragment;
import cn.ralvitor.ecalendar.tools.notice.PageSelectListener;
import cn.ralvitor.ecalendar.tools.pubnotice.LoginTypeDialog;
import cn.ralvitor.ecalendar.tools.todo.MainTodoFragment;
import cn.ralvitor.ecalendar.tools.ugc.UGCDataAddActivity;

public class UGCDataListActivity extends EFragmentActivity implements RecordRefreshCallback {
    /**
     * Same object as this; the anonymous listeners below use it as their Context and to start
     * activities.
     */
    Activity activity;
    private View deleteModeBottomBar;
    private TextView deleteModeTitleView;
    private View deleteModeTopBar;
    private CheckBox selectAllCb;
    private TextView deleteAllView;
    private View normalBar;
    private TextView selectAllView;
    private View quitDeleteView;
    ETIconButtonTextView backButton;
    private SearchBarView searchBar;
    private ETIconButtonTextView groupIconView;
    LinearLayout groupLayout;
    TextView titleView;
    PullToRefreshRelativeLayout refreshLayout;
    NoteBookFragment noteFragment;
    private MainTodoFragment todoFragment;
    TaskFragment taskFragment;
    private AlarmViewFragment alarmFragment;
    NoticeListFragment noticeFragment;
    private FestivalAndJieqiFragment festivalFragment;
    private SyncManager syncManager;
    Context appContext;
    public static final String intent_pos = "intent_pos";
    /**
     * The POS_TASK value only holds until onCreate replaces it with the intent extra, and it is
     * not changed anywhere else in this class.
     */
    int currentPos = POS_TASK;
    /**
     * Position codes are not in display order: POS_FES is 3, POS_ALARM is 4 and POS_BIR is 5. Only
     * POS_TODO and POS_ALARM are used as indexes into the check_alarrm_titles array.
     */
    public static final int POS_TODO = 0;
    public static final int POS_TASK = 1;
    public static final int POS_NOTE = 2;
    public static final int POS_BIR = 5;
    public static final int POS_FES = 3;
    public static final int POS_ALARM = 4;
    private LoginTypeDialog syncLoginDialog;
    cn.ralvitor.ecalendar.tools.pubnotice.LoginPromptDialog syncDialog;
    android.os.Messenger serviceMessenger, replyMessenger;
    boolean isServiceBound;
    // 同步服务的回复: 1002 结束下拉刷新
    android.os.Handler replyHandler = new android.os.Handler(android.os.Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            // Any other message code is ignored. The null check matters because this handler
            // exists from construction, before init has looked up the refresh layout.
            if (msg.what == 1002 && refreshLayout != null) refreshLayout.onRefreshComplete();
        }
    };

    private PullToRefreshRelativeLayout.PullRefreshListener pullRefreshListener =
        new PullToRefreshRelativeLayout.PullRefreshListener() {
            @Override
            public void onPullToResfresh() {
                // A logged-in user gets a real sync, and the refresh spinner is stopped later by
                // syncCallback.onResult. A user who is not logged in gets the login dialog
                // instead.
                if (LoginStatus.isUserLoginSuccess(appContext)) {
                    syncManager.doStartSyn(true, syncCallback);
                } else {
                    // The dialog and its listeners are built only once and then reused on later
                    // pulls. Only the login type and show are repeated on each pull.
                    if (syncLoginDialog == null) {
                        syncLoginDialog = new LoginTypeDialog(UGCDataListActivity.this);
                        syncLoginDialog.setOnClickOkListener(new LoginTypeDialog.OkListener() {
                            @Override
                            public void onClickOk() {
                                FeedTracker.account_start(UGCDataListActivity.this, "login", "fromSyncLoginClick");
                                // Opens the register and login screen only when no UID is stored
                                // (null or empty). Otherwise pressing OK just records the tracking
                                // event.
                                if (TextUtils.isEmpty(SyncSettings.getInstance(getApplicationContext()).getUID())) {
                                    startActivity(new Intent(getApplicationContext(), RegistAndLoginActivity.class));
                                }
                            }
                        });
                        syncLoginDialog.setOnClickCancelListener(new LoginTypeDialog.CancelListener() {
                            @Override
                            public void onClickCancel() {
                                FeedTracker.account_start(getApplicationContext(), "login", "fromSyncCancelClick");
                            }
                        });
                    }
                    syncLoginDialog.setLoginType(0);
                    syncLoginDialog.show();
                    // No sync was started, so the pull animation has to be ended here or it would
                    // keep spinning.
                    refreshLayout.onRefreshComplete();
                }
            }

            @Override
            public void onPageNoChanged() {}
        };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        appContext = getApplicationContext();
        setContentView(R.layout.activity_ugc_data_list);
        // The order is fixed: currentPos must be read before init and showCurrentFragment, because
        // both switch on it. A value matching no constant gives no title and no fragment, since
        // both defaults do nothing.
        currentPos = getIntent().getIntExtra(intent_pos, POS_TASK);
        syncManager = SyncManager.getInstance(this);
        init();
        showCurrentFragment();
    }

    private void init() {
        setTheme((RelativeLayout) findViewById(R.id.rl_root));
        backButton = findViewById(R.id.iv_back);
        quitDeleteView = findViewById(R.id.quit_delete_tv);
        selectAllCb = findViewById(R.id.select_cb);
        deleteModeBottomBar = findViewById(R.id.ll_delete_bar_bottom);
        normalBar = findViewById(R.id.ll_normal_mode);
        deleteModeTitleView = findViewById(R.id.delete_mode_titlebar_title);
        deleteAllView = findViewById(R.id.delete_all_tv);
        selectAllView = findViewById(R.id.select_all_tv);
        backButton.setOnClickListener(clickListener);
        selectAllView.setOnClickListener(clickListener);
        deleteAllView.setOnClickListener(clickListener);
        quitDeleteView.setOnClickListener(clickListener);
        groupLayout = findViewById(R.id.ll_group);
        groupIconView = findViewById(R.id.iv_group);
        searchBar = findViewById(R.id.search_bar);
        deleteModeTopBar = findViewById(R.id.ll_delete_bar_top);
        // The position is passed to the search bar before init is called on it.
        searchBar.setPOS_TYPE(currentPos);
        searchBar.init(this, 3);
        searchBar.setSearchBarCallBack(searchBarListener);
        titleView = findViewById(R.id.tv_title);
        refreshLayout = findViewById(R.id.layout_refresh);
        refreshLayout.setOnRefreshListener(pullRefreshListener);
        refreshLayout.setLabels(getString(R.string.str_pulltorefresh_pull_label),
            getString(R.string.str_pulltorefresh_refreshing_label), getString(R.string.str_pulltorefresh_release_label));
        String[] titles = getResources().getStringArray(R.array.check_alarrm_titles);
        // Task and note screens get a clickable group selector with its icon shown, and their
        // title is set later through OnRefreshGroupNameListener. The other screens get a fixed
        // title.
        switch (currentPos) {
            case POS_TODO:
                // Indexed by the position value (0 here, 4 for alarms), so the string array must
                // have at least five entries.
                titleView.setText(titles[currentPos]);
                break;
            case POS_TASK:
                groupLayout.setOnClickListener(clickListener);
                groupIconView.setVisibility(View.VISIBLE);
                break;
            case POS_NOTE:
                groupLayout.setOnClickListener(clickListener);
                groupIconView.setVisibility(View.VISIBLE);
                break;
            case POS_BIR:
                titleView.setText(R.string.str_title_control_birthday);
                // Runs only on the birthday screen, and the guide itself shows at most once (see
                // showBirthdayGuide).
                showBirthdayGuide();
                break;
            case POS_FES:
                titleView.setText(R.string.str_title_control_festival);
                break;
            case POS_ALARM:
                titleView.setText(titles[currentPos]);
                break;
            default:
                break;
        }
        CommonUtils.setNavIconColor(backButton, this);
        CommonUtils.setNavTitleColor(titleView, this);
        CommonUtils.setNavIconColor(groupIconView, this);
    }

    private void showCurrentFragment() {
        // Each fragment is kept in a field and created on first use. Within this class only the
        // fragment for currentPos is ever created, so at most one of these fields is non-null.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (currentPos) {
            case POS_TODO:
                if (todoFragment == null) {
                    todoFragment = MainTodoFragment.newInstance(true);
                }
                transaction.replace(R.id.container, todoFragment);
                break;
            case POS_TASK:
                if (taskFragment == null) {
                    taskFragment = TaskFragment.newInstance(true);
                    // The task fragment reports the chosen group name, which becomes the title-bar
                    // text.
                    taskFragment.setRefreshGroupListener(new OnRefreshGroupNameListener() {
                        @Override
                        public void refreshGroupName(String groupName) {
                            titleView.setText(groupName);
                        }
                    });
                }
                transaction.replace(R.id.container, taskFragment);
                break;
            case POS_NOTE:
                if (noteFragment == null) {
                    noteFragment = NoteBookFragment.newInstance(true);
                    // Gesture enabling on this activity is passed through from the note fragment.
                    noteFragment.setUgcDataListener(new UGCDataListActivity.OnUseGestureListener() {
                        @Override
                        public void onUseGesture(boolean isEnable) {
                            setIsGestureViewEnable(isEnable);
                        }
                    });
                    noteFragment.setRefreshGroupListener(new OnRefreshGroupNameListener() {
                        @Override
                        public void refreshGroupName(String groupName) {
                            titleView.setText(groupName);
                        }
                    });
                }
                transaction.replace(R.id.container, noteFragment);
                break;
            case POS_BIR:
                if (noticeFragment == null) {
                    noticeFragment = NoticeListFragment.singleInstance(true);
                    // The birthday and festival fragments share pageSelectedListener, so the
                    // gesture view is enabled only while their first page is showing.
                    noticeFragment.setOnPageChangeCallback(pageSelectedListener);
                }
                transaction.replace(R.id.container, noticeFragment);
                break;
            case POS_FES:
                if (festivalFragment == null) {
                    festivalFragment = FestivalAndJieqiFragment.singleInstance();
                    festivalFragment.setOnPageChangeCallback(pageSelectedListener);
                }
                transaction.replace(R.id.container, festivalFragment);
                // Pull-to-refresh is turned off only for the festival screen.
                refreshLayout.setIsCanPullToRefresh(false);
                break;
            case POS_ALARM:
                if (alarmFragment == null) {
                    alarmFragment = AlarmViewFragment.newInstance(true);
                }
                transaction.replace(R.id.container, alarmFragment);
                break;
            default:
                break;
        }
        // commitAllowingStateLoss lets the commit go through even if instance state has already
        // been saved, at the risk of losing the transaction on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Sends the selected state to the fragment for currentPos. Birthday and festival fragments get
     * nothing, and a null field is skipped.
     */
    private void dispatchSelect(boolean isSelect) {
        switch (currentPos) {
            case POS_TODO:
                if (todoFragment != null) {
                    todoFragment.onSelect(isSelect);
                }
                break;
            case POS_TASK:
                if (taskFragment != null) {
                    taskFragment.onSelect(isSelect);
                }
                break;
            case POS_NOTE:
                if (noteFragment != null) {
                    noteFragment.onSelect(isSelect);
                }
                break;
            case POS_BIR:
                break;
            case POS_FES:
                break;
            case POS_ALARM:
                if (alarmFragment != null) {
                    alarmFragment.onSelect(isSelect);
                }
                break;
            default:
                break;
        }
    }

    private PageSelectListener pageSelectedListener = new PageSelectListener() {
        @Override
        public void onPageSelected(int position) {
            // Page 0 enables the gesture view, and any other page disables it.
            setIsGestureViewEnable(position == 0);
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back:
                    close();
                    break;
                case R.id.select_all_tv:
                    if (noteFragment != null) {
                        noteFragment.selectAllOrNot();
                    } else if (todoFragment != null) {
                        todoFragment.selectAllOrNot();
                    }
                    break;
                case R.id.delete_all_tv:
                    if (noteFragment != null) {
                        noteFragment.deleteSelectedItems();
                    } else if (todoFragment != null) {
                        todoFragment.deleteSelectedItems();
                    }
                    break;
                case R.id.quit_delete_tv:
                    // The bars are restored first, then the fragment is told to leave delete mode.
                    // onKeyDown does the same two steps in the reverse order.
                    dismissDeleteModeUi();
                    if (noteFragment != null) {
                        noteFragment.quitDeleteMode();
                    } else if (todoFragment != null) {
                        todoFragment.quitDeleteMode();
                    }
                    break;
                case R.id.ll_group:
                    if (currentPos == POS_NOTE) {
                        Intent groupIntent = new Intent(appContext, NoteBookGroupActivity.class);
                        groupIntent.putExtra("type", "NOTE");
                        // Request code 100 marks a note group result and 105 a task group result.
                        // Both come back through onActivityResult.
                        startActivityForResult(groupIntent, 100);
                        TongjiHelper.eventTongji("click", -3002L, 22, 0, "", "");
                    } else if (currentPos == POS_TASK) {
                        Intent groupIntent1 = new Intent(appContext, NoteBookGroupActivity.class);
                        groupIntent1.putExtra("type", "TASK");
                        startActivityForResult(groupIntent1, 105);
                        TongjiHelper.eventTongji("click", -3001L, 22, 0, "", "");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    //搜索条
    private SearchBarView.SearchBarListener searchBarListener = new SearchBarView.SearchBarListener() {
        @Override
        public void clickCancel() {
            // Undoes clickSearchIcon. INVISIBLE there kept the views' space, so restoring them
            // does not shift the layout.
            backButton.setVisibility(View.VISIBLE);
            groupLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void clickAdd() {
            // Each position sends its own selectType and page_id to UGCDataAddActivity.
            // only_one_str is always true.
            if (currentPos == POS_TODO) {
                Intent intent = new Intent(activity, UGCDataAddActivity.class);
                intent.putExtra("only_one_str", true);
                intent.putExtra("selectType", 2);
                intent.putExtra("page_id", -6);
                activity.startActivity(intent);
                TongjiHelper.eventTongji("click", -1105L, 22, 0, "-6", "");
            } else if (currentPos == POS_TASK) {
                Intent intent = new Intent(activity, UGCDataAddActivity.class);
                intent.putExtra("only_one_str", true);
                intent.putExtra("selectType", 0);
                intent.putExtra("page_id", -3);
                // -1 stands for "no fragment", and together with -2 and -32 it means no catId
                // extra is sent. For example, getCatId returning 7 adds catId 7, while -2 adds
                // nothing.
                int id = -1;
                if (taskFragment != null) {
                    id = taskFragment.getCatId();
                }

                if (id != -1 && id != -2 && id != -32) {
                    intent.putExtra("catId", id);
                }

                activity.startActivity(intent);
                TongjiHelper.eventTongji("click", -1103L, 22, 0, "-3", "");
            } else if (currentPos == POS_NOTE) {
                Intent intent = new Intent(activity, UGCDataAddActivity.class);
                intent.putExtra("only_one_str", true);
                intent.putExtra("selectType", 1);
                intent.putExtra("page_id", -2);
                int id = -1;
                if (noteFragment != null) {
                    id = noteFragment.getCatId();
                }

                if (id != -1 && id != -2 && id != -32) {
                    intent.putExtra("catId", id);
                }

                // Same as activity.startActivity, because activity is this.
                startActivity(intent);
                TongjiHelper.eventTongji("click", -1104L, 22, 0, "-2", "");
            } else if (currentPos == POS_BIR) {
                Intent intent = new Intent(activity, UGCDataAddActivity.class);
                intent.putExtra("only_one_str", true);
                intent.putExtra("selectType", 3);
                intent.putExtra("page_id", -7);
                if (noticeFragment != null) {
                    // Maps the notice fragment's current page to a sub-category: page 0 or 1 gives
                    // 1003, page 2 gives 1004, page 3 gives 1005. Any other page adds no extra.
                    int pos = noticeFragment.getPosition();
                    switch (pos) {
                        case 0:
                        case 1:
                            intent.putExtra("data_sub_catid", 1003);
                            break;
                        case 2:
                            intent.putExtra("data_sub_catid", 1004);
                            break;
                        case 3:
                            intent.putExtra("data_sub_catid", 1005);

                            break;
                        default:
                            break;
                    }
                }
                activity.startActivity(intent);
                TongjiHelper.eventTongji("click", -1106L, 22, 0, "-7", "");
            } else if (currentPos == POS_ALARM) {
                Intent intent = new Intent(activity, UGCDataAddActivity.class);
                intent.putExtra("only_one_str", true);
                intent.putExtra("selectType", 4);
                intent.putExtra("page_id", -5);
                activity.startActivity(intent);
                TongjiHelper.eventTongji("click", -1107L, 22, 0, "-5", "");
            }
        }

        @Override
        public void clickSearchIcon() {
            // INVISIBLE rather than GONE keeps the title-bar layout stable while the search bar is
            // expanded.
            backButton.setVisibility(View.INVISIBLE);
            groupLayout.setVisibility(View.INVISIBLE);
        }

        @Override
        public void clickBack() {
        }
    };

    /**
     * 弹出生日引导
     */
    private void showBirthdayGuide() {
        AppPreferences prefs = AppPreferences.getInstance(activity);
        // The flag is cleared before counting birthdays, so the guide is offered at most once.
        // With 3 birthdays the dialog appears. With 5 or more it does not appear, and it never
        // will later because the flag is already false.
        if (prefs.getIsShowGuideBirthday()) {
            prefs.setIsShowGuideBirthday(false);
            CalendarDataManager manager = CalendarDataManager.open(activity);
            if (manager.getAllBirthdayCount() < 5) {
                ConfirmDialog birthdayTipDialog = new ConfirmDialog(activity);
                // The cancel button has an empty handler and does nothing beyond whatever
                // ConfirmDialog does on click.
                birthdayTipDialog.setNegativeButton(R.string.alert_dialog_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                birthdayTipDialog.setPositiveButton(R.string.jump_now, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, BirthdayQuickAddActivity.class);
                        startActivity(intent);
                    }
                });
                birthdayTipDialog.show();
            }
        }
    }

    /**
     * Used both to start the sync in onPullToResfresh and to pause it in onDestroy. Any result,
     * whatever its type or progress, ends the pull-to-refresh animation.
     */
    private final SyncListener syncCallback = new SyncListener() {

        @Override
        public void onProgress(int progress, int max) {

        }

        @Override
        public void onResult(String result, int type, int progress, int total) {
            refreshLayout.onRefreshComplete();
        }
    };

    /**
     * Getters for the delete-mode views, so callers outside the activity can update the title,
     * button labels and checkbox.
     */
    public TextView getDeletemodeTitleView() {
        return deleteModeTitleView;
    }

    public TextView getDeleteAllView() {
        return deleteAllView;
    }

    public TextView getSelectAllView() {
        return selectAllView;
    }

    public CheckBox getSelectAllCb() {
        return selectAllCb;
    }

    /**
     * Lets the hosted fragment attach its list view to the refresh layout. It is ignored if the
     * layout was not found.
     */
    @Override
    public void onPullRefreshListener(AbsListView listView) {
        if (refreshLayout != null) {
            refreshLayout.setListView(listView);
        }
    }

    @Override
    public PullToRefreshRelativeLayout getRefreshView() {
        return refreshLayout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwarded to the note and task fragments, whichever exist, with requestCode unchanged
        // (100 for note groups, 105 for task groups).
        if (noteFragment != null) {
            noteFragment.onActivityResult(requestCode, resultCode, intent);
        }
        if (taskFragment != null) {
            taskFragment.onActivityResult(requestCode, resultCode, intent);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (noteFragment != null && noteFragment.isDeleteMode()) {
                noteFragment.quitDeleteMode();
                dismissDeleteModeUi();
                return true;
            }
            if (todoFragment != null && todoFragment.isDeleteMode()) {
                todoFragment.quitDeleteMode();
                dismissDeleteModeUi();
                return true;
            }
            if (searchBar != null && searchBar.getIsNeedQuitSearch()) {
                searchBar.quitSearch();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showDeleteModeUi() {
        deleteModeTopBar.setVisibility(View.VISIBLE);
        deleteModeBottomBar.setVisibility(View.VISIBLE);
        normalBar.setVisibility(View.GONE);
        searchBar.setVisibility(View.GONE);
    }

    /**
     * Besides swapping the bars back, this resets the select-all checkbox, the select-all label
     * and the delete button's colour, so the next delete mode starts with nothing selected.
     */
    public void dismissDeleteModeUi() {
        deleteModeTopBar.setVisibility(View.GONE);
        deleteModeBottomBar.setVisibility(View.GONE);
        normalBar.setVisibility(View.VISIBLE);
        searchBar.setVisibility(View.VISIBLE);
        selectAllCb.setChecked(false);
        selectAllView.setText(R.string.select_all);
        deleteAllView.setTextColor(getResources().getColor(R.color.alpha_40_black));
    }

    @Override
    public void setIfHavePasswordView(boolean isHave) {
        if (refreshLayout != null) refreshLayout.setIsCanPullToRefresh(!isHave);
        if (isHave) {
            groupLayout.setVisibility(View.GONE);
            searchBar.setAddSearchVisibility(View.GONE);
        } else {
            groupLayout.setVisibility(View.VISIBLE);
            searchBar.setAddSearchVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean openActivityDurationTrack() {
        return false;
    }

    @Override
    protected void onResume() {
        // The fragment is marked selected before super.onResume, and a page_view event is sent
        // with a code that differs per position.
        dispatchSelect(true);
        if (currentPos == POS_NOTE) {
            TongjiHelper.eventTongji("page_view", -2L, 22, 0, "", "");
        } else if (currentPos == POS_TASK) {
            TongjiHelper.eventTongji("page_view", -3L, 22, 0, "", "");
        } else if (currentPos == POS_BIR) {
            TongjiHelper.eventTongji("page_view", -4L, 22, 0, "", "");
        } else if (currentPos == POS_ALARM) {
            TongjiHelper.eventTongji("page_view", -5L, 22, 0, "", "");
        } else if (currentPos == POS_TODO) {
            TongjiHelper.eventTongji("page_view", -6L, 22, 0, "", "");
        } else if (currentPos == POS_FES) {
            TongjiHelper.eventTongji("page_view", -7L, 22, 0, "", "");
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // The fragment is marked unselected before the base class pauses.
        dispatchSelect(false);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (syncManager != null) {
            // Pauses sync using the same listener object that doStartSyn was given.
            syncManager.pauseSync(syncCallback);
        }
        super.onDestroy();
    }

    @Override
    protected void prepareDestroy() {
        super.prepareDestroy();
    }

    /**
     * Implemented in showCurrentFragment to pass the note fragment's gesture flag to
     * setIsGestureViewEnable.
     */
    public interface OnUseGestureListener {
        void onUseGesture(boolean useGesture);
    }

    /**
     * Implemented for the task and note fragments. Each name they report replaces the title-bar
     * text.
     */
    public interface OnRefreshGroupNameListener {
        void refreshGroupName(String groupName);
    }
}

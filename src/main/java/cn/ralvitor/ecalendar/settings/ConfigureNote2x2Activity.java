/*
 * Lets the user pick a note for a 2x2 note widget and one of five background types, then saves the
 * choice and asks the widget to redraw. onCreate reads the widget id and the current note and
 * type, then init builds the type buttons and the paged note list. RecordLoader delivers each page
 * on a background thread, the handler moves it to the UI thread, and setListData appends or
 * replaces rows. Scrolling to the footer loads the next page, and a DataChangedEvent reloads from
 * page 1. Tapping a note, the back button or the back key ends in close(), and prepareDestroy
 * saves the choice there.
 */
package cn.ralvitor.ecalendar.settings;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.model.event.DataChangedEvent;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.record.RecordDataManager;
import cn.ralvitor.ecalendar.tools.record.RecordListAdapter;
import cn.ralvitor.ecalendar.tools.record.RecordLoader;
import cn.ralvitor.ecalendar.tools.ugc.UGCDataAddActivity;

import java.util.ArrayList;
import java.util.List;

public class ConfigureNote2x2Activity extends EFragmentActivity implements View.OnClickListener {
    private Context context;

    private ListView listView;

    //保存的配置
    private AppPreferences widgetSettings;
    /**
     * Starts at 0, which equals AppWidgetManager.INVALID_APPWIDGET_ID, so when there are no extras
     * onCreate falls through to the in-app launch path.
     */
    private int widgetId;

    private ETIconButtonTextView navBackButton;
    private ETIconButtonTextView navAddButton;

    private ImageButton[] typeButtons = new ImageButton[5];
    /**
     * Stays -1 until a note is chosen, and prepareDestroy saves nothing while it is -1.
     */
    private int selectedNoteId = -1;
    /**
     * A 1-based type number: button index i maps to type i + 1.
     */
    private int selectedType = 1;

    /**
     * Holds the first visible row from onScroll, so it is 0 while the list is at its top.
     */
    int scrollY = 0;

    /**
     * The widget's note and type when the screen opened; prepareDestroy compares the new choice
     * against them.
     */
    private int noteId = -1;
    private int bg = 1;

    RecordListAdapter noteAdapter;
    /**
     * Copied from RecordDataManager before each page is shown; it decides whether the loading
     * footer is visible.
     */
    private boolean hasNextPage = false;

    RecordDataManager noteManager;
    RecordLoader noteLoader;

    View loadingFooter;

    /**
     * Set by onEvent so the next delivered page replaces the list instead of being appended.
     */
    private boolean needRefresh = false;
    private int page = 1;
    private LinearLayout emptyView;

    private void init() {
        navBackButton = findViewById(R.id.btn_nav_back);
        navBackButton.setOnClickListener(this);
        navAddButton = findViewById(R.id.btn_nav_mune);
        navAddButton.setOnClickListener(this);

        typeButtons[0] = findViewById(R.id.imgBtn_theme_one);
        typeButtons[1] = findViewById(R.id.imgBtn_theme_two);
        typeButtons[2] = findViewById(R.id.imgBtn_theme_three);
        typeButtons[3] = findViewById(R.id.imgBtn_theme_four);
        typeButtons[4] = findViewById(R.id.imgBtn_theme_five);

        for (int i = 0; i < typeButtons.length; i++) {
            typeButtons[i].setOnClickListener(this);
        }
        // Shares the screen width minus 60dp among the five buttons; on a 1080px screen at density
        // 3 that is (1080 - 180) / 5 = 180px each.
        int widthButton = (getResources().getDisplayMetrics().widthPixels - CommonUtils.dip2px(this, 60)) / 5;
        for (int i = 0; i < typeButtons.length; i++) {

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) typeButtons[i].getLayoutParams();
            params.width = widthButton;
            typeButtons[i].setLayoutParams(params);
        }

        // Highlights the button for selectedType. A stored type outside 1..5 leaves every button
        // unhighlighted.
        for (int i = 0; i < typeButtons.length; i++) { // 初始化当前选择的主题色量
            if (i == selectedType - 1) {
                typeButtons[i].setImageResource(R.drawable.widget4x2_note_theme_true);
                selectedType = i + 1;
            } else {
                typeButtons[i].setImageResource(R.drawable.widget4x2_note_theme_false);
            }
        }

        listView = findViewById(R.id.listview_note);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Requests the next page only when scrolling stops, the list is away from its top,
                // the footer is showing (a next page exists), the last visible row is the footer,
                // and no fetch is running. The 100ms delayed message makes the handler increment
                // page.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && noteManager != null && !noteManager.isGetingData()) {
                    if (noteAdapter != null && scrollY != 0) {
                        if (loadingFooter.getVisibility() == View.VISIBLE) {
                            if (view.getLastVisiblePosition() == view.getCount() - 1 && !noteManager.isGetingData()) {
                                handler.sendEmptyMessageDelayed(1, 100);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                scrollY = firstVisibleItem;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer row's position equals the adapter count, so taps on it are ignored
                // here.
                if (position >= noteAdapter.getCount()) {
                    return;
                }
                EcalendarTableDataBean bean = (EcalendarTableDataBean) noteAdapter.getItem(position);
                selectedNoteId = bean.id;
                // Closing right after the tap makes prepareDestroy save this note together with
                // the currently highlighted type.
                close();
            }
        });

        emptyView =  findViewById(R.id.ll_empty);
        emptyView.setOnClickListener(this);

        noteManager = RecordDataManager.getInstance(ApplicationManager.ctx);
        noteLoader = new RecordLoader(getApplicationContext(), new RecordLoader.DataLoadListener() {
            @Override
            public void getPastDataSuccess(ArrayList<EcalendarTableDataBean> list) {
            }

            @Override
            public void getFutureDataSuccess(ArrayList<EcalendarTableDataBean> list) {
            }

            @Override
            public void getDataSuccess(final ArrayList<EcalendarTableDataBean> list) {
                // The loader calls back off the UI thread, so both the page flag and the list
                // update run through the handler.
                ConfigureNote2x2Activity.this.handler.post(new Runnable() {
                    public void run() {
                        if (noteManager != null)
                            hasNextPage = noteManager.isHasNextPage();
                        setListData(list);
                    }

                });
            }
        });
        loadingFooter = new LoadingViewBottom(this);
        listView.addFooterView(loadingFooter);
        loadingFooter.setVisibility(View.INVISIBLE);

        // The first request, for page 1; later pages come from the handler and refreshes from
        // onEvent.
        noteLoader.onContentChanged(-2, page);
        CommonUtils.setNavIconColor(navBackButton, this);
        CommonUtils.setNavIconColor(navAddButton, this);
        CommonUtils.setNavTitleColor((TextView) findViewById(R.id.tv_nav_title), this);
    }

    /**
     * The first delivery builds the adapter around the delivered list. Later deliveries append, or
     * clear and then append when needRefresh is set. An empty page with no refresh pending leaves
     * the rows and needRefresh untouched.
     */
    private void setListData(List<EcalendarTableDataBean> list) {
        if (noteAdapter == null) {
            noteAdapter = new RecordListAdapter(listView, list, this);
            listView.setAdapter(noteAdapter);
        } else {
            if (listView.getAdapter() == null) {
                listView.setAdapter(noteAdapter);
            }
            // An empty list still passes when a refresh is pending, so deleting the last note
            // empties the list.
            if (list != null && (list.size() != 0 || needRefresh)) {
                if (needRefresh)
                    noteAdapter.list.clear();

                noteAdapter.list.addAll(list);
                noteAdapter.notifyDataSetChanged();
                needRefresh = false;
            }
        }
        loadingFooter.setVisibility(hasNextPage ? View.VISIBLE : View.INVISIBLE);
        if (noteAdapter != null && noteAdapter.list.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        // Clearing the fetch flag here is what lets the scroll listener ask for another page.
        noteManager.setIsGetingData(false);
    }

    @Override
    public void onClick(View v) {
        if (v == navBackButton) {
            close();
        } else if (v == navAddButton || v == emptyView) {
            Intent intent = new Intent(this, UGCDataAddActivity.class);
            intent.putExtra("selectType", 1);
            intent.putExtra("only_one_str", true);
            intent.putExtra("isWidgetAdd", true);
            startActivity(intent);
        } else {
            // Works like a radio group: only the tapped button is highlighted, and its 1-based
            // type is kept for saving.
            for (int i = 0; i < typeButtons.length; i++) {
                if (v == typeButtons[i]) {
                    typeButtons[i].setImageResource(R.drawable.widget4x2_note_theme_true);
                    selectedType = i + 1;
                } else {
                    typeButtons[i].setImageResource(R.drawable.widget4x2_note_theme_false);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean hasPattern = ApplicationManager.getInstance().getLockPatternUtils().savedPatternExists();
        boolean hasPassword = !TextUtils.isEmpty(AppSettings.getInstance(this).getNoteBookPsw());
        // With a pattern lock or notebook password set, this screen is never shown: it broadcasts
        // a request for the password dialog and ends.
        if (hasPattern || hasPassword) {       //如果有图形密码  或者  字符密码  则启动隐私密码框
            BroadcastUtils.sendBroadcastFor8(this, "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WIDGETNOTE2X2.ENCRYPT_DIALOG");
            finish();
            return;
        }
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

            Intent resultValue = new Intent();
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            // Reporting RESULT_CANCELED with the id up front means that leaving early cancels
            // placement of a new widget.
            setResult(RESULT_CANCELED, resultValue);
        }
        // No host-supplied id means the app opened this screen itself, passing the note, widget id
        // and type as extras. A bg of -1 closes it at once.
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            noteId = intent.getIntExtra("noteId", -1);
            widgetId = intent.getIntExtra("widgetID", -1);
            bg = intent.getIntExtra("bg", 1);
            if (bg == -1) {
                close();
            }
        }
        selectedNoteId = noteId;
        selectedType = bg;
        context = this;

        widgetSettings = AppPreferences.getInstance(this);

        setContentView(R.layout.widget_note_2x2_configure);
        setTheme((RelativeLayout) findViewById(R.id.configure_root));
        init();
        // Registration is paired with the unregister in onDestroy, so onEvent only fires while
        // this screen exists.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Repeated events are ignored while a refresh is pending. Otherwise paging restarts at page 1.
     */
    public void onEvent(DataChangedEvent e) {
        if (needRefresh) {
            return;
        }
        needRefresh = true;
        //刷新数据
        if (noteLoader != null) {
            page = 1;
            noteLoader.onContentChanged(-2, 1);
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // The page number advances before the request, so the loader receives the page
                // that comes next.
                page++;
                noteLoader.onContentChanged(-2, page);
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean isUseGestureView() {
        return false;
    }

    @Override
    public void onPause() {
        // The loader's background thread runs only between onResume and onPause.
        if (noteLoader != null)
            noteLoader.stopBackgroundThread();
        super.onPause();
    }

    @Override
    public void onResume() {
        if (noteLoader != null) {
            noteLoader.startBackgroundThread();
        }
        super.onResume();
    }

    @Override
    protected void prepareDestroy() {
        // Saves only when a note is chosen and either the note or the type has changed. The value
        // is the type followed by the note id, so type 3 with note 42 becomes "342".
        if (selectedNoteId != -1) {
            if (selectedNoteId != noteId || selectedType != bg) {
                widgetSettings.setWidgetIdAndBg("note" + widgetId, "" + selectedType + selectedNoteId);
                showWidget();
            }
        }
        super.prepareDestroy();
    }

    @Override
    public boolean isNeedUserInputPsw() {
        return true;
    }

    /**
     * Pushes an empty layout to the widget and broadcasts the widget id so the widget can redraw
     * from the saved settings. It then reports success to the host, and when the widget had no
     * note before, it also broadcasts the start-dialog action.
     */
    public void showWidget() {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
        @SuppressWarnings("deprecation") RemoteViews views = new RemoteViews(getApplicationContext().getPackageName(), R.layout.widget_note_4x2);
        /* 更新视图 */
        appWidgetManager.updateAppWidget(widgetId, views);
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        Intent intent = new Intent("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WIDGETNOTE2X2.UPDATE");
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        BroadcastUtils.sendBroadcastFor8(this, intent);
        setResult(RESULT_OK, resultValue);
        if (noteId == -1) {
            Intent i_add = new Intent("cn.ralvitor.ecalendar.life_ACTION_ETOUCH_WIDGETNOTE2X2_STARTDIALOG");
            i_add.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            BroadcastUtils.sendBroadcastFor8(this, i_add);
        }
    }
}

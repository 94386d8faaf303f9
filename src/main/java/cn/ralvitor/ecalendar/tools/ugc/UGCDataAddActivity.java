/*
 * Hosts an add/edit screen for five kinds of user data, each with its own fragment, chosen by a
 * kind index from 0 to 4 that also indexes the tab arrays. readIntent sets the kind, the id being
 * edited and the flags; initView binds the views; initData styles the tabs, sets the title and
 * shows the fragment. Close, save, back and keyboard hiding go to whichever fragment matches
 * selectType. Voice recording and playback run as two fragments added to a shared recording area.
 * The add fragments start them through VoiceActionListener, and refreshRecordState keeps the
 * background and the note buttons in step.
 */
package cn.ralvitor.ecalendar.tools.ugc;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.ralvitor.ecalendar.common.EGuideDataFragmentActivity;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.PreloadCache;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.permission.PermissionCallback;
import cn.ralvitor.ecalendar.common.permission.PermissionUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.tools.notebook.NoteBookPlayRecordView;
import cn.ralvitor.ecalendar.tools.notebook.NoteBookRecordView;

import cn.ralvitor.ecalendar.life.R;

import org.json.JSONException;
import org.json.JSONObject;

public class UGCDataAddActivity extends EGuideDataFragmentActivity implements View.OnClickListener, MessageListener {
    Activity activity;

    /**
     * Intent extra keys read by readIntent. Callers use them to pick the tab, the record to edit,
     * its sub-category, single-kind mode and the page id sent with tracking.
     */
    public static final String selectType_str = "selectType";
    public static final String data_id_str = "data_id";
    public static final String data_sub_catid_str = "data_sub_catid";
    public static final String only_one_str = "only_one_str";
    public static final String page_id_str = "page_id";

    /**
     * The kind constants double as indexes into tabLayouts, tabTitles and tabIndicators, so their
     * order must match the order in which initView fills those arrays.
     */
    public static final int SELECT_TYPE_TASK = 0;
    public static final int SELECT_TYPE_NOTE = 1;
    public static final int SELECT_TYPE_TODO = 2;
    public static final int SELECT_TYPE_FES = 3;
    public static final int SELECT_TYPE_ALARM = 4;

    private ViewGroup rootView;
    private ETIconButtonTextView closeButton, saveButton;

    private ViewGroup titleLayout;
    private TextView titleView;

    /**
     * Filled by initView in kind order. updateTabStyle and onClick rely on index i being kind i.
     */
    private RelativeLayout[] tabLayouts = new RelativeLayout[5];

    private TextView[] tabTitles = new TextView[5];
    private ImageView[] tabIndicators = new ImageView[5];

    /**
     * Each fragment is created on first display and then reused, so its input survives tab
     * switches. A null field means that kind was never shown.
     */
    AddRecordFragment recordFragment;
    AddNoteFragment noteFragment;
    private AddTodoFragment todoFragment;
    private AddFestivalFragment festivalFragment;
    private AddAlarmFragment alarmFragment;

    /**
     * The current kind. Every forwarding method switches on it, and prepareDestroy stores it as
     * the default for the next launch.
     */
    int selectType = SELECT_TYPE_TASK;
    /**
     * -1 means a new entry. Any other value puts the screen in edit mode and suppresses page-view
     * tracking.
     */
    private int dataId = -1;
    private boolean onlyOne = false;
    private int pageId = 0;
    private int dataSubCatId;
    /**
     * Extra tracking data. initData adds page_id only for new entries.
     */
    private JSONObject tongjiParams = new JSONObject();

    /**
     * Delivers the delayed messages 13 and 14 back to handlerMessage, which then starts playback
     * or recording after the matching fragment is added.
     */
    WeakMessageHandler handler = new WeakMessageHandler(this);

    RelativeLayout voiceButtonLayout;
    LinearLayout recordingLayout; // 语音条布局
    /**
     * Non-null only while a player or recorder fragment is attached to the recording area. The
     * voice button layout and the recording area are always shown opposite to each other around
     * them.
     */
    NoteBookPlayRecordView playRecordView = null;
    NoteBookRecordView recordView = null;

    /**
     * Creates the fragment for the kind on first use, wiring the voice listener only for the first
     * two kinds, or asks an existing fragment to request its text field. It then replaces the
     * content area and pushes a back-stack entry. It commits even after state has been saved,
     * because a plain commit at that point throws IllegalStateException.
     */
    private void showFragment(int type) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment fragment = null;
        String tag = "";
        if (type == SELECT_TYPE_TASK) {
            if (recordFragment == null) {
                recordFragment = AddRecordFragment.newInstance();
                recordFragment.setUgcDataAddListener(voiceActionListener);
            } else {
                recordFragment.setEditTextRequest();
            }
            fragment = recordFragment;
            tag = "addRecordFragment";
        } else if (type == SELECT_TYPE_NOTE) {
            if (noteFragment == null) {
                noteFragment = AddNoteFragment.newInstance();
                noteFragment.setUgcDataAddListener(voiceActionListener);
            } else {
                noteFragment.setEditTextRequest();
            }
            fragment = noteFragment;
            tag = "addNoteFragment";
        } else if (type == SELECT_TYPE_TODO) {
            if (todoFragment == null) {
                todoFragment = AddTodoFragment.newInstance();
            } else {
                todoFragment.setEditTextRequest();
            }
            fragment = todoFragment;
            tag = "addTodoFragment";
        } else if (type == SELECT_TYPE_FES) {
            if (festivalFragment == null) {
                festivalFragment = AddFestivalFragment.newInstance();
            } else {
                festivalFragment.setEditTextRequest();
            }
            fragment = festivalFragment;
            tag = "addFestivalFragment";
        } else if (type == SELECT_TYPE_ALARM) {
            // Unlike the other kinds, a reused alarm fragment gets no text-field request.
            if (alarmFragment == null) {
                alarmFragment = AddAlarmFragment.newInstance();
            }
            fragment = alarmFragment;
            tag = "addAlarmFragment";
        }
        transaction.replace(R.id.contentLayout, fragment, tag);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();

        // Each display counts as a page view, subject to trackPageView's new-entry check.
        trackPageView(type);
    }

    /**
     * Hides the tab header and shows a single title for the current kind, using the edit wording
     * when isEdit is true. For the festival kind in edit mode the text depends on dataSubCatId. A
     * value other than the three checked leaves the title text unchanged.
     */
    void updateTitle(boolean isEdit) {
        titleLayout.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
        if (selectType == SELECT_TYPE_TASK) {
            titleView.setText(isEdit ? "编辑日程" : "日程");
        } else if (selectType == SELECT_TYPE_NOTE) {
            titleView.setText(isEdit ? "编辑记事" : "记事");
        } else if (selectType == SELECT_TYPE_TODO) {
            titleView.setText(isEdit ? "编辑待办" : "待办");
        } else if (selectType == SELECT_TYPE_FES) {
            if (isEdit) {
                if (dataSubCatId == 1003) {
                    titleView.setText("编辑生日");
                } else if (dataSubCatId == 1004) {
                    titleView.setText("编辑纪念日");
                } else if (dataSubCatId == 1005) {
                    titleView.setText("编辑倒数日");
                }
            } else {
                titleView.setText("节日");
            }
        } else if (selectType == SELECT_TYPE_ALARM) {
            titleView.setText(isEdit ? "编辑闹钟" : "闹钟");
        }
    }

    private void applyNavColors() {
        CommonUtils.setNavIconColor(closeButton, this);
        CommonUtils.setNavIconColor(saveButton, this);
        CommonUtils.setNavTitleColor(titleView, this);
        for (int i = 0; i < tabTitles.length; i++) {
            CommonUtils.setNavTitleColor(tabTitles[i], this);
        }
        int color = getResources().getColor(R.color.white);
        for (int i = 0; i < tabIndicators.length; i++) {
            tabIndicators[i].setBackgroundColor(color);
        }
    }

    /**
     * Sends one page-view event per kind, and only when creating a new entry; in edit mode nothing
     * is sent. Each kind has its own event id, and the JSON params carry page_id.
     */
    private void trackPageView(int index) {
        if (dataId == -1) {
            if (index == SELECT_TYPE_TASK) {
                //日程
                TongjiHelper.eventTongji("page_view", -1103L, 22, 0, "", tongjiParams.toString());
            } else if (index == SELECT_TYPE_NOTE) {
                //记事
                TongjiHelper.eventTongji("page_view", -1104L, 22, 0, "", tongjiParams.toString());
            } else if (index == SELECT_TYPE_TODO) {
                //代办
                TongjiHelper.eventTongji("page_view", -1105L, 22, 0, "", tongjiParams.toString());
            } else if (index == SELECT_TYPE_FES) {
                //节日
                TongjiHelper.eventTongji("page_view", -1106L, 22, 0, "", tongjiParams.toString());
            } else if (index == SELECT_TYPE_ALARM) {
                //闹钟
                TongjiHelper.eventTongji("page_view", -1107L, 22, 0, "", tongjiParams.toString());
            }
        }
    }

    /**
     * Runs after readIntent and initView, because it reads the intent fields and the bound views.
     * Edit mode always shows the edit title. A new entry shows the plain title only in single-kind
     * mode or for a guided festival add with preloaded data. Otherwise the tab header stays
     * visible so the user can switch kinds.
     */
    private void initData() {
        updateTabStyle(selectType);
        if (dataId != -1) {
            updateTitle(true);
        } else {
            if (onlyOne || (selectType == SELECT_TYPE_FES && isGuideAdd && PreloadCache.preloadData != null)) {
                updateTitle(false);
            }
            try {
                // JSONObject.put declares JSONException. A failure here only loses page_id from
                // tracking.
                tongjiParams.put("page_id", pageId);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        showFragment(selectType);
    }

    private void initView() {
        rootView = findViewById(R.id.ugc_root_layout);
        setTheme(rootView);
        closeButton = findViewById(R.id.bt_close);
        saveButton = findViewById(R.id.bt_save);
        closeButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        titleLayout = findViewById(R.id.head_layout);
        titleView = findViewById(R.id.tv_title);
        // The array order must follow the kind constants.
        tabLayouts[0] = findViewById(R.id.addRecordLayout);
        tabLayouts[1] = findViewById(R.id.addNoteLayout);
        tabLayouts[2] = findViewById(R.id.addTodoLayout);
        tabLayouts[3] = findViewById(R.id.addFesLayout);
        tabLayouts[4] = findViewById(R.id.addAlarmLayout);
        for (int i = 0; i < tabLayouts.length; i++) {
            tabLayouts[i].setOnClickListener(this);
        }

        tabTitles[0] = findViewById(R.id.tv_add_record);
        tabTitles[1] = findViewById(R.id.tv_add_note);
        tabTitles[2] = findViewById(R.id.tv_add_todo);
        tabTitles[3] = findViewById(R.id.tv_add_fes);
        tabTitles[4] = findViewById(R.id.tv_add_alarm);
        tabIndicators[0] = findViewById(R.id.im_add_record_indicator);
        tabIndicators[1] = findViewById(R.id.im_add_note_indicator);
        tabIndicators[2] = findViewById(R.id.im_add_todo_indicator);
        tabIndicators[3] = findViewById(R.id.im_add_fes_indicator);
        tabIndicators[4] = findViewById(R.id.im_add_alarm_indicator);
        // Must run after both tab arrays are filled, since it loops over every entry.
        applyNavColors();
        voiceButtonLayout = findViewById(R.id.rl_add_voice);
        recordingLayout = findViewById(R.id.note_book_ll_recording_area);
    }

    /**
     * Forwards the close button to the fragment of the current kind. If that kind was never shown,
     * its fragment is null and nothing happens.
     */
    private void closeCurrentFragment() {
        if (selectType == SELECT_TYPE_TASK) {
            if (recordFragment != null) {
                recordFragment.dealClose();
            }
        } else if (selectType == SELECT_TYPE_NOTE) {
            if (noteFragment != null) {
                noteFragment.dealClose();
            }
        } else if (selectType == SELECT_TYPE_TODO) {
            if (todoFragment != null) {
                todoFragment.dealClose();
            }
        } else if (selectType == SELECT_TYPE_FES) {
            if (festivalFragment != null) {
                festivalFragment.dealClose();
            }
        } else if (selectType == SELECT_TYPE_ALARM) {
            if (alarmFragment != null) {
                alarmFragment.dealClose();
            }
        }
    }

    /**
     * The result goes back through onKeyDown, and true means the back press was consumed. An
     * attached recorder always takes priority and shows a confirmation dialog. Otherwise only the
     * first kind's fragment decides the result. The other fragments are told about the key, but
     * the method returns false, so the default back handling also runs.
     */
    private boolean handleBack() {
        if (confirmRecordingExit()) {
            return true;
        }
        if (selectType == SELECT_TYPE_TASK) {
            if (recordFragment != null) {
                return recordFragment.dealKeyBack();
            }
        } else if (selectType == SELECT_TYPE_NOTE) {
            if (noteFragment != null) {
                noteFragment.dealKeyBack();
            }
        } else if (selectType == SELECT_TYPE_TODO) {
            if (todoFragment != null) {
                todoFragment.dealKeyBack();
            }
        } else if (selectType == SELECT_TYPE_FES) {
            if (festivalFragment != null) {
                festivalFragment.dealKeyBack();
            }
        } else if (selectType == SELECT_TYPE_ALARM) {
            if (alarmFragment != null) {
                alarmFragment.dealKeyBack();
            }
        }
        return false;
    }

    /**
     * Forwards the save button to the fragment of the current kind, if it exists.
     */
    private void saveCurrent() {
        if (selectType == SELECT_TYPE_TASK) {
            if (recordFragment != null) {
                recordFragment.dealSaveDate();
            }
        } else if (selectType == SELECT_TYPE_NOTE) {
            if (noteFragment != null) {
                noteFragment.dealSaveDate();
            }
        } else if (selectType == SELECT_TYPE_TODO) {
            if (todoFragment != null) {
                todoFragment.dealSaveDate();
            }
        } else if (selectType == SELECT_TYPE_FES) {
            if (festivalFragment != null) {
                festivalFragment.dealSaveDate();
            }
        } else if (selectType == SELECT_TYPE_ALARM) {
            if (alarmFragment != null) {
                alarmFragment.dealSaveDate();
            }
        }
    }

    /**
     * Shows a dialog and returns true whenever a recorder fragment exists, whether or not it is
     * still recording; only the wording differs between the two states. The positive button saves
     * the recording. The negative button deletes the recorded list and removes the recorder only
     * when nothing is recording; while recording it does nothing more.
     */
    private boolean confirmRecordingExit() {
        if (recordView != null) {
            String alertContent;
            String okStr;
            if (recordView.isRecording) {
                alertContent = getResources().getString(R.string.ugc_exit_recording);
                okStr = getResources().getString(R.string.ugc_exit_stop_record);
            } else {
                alertContent = getResources().getString(R.string.ugc_exit_confirm);
                okStr = getResources().getString(R.string.dialog_exit);
            }

            // Uses the stored activity reference as the dialog context.
            MessageDialog messageDialog = new MessageDialog(activity);
            messageDialog.setTitle(R.string.dialog_title_tip);
            messageDialog.setMessage(alertContent);
            messageDialog.setPositiveButton(okStr, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // recordView may be cleared between showing the dialog and the click, hence
                    // the re-check.
                    if (recordView != null) {
                        recordView.saveRecording();
                    }
                }
            });
            messageDialog.setNegativeButton(getResources().getString(R.string.dialog_btn_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recordView != null) {
                        if (!recordView.isRecording) {
                            recordView.deleteListRecord(true);
                            toggleRecording(true);
                        }
                    }
                }
            });
            messageDialog.show();
            return true;
        }
        return false;
    }

    /**
     * The festival and alarm fragments use hideAllKeyBoard; the others use hideKeyBoard.
     */
    private void hideKeyboard(){
        if (selectType == SELECT_TYPE_TASK) {
            if (recordFragment != null) {
                recordFragment.hideKeyBoard();
            }
        } else if (selectType == SELECT_TYPE_NOTE) {
            if (noteFragment != null) {
                noteFragment.hideKeyBoard();
            }
        } else if (selectType == SELECT_TYPE_TODO) {
            if (todoFragment != null) {
                todoFragment.hideKeyBoard();
            }
        } else if (selectType == SELECT_TYPE_FES) {
            if (festivalFragment != null) {
                festivalFragment.hideAllKeyBoard();
            }
        } else if (selectType == SELECT_TYPE_ALARM) {
            if (alarmFragment != null) {
                alarmFragment.hideAllKeyBoard();
            }
        }
    }

    /**
     * A share intent with a MIME type opens the note kind in single-kind mode and reads no extras.
     * Otherwise the kind defaults to the last kind saved by prepareDestroy, the data id to -1 (a
     * new entry) and the sub-category to 0.
     */
    private void readIntent() {
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        if (Intent.ACTION_SEND.equals(action) && !TextUtils.isEmpty(type)) {
            // 支持分享跳转
            selectType = SELECT_TYPE_NOTE;
            onlyOne = true;
        } else {
            selectType = intent.getIntExtra(selectType_str, myPreferencesSimple.getLastSelectAddUGCDataType());
            dataId = intent.getIntExtra(data_id_str, -1);
            dataSubCatId = intent.getIntExtra(data_sub_catid_str, 0);
            onlyOne = intent.getBooleanExtra(only_one_str, false);
            pageId = intent.getIntExtra(page_id_str, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Matches the clicked view by identity against the bound views; tab i maps to kind i.
     */
    @Override
    public void onClick(View view) {
        if (view == closeButton) {
            closeCurrentFragment();
        } else if (view == saveButton) {
            saveCurrent();
        } else if (view == tabLayouts[0]) {
            setSelectType(SELECT_TYPE_TASK);
        } else if (view == tabLayouts[1]) {
            setSelectType(SELECT_TYPE_NOTE);
        } else if (view == tabLayouts[2]) {
            setSelectType(SELECT_TYPE_TODO);
        } else if (view == tabLayouts[3]) {
            setSelectType(SELECT_TYPE_FES);
        } else if (view == tabLayouts[4]) {
            setSelectType(SELECT_TYPE_ALARM);
        }
    }

    /**
     * The order matters. The layout must be set before views are bound, and the intent must be
     * read before initData uses selectType and dataId.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.ugc_data_add_activity);
        readIntent();
        initView();
        initData();
    }

    /**
     * handleBack handles the back key entirely, and its return value decides whether the system
     * also acts on the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            return handleBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Set on pause so onResume can tell a return from the first start. This avoids a second page
     * view right after initData has already tracked one.
     */
    private boolean paused = false;

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        hideKeyboard();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (paused) {
            paused = false;
            trackPageView(selectType);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Saves the current kind so that the next launch without an explicit kind opens the same tab.
     */
    @Override
    protected void prepareDestroy() {
        super.prepareDestroy();
        myPreferencesSimple.setLastSelectAddUGCDataType(selectType);
        hideKeyboard();
    }

    /**
     * Ignores a tap on the tab already selected, so its fragment is not replaced again. When
     * switching to the alarm kind, the keyboard is hidden first while the old kind is still
     * current, so hideKeyboard reaches the fragment being left.
     */
    public void setSelectType(int type) {
        if (selectType != type) {
            if(type == SELECT_TYPE_ALARM) {
                hideKeyboard();
            }
            selectType = type;
            updateTabStyle(selectType);
            showFragment(selectType);
        }
    }

    @Override
    public boolean isUseGestureView() {
        return false;
    }

    @Override
    protected boolean isTranslucentStatus() {
        return true;
    }

    /**
     * Highlights the tab whose index equals select with 18dp text at full opacity and its
     * indicator shown. All other tabs get 16dp text, 0.8 alpha and a hidden indicator.
     */
    private void updateTabStyle(int select) {
        for (int i = 0; i < tabTitles.length; i++) {
            if (select == i) {
                tabTitles[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                com.nineoldandroids.view.ViewHelper.setAlpha(tabTitles[i], 1.0f);
                tabIndicators[i].setVisibility(View.VISIBLE);
            } else {
                tabTitles[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                com.nineoldandroids.view.ViewHelper.setAlpha(tabTitles[i], 0.8f);
                tabIndicators[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Playback callbacks. On completion, playRecord with an empty path removes the player and the
     * voice button returns. A finished download starts playback only while the activity is
     * running.
     */
    NoteBookPlayRecordView.RecordCompleteListener playRecordListener = new NoteBookPlayRecordView.RecordCompleteListener() {
        @Override
        public void onCompletion() {
            playRecord("");
            recordingLayout.setVisibility(View.GONE);
            voiceButtonLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onDownload() {
            CommonUtils.Toast(activity, getResources().getString(R.string.record_download_audio));
        }

        @Override
        public void onDownloadSuccessed(String path) {
            if (isActivityRun) {
                playRecord(path);
            }
        }
    };

    /**
     * Recorder callbacks. Completion removes the recorder and then hands the file to the note
     * fragment or the first kind's fragment. Reaching the limit hands the file over but leaves the
     * recorder attached. Other kinds receive nothing, and every path ends in refreshRecordState.
     */
    NoteBookRecordView.RecordListener recordListener = new NoteBookRecordView.RecordListener() {
        @Override
        public void onCompletion(String recordFile, int recordTime) {// 完成
            toggleRecording(true);
            if(selectType == SELECT_TYPE_NOTE) {
                if (noteFragment != null) {
                    noteFragment.recordCompletion(recordFile, recordTime);
                }
            } else if(selectType == SELECT_TYPE_TASK) {
                if (recordFragment != null) {
                    recordFragment.recordCompletion(recordFile, recordTime);
                }
            }
            refreshRecordState();
        }

        @Override
        public void onError() {// 出错
            toggleRecording(true);
            refreshRecordState();
        }

        @Override
        public void onReachMaxLimit(String recordFile, int recordTime) {// 到达上限
            if(selectType == SELECT_TYPE_NOTE) {
                if (noteFragment != null) {
                    noteFragment.recordCompletion(recordFile, recordTime);
                }
            } else if(selectType == SELECT_TYPE_TASK) {
                if (recordFragment != null) {
                    recordFragment.recordCompletion(recordFile, recordTime);
                }
            }
            refreshRecordState();
        }
    };

    void playRecord(String recod) {
        // file:// 开头时截取其中的本地路径
        if (recod.startsWith("file://")) {
            int index = recod.indexOf("/storage");
            if (index != -1) {
                recod = recod.substring(index);
            } else {
                index = recod.indexOf(Environment.getExternalStorageDirectory().getPath());
                if (index != -1) {
                    recod = recod.substring(index);
                }
            }
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The player is created before the branch, so the teardown branch always has an instance
        // to remove.
        if (playRecordView == null) {
            playRecordView = new NoteBookPlayRecordView();
            playRecordView.setRecordCompleteListener(playRecordListener);
        }
        if (TextUtils.isEmpty(recod)) {
            transaction.remove(playRecordView);
            transaction.commitAllowingStateLoss();
            playRecordView = null;
            recordingLayout.setVisibility(View.GONE);
            voiceButtonLayout.setVisibility(View.VISIBLE);
            refreshRecordState();
        } else {
            // If setVoicePath returns false, the player is dropped and the voice button restored
            // instead of adding the player.
            if (playRecordView.setVoicePath(recod)) {
                transaction.add(R.id.note_book_ll_recording_area, playRecordView);
                transaction.commitAllowingStateLoss();
                // Message 13 starts playback after 100 ms, because the commit runs asynchronously
                // and the player must first be attached.
                handler.sendEmptyMessageDelayed(13, 100L);
            } else {
                playRecordView = null;
                recordingLayout.setVisibility(View.GONE);
                voiceButtonLayout.setVisibility(View.VISIBLE);
                refreshRecordState();
            }
        }
    }

    /**
     * Given to the first two kinds' fragments in showFragment, which report record, delete and
     * play actions through it.
     */
    private VoiceActionListener voiceActionListener = new VoiceActionListener() {
        @Override
        public void onRecordVoice() {
            toggleRecording(false);
        }

        @Override
        public void onDeleteVoice(String subPath) {
            // Stops playback only when the deleted clip is the one currently playing.
            if (playRecordView != null
                    && playRecordView.isPlaying
                    && TextUtils.equals(subPath, playRecordView.getVoicePath())) {
                playRecord("");
            }
        }

        @Override
        public void onPlayOneRecord(String path) {
            // Playback is refused while a recorder is attached, because both use the same
            // recording area.
            if (recordView != null) {
                CommonUtils.Toast(activity, getResources().getString(R.string.ugc_no_play_recording));
            } else {
                // A player that is playing, or holds this clip, toggles play/stop. Otherwise the
                // recording area is opened and the clip loaded.
                if (playRecordView != null && (playRecordView.isPlaying
                        || TextUtils.equals(path, playRecordView.getVoicePath()))) {
                    playRecordView.PlayOrStopOneRecode();
                } else {
                    // A player holding a different, stopped clip is torn down first, so the new
                    // clip gets a fresh fragment.
                    if (playRecordView != null) {
                        playRecord("");
                    }
                    voiceButtonLayout.setVisibility(View.GONE);
                    recordingLayout.setVisibility(View.VISIBLE);
                    playRecord(path);
                }
            }
        }
    };

    /**
     * Acts only after the record-audio permission is granted; on refusal a toast asks for it. With
     * isDelete true, it removes the recorder and restores the voice button. With false, it
     * attaches a recorder to the recording area and posts message 14 after 50 ms, which starts
     * recording once the fragment is attached.
     */
    void toggleRecording(final boolean isDelete) {
        PermissionUtils.requestPermissionDialog(this, new PermissionCallback() {
            @Override
            public void onResult(boolean isSuccess) {
                if(isSuccess) {
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    // Created even on the delete path when none exists, so remove always has a
                    // fragment.
                    if (recordView == null) {
                        recordView = new NoteBookRecordView();
                        recordView.setVoiceRecordCompleteListener(recordListener);
                    }
                    if (isDelete) {
                        transaction.remove(recordView);
                        transaction.commitAllowingStateLoss();
                        recordView = null;
                        voiceButtonLayout.setVisibility(View.VISIBLE);
                        recordingLayout.setVisibility(View.GONE);
                    } else {
                        voiceButtonLayout.setVisibility(View.GONE);
                        recordingLayout.setVisibility(View.VISIBLE);
                        transaction.add(R.id.note_book_ll_recording_area, recordView);
                        transaction.commitAllowingStateLoss();
                        handler.sendEmptyMessageDelayed(14, 50L);
                    }
                } else {
                    CommonUtils.Toast(getApplicationContext(), "请开启录音权限");
                }
            }
        }, getString(R.string.permission_record_audio), Manifest.permission.RECORD_AUDIO);
    }

    boolean isActivityRunning() {
        return isActivityRun;
    }

    /**
     * Uses the recording background while recording or playing and restores the theme otherwise.
     * Only the note fragment is told the current recording and playing flags.
     */
    void refreshRecordState() {
        if ((recordView != null && recordView.isRecording)
                || (playRecordView != null && playRecordView.isPlaying)) {
            rootView.setBackgroundColor(getResources().getColor(R.color.ugc_recording_bg));
        } else {
            setThemeOnly(rootView);
        }
        if(selectType == SELECT_TYPE_NOTE) {
            if (noteFragment != null) {
                boolean isRecording = recordView != null && recordView.isRecording;
                boolean isPlaying = playRecordView != null && playRecordView.isPlaying;
                noteFragment.refreshRecordButtonStatus(isRecording, isPlaying);
            }
        }
    }

    /**
     * Message 13 toggles the player and 14 toggles the recorder; both are sent after a delay once
     * their fragment is added. The state refresh follows so the background matches.
     */
    @Override
    public void handlerMessage(Message msg) {
        int i = msg.what;
        if (i == 13) {
            if (playRecordView != null) {
                playRecordView.PlayOrStopOneRecode();
            }
            refreshRecordState();
        } else if (i == 14) {
            if (recordView != null) {
                recordView.recordOrStopVoice();
            }
            refreshRecordState();
        }
    }

    /**
     * Callback from the add fragments to the activity, which owns the recorder and player
     * fragments.
     */
    public interface VoiceActionListener {
        void onRecordVoice();
        void onDeleteVoice(String subPath);
        void onPlayOneRecord(String path);
    }
}

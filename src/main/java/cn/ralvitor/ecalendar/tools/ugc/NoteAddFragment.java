/*
 * Hosts the screen for writing or editing a memo note, all of it working on the single MemoBean
 * held in noteData. onCreateView inflates the layout once, then reads the launch intent extras,
 * binds the views and either starts a new note from the intent's date and group or loads a stored
 * note on a background task. Background work and the editor report back through messageHandler to
 * handlerMessage, while results from picker screens arrive in onActivityResult; both change
 * noteData and set noteChanged. Saving runs through saveFromActivity or the back-press path, which
 * compare noteData with the initial and last baselines to choose between trashing, closing,
 * writing to the database or asking the user.
 */
package cn.ralvitor.ecalendar.tools.ugc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.bean.MemoBean;
import cn.ralvitor.ecalendar.bean.NoteAttachment;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.CalendarPrefs;
import cn.ralvitor.ecalendar.common.ConfirmDialog;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.LocalSettings;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.RefreshManager;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.tools.notebook.NotebookUtils;
import cn.ralvitor.ecalendar.tools.notebook.NotebookPanel;
import cn.ralvitor.ecalendar.tools.notebook.RichTextEditor;
import cn.ralvitor.ecalendar.tools.notebook.NotePaperManager;
import cn.ralvitor.ecalendar.tools.notebook.imagelvjing.DealImageActivity;
import cn.ralvitor.ecalendar.model.event.NoteEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements MessageListener so that messageHandler, built with this fragment, hands its messages
 * to handlerMessage.
 */
public class NoteAddFragment extends Fragment implements MessageListener {

    /**
     * Wired to a NoteClickListener in bindViews, like the other clickable views.
     */
    ImageView paperButton;

    /**
     * Compared with noteData.noteBg in isNoteUnchanged; a different paper name counts as a change.
     */
    String noteBgName;

    LinearLayout contentLayout;

    int pendingIndex;

    /**
     * Both animations are built on first use and then reused, so their target view and height are
     * fixed by the first call.
     */
    private Animation hideAnimation;
    private Animation showAnimation;
    /**
     * Stores the last chosen category id; assigned in readIntentExtras, which must run before
     * initFromIntent and refreshGroupName read it.
     */
    private CalendarPrefs groupManager;

    /**
     * Set through setCallback and null-checked before each use; receives onRecordVoice at start-up
     * and onDeleteVoice when a media entry is removed.
     */
    UGCDataAddActivity.VoiceActionListener pageListener;

    /**
     * Tinted record icon, decoded and colored once in updateRecordButton and reused on later
     * calls.
     */
    private Bitmap skinBitmap;

    /**
     * Tiled paper bitmap from applyNoteBackground; recycled and cleared in onDestroy.
     */
    private Bitmap noteBgBitmap;
    private BitmapDrawable noteBgDrawable;
    private NotePaperManager noteBgManager;

    /**
     * Set in bindViews; persistNote calls noOpSetting(true) on it after each write.
     */
    LocalSettings syncManager;

    EditText titleEdit;

    ImageView infoButton;

    LinearLayout groupLayout;

    private TextView bookText;

    ImageView imageButton;
    RelativeLayout recordLayout;
    private ImageView recordIcon;

    private LoadingView loadingView;
    private View rootView = null;
    Activity activity = null;
    /**
     * Baseline content that isNoteUnchanged compares, after tag stripping, with the edited
     * content.
     */
    public String lastContent = "";
    public String lastSummary = "";
    private RichTextEditor contentEditor;

    View transArea;
    /**
     * Baselines for isNoteUnchanged; the note counts as unchanged only when group, date and time
     * all still match these values.
     */
    public int initialGroupId = -1;
    int initialYear = 0;
    int initialMonth = 0;
    int initialDay = 0;
    int initialHour = 0;
    int initialMinute = 0;
    String lastTitle = "";
    /**
     * Id of a note not yet in the database; saveNote and saveOnBack choose the new-note branch
     * when noteData.id equals it.
     */
    private final int invalidId = -1;

    /**
     * The note being edited; every save path writes the editor and title state into this object
     * before checking or storing it.
     */
    MemoBean noteData = new MemoBean();

    /**
     * When non-null, copyNoteFromDraft takes date, time and info fields from its memo, and a back
     * press first hides it if shown.
     */
    NotebookPanel notebookPanel = null;
    int actionType = 0;

    private String initialText = "";
    private ArrayList<String> initialImageUrls = null;

    ArrayList<Integer> initialOrientations = null;

    /**
     * Set when pictures or media change, because attachment edits are not seen by the text and
     * date comparisons in isNoteUnchanged.
     */
    private boolean noteChanged = false;

    /**
     * From the intent; when true, initFromIntent ends by asking pageListener to start a voice
     * recording.
     */
    private boolean isRecording = false;
    /**
     * When true, persistNote shows a toast after inserting a new note.
     */
    private boolean isWidgetAdd = false;
    private String initialTitle = "";
    /**
     * Passed to contentEditor.setHtml in showNote; messages sent to it are dispatched to
     * handlerMessage.
     */
    WeakMessageHandler messageHandler = new WeakMessageHandler(this);

    private RichTextEditor.RichTextListener editorListener = new RichEditorListener(this);

    /**
     * Request codes handled by the matching branches of onActivityResult.
     */
    private final int deleteImageRequest = 105;
    private final int noteBgRequest = 106;
    private ImageView noteBgView;
    private ImageView noteBgSecondView;
    /**
     * Checked before starting either slide animation so a second one is not started while it is
     * set.
     */
    boolean animating = false;

    /**
     * A category id of -1 shows the default group label; any other id is looked up by name.
     */
    private void refreshGroupName() {
        int groupId = noteData.catId;
        if (groupId == -1) {
            bookText.setText(R.string.defaultgroup);
        } else {
            bookText.setText(NotebookUtils.getCategoryName(activity, groupId));
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        // Once the activity is finishing no message touches the views.
        if (activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            // Renders the whole of noteData through showNote.
            case 3:
                if (noteData != null) {
                    showNote(noteData);
                }
                break;
            // The attachment is placed in pictureList before the editor inserts the image, because
            // insertAttachment reads the current cursor position to choose the list index.
            case 10:
                NoteAttachment sharedInfo = (NoteAttachment) msg.obj;
                insertAttachment(sharedInfo);
                contentEditor.insertImage(sharedInfo.path);
                break;
            case 11:
                loadingView.setVisibility(View.VISIBLE);
                break;
            case 12:
                loadingView.setVisibility(View.GONE);
                break;
            // After the HTML is rendered, adds at the editor's end each picture not marked "D"
            // whose path no <img> in the content names. Example: pictureList holds a.jpg and b.jpg
            // and the content names only a.jpg, so b.jpg is appended.
            case 15:
                if (noteData != null) {
                    int listSize = noteData.pictureList == null ? 0 : noteData.pictureList.size();
                    if (listSize > 0) {
                        Hashtable<String, String> paths = extractImagePaths(noteData.content);
                        for (int i = 0; i < listSize; i++) {
                            if (!noteData.pictureList.get(i).status.equals("D")) {
                                String noteimagepath = noteData.pictureList.get(i).path;
                                if (!paths.containsKey(noteimagepath)) {
                                    contentEditor.addImageViewAtIndex(contentEditor.getLastIndex(), noteimagepath);
                                }
                            }
                        }
                    }
                }
                loadingView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; canceled screens leave noteData untouched.
        if (resultCode == Activity.RESULT_OK) {
            // Picture deletion: isDeleteAll with no position list removes every picture; otherwise
            // each listed position is removed from pictureList and from the editor.
            if (requestCode == 6) {
                if (data != null) {
                    boolean boolDelAll = data.getBooleanExtra("isDeleteAll", false);
                    ArrayList<Integer> positions = data.getIntegerArrayListExtra("positionArray");
                    if (boolDelAll && positions == null) {
                        for (NoteAttachment item : noteData.pictureList) {
                            contentEditor.deleteOnePicByPath(item.path);
                        }
                        noteData.pictureList.clear();
                    } else if (positions != null) {
                        for (int i = 0; i < positions.size(); i++) {
                            int delIndex = positions.get(i);
                            NoteAttachment delItem = noteData.pictureList.get(delIndex);
                            contentEditor.deleteOnePicByPath(delItem.path);
                            // A picture with a server id on a note with a sid is marked "D" and
                            // kept in deletedPictureList so its removal is kept with the note;
                            // others are just dropped.
                            if (!"".equals(delItem.serverId) && !"".equals(noteData.sid)) {
                                delItem.status = "D";
                                noteData.deletedPictureList.add(delItem);
                                noteData.pictureList.remove(delIndex);
                            } else {
                                noteData.pictureList.remove(delIndex);
                            }
                        }
                    }
                    noteChanged = true;
                    messageHandler.sendEmptyMessage(7);
                }
            } else if (requestCode == 7) {
                if (data != null) {
                    noteData.catId = data.getIntExtra("catid", -1);
                    // Example: catid 0 becomes -1, so refreshGroupName shows the default group
                    // label.
                    if (noteData.catId == 0) {
                        noteData.catId = -1;
                    }
                    groupManager.setLastSelectCatId(noteData.catId);
                }
                refreshGroupName();
            } else if (requestCode == 100) {
                if (data != null) {
                    ArrayList<String> paths = data.getStringArrayListExtra("pictures");
                    ArrayList<Integer> orientation = data.getIntegerArrayListExtra("orientation");
                    int action = data.getIntExtra("actionType", 0);
                    if (paths != null && paths.size() > 0) {
                        noteChanged = true;
                        if (noteData.pictureList == null) {
                            noteData.pictureList = new ArrayList<>();
                        }
                        loadingView.setText(R.string.progress_image);
                        ApplicationManager.getInstance().execute(new ImageProcessTask(this, paths, orientation, action));
                    }
                }
            } else if (requestCode == deleteImageRequest) {
                if (data != null) {
                    ArrayList<Integer> paths = data.getIntegerArrayListExtra("DelPositionArray");
                    for (int i = 0; i < paths.size(); i++) {
                        NoteAttachment na = noteData.pictureList.get(paths.get(i));
                        removeImageAt(na.path, true);
                    }
                }
            } else if (requestCode == noteBgRequest) {
                if (data != null) {
                    noteData.noteBg = data.getStringExtra("note_bg");
                    applyNoteBackground();
                }
            }
        }
    }

    /**
     * Registers with EventBus so onEvent receives NoteEvent posts; onDestroy unregisters.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    /**
     * The view is inflated once and cached; on a later call the cached view is detached from its
     * old parent so it can be attached again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            activity = getActivity();
            rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_add_note, null);
            // Order matters: readIntentExtras sets the intent fields and groupManager, bindViews
            // finds the views, and initFromIntent uses both.
            readIntentExtras();
            bindViews();
            initFromIntent();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    /**
     * Also frees the paper bitmap, since it is not referenced after the view goes away.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        if (noteBgBitmap != null) {
            noteBgBitmap.recycle();
            noteBgBitmap = null;
        }

    }

    /**
     * Acts only on events for the note's current group; action 2 moves the note to the default
     * group -1 and remembers that, and in all matching cases the group label is refreshed.
     */
    public void onEvent(NoteEvent noteEvent) {
        if (noteEvent != null) {
            if (noteEvent.catId == noteData.catId) {
                if (noteEvent.action == 2) {
                    noteData.catId = -1;
                    groupManager.setLastSelectCatId(noteData.catId);
                }
                refreshGroupName();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public static NoteAddFragment newInstance() {
        return new NoteAddFragment();
    }

    /**
     * A title of 100 or more characters blocks saving: for example a 100-character title shows the
     * error, puts the cursor at its end, focuses it and opens the keyboard, while 99 characters go
     * on to saveNote.
     */
    private void checkTitleAndSave() {
        int title_length = titleEdit.getText().toString().length();
        if (title_length >= 100) {
            titleEdit.setError(CommonUtils.errorHtml(activity, R.string.notice_title_err));
            titleEdit.setSelection(title_length);
            titleEdit.requestFocus();
            CommonUtils.showKeyBord(titleEdit);
            return;
        }

        // 保存备忘录
        saveNote();

    }

    /**
     * A data_id of -1 starts a new note; any other value loads that stored note on a background
     * task.
     */
    private void initFromIntent() {
        int noteData_id = activity.getIntent().getIntExtra("data_id", -1);
        if (noteData_id == -1) {
            int y = activity.getIntent().getIntExtra("year", 0);
            int m = activity.getIntent().getIntExtra("month", 0);
            int d = activity.getIntent().getIntExtra("date", 0);
            noteData.catId = activity.getIntent().getIntExtra("catId", -1);
            // An intent catId of 0 or less becomes -1, and -1 is then replaced by the last
            // remembered group; a positive catId is remembered instead.
            if (noteData.catId <= 0) {
                noteData.catId = -1;
            }
            if (noteData.catId == -1) {
                noteData.catId = groupManager.getLastSelectCatId();
            } else {
                groupManager.setLastSelectCatId(noteData.catId);
            }
            refreshGroupName();

            // 生成新的日历对象
            Calendar mCalendar = Calendar.getInstance();
            // 年、月、日、时、分
            if (y != 0 && m != 0 && d != 0) {
                noteData.year = y;
                noteData.month = m;
                noteData.date = d;
            } else {
                noteData.year = mCalendar.get(Calendar.YEAR);
                noteData.month = mCalendar.get(Calendar.MONTH) + 1;
                noteData.date = mCalendar.get(Calendar.DAY_OF_MONTH);
            }
            // Hour and minute always come from the current clock, even when the date comes from
            // the intent.
            noteData.hour = mCalendar.get(Calendar.HOUR_OF_DAY);
            noteData.minute = mCalendar.get(Calendar.MINUTE);
            mCalendar.set(noteData.year, noteData.month - 1, noteData.date, noteData.hour, noteData.minute);
            noteData.time = mCalendar.getTimeInMillis();
            setDate(noteData.year, noteData.month, noteData.date);
            applyNoteBackground();
        } else {
            loadNoteById(noteData_id);
        }
        // Shared content and intent extras are applied after both branches, so they fill the
        // fields last.
        handleSendIntent();
        importShared(initialText, initialImageUrls);

        // A non-empty title extra replaces whatever title the earlier steps set.
        if (!TextUtils.isEmpty(initialTitle)) {
            titleEdit.setText(initialTitle);
        }

        //插入一个语音条
        if (isRecording) {
            if (pageListener != null) {
                pageListener.onRecordVoice();
            }
        }
    }

    /**
     * Any of these extras may be missing; the string and list fields are then null, which
     * importShared and the title check accept.
     */
    private void readIntentExtras() {

        initialTitle = activity.getIntent().getStringExtra("title");

        initialText = activity.getIntent().getStringExtra("textContent");
        initialImageUrls = activity.getIntent().getStringArrayListExtra("imageUrls");

        initialOrientations = activity.getIntent().getIntegerArrayListExtra("orientation");

        actionType = activity.getIntent().getIntExtra("actionType", 0);
        isRecording = activity.getIntent().getBooleanExtra("isRecording", false);
        isWidgetAdd = activity.getIntent().getBooleanExtra("isWidgetAdd", false);

        groupManager = CalendarPrefs.getInstance(activity);
    }

    /**
     * Copies date, time and info fields from the panel's memo, then rebuilds time in milliseconds
     * from them; with no panel nothing changes.
     */
    private void copyNoteFromDraft() {
        if (notebookPanel != null) {
            MemoBean draft = notebookPanel.getMemo();
            noteData.year = draft.year;
            noteData.month = draft.month;
            noteData.date = draft.date;
            noteData.hour = draft.hour;
            noteData.minute = draft.minute;
            noteData.infoType = draft.infoType;
            noteData.infoName = draft.infoName;
            noteData.infoValue = draft.infoValue;
            noteData.infoExtra = draft.infoExtra;
            Calendar calendar = Calendar.getInstance();
            // Time is rebuilt from the copied date, hour and minute.
            calendar.set(noteData.year, noteData.month - 1, noteData.date, noteData.hour, noteData.minute);
            noteData.time = calendar.getTimeInMillis();
        }
    }

    /**
     * A note is empty when title and summary are empty, the content has no text once tags and
     * newlines are stripped, the content holds no "inputs" marker, and there are no pictures and
     * no media. Example: content "<p>\n</p>" strips to "" and counts as empty.
     */
    private boolean isNoteEmpty() {

        // 检查内容是否为空
        if (TextUtils.isEmpty(noteData.title) && TextUtils.isEmpty(noteData.summary) && (TextUtils.isEmpty(noteData.content) || TextUtils.isEmpty(noteData.content.replaceAll("(<.*?>)|\n", "").trim())) && !noteData.content.contains("inputs")) {
            return noteData.pictureList == null || noteData.pictureList.size() == 0 ? (noteData.mediaList == null || noteData.mediaList.size() == 0) : false;
        }

        return false;

    }

    /**
     * 备忘录内容是否改变
     *
     * @return true 表示 没有改变， false 表示内容已改变
     */
    private boolean isNoteUnchanged() {
        // Content is compared after stripping tags and newlines, so markup-only edits do not
        // count; for example "<p>hi</p>" and "hi" are equal.
        if (noteData.title.equals(lastTitle) && noteData.summary.equals(lastSummary) && noteData.year == initialYear && noteData.month == initialMonth && noteData.date == initialDay && noteData.hour == initialHour && noteData.minute == initialMinute && noteData.content.replaceAll("(<.*?>)|\n", "").trim().equals(lastContent.replaceAll("(<.*?>)|\n", "").trim()) && noteData.catId == initialGroupId && !noteChanged && noteData.noteBg.equals(noteBgName)) {
            return true;
        }
        return false;
    }

    /**
     * Only an ACTION_SEND intent is handled; its text becomes the title, the content holds at most
     * its first 20 characters, and the editor shows the full text. Example: 25 characters of text
     * give content of 20 characters.
     */
    private void handleSendIntent() {
        Intent intent = activity.getIntent();
        String action = intent.getAction();
        if (Intent.ACTION_SEND.equals(action)) {
            String textContent = intent.getStringExtra(Intent.EXTRA_TEXT);
            MLog.d("textContent--->" + textContent);
            if (!TextUtils.isEmpty(textContent)) {
                noteData.title = textContent;
                if (noteData.title.length() > 20) {
                    noteData.content = noteData.title.substring(0, 20);
                } else {
                    noteData.content = noteData.title;
                }
                contentEditor.setText(noteData.title);
            }
            // A shared stream URI goes through importImageUri, which sends it to the image screen.
            Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            MLog.d("imageUri--->" + imageUri);
            if (imageUri != null && !TextUtils.isEmpty(imageUri.toString())) {
                importImageUri(imageUri);
            }
        }
    }

    /**
     * Looks up the paper style for noteData.noteBg; a drawable resource is tiled in both
     * directions with an optional second image over it, and otherwise a solid color is used.
     */
    private void applyNoteBackground() {
        if (noteBgManager == null) {
            noteBgManager = NotePaperManager.getInstance();
        }
        NotePaperManager.PaperBackground style = noteBgManager.getPaperBg(activity, noteData.noteBg);
        if (style.bgDrawable != 0) {
            noteBgBitmap = BitmapFactory.decodeResource(getResources(), style.bgDrawable);
            noteBgDrawable = new BitmapDrawable(noteBgBitmap);
            noteBgDrawable.setTileModeXY(Shader.TileMode.REPEAT,
                    Shader.TileMode.REPEAT);
            noteBgDrawable.setDither(true);
            noteBgView.setBackgroundDrawable(noteBgDrawable);
            if (style.secondDrawable != 0) {
                noteBgSecondView.setVisibility(View.VISIBLE);
                noteBgSecondView.setImageResource(style.secondDrawable);
            } else {
                noteBgSecondView.setVisibility(View.GONE);
            }
        } else {
            noteBgSecondView.setVisibility(View.GONE);
            noteBgView.setBackgroundColor(style.bgColor);
        }
        // The "note_bg_0" paper uses a fixed grey hint; every other paper derives hints from its
        // text colors at 50% alpha.
        if (TextUtils.equals(style.name, "note_bg_0")) {
            titleEdit.setHintTextColor(getResources().getColor(R.color.color_cfcfcf));
            contentEditor.setHintTextColor(getResources().getColor(R.color.color_cfcfcf));
        } else {
            titleEdit.setHintTextColor(CommonUtils.getColorAlpha(0.5F, style.titleColor));
            contentEditor.setHintTextColor(CommonUtils.getColorAlpha(0.5F, style.contentColor));
        }
        titleEdit.setTextColor(style.titleColor);
        contentEditor.setTextColor(style.contentColor);
    }

    /**
     * 退出保存备忘录
     */
    private void saveNote() {
        noteData.dataType = 1;
        noteData.subType = 0;
        noteData.content = contentEditor.getHtmlText();
        noteData.title = titleEdit.getText().toString().trim();
        // Packs after setting content and title so packedData holds the current values.
        noteData.packedData = noteData.packData();
        if (noteData.id != invalidId) { // 当前备忘录在数据库中

            if (isNoteEmpty()) {
                moveNoteToTrash(noteData);
                Intent intent = new Intent();
                intent.putExtra("isDelete", true);
                activity.setResult(Activity.RESULT_OK, intent);
                ((EFragmentActivity) activity).close();
                return;
            }

            if (isNoteUnchanged()) {
                closeActivity();
            } else {
                persistNote(noteData);
                activity.setResult(Activity.RESULT_OK);
                ((EFragmentActivity) activity).close();
            }
            hideKeyboardAndEditor();
        } else {
            if (isNoteEmpty()) {
                CommonUtils.Toast(activity, "请添加内容后进行保存");
            } else {
                hideKeyboardAndEditor();
                persistNote(noteData);
                activity.setResult(Activity.RESULT_OK);
                ((EFragmentActivity) activity).close();
            }
        }

    }

    /**
     * Returns a new listener bound to this fragment on every call.
     */
    public View.OnClickListener createClickListener() {
        return new NoteClickListener(this);
    }

    public void releaseEditor() {
        if (contentEditor != null) {
            contentEditor.setCursor4LastEdt();
        }
    }

    /**
     * The background is applied first so the text colors it sets hold for the content; HTML is
     * rendered only when present, together with the media list, and the title is set only when
     * non-empty.
     */
    private void showNote(MemoBean note) {
        applyNoteBackground();
        if (!TextUtils.isEmpty(note.content)) {
            loadingView.setText(R.string.loading);
            contentEditor.setHtml(note.content, messageHandler, note.mediaList);
        }
        if (!TextUtils.isEmpty(note.title)) {
            titleEdit.setText(note.title);
        }
        refreshGroupName();
    }

    /**
     * Copies the draft's date and time first so the save checks see current values.
     */
    public void saveFromActivity() {
        copyNoteFromDraft();
        checkTitleAndSave();
    }

    public void hideKeyboardAndEditor() {
        if (titleEdit != null) {
            CommonUtils.hideKeyBord(titleEdit);
        }
        if (contentEditor != null) {
            contentEditor.hideKeyBoard();
        }
    }

    /**
     * Needs rootView inflated and activity set; each clickable view gets its own listener
     * instance.
     */
    public void bindViews() {

        groupLayout = rootView.findViewById(R.id.ll_group);
        groupLayout.setOnClickListener(createClickListener());
        bookText = rootView.findViewById(R.id.text_my_book);

        titleEdit = rootView.findViewById(R.id.editText_title);

        syncManager = LocalSettings.getInstance(activity);

        infoButton = rootView.findViewById(R.id.Button_info);

        titleEdit.setOnClickListener(createClickListener());
        imageButton = rootView.findViewById(R.id.Button_image);
        imageButton.setOnClickListener(createClickListener());
        // 语音按钮
        recordLayout = rootView.findViewById(R.id.rl_record);
        recordIcon = rootView.findViewById(R.id.iv_record);
        recordLayout.setOnClickListener(createClickListener());
        noteBgView = rootView.findViewById(R.id.iv_note_bg);
        noteBgSecondView = rootView.findViewById(R.id.iv_note_bg_second);

        contentLayout = rootView.findViewById(R.id.linearLayout2);

        contentEditor = rootView.findViewById(R.id.et_new_content);
        contentEditor.setRichEditTextListener(editorListener);
        transArea = rootView.findViewById(R.id.iv_trans_area);
        transArea.setOnClickListener(createClickListener());

        infoButton.setOnClickListener(createClickListener());
        loadingView = rootView.findViewById(R.id.loadingView);

        paperButton = rootView.findViewById(R.id.btn_paper);
        paperButton.setOnClickListener(createClickListener());

        // 监听滚动
        contentEditor.setScrollViewListener(new ScrollVisibilityListener(this));

        // Runs last so the editor it acts on is bound.
        releaseEditor();

    }

    /**
     * Unlike saveNote it trims the HTML and writes nothing itself: an empty existing note asks
     * with dialog type 1, a changed note with type 2, an unchanged note closes, and an empty new
     * note closes silently.
     */
    public void saveOnBack() {
        copyNoteFromDraft();
        noteData.content = contentEditor.getHtmlText().trim();
        noteData.title = titleEdit.getText().toString().trim();
        noteData.packedData = noteData.packData();

        if (noteData.id != invalidId) { // 当前备忘录在数据库中

            if (isNoteEmpty()) {
                showSaveDialog(1);
            } else {
                if (isNoteUnchanged()) {
                    closeActivity();
                } else {
                    showSaveDialog(2);
                }
            }
        } else {
            if (isNoteEmpty()) {
                closeActivity();
            } else {
                showSaveDialog(2);
            }
        }
    }

    public void setCallback(UGCDataAddActivity.VoiceActionListener pageListener) {
        this.pageListener = pageListener;
    }

    /**
     * Same 20-character rule as handleSendIntent for text; shared image URLs are processed by
     * FileProcessTask on a background task, after pictureList is created when missing.
     */
    private void importShared(String initialText, ArrayList<String> initialImageUrls) {
        if (!TextUtils.isEmpty(initialText)) {
            noteData.title = initialText;
            if (noteData.title.length() > 20) {
                noteData.content = noteData.title.substring(0, 20);
            } else {
                noteData.content = noteData.title;
            }
            contentEditor.setText(noteData.title);
        }
        if (initialImageUrls != null) {
            if (noteData.pictureList == null) {
                noteData.pictureList = new ArrayList<>();
            }
            loadingView.setText(R.string.progress_image);
            ApplicationManager.getInstance().execute(new FileProcessTask(this, initialImageUrls));
        }
    }

    /**
     * Always reports the back press as handled; an open notebook panel is hidden first, and only a
     * later back press goes on to saveOnBack.
     */
    public boolean handleBackPressed() {

        if (notebookPanel != null && notebookPanel.isShowing()) {
            notebookPanel.hide();
            return true;
        }

        saveOnBack();
        return true;
    }

    private void importImageUri(Uri imageUri) {
        if (imageUri != null) {
            String path = "";
            String uriStr = imageUri.toString();
            if (uriStr.startsWith("file://")) {
                path = imageUri.getPath();
            } else if (uriStr.startsWith("content://")) {
                String uriPath = imageUri.getPath();
                int start = uriPath.lastIndexOf("/") + 1;
                int end = uriPath.length();
                String imageId = uriPath.substring(start, end);
                Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, "_id=?", new String[]{imageId}, null);
                // The cursor is closed whenever it is non-null, whether or not a row was found.
                if (cursor != null && cursor.moveToFirst()) {
                    String dataPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
                    if (!TextUtils.isEmpty(dataPath)) {
                        path = decodeBytes(dataPath);
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
            // The path goes to DealImageActivity under request 100, so the result comes back
            // through the same branch as picked pictures.
            if (!TextUtils.isEmpty(path)) {
                Intent intent = new Intent(activity, DealImageActivity.class);
                intent.putExtra("photoUrl", path);
                intent.putExtra("actionType", 3);
                startActivityForResult(intent, 100);
            }
        }
    }

    /**
     * An id of 0 or more updates the stored row with flag 6; otherwise the note is inserted with
     * flag 5 and its id set from the insert result cast to int. Both reset syncState to 0, stamp
     * updateTime and repack before writing.
     */
    public void persistNote(MemoBean note) {

        CalendarDataManager manager = CalendarDataManager.open(activity);

        if (note.id >= 0) { //修改
            note.flag = 6;
            note.syncState = 0;
            note.updateTime = System.currentTimeMillis();
            note.packedData = note.packData();
            manager.updateNote(note);
        } else {//添加
            note.flag = 5;
            note.syncState = 0;
            note.updateTime = System.currentTimeMillis();
            note.packedData = note.packData();
            note.id = (int) manager.insertNote(note);
            if (isWidgetAdd) {
                CommonUtils.Toast((Context) activity, R.string.add_data);
            }
        }

        // notify the notebook widget that the data changed
        BroadcastUtils.sendBroadcastFor8(activity, "cn.ralvitor.ecalendar.life_ACTION_SUISENT_ACTION_NOTEBOOKWIDGET_DBCHANGED");
        // After either write, the widget is notified, the setting is flagged and the app refresh
        // is told the note's id and flag.
        syncManager.noOpSetting(true);
        RefreshManager.getInstance(activity).refreshAppBothForegroudBackground(note.id, note.flag, note.dataType, note.subType);

    }

    /**
     * The saveType value goes to the positive listener; the negative button gives up the changes.
     */
    private void showSaveDialog(int saveType) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setTitle(R.string.notice);
        dialog.setMessage(getResources().getString(R.string.save_note));
        dialog.setPositiveButton(activity.getString(R.string.note_save), new SaveDialogPositiveListener(this, saveType));
        dialog.setNegativeButton(getResources().getString(R.string.giveUp), new SaveDialogNegativeListener(this));
        dialog.show();
    }

    /**
     * Adds a type 2 entry with status "A" to mediaList and sets noteChanged; the size is stored as
     * the file length in text and parsed back to a long for the editor, staying 0 if parsing
     * fails.
     */
    public void addImage(String imagePath, int degree) {
        NoteAttachment attachment = new NoteAttachment();
        attachment.path = imagePath;
        attachment.name = NotebookUtils.getPathName(imagePath);
        attachment.size = String.valueOf(new File(imagePath).length());
        attachment.status = "A";
        attachment.type = 2;
        attachment.degree = degree;
        noteData.mediaList.add(attachment);
        noteChanged = true;
        long size = 0;
        try {
            size = Long.valueOf(attachment.size);
        } catch (Exception ignore) {
        }

        contentEditor.insertOneRecord(attachment.path, attachment.name, attachment.degree, "", size);// 插入一条图片信息
    }

    private Hashtable<String, String> extractImagePaths(String jsonData) {
        Hashtable<String, String> imgs = new Hashtable<>();
        if (TextUtils.isEmpty(jsonData)) {
            return imgs;
        }

        Pattern p_image;
        Matcher m_image;
        p_image = Pattern.compile("<img.*?>", Pattern.CASE_INSENSITIVE);
        Pattern p;
        Matcher m;
        p = Pattern.compile("src=\".*?\"");
        m_image = p_image.matcher(jsonData);
        while (m_image.find()) {
            String img = m_image.group();
            m = p.matcher(img);
            if (m.find()) {
                String imgSrc = m.group();
                imgSrc = imgSrc.substring(5, imgSrc.length() - 1);
                imgSrc = imgSrc.replace("file://", "");
                imgSrc = imgSrc.replaceAll("\\.w.*?\\.jpg", "");
                imgSrc = imgSrc.replaceAll("!w.*?\\.jpg", "");
                // Keys and values are the same path, so the table is used only for containsKey
                // lookups.
                imgs.put(imgSrc, imgSrc);
            }
        }
        return imgs;
    }

    /**
     * A local path removes every matching picture from pictureList without touching the editor; a
     * cloud path removes only the last matching media entry and stops.
     */
    void removeImageByPath(String sdcardPath, String cloudPath) {
        if (!TextUtils.isEmpty(sdcardPath) && noteData.pictureList != null) {
            removeImageAt(sdcardPath, false);
        }

        if (!TextUtils.isEmpty(cloudPath) && noteData.mediaList != null) {
            int listSize = noteData.mediaList.size();
            boolean deleted = false;
            for (int i = listSize - 1; i >= 0; i--) {
                NoteAttachment attachment = noteData.mediaList.get(i);
                if (attachment.path.equals(cloudPath)) {
                    if (!"".equals(attachment.serverId) && !"".equals(noteData.sid)) {
                        attachment.status = "D";
                        noteData.deletedMediaList.add(attachment);
                        noteData.mediaList.remove(i);
                    } else {
                        noteData.mediaList.remove(i);
                    }
                    noteChanged = true;
                    deleted = true;
                    break;
                }
            }
            // pageListener hears of the deletion only when a media entry was actually removed.
            if (deleted && pageListener != null) {
                pageListener.onDeleteVoice(cloudPath);
            }

        }
    }

    /**
     * The slide distance is 60dp plus one pixel; the animation lasts 400 ms.
     */
    void hideViewAnimated(View view) {
        final int height = CommonUtils.dip2px(activity, 60f) + 1;
        if (hideAnimation == null) {
            hideAnimation = new ExpandAnimation(this, view, height);
            hideAnimation.setDuration(400);
            hideAnimation.setAnimationListener(new ExpandAnimationListener(this));
        }
        if (!animating) {
            view.startAnimation(hideAnimation);
        }

    }

    /**
     * Marks the stored row with flag 7 and syncState 0 through a light update, then sends the same
     * widget broadcast and refresh as persistNote.
     */
    public void moveNoteToTrash(MemoBean note) {
        CalendarDataManager manager = CalendarDataManager.open(activity);
        note.flag = 7;
        note.syncState = 0;
        manager.updateOneDataToEcalendarTableDataLight(note.id, note.flag, note.syncState, true);
        // notify the notebook widget that the data changed
        BroadcastUtils.sendBroadcastFor8(activity, "cn.ralvitor.ecalendar.life_ACTION_SUISENT_ACTION_NOTEBOOKWIDGET_DBCHANGED");
        LocalSettings.getInstance(activity).noOpSetting(true);

        RefreshManager.getInstance(activity).refreshAppBothForegroudBackground(note.id, 7, note.dataType, note.subType);
    }

    public void closeActivity() {
        ((EFragmentActivity) activity).close();
    }

    /**
     * Loading runs on a background task rather than the caller's thread.
     */
    public void loadNoteById(int noteData_id) {
        ApplicationManager.getInstance().execute(new LoadNoteTask(this, noteData_id));
    }

    /**
     * Encodes the path with the default charset and compares its first bytes with fixed patterns;
     * a match re-decodes with the named charset, and no match returns the path as is.
     */
    public String decodeBytes(String path) {
        String result = "";
        byte[] bytes = path.getBytes();
        try {

            byte[] b = new byte[3];
            for (int i = 0; i < 3; i++) {
                b[i] = bytes[i];
            }
            if ((b[0] == -17) && (b[1] == -69) && (b[2] == -65)) {

                MLog.d("utf-8");

                result = new String(path.getBytes("utf-8"), "utf-8");
            } else if ((b[0] == -1) && (b[1] == -2)) {

                MLog.d("unicode");

                result = new String(path.getBytes("unicode"), "unicode");
            } else if ((b[0] == -2) && (b[1] == -1)) {

                MLog.d("utf-16be");

                result = new String(path.getBytes("utf-16be"), "utf-16be");
            } else if ((b[0] == -1) && (b[1] == -1)) {

                MLog.d("utf-16be");

                result = new String(path.getBytes("utf-16le"), "utf-16le");
            } else {

                MLog.d("GBK");

                result = path;
            }

        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        return result;
    }


    /**
     * DateUpdateTask receives month before year, then day.
     */
    private void setDate(int y, int m, int d) {
        ApplicationManager.getInstance().execute(new DateUpdateTask(this, m, y, d));
    }

    /**
     * Cursor at or before the start puts the attachment first, at or past the last index puts it
     * last; otherwise the count of images before the cursor gives the position. Example: two
     * images before the cursor insert it at index 2, clamped to the list's end.
     */
    private void insertAttachment(NoteAttachment sharedInfo) {
        try {
            int index = contentEditor.getCurrentCursorIndex();
            if (index <= 0) {
                noteData.pictureList.add(0, sharedInfo);
            } else if (index >= contentEditor.getLastIndex()) {
                noteData.pictureList.add(sharedInfo);
            } else {

                int orderIndex = contentEditor.getImageViewCount(0, index);
                if (orderIndex >= noteData.pictureList.size()) {
                    noteData.pictureList.add(sharedInfo);
                } else {
                    noteData.pictureList.add(orderIndex, sharedInfo);
                }
            }
        } catch (Exception ignore) {

        }
    }

    /**
     * Walks backward so removing an entry does not skip the next, and removes every entry with the
     * same path; server-known ones are kept in deletedPictureList with status "D".
     */
    private void removeImageAt(String imagePath, boolean removeFromEditor) {
        for (int i = noteData.pictureList.size() - 1; i >= 0; i--) {
            NoteAttachment attachment = noteData.pictureList.get(i);
            if (attachment.path.equals(imagePath)) {
                if (!"".equals(attachment.serverId) && !"".equals(noteData.sid)) {
                    attachment.status = "D";
                    noteData.deletedPictureList.add(attachment);
                    noteData.pictureList.remove(i);
                } else {
                    noteData.pictureList.remove(i);
                }
                noteChanged = true;
            }
        }
        if (removeFromEditor) {
            contentEditor.deleteOnePicByPath(imagePath);
        }
    }

    /**
     * While recording or paused the tinted icon shows and the button takes no clicks; otherwise
     * the default icon and a new click listener are restored.
     */
    public void updateRecordButton(boolean isRecording, boolean isPause) {
        if (skinBitmap == null) {
            skinBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.skin_tab_accout);
            skinBitmap = CommonUtils.getColorBitmap(skinBitmap, AppConstants.theme_IconColor);
        }
        if (isRecording) {
            recordIcon.setImageBitmap(skinBitmap);
            recordLayout.setOnClickListener(null);
        } else if (isPause) {
            recordIcon.setImageBitmap(skinBitmap);
            recordLayout.setOnClickListener(null);
        } else {
            recordIcon.setImageResource(R.drawable.add_tool_record);
            recordLayout.setOnClickListener(createClickListener());
        }
    }

    void showViewAnimated(View view) {
        final int height = CommonUtils.dip2px(activity, 60f) + 1;
        // Skips the animation when the editor plus the bar height already reaches the full layout
        // height. Example: a 600-pixel layout with a 540-pixel editor and a 61-pixel bar returns
        // early.
        if (contentEditor.getAllLayout() != null && contentEditor.getHeight() + height >= contentEditor.getAllLayout().getHeight()) {
            return;
        }

        if (showAnimation == null) {
            showAnimation = new CollapseAnimation(this, view, height);
            showAnimation.setDuration(400);
            showAnimation.setAnimationListener(new CollapseAnimationListener(this));
        }
        if (!animating) {
            view.startAnimation(showAnimation);
        }
    }

}

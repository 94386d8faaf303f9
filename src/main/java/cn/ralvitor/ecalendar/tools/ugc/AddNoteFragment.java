/*
 * Hosts the screen for writing a diary note: the body goes in a rich-text editor, with a title
 * field, a category, a date popup, a paper background, pictures and voice recordings. onCreateView
 * reads the launching intent and binds the views. It then either seeds a new note with a date,
 * weather and the last category, or loads an existing row on a worker thread. Worker threads post
 * numbered messages through a WeakMessageHandler to handlerMessage, which updates the editor and
 * the loading view. Pickers report back through onActivityResult, and saveNote and dealClose
 * compare the shared EcalendarTableNoteBook against a loaded snapshot to insert, update, mark
 * deleted or just close.
 */
package cn.ralvitor.ecalendar.tools.ugc;

import android.app.Activity;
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import de.greenrobot.event.EventBus;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.EcalendarTableNoteBook;
import cn.ralvitor.ecalendar.bean.NoteBookMediaBean;
import cn.ralvitor.ecalendar.bean.WeatherBean;
import cn.ralvitor.ecalendar.bean.WeathersBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.ImageCompressor;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.customviews.imageviewer.ImageViewer2;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.RefreshManager;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.parser.WeatherDataLoader;
import cn.ralvitor.ecalendar.tools.notebook.NoteBookGroupActivity;
import cn.ralvitor.ecalendar.tools.notebook.NoteDateEditor;
import cn.ralvitor.ecalendar.tools.notebook.NotePaperManager;
import cn.ralvitor.ecalendar.tools.notebook.NotebookUtils;
import cn.ralvitor.ecalendar.tools.notebook.PaperBackgroundActivity;
import cn.ralvitor.ecalendar.tools.notebook.RichTextEditor;
import cn.ralvitor.ecalendar.tools.notebook.imagelvjing.DealImageActivity;
import cn.ralvitor.ecalendar.tools.record.RecordChange;
import cn.ralvitor.ecalendar.view.ETScrollView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// 添加日记fragment。
public class AddNoteFragment extends Fragment implements MessageListener {

    // 整个view
    private View rootView = null;
    // 声明主Activity
    private Activity activity = null;
    /**
     * Body editor; its HTML is copied into noteBook.title on save and close, and its listener
     * forwards picture taps, record playback and media deletion back into this fragment.
     */
    private RichTextEditor richTextEditor;
    // 临时变量
    public String contentTEMP = "";
    /**
     * Snapshot of noteBook.image taken when an existing note is loaded; isNoteUnchanged compares
     * against it with equals, so it stays a non-null string.
     */
    public String imageTEMP = "";
    /**
     * Snapshot of the loaded category id; stays -1 for a new note, whose unchanged check is never
     * made.
     */
    public int catIdValueTemp = -1;

    /**
     * Date and time snapshot filled only by getNotebeanFromDB; isNoteUnchanged compares the
     * popup-synced fields of noteBook against these five values.
     */
    private int savedYear = 0;
    private int savedMonth = 0;
    private int savedDate = 0;
    private int savedHour = 0;
    private int savedMinute = 0;
    /**
     * Snapshot of the loaded noteBook.note (the title field's text), or "" when it was empty, so
     * the unchanged check never compares against null.
     */
    private String savedNote = "";

    /**
     * The single bean shared by the UI thread, the worker threads and the date popup; every save,
     * delete and comparison reads this object.
     */
    private EcalendarTableNoteBook noteBook = new EcalendarTableNoteBook();
    /**
     * Created lazily on the first calendar click and reused afterwards; while it is null,
     * syncDateFromPopup leaves the note's date untouched.
     */
    private NoteDateEditor datePopup = null;

    // 上次scrollview移动到的位置
    private int scrollY;

    /**
     * Body text passed by the launching intent; applyIntentContent places it into the editor after
     * any shared text, so it wins when both are present.
     */
    private String textContent = "";
    /**
     * Picture paths from the launching intent, compressed and inserted by applyIntentContent; null
     * means none were passed.
     */
    private ArrayList<String> imageUrls = null;
    /**
     * Per-picture rotation values matched to imageUrls by position; a picture without an entry
     * reuses the last value read, starting from 0.
     */
    private ArrayList<Integer> orientations = null;
    /**
     * Marker id meaning a new note; both the intent lookup of data_id and the save and close
     * decisions compare against it.
     */
    private final int defaultId = -1;
    /**
     * Intent actionType: a value of 3 changes how pictures are compressed, and 1 or 4 makes the
     * source files be deleted after compression.
     */
    private int actionType = 0;

    /**
     * Set by any picture or voice addition or removal, because those edits do not show up in the
     * text and date comparisons of isNoteUnchanged.
     */
    private boolean dataChanged = false;// 数据是否发生改变.

    // 判断是从手机桌面widget里点击的录音,还是点击自动开启录音
    private boolean isRecording = false;
    /**
     * When true, a newly inserted note shows the widget confirmation toast.
     */
    private boolean isWidgetAdd = false;
    private String title = "";
    private ImageView recordIcon;
    private RelativeLayout voiceLayout;
    private ImageView backgroundView;
    private ImageView paperOverlay;
    private ImageView addImageButton;
    private ImageView paperBgButton;
    private ImageView calendarButton;
    private AppSettings appSettings;
    private LinearLayout toolbarLayout;
    /**
     * Receives record, playback and voice-deletion requests; every call through it is guarded by a
     * null check because it may be set after the views exist.
     */
    private UGCDataAddActivity.VoiceActionListener recordListener;
    private LinearLayout categoryLayout;
    private TextView categoryText;
    private EditText titleEdit;
    private AppPreferences preferences;

    /**
     * Tinted copy of the record icon, built once by refreshRecordButtonStatus and reused on each
     * state change.
     */
    private Bitmap recordIconBitmap;
    private Animation hideAnimation;
    /**
     * Shared by the show and hide animations, so a request that arrives while either one runs is
     * ignored rather than restarting the toolbar resize.
     */
    boolean animating = false;
    private Animation showAnimation;
    /**
     * Background name of the loaded note, compared in isNoteUnchanged so that picking a new paper
     * counts as a change.
     */
    private String noteBg;
    /**
     * Last decoded paper tile; onDestroy recycles it.
     */
    private Bitmap paperBitmap;
    private BitmapDrawable paperDrawable;
    private View focusView;

    /**
     * Delivers worker-thread messages to handlerMessage on the UI thread: 3 after a database load,
     * 10 per compressed picture, 11 and 12 to show and hide the loading view, and 15 to append
     * pictures missing from the editor.
     */
    private WeakMessageHandler handler = new WeakMessageHandler(this);

    private LoadingView loadingView;

    /**
     * Fetched lazily in applyPaperBackground, the only place it is used.
     */
    private NotePaperManager paperBgManager;

    /**
     * Bridges editor events to this fragment: playback goes to recordListener, picture taps open
     * the viewer, and media deletions update the note's lists.
     */
    private RichTextEditor.RichTextListener editorListener = new RichTextEditor.RichTextListener() {

        @Override
        public void onPlayOneRecord(String path) {
            if (recordListener != null) {
                recordListener.onPlayOneRecord(path);
            }
        }

        @Override
        public void onPictureView(String path) {
            // An empty path cannot be matched to a picture, so nothing opens.
            if (TextUtils.isEmpty(path)) {
                return;
            }

            if (noteBook != null) {
                if (noteBook.picList != null && noteBook.picList.size() > 0) {
                    try {
                        // Stays -1 unless some picture path contains the tapped path; the loop
                        // keeps going, so with several matches the last one is chosen.
                        int pos = -1;

                        String[] picPaths = new String[noteBook.picList.size()];
                        for (int i = 0; i < picPaths.length; i++) {
                            picPaths[i] = noteBook.picList.get(i).path;
                            if (picPaths[i].contains(path)) {
                                pos = i;
                            }
                        }

                        // The tapped picture is not in picList, so the viewer is not opened; the
                        // request code 105 result later maps returned positions back to picList.
                        if (pos == -1) {
                            return;
                        }

                        Intent intent = new Intent(activity, ImageViewer2.class);
                        intent.putExtra("pic_paths", picPaths);
                        intent.putExtra("isAddData", true);
                        intent.putExtra("position", pos);
                        // The viewer gets every picture path, so the positions it returns index
                        // picList directly.
                        startActivityForResult(intent, deletePicRequestCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onDeletePictureOrRecord(String picPath, String recordPath) {
            // Either argument may be empty; removeMediaByPath handles pictures and recordings
            // independently.
            removeMediaByPath(picPath, recordPath);
        }
    };
    /**
     * Request codes for the image viewer and the paper picker; onActivityResult switches on these
     * values together with 7 for categories and 100 for new pictures.
     */
    private final int deletePicRequestCode = 105;
    private final int paperBgRequestCode = 106;

    /**
     * Empty constructor needed for fragment re-creation; newInstance calls it too.
     */
    public AddNoteFragment() {
    }

    // 在指定光标位置插入图片
    private void insertPicAtCursor(NoteBookMediaBean bean) {
        // Keeps picList in the same order as images appear in the editor, so list positions match
        // what the viewer and deletions use; any exception leaves the list as it was.
        try {

            // Index of the editor child holding the cursor; 0 or below means the cursor is at or
            // before the first child.
            int index = richTextEditor.getCurrentCursorIndex();
            if (index <= 0) {
                // 没有输入框或光标在第一个
                noteBook.picList.add(0, bean);
            } else if (index >= richTextEditor.getLastIndex()) {
                // 最后输入框或在最后输入框中
                noteBook.picList.add(bean);
            } else {
                // 在中间
                int picIndex = richTextEditor.getImageViewCount(0, index);
                // picIndex counts image views before the cursor, so with one image above the
                // cursor at child 3 the bean goes to position 1; a count past the end appends
                // instead.
                if (picIndex >= noteBook.picList.size()) {
                    noteBook.picList.add(bean);
                } else {
                    noteBook.picList.add(picIndex, bean);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Guards the save path: a title of 100 or more characters shows an error with the cursor moved
     * to the end and the keyboard raised, and nothing is saved.
     */
    private void checkTitleAndSave() {
        int length = titleEdit.getText().toString().length();
        if (length >= 100) {
            titleEdit.setError(CommonUtils.errorHtml(activity, R.string.title_too_long));
            titleEdit.setSelection(length);
            titleEdit.requestFocus();
            CommonUtils.showKeyBord(titleEdit);
        } else {
            saveNote();
        }
    }

    /**
     * Places intent-supplied text and pictures into the note; text longer than 20 characters keeps
     * only its first 20 as the provisional title, e.g. 25 characters yield a 20-character title.
     */
    private void applyIntentContent(String intentTitle, final ArrayList<String> images) {
        if (!TextUtils.isEmpty(intentTitle)) {
            noteBook.note = intentTitle;
            if (noteBook.note.length() > 20) {
                noteBook.title = noteBook.note.substring(0, 20);
            } else {
                noteBook.title = noteBook.note;
            }
            richTextEditor.setText(noteBook.note);
        }
        if (images != null) {
            // Created here because compressed pictures are added to picList on the UI thread as
            // messages arrive.
            if (noteBook.picList == null) {
                noteBook.picList = new ArrayList<>();
            }

            loadingView.setText(R.string.note_saving);
            // Compression runs off the UI thread; message 11 shows the loading view, one message
            // 10 per successfully compressed picture inserts it, and 12 hides the loading view.
            ApplicationManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    ImageCompressor compressor = new ImageCompressor();
                    handler.sendEmptyMessage(11);
                    int orientation = 0;
                    for (int i = 0; i < images.size(); i++) {
                        String path = images.get(i);
                        if (orientations != null && i < orientations.size()) {
                            orientation = orientations.get(i);
                        }
                        NoteBookMediaBean bean = new NoteBookMediaBean();

                        // A null result means compression failed; that picture is skipped, but the
                        // loop still continues with the next one.
                        bean.path = compressor.compressImage(path, orientation, actionType == 3);

                        if (bean.path != null) {
                            bean.size = String.valueOf(new File(bean.path).length());
                            bean.action = "A";
                            Message msg = handler.obtainMessage();
                            msg.what = 10;
                            msg.obj = bean;
                            handler.sendMessage(msg);
                        }

                        // For these action types the source file is removed after compression,
                        // whether or not compression produced a result.
                        if (actionType == 1 || actionType == 4) {
                            File file = new File(path);
                            if (file.isFile() && file.exists()) {
                                file.delete();
                            }
                        }
                    }

                    handler.sendEmptyMessage(12);
                }
            });
        }
    }

    /**
     * Turns a shared image URI into a file path and sends it to DealImageActivity with actionType
     * 3; the result comes back under request code 100 and is handled like a picked picture.
     */
    private void handleImageUri(Uri imageUri) {
        if (imageUri != null) {
            String imgPath = "";
            // A file URI already carries the path; other schemes besides file and content leave
            // imgPath empty and nothing is opened.
            if (imageUri.toString().startsWith("file://")) {
                // 对应   imageUri   =   Uri.from(new   File(path))
                imgPath = imageUri.getPath();
            } else if (imageUri.toString().startsWith("content://")) {
                // 对应   imageUri   =   content://media/external/images/media/1236
                // 获取到_id
                String path = imageUri.getPath();
                // The last path segment is used as the MediaStore _id, e.g. a path ending in
                // /media/1236 gives the id 1236.
                String good = path.substring(path.lastIndexOf("/") + 1, path.length());

                Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, "_id=?", new String[]{good}, null);
                // With no matching row or an empty DATA column, imgPath stays empty and no picker
                // is started.
                if (cursor != null && cursor.moveToFirst()) {
                    String dataPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    if (!TextUtils.isEmpty(dataPath)) {
                        imgPath = convertCodeAndGetText(dataPath);
                    }
                }

                // The cursor is closed whether or not a row was found.
                if (null != cursor) {
                    cursor.close();
                }
            }

            if (!TextUtils.isEmpty(imgPath)) {
                Intent intent = new Intent(activity, DealImageActivity.class);
                intent.putExtra("photoUrl", imgPath);
                intent.putExtra("actionType", 3);//分享图片
                startActivityForResult(intent, 100);
            }
        }
    }

    /**
     * Removes every picture whose path equals removePath; walking backwards keeps the remaining
     * indices valid while items are removed.
     */
    private void removePicByPath(String removePath, boolean needDealWith) {
        for (int i = noteBook.picList.size() - 1; i >= 0; i--) {
            NoteBookMediaBean bean = noteBook.picList.get(i);
            if (bean.path.equals(removePath)) {
                // A picture with a media id on a note with a sid is moved to deletePicList marked
                // "D" so the deletion can be recorded; otherwise it is simply dropped.
                if (!"".equals(bean.mideaId) && !"".equals(noteBook.sid)) {
                    bean.action = "D";
                    noteBook.deletePicList.add(bean);
                    noteBook.picList.remove(i);
                } else {
                    noteBook.picList.remove(i);
                }

                dataChanged = true;
            }
        }

        // Callers whose editor already removed the picture pass false; the viewer-result path
        // passes true so the editor drops it as well.
        if (needDealWith) {
            richTextEditor.deleteOnePicByPath(removePath);
        }

    }

    /**
     * Removes a picture and a recording independently; for recordings only the first matching
     * entry is removed, and the listener is told only if one was found.
     */
    private void removeMediaByPath(String picPath, String recordPath) {
        boolean findRecord = false;
        if (!TextUtils.isEmpty(picPath) && noteBook.picList != null) {
            removePicByPath(picPath, false);
        }
        if (!TextUtils.isEmpty(recordPath) && noteBook.voiceList != null) {
            for (int i = noteBook.voiceList.size() - 1; i >= 0; i--) {
                NoteBookMediaBean bean = noteBook.voiceList.get(i);
                if (bean.path.equals(recordPath)) {
                    findRecord = true;
                    // Same rule as for pictures: a recording with a media id on a note with a sid
                    // goes to deleteVoiceList marked "D" instead of being dropped outright.
                    if (!"".equals(bean.mideaId) && !"".equals(noteBook.sid)) {
                        bean.action = "D";
                        noteBook.deleteVoiceList.add(bean);
                        noteBook.voiceList.remove(i);
                    } else {
                        noteBook.voiceList.remove(i);
                    }
                    dataChanged = true;
                    break;
                }
            }

            if (findRecord && recordListener != null) {
                recordListener.onDeleteVoice(recordPath);
            }
        }
    }

    //遍历图片
    private Hashtable<String, String> parseImagePaths(String content) {
        // Returns normalized img src paths as keys; message 15 uses them to find pictures that the
        // editor's HTML lacks.
        Hashtable<String, String> hasTable = new Hashtable<>();
        if (TextUtils.isEmpty(content)) {
            return hasTable;
        }

        String temp;
        String imgRegex = "<img.*?>";
        String srcRegex = "src=\".*?\"";
        Pattern pImage = Pattern.compile(imgRegex, Pattern.CASE_INSENSITIVE);
        Matcher matchImage = pImage.matcher(content);
        Pattern pSrc = Pattern.compile(srcRegex);
        while (matchImage.find()) {
            Matcher matchSrc = pSrc.matcher(matchImage.group());
            if (matchSrc.find()) {
                temp = matchSrc.group();
                temp = temp.substring(5, temp.length() - 1).replace("file://", "");
                // Strips a suffix that runs from .w or !w up to the next .jpg, e.g.
                // /x/a.jpg!w200.jpg becomes /x/a.jpg, so the key matches the plain path in
                // picList.
                temp = temp.replaceAll("\\.w.*?\\.jpg", "");
                temp = temp.replaceAll("!w.*?\\.jpg", "");
                hasTable.put(temp, temp);
            }
        }

        return hasTable;
    }

    /**
     * Fills the note's city and weather on a worker thread; city, temperatures and weather are
     * reset first, so with no usable forecast they stay empty while the city name is set.
     */
    private void loadWeather(final int year, final int month, final int date) {
        ApplicationManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    noteBook.city = appSettings.getCityName();
                    noteBook.temph = "";
                    noteBook.templ = "";
                    noteBook.weather = "";
                    // Calendar.MONTH is zero-based, so 1 is added to compare with the note's
                    // 1-based month.
                    int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
                    WeathersBean weathersBean = WeatherDataLoader.getWeatherBeanFromDbAndNet(activity, noteBook.city, appSettings.getCityKey());
                    // Only the month is compared, not the year, so a note dated in the current
                    // month is looked up while one in any other month keeps empty weather fields.
                    if (weathersBean.weatherList.size() > 0 && month == currentMonth) {
                        int lastWeatherPosition = weathersBean.getFixeddayPosition(year, month, date);
                        // A position of -1 or one outside the list means no forecast entry for
                        // that day.
                        if (lastWeatherPosition != -1 && lastWeatherPosition < weathersBean.weatherList.size()) {
                            WeatherBean bean = weathersBean.weatherList.get(lastWeatherPosition);
                            if (!TextUtils.isEmpty(bean.low)) {
                                noteBook.templ = bean.low;
                            }
                            if (!TextUtils.isEmpty(bean.high)) {
                                noteBook.temph = bean.high;
                            }

                            // Day or night decides which description is used; an empty description
                            // leaves weather as "".
                            if (CommonUtils.checkIsDateOrNight(bean)) {
                                if (!TextUtils.isEmpty(bean.daytype)) {
                                    noteBook.weather = bean.daytype;
                                }
                            } else {
                                if (!TextUtils.isEmpty(bean.nighttype)) {
                                    noteBook.weather = bean.nighttype;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Collapses the toolbar from about 60dp to 0 over 400 ms and then hides it; it does nothing
     * when the editor height plus that toolbar height already reaches the height of the editor's
     * full layout.
     */
    private void hideView(final View v) {
        // The extra pixel is added to the converted 60dp; showView uses the same height so both
        // animations cover the same range.
        final int height = CommonUtils.dip2px(activity, 60) + 1;
        if (richTextEditor.getAllLayout() != null && richTextEditor.getHeight() + height >= richTextEditor.getAllLayout().getHeight()) {
            return;
        }

        if (hideAnimation == null) {
            // Built once, capturing the view from the first call; the scroll listener only ever
            // passes toolbarLayout.
            hideAnimation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    // At the final frame the view is hidden rather than left at height 0; earlier
                    // frames shrink it linearly, e.g. at 0.5 a 181-pixel height becomes 90.
                    if (interpolatedTime == 1) {
                        v.setVisibility(View.GONE);
                    } else {
                        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                        layoutParams.height = (int) (height - height * interpolatedTime);
                        v.requestLayout();
                    }

                }

                @Override
                public boolean willChangeBounds() {
                    // Returning true tells the animation framework that the view's bounds change,
                    // which the height changes require.
                    return true;
                }

            };

            hideAnimation.setDuration(400);
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationEnd(Animation animation) {
                    animating = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                    animating = true;

                }

            });
        }

        if (!animating) {
            v.startAnimation(hideAnimation);
        }

    }

    /**
     * Must run before initView and initData, since initData reads these fields and preferences.
     */
    private void readIntentExtras() {
        title = activity.getIntent().getStringExtra("title");
        textContent = activity.getIntent().getStringExtra("textContent");
        imageUrls = activity.getIntent().getStringArrayListExtra("imageUrls");
        orientations = activity.getIntent().getIntegerArrayListExtra("orientation");
        actionType = activity.getIntent().getIntExtra("actionType", 0);
        isRecording = activity.getIntent().getBooleanExtra("isRecording", false);
        isWidgetAdd = activity.getIntent().getBooleanExtra("isWidgetAdd", false);
        preferences = AppPreferences.getInstance(activity);
    }

    /**
     * True when the body HTML, title text, image and both media lists are empty; the HTML counts
     * as empty after tags and newlines are removed and trimmed, e.g. "<p>\n</p>" reduces to "",
     * and a body containing "inputs" never counts as empty.
     */
    private boolean isNoteEmpty() {
        return TextUtils.isEmpty(noteBook.note) && TextUtils.isEmpty(noteBook.image) && (TextUtils.isEmpty(noteBook.title) || (TextUtils.isEmpty(noteBook.title.replaceAll("(<.*?>)|" + "\n", "").trim()))) && !noteBook.title.contains("inputs") && (noteBook.picList == null || noteBook.picList.size() == 0) && (noteBook.voiceList == null || noteBook.voiceList.size() == 0);//判断笔记是否为空
    }

    /**
     * Only called for existing notes: compares title text, image, date, time, category and
     * background against the loaded snapshot, and the body after stripping tags and newlines; any
     * media edit fails it through dataChanged.
     */
    private boolean isNoteUnchanged() {
        return noteBook.note.equals(savedNote) && noteBook.image.equals(imageTEMP) && noteBook.syear == savedYear && noteBook.smonth == savedMonth && noteBook.sdate == savedDate && noteBook.shour == savedHour && noteBook.sminute == savedMinute && noteBook.title.replaceAll("(<.*?>)|" + "\n", "").trim().equals(contentTEMP.replaceAll("(<.*?>)|" + "\n", "").trim()) && noteBook.catId == catIdValueTemp && !dataChanged && noteBook.note_bg.equals(noteBg);//笔记没有任何改变
    }

    /**
     * Handles ACTION_SEND: shared text becomes the title text and body, using the same
     * 20-character rule as applyIntentContent, and a shared stream goes through handleImageUri.
     */
    private void handleSendIntent() {
        Intent intent = activity.getIntent();
        String action = intent.getAction();
        if (Intent.ACTION_SEND.equals(action)) {
            String textContent = intent.getStringExtra(Intent.EXTRA_TEXT);
            MLog.d("textContent--->" + textContent);
            if (!TextUtils.isEmpty(textContent)) {
                noteBook.note = textContent;
                if (noteBook.note.length() > 20) {
                    noteBook.title = noteBook.note.substring(0, 20);
                } else {
                    noteBook.title = noteBook.note;
                }
                richTextEditor.setText(noteBook.note);
            }

            Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            MLog.d("imageUri--->" + imageUri);
            if (imageUri != null && !TextUtils.isEmpty(imageUri.toString())) {
                handleImageUri(imageUri);
            }
        }
    }

    /**
     * Applies the chosen paper: a drawable is decoded and tiled in both directions, with an
     * optional second layer shown on the overlay; otherwise a plain color is used and the overlay
     * hidden.
     */
    private void applyPaperBackground() {
        if (paperBgManager == null) {
            paperBgManager = NotePaperManager.getInstance();
        }

        NotePaperManager.PaperBackground bg = paperBgManager.getPaperBg(activity, noteBook.note_bg);
        if (bg.bgDrawable != 0) {
            // Each call decodes a new bitmap into paperBitmap; only the one held at onDestroy is
            // recycled there.
            paperBitmap = BitmapFactory.decodeResource(getResources(), bg.bgDrawable);
            paperDrawable = new BitmapDrawable(paperBitmap);
            paperDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            paperDrawable.setDither(true);

            backgroundView.setBackgroundDrawable(paperDrawable);

            if (bg.secondDrawable == 0) {
                paperOverlay.setVisibility(View.GONE);
            } else {
                paperOverlay.setVisibility(View.VISIBLE);
                paperOverlay.setImageResource(bg.secondDrawable);
            }
        } else {
            paperOverlay.setVisibility(View.GONE);
            backgroundView.setBackgroundColor(bg.bgColor);
        }

        // The default paper uses a fixed hint color; other papers derive hints from their text
        // colors at half alpha.
        if (TextUtils.equals(bg.bgName, "note_bg_0")) {
            titleEdit.setHintTextColor(getResources().getColor(R.color.note_hint_default_bg));
            richTextEditor.setHintTextColor(getResources().getColor(R.color.note_hint_default_bg));
        } else {
            titleEdit.setHintTextColor(CommonUtils.getColorAlpha(0.5f, bg.titleColor));
            richTextEditor.setHintTextColor(CommonUtils.getColorAlpha(0.5f, bg.contentColor));
        }
        titleEdit.setTextColor(bg.titleColor);
        richTextEditor.setTextColor(bg.contentColor);
    }

    /**
     * Copies the editor HTML into title and the trimmed title field into note, serializes the
     * bean, then decides: an existing note is marked deleted if empty, closed if unchanged, or
     * updated; a new note is refused with a toast if empty, otherwise inserted.
     */
    private void saveNote() {
        noteBook.lineType = 1;
        noteBook.sub_catid = 0;
        noteBook.title = richTextEditor.getHtmlText();
        noteBook.note = titleEdit.getText().toString().trim();
        // The data string is rebuilt before the emptiness checks; insertOrUpdateOneNote rebuilds
        // it again before writing.
        noteBook.data = noteBook.beanToJsonString();

        if (noteBook.id != defaultId) {
            if (isNoteEmpty()) {//笔记是否为空
                deleteOneNote(noteBook);// 内容为空，删除原来的文字
                // The isDelete extra tells the caller the note was removed rather than edited.
                Intent intent = new Intent();
                intent.putExtra("isDelete", true);
                activity.setResult(Activity.RESULT_OK, intent);
                ((EFragmentActivity) activity).close();
                return;
            } else if (isNoteUnchanged()) {
                closeActivity();
            } else {
                insertOrUpdateOneNote(noteBook);
                activity.setResult(Activity.RESULT_OK);
                ((EFragmentActivity) activity).close();
            }
            // Not reached by the deletion branch, which returns right after closing.
            hideKeyBoard();
        } else {
            if (isNoteEmpty()) {
                CommonUtils.Toast(activity, "请添加内容后进行保存");
            } else {
                hideKeyBoard();
                insertOrUpdateOneNote(noteBook);
                activity.setResult(Activity.RESULT_OK);
                ((EFragmentActivity) activity).close();
            }
        }
    }

    /**
     * A category id of -1 shows the default label; any other id is resolved to its name.
     */
    private void refreshCategoryName() {
        if (noteBook.catId == -1) {
            categoryText.setText(R.string.note_category_default);
        } else {
            categoryText.setText(NotebookUtils.getCategoryName(activity, noteBook.catId));
        }
    }

    /**
     * Copies date, time and weather chosen in the popup into noteBook and recomputes time; the
     * month is reduced by 1 because Calendar months are zero-based, so smonth 5 is set as 4.
     */
    private void syncDateFromPopup() {
        if (datePopup != null) {
            EcalendarTableNoteBook nb = datePopup.getNb();
            noteBook.syear = nb.syear;
            noteBook.smonth = nb.smonth;
            noteBook.sdate = nb.sdate;
            noteBook.shour = nb.shour;
            noteBook.sminute = nb.sminute;
            noteBook.weather = nb.weather;
            noteBook.city = nb.city;
            noteBook.temph = nb.temph;
            noteBook.templ = nb.templ;

            // Seconds and milliseconds come from the current clock, since set() only replaces year
            // through minute.
            Calendar tempCal = Calendar.getInstance();
            tempCal.set(noteBook.syear, noteBook.smonth - 1, noteBook.sdate, noteBook.shour, noteBook.sminute);
            noteBook.time = tempCal.getTimeInMillis();
        }
    }

    /**
     * Runs on the UI thread after the database load: it applies the paper, hands the stored HTML
     * and voice list to the editor with the handler, fills the title field from note, and shows
     * the category.
     */
    private void fillNoteData(EcalendarTableNoteBook book) {
        applyPaperBackground();
        if (!TextUtils.isEmpty(book.title)) {
            loadingView.setText(R.string.loading_please_wait);
            richTextEditor.setHtmlText(book.title, handler, book.voiceList);
        }
        if (!TextUtils.isEmpty(book.note)) {
            titleEdit.setText(book.note);
        }

        refreshCategoryName();
    }

    /**
     * Asks before leaving. Type 1 is an existing note that is now empty, and its positive button
     * marks it deleted. Type 2 saves unless the title has 100 or more characters. Both types
     * discard through the negative button.
     */
    private void showSaveDialog(final int type) {
        MessageDialog dialog = new MessageDialog(activity);
        dialog.setTitle(R.string.dialog_title_tip);
        dialog.setMessage(getResources().getString(R.string.note_unsaved));
        dialog.setPositiveButton(activity.getString(R.string.dialog_exit), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (type == 1) {
                    deleteOneNote(noteBook);
                    Intent intent = new Intent();
                    intent.putExtra("isDelete", true);
                    activity.setResult(Activity.RESULT_OK, intent);
                    ((EFragmentActivity) activity).close();
                } else {
                    //判断标题长度
                    int length = titleEdit.getText().toString().length();
                    if (length >= 100) {
                        titleEdit.setError(CommonUtils.errorHtml(activity, R.string.title_too_long));
                        titleEdit.requestFocus();
                    } else {
                        insertOrUpdateOneNote(noteBook);
                        activity.setResult(Activity.RESULT_OK);
                        ((EFragmentActivity) activity).close();
                    }
                }
            }
        });
        dialog.setNegativeButton(getResources().getString(R.string.dialog_discard), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        dialog.show();
    }

    /**
     * Grows the toolbar from 0 to about 60dp over 400 ms; the first frame makes it visible at
     * height 0 so it does not flash at full size.
     */
    private void showView(final View v) {
        final int height = CommonUtils.dip2px(activity, 60) + 1;
        if (showAnimation == null) {
            showAnimation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    // At interpolated time 0 the height is forced to 0 before showing; later
                    // frames scale it, e.g. at 0.5 a 181-pixel target gives 90.
                    if (interpolatedTime == 0) {
                        v.getLayoutParams().height = 0;
                        v.setVisibility(View.VISIBLE);
                        v.requestLayout();
                    } else {
                        v.getLayoutParams().height = (int) (height * interpolatedTime);
                        v.requestLayout();
                    }
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };

            showAnimation.setDuration(400);
            showAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    animating = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animating = false;
                }
            });
        }

        if (!animating) {
            v.startAnimation(showAnimation);
        }

    }

    /**
     * For a new note it picks category, date, time, weather and paper on the spot; for an existing
     * id it starts the asynchronous load. Shared content, intent text, title and an automatic
     * recording start are then applied in that order.
     */
    private void initData() {
        int id = activity.getIntent().getIntExtra("data_id", defaultId);
        if (id == defaultId) {
            int syear = activity.getIntent().getIntExtra("year", 0);
            int smonth = activity.getIntent().getIntExtra("month", 0);
            int sdate = activity.getIntent().getIntExtra("date", 0);

            noteBook.catId = activity.getIntent().getIntExtra("catId", -1);
            // Ids of 0 or below are treated as no category, so the last selected one from
            // preferences is used instead.
            if (noteBook.catId <= 0) {
                noteBook.catId = -1;
            }
            if (noteBook.catId == -1) {
                noteBook.catId = preferences.getLastSelectCatId();
            } else {
                preferences.setLastSelectCatId(noteBook.catId);
            }
            refreshCategoryName();

            Calendar tempCal = Calendar.getInstance();
            // If any of year, month or date is missing (0), the whole date falls back to today;
            // the hour and minute always come from now.
            if (syear == 0 || smonth == 0 || sdate == 0) {
                noteBook.syear = tempCal.get(Calendar.YEAR);
                noteBook.smonth = tempCal.get(Calendar.MONTH) + 1;
                noteBook.sdate = tempCal.get(Calendar.DAY_OF_MONTH);
            } else {
                noteBook.syear = syear;
                noteBook.smonth = smonth;
                noteBook.sdate = sdate;
            }

            noteBook.shour = tempCal.get(Calendar.HOUR_OF_DAY);
            noteBook.sminute = tempCal.get(Calendar.MINUTE);

            // Calendar months are zero-based, so the stored 1-based month is reduced by 1 before
            // the time in milliseconds is computed.
            tempCal.set(noteBook.syear, noteBook.smonth - 1, noteBook.sdate, noteBook.shour, noteBook.sminute);
            noteBook.time = tempCal.getTimeInMillis();
            loadWeather(noteBook.syear, noteBook.smonth, noteBook.sdate);
            applyPaperBackground();
        } else {
            // The load runs on a worker thread and posts message 3, so views are filled later by
            // fillNoteData.
            getNotebeanFromDB(id);
        }

        handleSendIntent();

        applyIntentContent(textContent, imageUrls);

        if (!TextUtils.isEmpty(title)) {
            titleEdit.setText(title);
        }
        if (isRecording && recordListener != null) {
            recordListener.onRecordVoice();
        }
    }

    public static AddNoteFragment newInstance() {
        return new AddNoteFragment();
    }

    /***
     * 关闭当前Activity
     */
    public void closeActivity() {
        ((EFragmentActivity) activity).close();
    }

    /***
     * 编码格式转换
     */
    public String convertCodeAndGetText(String path) {
        // Compares the first three bytes of the path's default encoding with fixed values. Each
        // matching case is logged with an encoding name, and the path is round-tripped through
        // that encoding; any other prefix returns the path unchanged. A path shorter than three
        // bytes throws inside the try, which leaves "" as the result.
        String content = "";
        byte[] head = path.getBytes();
        try {
            byte[] b = new byte[3];
            for (int i = 0; i < 3; i++) {
                b[i] = head[i];
            }
            if (b[0] == -17 && b[1] == -69 && b[2] == -65) {
                MLog.d("utf-8");
                content = new String(path.getBytes("utf-8"), "utf-8");
            } else if (b[0] == -1 && b[1] == -2) {
                MLog.d("unicode");
                content = new String(path.getBytes("unicode"), "unicode");
            } else if ((b[0] == -2 && b[1] == -1)) {
                MLog.d("utf-16be");
                content = new String(path.getBytes("utf-16be"), "utf-16be");
            } else if ((b[0] == -1 && b[1] == -1)) {
                MLog.d("utf-16be");
                content = new String(path.getBytes("utf-16le"), "utf-16le");
            } else {
                MLog.d("GBK");
                content = path;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;

    }

    // 处理返回的按键事件
    public void dealClose() {
        // Back-press handling: it syncs the popup date and captures the editor and title the same
        // way saveNote does. Then it closes at once, or shows a save dialog when there is
        // something to save or confirm.
        syncDateFromPopup();

        noteBook.title = richTextEditor.getHtmlText().trim();
        noteBook.note = titleEdit.getText().toString().trim();
        noteBook.data = noteBook.beanToJsonString();

        // Existing note: empty asks with type 1, unchanged closes, changed asks with type 2. New
        // note: empty closes, otherwise it asks with type 2.
        if (noteBook.id != defaultId) {
            if (isNoteEmpty()) {
                showSaveDialog(1);
            } else if (isNoteUnchanged()) {
                closeActivity();
            } else {
                showSaveDialog(2);
            }
        } else {
            if (isNoteEmpty()) {
                closeActivity();
            } else {
                showSaveDialog(2);
            }
        }
    }

    /**
     * Always reports the key as consumed: an open date popup is dismissed first, otherwise the
     * close flow runs.
     */
    public boolean dealKeyBack() {
        if (datePopup != null && datePopup.isShowing()) {
            datePopup.dismiss();
            return true;
        } else {
            dealClose();
            return true;
        }
    }

    /**
     * The popup's date is copied in before the title check and save, so date edits are kept even
     * while the popup is open.
     */
    public void dealSaveDate() {
        syncDateFromPopup();
        checkTitleAndSave();
    }

    // 删除一条记事.
    public void deleteOneNote(EcalendarTableNoteBook mData) {
        // Deletion is recorded as flag 7 with isSyn 0 and passed to the light update. The widget
        // broadcast, the backup flag and the refresh then tell the rest of the app.
        CalendarDataManager db = CalendarDataManager.open(activity);
        mData.flag = 7;
        mData.isSyn = 0;
        db.updateOneDataToEcalendarTableDataLight(mData.id, 7, 0, true);
        BroadcastUtils.sendBroadcastFor8(activity, "cn.ralvitor.ecalendar.life_ACTION_SUISENT_ACTION_NOTEBOOKWIDGET_DBCHANGED");
        AppSettings.getInstance(activity).setIsTableDataNeedBackUp(true);
        RefreshManager.getInstance(activity).refreshAppBothForegroudBackground(mData.id, 7, mData.lineType, mData.sub_catid);
    }

    // 从数据库获取note
    public void getNotebeanFromDB(final int dataId) {
        ApplicationManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Reads the row by fixed column positions. Sub-category 8002 stores body and title
                // in swapped columns and uses plain newlines, so they are converted to <br> for
                // the HTML editor.
                Cursor cursor = CalendarDataManager.open(activity).getOneDataFromEcalendarTableData(dataId);
                if (cursor != null && cursor.moveToFirst()) {
                    noteBook.id = cursor.getInt(0);
                    noteBook.sid = cursor.getString(1);
                    noteBook.flag = cursor.getInt(2);
                    noteBook.isSyn = cursor.getInt(3);
                    noteBook.tx = cursor.getLong(4);
                    noteBook.lineType = cursor.getInt(5);
                    noteBook.sub_catid = cursor.getInt(28);
                    if (noteBook.sub_catid == 8002) {
                        noteBook.title = cursor.getString(7);
                        noteBook.title = noteBook.title.replace("\n", "<br>");
                        noteBook.note = cursor.getString(6);

                    } else {
                        noteBook.title = cursor.getString(6);
                        noteBook.note = cursor.getString(7);
                    }
                    // Style blocks are stripped from the body HTML before it reaches the editor.
                    if (noteBook.title.contains("<style")) {
                        noteBook.title = noteBook.title.replaceAll("<style.*?</style>", "");
                    }
                    noteBook.catId = cursor.getInt(8);
                    noteBook.isRing = cursor.getInt(9);
                    noteBook.isNormal = cursor.getInt(11);
                    noteBook.syear = cursor.getInt(12);
                    noteBook.smonth = cursor.getInt(13);
                    noteBook.sdate = cursor.getInt(14);
                    noteBook.shour = cursor.getInt(15);
                    noteBook.sminute = cursor.getInt(16);

                    noteBook.nyear = cursor.getInt(17);
                    noteBook.nmonth = cursor.getInt(18);
                    noteBook.ndate = cursor.getInt(19);
                    noteBook.nhour = cursor.getInt(20);
                    noteBook.nminute = cursor.getInt(21);

                    noteBook.advance = cursor.getInt(22);
                    noteBook.cycle = cursor.getInt(23);
                    noteBook.cycleWeek = cursor.getInt(24);
                    noteBook.data = cursor.getString(25);
                    noteBook.otherData = cursor.getString(26);
                    noteBook.time = cursor.getLong(27);
                    noteBook.format_versioncode = cursor.getInt(29);
                    noteBook.update_time = cursor.getLong(30);
                    noteBook.star = cursor.getInt(31);
                    // Fills the media lists and other extra fields from the stored data string, so
                    // the snapshot below also covers the background.
                    noteBook.jsonStringToBean(noteBook.data);
                    //赋值temp
                    imageTEMP = noteBook.image;
                    catIdValueTemp = noteBook.catId;
                    savedYear = noteBook.syear;
                    savedMonth = noteBook.smonth;
                    savedDate = noteBook.sdate;
                    savedHour = noteBook.shour;
                    savedMinute = noteBook.sminute;
                    noteBg = noteBook.note_bg;
                    if (!TextUtils.isEmpty(noteBook.title)) {
                        contentTEMP = noteBook.title;
                    } else {
                        contentTEMP = "";
                    }

                    if (!TextUtils.isEmpty(noteBook.note)) {
                        savedNote = noteBook.note;
                    } else {
                        savedNote = "";
                    }

                }

                if (cursor != null) {
                    cursor.close();
                }

                // Sent even when no row was found, so the UI still applies the paper and category
                // for the unchanged bean.
                handler.sendEmptyMessage(3);
            }

        });
    }

    @Override
    public void handlerMessage(Message msg) {
        // Messages arriving after the activity starts finishing are dropped, since the views may
        // be going away.
        if (activity.isFinishing()) {
            return;
        }


        switch (msg.what) {
            case 3:
                if (noteBook != null) {
                    fillNoteData(noteBook);
                }
                break;
            case 10:
                // Keeps picList order and the editor in step: the bean is placed by cursor
                // position, then the image is inserted into the editor.
                NoteBookMediaBean bean = (NoteBookMediaBean) msg.obj;
                insertPicAtCursor(bean);
                richTextEditor.insertImage(bean.path);
                break;
            case 11:
                loadingView.setVisibility(View.VISIBLE);
                break;
            case 12:
                loadingView.setVisibility(View.GONE);
                break;

            // Appends to the end of the editor each picture that is not marked "D" and whose path
            // is missing from the body's img tags. The loading view is then hidden.
            case 15:
                if (noteBook != null) {
                    int length = 0;
                    if (noteBook.picList != null) {
                        length = noteBook.picList.size();
                    }
                    if (length > 0) {
                        Hashtable<String, String> hasTable = parseImagePaths(noteBook.title);
                        for (int i = 0; i < length; i++) {
                            if (!noteBook.picList.get(i).action.equals("D")) {
                                String imgPath = noteBook.picList.get(i).path;
                                if (!hasTable.containsKey(imgPath)) {
                                    int lastIndex = richTextEditor.getLastIndex();
                                    richTextEditor.addImageViewAtIndex(lastIndex, imgPath);
                                }
                            }
                        }
                    }
                }
                loadingView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Both the title field and the editor are null-checked, so this can run before initView.
     */
    public void hideKeyBoard() {
        if (titleEdit != null) {
            CommonUtils.hideKeyBord(titleEdit);
        }

        if (richTextEditor != null) {
            richTextEditor.hideKeyBoard();
        }
    }

    // 初始化view
    public void initView() {
        // Binds the views and wires every clickable view to a listener from onClick, which tells
        // them apart by identity.
        categoryLayout = (LinearLayout) rootView.findViewById(R.id.ll_category);
        categoryLayout.setOnClickListener(onClick());
        categoryText = (TextView) rootView.findViewById(R.id.cat_tv);
        titleEdit = (EditText) rootView.findViewById(R.id.et_title);
        appSettings = AppSettings.getInstance(activity);
        calendarButton = (ImageView) rootView.findViewById(R.id.node_calendar);
        titleEdit.setOnClickListener(onClick());
        addImageButton = (ImageView) rootView.findViewById(R.id.iv_add_image_entrance);
        addImageButton.setOnClickListener(onClick());

        voiceLayout = (RelativeLayout) rootView.findViewById(R.id.rl_voice);
        recordIcon = (ImageView) rootView.findViewById(R.id.iv_voice);
        voiceLayout.setOnClickListener(onClick());

        backgroundView = (ImageView) rootView.findViewById(R.id.iv_bg);
        paperOverlay = (ImageView) rootView.findViewById(R.id.iv_bg_bottom);
        toolbarLayout = (LinearLayout) rootView.findViewById(R.id.tool_bar);
        richTextEditor = (RichTextEditor) rootView.findViewById(R.id.rich_edit);
        richTextEditor.setRichEditTextListener(editorListener);
        focusView = rootView.findViewById(R.id.focus_view);
        focusView.setOnClickListener(onClick());

        calendarButton.setOnClickListener(onClick());
        loadingView = (LoadingView) rootView.findViewById(R.id.layout_loading);

        paperBgButton = (ImageView) rootView.findViewById(R.id.paper_bg_button);
        paperBgButton.setOnClickListener(onClick());

        richTextEditor.setScrollViewListener(new ETScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Fires only when the vertical offset changes: reaching the top shows a hidden
                // toolbar, scrolling down hides a visible one, and the last offset is kept in
                // scrollY.
                if (scrollY != t) {
                    if (t <= 0 && toolbarLayout.getVisibility() == View.GONE) {
                        showView(toolbarLayout);
                    } else if (t > 0 && toolbarLayout.getVisibility() == View.VISIBLE) {
                        hideView(toolbarLayout);
                    }
                    scrollY = t;
                }
            }
        });

        setEditTextRequest();
    }

    /**
     * Ids of 0 or above are updated with flag 6; others are inserted with flag 5 and receive the
     * new row id. Both paths set isSyn 0, stamp update_time, reserialize the data, then broadcast,
     * mark backup and refresh.
     */
    public void insertOrUpdateOneNote(EcalendarTableNoteBook mData) {
        CalendarDataManager db = CalendarDataManager.open(activity);
        if (mData.id >= 0) {
            mData.flag = 6;
            mData.isSyn = 0;
            mData.update_time = System.currentTimeMillis();
            mData.data = mData.beanToJsonString();
            db.updateOneDataToEcalendarTableData(mData);
        } else {
            mData.flag = 5;
            mData.isSyn = 0;
            mData.update_time = System.currentTimeMillis();
            mData.data = mData.beanToJsonString();
            long insertId = db.insertOneDataToEcalendarTableData(mData);
            // The long row id is narrowed to int and stored, so a later save of the same bean
            // takes the update path.
            mData.id = (int) insertId;
            if (isWidgetAdd) {
                CommonUtils.Toast(activity, R.string.widget_note_added);
            }
        }

        BroadcastUtils.sendBroadcastFor8(activity, "cn.ralvitor.ecalendar.life_ACTION_SUISENT_ACTION_NOTEBOOKWIDGET_DBCHANGED");
        appSettings.setIsTableDataNeedBackUp(true);
        RefreshManager.getInstance(activity).refreshAppBothForegroudBackground(mData.id, mData.flag, mData.lineType, mData.sub_catid);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 6:
                    if (data != null) {

                        // Deletes all pictures when told to and no positions are given; otherwise
                        // the listed positions are removed from picList and the editor one by one
                        // in the given order.
                        boolean isDeleteAll = data.getBooleanExtra("isDeleteAll", false);
                        ArrayList<Integer> positionArray = data.getIntegerArrayListExtra("positionArray");
                        if (isDeleteAll && positionArray == null) {
                            for (NoteBookMediaBean bean : noteBook.picList) {
                                richTextEditor.deleteOnePicByPath(bean.path);
                            }
                            noteBook.picList.clear();
                        } else if (positionArray != null) {
                            int delPos = 0;
                            for (int i = 0; i < positionArray.size(); i++) {
                                delPos = positionArray.get(i);
                                NoteBookMediaBean bean = noteBook.picList.get(delPos);
                                richTextEditor.deleteOnePicByPath(bean.path);
                                // A picture with a media id on a note with a sid is kept in
                                // deletePicList as "D"; otherwise it is simply removed.
                                if (!"".equals(bean.mideaId) && !"".equals(noteBook.sid)) {
                                    bean.action = "D";
                                    noteBook.deletePicList.add(bean);
                                    noteBook.picList.remove(delPos);
                                } else {
                                    noteBook.picList.remove(delPos);
                                }
                            }
                        }

                        dataChanged = true;
                        handler.sendEmptyMessage(7);
                    }
                    break;
                case 7: //选择类型返回
                    if (data != null) {
                        // A returned id of 0 is normalized to -1, the default category, and
                        // remembered as the last selection.
                        noteBook.catId = data.getIntExtra("catid", -1);
                        if (noteBook.catId == 0) {
                            noteBook.catId = -1;
                        }
                        preferences.setLastSelectCatId(noteBook.catId);
                    }
                    refreshCategoryName();
                    break;
                case 100://返回的图片数据
                    if (data != null) {
                        ArrayList<String> pictures = data.getStringArrayListExtra("pictures");
                        ArrayList<Integer> orientationList = data.getIntegerArrayListExtra("orientation");
                        final int pictureActionType = data.getIntExtra("actionType", 0);
                        // Marks the note changed at once and compresses on a worker thread using
                        // the same message sequence 11, 10 per picture and 12 as
                        // applyIntentContent.
                        if (pictures != null && pictures.size() > 0) {
                            dataChanged = true;

                            if (noteBook.picList == null) {
                                noteBook.picList = new ArrayList<>();
                            }

                            loadingView.setText(R.string.note_saving);

                            ApplicationManager.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    ImageCompressor compressor = new ImageCompressor();
                                    handler.sendEmptyMessage(11);
                                    int orientation = 0;
                                    for (int i = 0; i < pictures.size(); i++) {
                                        if (orientationList != null && i < orientationList.size()) {
                                            orientation = orientationList.get(i);
                                        }
                                        String path = pictures.get(i);

                                        NoteBookMediaBean bean = new NoteBookMediaBean();

                                        long time = System.currentTimeMillis();
                                        bean.path = compressor.compressImage(path, orientation, pictureActionType == 3);

                                        // Each picture takes at least about 150 ms, e.g. a 40 ms
                                        // compression sleeps 110 ms, so insert messages arrive
                                        // spaced out.
                                        long load = System.currentTimeMillis() - time;
                                        if (load < 150) {
                                            //小于150ms，让他等待一点时间
                                            try {
                                                Thread.sleep(150 - load);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        if (bean.path != null) {
                                            bean.size = String.valueOf(new File(bean.path).length());
                                            bean.action = "A";
                                            Message msg = handler.obtainMessage();
                                            msg.what = 10;
                                            msg.obj = bean;
                                            handler.sendMessage(msg);
                                        }

                                        if (pictureActionType == 1 || pictureActionType == 4) {
                                            File file = new File(path);
                                            if (file.isFile() && file.exists()) {
                                                file.delete();
                                            }
                                        }
                                    }
                                    handler.sendEmptyMessage(12);
                                }
                            });
                        }
                    }
                    break;
                case deletePicRequestCode:
                    if (data != null) {
                        // Paths are collected first and removed afterwards, so removing one
                        // picture does not shift the positions used for the others.
                        ArrayList<Integer> delPicList = data.getIntegerArrayListExtra("DelPositionArray");
                        if (delPicList != null) {
                            ArrayList<String> delPaths = new ArrayList<>();
                            for (int i = 0; i < delPicList.size(); i++) {
                                delPaths.add(noteBook.picList.get(delPicList.get(i)).path);
                            }
                            for (int i = 0; i < delPaths.size(); i++) {
                                removePicByPath(delPaths.get(i), true);
                            }
                        }
                    }

                    break;
                case paperBgRequestCode:
                    if (data != null) {
                        // The picked background name replaces the note's and is applied at once;
                        // isNoteUnchanged then sees it differs from noteBg.
                        noteBook.note_bg = data.getStringExtra("note_bg");
                        applyPaperBackground();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds a new listener on each call; it dispatches on which view was clicked, starting
     * pickers whose results return through onActivityResult.
     */
    public View.OnClickListener onClick() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v == calendarButton) {
                    // The calendar button toggles the popup; opening waits 200 ms after hiding the
                    // keyboard and then shows the popup bound to the current note.
                    if (datePopup != null && datePopup.isShowing()) {
                        datePopup.dismiss();
                    } else {
                        hideKeyBoard();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (datePopup == null) {
                                    datePopup = new NoteDateEditor(activity);
                                }
                                datePopup.setContentBean(noteBook);
                                datePopup.show(calendarButton);
                            }
                        }, 200);
                    }
                } else if (v == categoryLayout) {
                    Intent intent = new Intent(activity, NoteBookGroupActivity.class);
                    intent.putExtra("isAdd", true);
                    startActivityForResult(intent, 7);
                } else if (v == titleEdit) {
                    titleEdit.setFocusable(true);
                    titleEdit.setFocusableInTouchMode(true);
                    titleEdit.requestFocus();
                } else if (v == addImageButton) {
                    Intent intent = new Intent(activity, DealImageActivity.class);
                    // actionType 2 opens the picker for adding pictures; the current picture count
                    // is passed along and results arrive under request code 100.
                    intent.putExtra("actionType", 2);
                    if (noteBook != null && noteBook.picList != null) {
                        intent.putExtra("imagesNum", noteBook.picList.size());
                    }
                    intent.putExtra("canselectPicNums", -1);
                    startActivityForResult(intent, 100);

                    hideKeyBoard();
                } else if (v == voiceLayout) {
                    if (recordListener != null) {
                        recordListener.onRecordVoice();
                    }
                } else if (v == paperBgButton) {
                    Intent intent = new Intent(activity, PaperBackgroundActivity.class);
                    intent.putExtra("note_bg", noteBook.note_bg);
                    startActivityForResult(intent, paperBgRequestCode);
                    hideKeyBoard();
                } else if (v == focusView) {
                    setEditTextRequest();
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister call in onDestroy so that RecordChange events
        // reach onEvent only while the fragment exists.
        EventBus.getDefault().register(this);
    }

    /***
     * 初始化该界面
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is built once; later calls reuse it and first detach it from its old parent,
        // since a view cannot be added to a second parent.
        if (rootView == null) {
            activity = getActivity();
            // 设置contentView
            rootView = getActivity().getLayoutInflater().inflate(R.layout.add_note_fragment, null);
            // Intent extras must be read before initView and initData, which depend on them.
            readIntentExtras();
            initView();
            initData();
        } else {
            if (rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // Frees the last paper tile's pixels; the reference is cleared so it cannot be used after
        // recycling.
        if (paperBitmap != null) {
            paperBitmap.recycle();
            paperBitmap = null;
        }
    }

    public void onEvent(RecordChange change) {
        // Only a change to the note's current category matters; type 2 resets it to the default -1
        // and stores that as the last selection.
        if (change != null && change.catId == noteBook.catId) {
            if (change.type == 2) {
                noteBook.catId = -1;
                preferences.setLastSelectCatId(-1);
            }
            refreshCategoryName();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Adds a finished recording as a type 2 voice bean marked "A", marks the note changed, and
     * inserts a player into the editor; an unparsable size falls back to 0.
     */
    public void recordCompletion(String path, int length) {
        NoteBookMediaBean info = new NoteBookMediaBean();
        info.path = path;
        info.name = NotebookUtils.getPathName(path);
        info.size = String.valueOf(new File(path).length());
        info.action = "A";
        info.type = 2;
        info.length = length;

        noteBook.voiceList.add(info);

        dataChanged = true;
        long size = 0;
        try {
            size = Long.valueOf(info.size);
        } catch (Exception e) {
        }
        richTextEditor.insertOneRecord(info.path, info.name, info.length, "", size);
    }

    /**
     * While recording or playing, the tinted icon is shown and clicks are disabled; otherwise the
     * play icon returns and a fresh click listener is attached.
     */
    public void refreshRecordButtonStatus(boolean recordStartField, boolean isPlaying) {
        if (recordIconBitmap == null) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.note_record_button);
            recordIconBitmap = CommonUtils.getColorBitmap(bitmap, AppConstants.theme_IconColor);
        }

        if (recordStartField) {
            recordIcon.setImageBitmap(recordIconBitmap);
            voiceLayout.setOnClickListener(null);
        } else if (isPlaying) {
            recordIcon.setImageBitmap(recordIconBitmap);
            voiceLayout.setOnClickListener(null);
        } else {
            recordIcon.setImageResource(R.drawable.note_record_play);
            voiceLayout.setOnClickListener(onClick());
        }
    }

    /**
     * Moves the cursor to the editor's last input; a null editor before initView is ignored.
     */
    public void setEditTextRequest() {
        if (richTextEditor != null) {
            richTextEditor.setCursor4LastEdt();
        }
    }

    /**
     * Set by the hosting activity; until then record and playback requests are dropped.
     */
    public void setUgcDataAddListener(UGCDataAddActivity.VoiceActionListener recordListener) {
        this.recordListener = recordListener;
    }
}

/*
 * Shows one chosen note in a 2x2 home-screen widget: its title, a content snippet, up to two image
 * thumbnails and an audio marker. Each widget's setup is stored in AppPreferences under "note"
 * plus the widget id. The first character of that value picks the background and the rest is the
 * note id. Redraws go through the ACTION_NOTE2X2_UPDATE broadcast. onUpdate and the data-change
 * actions send one such broadcast per widget id, and onReceive turns each into updateWidget, which
 * calls loadNoteData and then pushes a RemoteViews. A saved lock pattern or notebook password
 * replaces the note with a locked message, and a finished remote image download sends another
 * update broadcast for the same widget.
 */
package cn.ralvitor.ecalendar.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RemoteViews;

import cn.ralvitor.ecalendar.ECalendar;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.SplashView2;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.permission.PermissionUtils;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.ScreenImageLoader;
import cn.ralvitor.ecalendar.settings.ConfigureNote2x2Activity;
import cn.ralvitor.ecalendar.tools.notebook.RecordsDetailsActivity;
import cn.ralvitor.eloader.image.ETNetImageView;

import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class Widget_Note2x2 extends AppWidgetProvider {

    /**
     * Handled with the data-change actions below: it makes every widget of this provider redraw.
     */
    public static final String ACTION_NOTE2X2_ENCRYPT = "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WIDGETNOTE2X2.ENCRYPT";
    /**
     * Received in onReceive to start Widget_Note_Dialog as a new task.
     */
    public static final String ACTION_NOTE2X2_ENCRYPT_DIALOG =
            "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WIDGETNOTE2X2.ENCRYPT_DIALOG";
    /**
     * Carries EXTRA_APPWIDGET_ID and redraws only that one widget through updateWidget.
     */
    public static final String ACTION_NOTE2X2_UPDATE =
            "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WIDGETNOTE2X2.UPDATE";
    /**
     * onReceive only logs an analytics event for this action.
     */
    public static final String STARTDIALOG = "cn.ralvitor.ecalendar.life_ACTION_ETOUCH_WIDGETNOTE2X2_STARTDIALOG";
    /**
     * onReceive redraws for this action only when the widget has no stored setup string.
     */
    public static final String STARTSEEDETAIL = "cn.ralvitor.ecalendar.life_ACTION_ETOUCH_WIDGETNOTE2X2_STARTSEEDETAIL";
    /**
     * Filled lazily in both updateWidget and onReceive, so either can be the first entry point.
     */
    AppPreferences appPreferences;
    /**
     * Replaced with a fresh layout on each updateWidget call, so nothing set on an earlier pass
     * carries over.
     */
    private RemoteViews remoteViews = null;

    /**
     * Filled by loadNoteData. The counts include every non-empty media path, but only the first
     * two image paths are kept.
     */
    class NoteData {
        String title = "";
        String content = "";
        String firstImage = "";
        String secondImage = "";
        int imageCount = 0;
        int audioCount = 0;
    }

    /**
     * Returns true only when a row was found for noteId, and only then are fields of note written.
     * An id of -1 skips the query entirely.
     */
    private boolean loadNoteData(Context mContext, int noteId, NoteData note) {
        CalendarDataManager mDM = CalendarDataManager.open(mContext);
        Cursor c = null;
        if (noteId != -1) {
            c = mDM.getOneNotDeleteDataFromEcalendarTableData(noteId);
        }
        int type = 0;
        int catid = 0;
        String content = "";
        String title = "";
        String medias = "";
        boolean hasData = false;
        // The cursor is closed on both branches, including the empty-result case.
        if (c != null && c.getCount() > 0) {
            if (c.moveToFirst()) {
                // Reads by fixed column positions, so these indexes depend on the column order of
                // the query in CalendarDataManager.
                type = c.getInt(5);
                catid = c.getInt(28);
                content = c.getString(6);
                title = c.getString(7);
                medias = c.getString(25);
            }
            c.close();
            hasData = true;
        } else if (c != null) {
            c.close();
        }
        if (hasData) {
            // For type 1, column 7 is the title and column 6 is HTML content converted to plain
            // text. For other types the two columns swap roles.
            if (type == 1) {
                note.title = title;
                note.content = CommonUtils.htmlToString(content);
            } else {
                note.title = content;
                note.content = title;
            }
            // Expects {"medias":[{"path":..,"type":..}]}, where type 1 (the default) is an image
            // and type 2 is audio. Bad JSON is caught, and counts gathered before the failure
            // stay.
            try {
                if (!TextUtils.isEmpty(medias)) {
                    JSONObject object = new JSONObject(medias);
                    JSONArray array = object.optJSONArray("medias");
                    int length = array != null ? array.length() : 0;
                    for (int i = 0; i < length; i++) {
                        JSONObject media = array.getJSONObject(i);
                        String imgUrl = media.optString("path", "");
                        int mediaType = media.optInt("type", 1);
                        if (mediaType == 1) {
                            if (!TextUtils.isEmpty(imgUrl)) {
                                note.imageCount++;
                                // With three image entries, imageCount ends at 3 while only the
                                // first two paths are stored.
                                if (note.imageCount == 1) {
                                    note.firstImage = imgUrl;
                                } else if (note.imageCount == 2) {
                                    note.secondImage = imgUrl;
                                }
                            }
                        } else if (mediaType == 2) {
                            if (!TextUtils.isEmpty(imgUrl)) {
                                note.audioCount++;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Fallback chain: an empty title takes the category name; then an empty content takes
            // the title and the title is cleared; then a still-empty title gets a label by media
            // kind.
            if (TextUtils.isEmpty(note.title)) {
                note.title = CommonUtils.getNoticeCatName(mContext, catid);
            }
            if (TextUtils.isEmpty(note.content)) {
                note.content = note.title;
                note.title = "";
            }
            if (TextUtils.isEmpty(note.title)) {
                // Only audio gives record_audio, only images gives record_img, and both or neither
                // gives notebook. Example: title "", content "", category name "Work", 2 images
                // and no audio ends with content "Work" and title record_img.
                if (note.audioCount > 0 || note.imageCount <= 0) {
                    if (note.audioCount <= 0 || note.imageCount > 0) {
                        note.title = mContext.getString(R.string.notebook);
                    } else {
                        note.title = mContext.getString(R.string.record_audio);
                    }
                } else {
                    note.title = mContext.getString(R.string.record_img);
                }
            }
        }
        return hasData;
    }

    /**
     * Builds and pushes the full widget view for one id. It does nothing when the widget has no
     * stored setup.
     */
    void updateWidget(Context context, final int appWidgetId) {
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_note2x2);
        if (appPreferences == null) {
            appPreferences = AppPreferences.getInstance(context);
        }
        AppSettings settings = AppSettings.getInstance(context);
        // A stored value such as "312" means background 3 and note 12. An empty value returns
        // before anything is pushed, so the widget keeps its last view.
        String idstr = appPreferences.getWidgetIdAndBg("note" + appWidgetId);
        if (TextUtils.isEmpty(idstr)) {
            return;
        }
        int noteId = -1;
        int backState;
        try {
            String bgStr = idstr.substring(0, 1);
            String noteIdStr = idstr.substring(1, idstr.length());
            // A note id of 15 or more characters is not parsed, so noteId stays -1 and
            // loadNoteData reports no data.
            if (noteIdStr.length() < 15) {
                noteId = Integer.valueOf(noteIdStr);
            }
            backState = Integer.valueOf(bgStr);
        } catch (Exception e) {
            backState = 1;
        }
        // Values outside 1 to 5 leave the background the layout already has.
        if (backState == 1) {
            remoteViews.setImageViewResource(R.id.w_note2x2_rl, R.drawable.ic_notebook_widget_1);
        } else if (backState == 2) {
            remoteViews.setImageViewResource(R.id.w_note2x2_rl, R.drawable.ic_notebook_widget_2);
        } else if (backState == 3) {
            remoteViews.setImageViewResource(R.id.w_note2x2_rl, R.drawable.ic_notebook_widget_3);
        } else if (backState == 4) {
            remoteViews.setImageViewResource(R.id.w_note2x2_rl, R.drawable.ic_notebook_widget_4);
        } else if (backState == 5) {
            remoteViews.setImageViewResource(R.id.w_note2x2_rl, R.drawable.ic_notebook_widget_5);
        }
        NoteData noteData = new NoteData();
        boolean hasData = loadNoteData(context, noteId, noteData);
        boolean hasPsw;
        // Either a saved lock pattern or a non-empty notebook password counts as locked, whether
        // or not the note was found.
        if (ApplicationManager.getInstance().getLockPatternUtils().savedPatternExists()
                || !TextUtils.isEmpty(settings.getNoteBookPsw())) {
            hasPsw = true;
        } else {
            hasPsw = false;
        }
        if (hasPsw) {
            remoteViews.setTextViewText(R.id.w_note2x2_tv_title, context.getString(R.string.notEncrypt));
            remoteViews.setViewVisibility(R.id.w_note2x2_tv_content, View.VISIBLE);
            remoteViews.setTextViewText(R.id.w_note2x2_tv_content, context.getString(R.string.cheakStorge));
            remoteViews.setViewVisibility(R.id.w_note2x2_img1, View.GONE);
            remoteViews.setViewVisibility(R.id.w_note2x2_img2, View.GONE);
            // A null intent removes the tap action from the mask, so a locked widget cannot open
            // the note.
            remoteViews.setOnClickPendingIntent(R.id.w_note2x2_mask, null);
        } else {
            if (hasData) {
                remoteViews.setTextViewText(R.id.w_note2x2_tv_title, noteData.title);
                // Content that is only whitespace hides the content line instead of showing blank
                // space.
                if (!TextUtils.isEmpty(noteData.content) && !TextUtils.isEmpty(noteData.content.trim())) {
                    remoteViews.setViewVisibility(R.id.w_note2x2_tv_content, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.w_note2x2_tv_content, noteData.content);
                } else {
                    remoteViews.setViewVisibility(R.id.w_note2x2_tv_content, View.GONE);

                }

                // Only the data branch sets the audio marker, so the locked and no-data views keep
                // whatever the layout gives it.
                if (noteData.audioCount <= 0) {
                    remoteViews.setViewVisibility(R.id.w_note2x_iv_media_audio, View.GONE);
                } else {
                    remoteViews.setViewVisibility(R.id.w_note2x_iv_media_audio, View.VISIBLE);
                }

                if (noteData.imageCount > 0) {
                    //显示布局
                    remoteViews.setViewVisibility(R.id.w_note2x_rl_media, View.VISIBLE);
                    // Target thumbnail size is a third of the screen width in pixels, for example
                    // 1080 / 3 = 360.
                    int noteW = context.getResources().getDisplayMetrics().widthPixels / 3;

                    if (!TextUtils.isEmpty(noteData.firstImage)) {
                        //第一张图片有地址
                        remoteViews.setViewVisibility(R.id.w_note2x2_img1, View.VISIBLE);

                        ScreenImageLoader mLoader = ScreenImageLoader.getInstance(context);
                        String imgLoad = mLoader.getTheTargetScreenImage(noteData.firstImage, noteW);
                        // For a remote address, a throwaway ETNetworkImageView does the download
                        // and is never put into remoteViews. On success it broadcasts
                        // ACTION_NOTE2X2_UPDATE for this widget so updateWidget runs again. On
                        // error the slot stays visible with no image set.
                        if (imgLoad.startsWith("http") || imgLoad.startsWith("ftp")) {
                            ETNetworkImageView iv = new ETNetworkImageView(context);
                            iv.setLayoutParams(new LinearLayout.LayoutParams(noteW, noteW));
                            iv.setImageUrl(imgLoad, -1, new ETNetImageView.ImageLoadListener() {
                                @Override
                                public void error(ETNetImageView view, String errMsg) {
                                }

                                @Override
                                public void success(ETNetImageView view) {
                                    Intent mIntent = new Intent(ACTION_NOTE2X2_UPDATE);
                                    mIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                                    BroadcastUtils.sendBroadcastFor8(context, mIntent);
                                }
                            });

                        } else {
                            File imgFile = new File(imgLoad);
                            Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                            if (bitmap == null) {
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                    Uri uri = Uri.fromFile(imgFile);
                                    remoteViews.setUri(R.id.w_note2x2_img1, "setImageURI", uri);
                                }
                            } else {
                                remoteViews.setImageViewBitmap(R.id.w_note2x2_img1, bitmap);
                            }
                        }

                    } else {
                        //第一张图片是空值，隐藏图片
                        remoteViews.setViewVisibility(R.id.w_note2x2_img1, View.GONE);
                    }

                    if (!TextUtils.isEmpty(noteData.secondImage)) {
                        //第二张图片有地址
                        remoteViews.setViewVisibility(R.id.w_note2x2_img2, View.VISIBLE);

                        ScreenImageLoader mLoader = ScreenImageLoader.getInstance(context);
                        String imgLoad = mLoader.getTheTargetScreenImage(noteData.secondImage, noteW);
                        // Same path as the first image: a finished download sends another update
                        // for this widget id.
                        if (imgLoad.startsWith("http") || imgLoad.startsWith("ftp")) {
                            ETNetworkImageView iv = new ETNetworkImageView(context);
                            iv.setLayoutParams(new LinearLayout.LayoutParams(noteW, noteW));
                            iv.setImageUrl(imgLoad, -1, new ETNetImageView.ImageLoadListener() {
                                @Override
                                public void error(ETNetImageView view, String errMsg) {
                                }

                                @Override
                                public void success(ETNetImageView view) {
                                    Intent mIntent = new Intent(ACTION_NOTE2X2_UPDATE);
                                    mIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                                    BroadcastUtils.sendBroadcastFor8(context, mIntent);
                                }
                            });
                        } else {
                            File imgFile = new File(imgLoad);
                            Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                            // Same fallback as the first thumbnail: a file URI is passed only
                            // below Android N.
                            if (bitmap == null) {
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                    Uri uri =
                                            Uri.fromFile(imgFile);
                                    remoteViews.setUri(R.id.w_note2x2_img2, "setImageURI", uri);
                                }
                            } else {
                                remoteViews.setImageViewBitmap(R.id.w_note2x2_img2, bitmap);
                            }

                        }

                    } else {
                        //第二张图片是空值，隐藏图片
                        remoteViews.setViewVisibility(R.id.w_note2x2_img2, View.GONE);
                    }
                } else {
                    // With no images, both thumbnails and their container are hidden so the text
                    // can use the space.
                    remoteViews.setViewVisibility(R.id.w_note2x2_img1, View.GONE);
                    remoteViews.setViewVisibility(R.id.w_note2x2_img2, View.GONE);
                    remoteViews.setViewVisibility(R.id.w_note2x_rl_media, View.GONE);
                }
            } else {
                // No row was found, so a placeholder title and text are shown. The mask tap below
                // still opens the detail page with this noteId.
                remoteViews.setTextViewText(R.id.w_note2x2_tv_title, context.getString(R.string.record));
                remoteViews.setViewVisibility(R.id.w_note2x2_tv_content, View.VISIBLE);
                remoteViews.setTextViewText(R.id.w_note2x2_tv_content, context.getString(R.string.temp_content));
                remoteViews.setViewVisibility(R.id.w_note2x2_img1, View.GONE);
                remoteViews.setViewVisibility(R.id.w_note2x2_img2, View.GONE);

            }

            Intent intent;

            // Without storage permission, the main activity opens first, and the extras tell
            // SplashView2 to forward to the details page when it finishes.
            if(PermissionUtils.checkStoragePermiss(context)){
                intent = new Intent(context, RecordsDetailsActivity.class);
            } else {
                intent = new Intent(context, ECalendar.class);
                intent.putExtra(SplashView2.startActivityWhenFinis_str, 7);
                intent.putExtra(SplashView2.PAGE_GO_TO, RecordsDetailsActivity.class);
            }

            intent.putExtra("noteId", noteId);
            intent.putExtra("isComeRemind", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A unique action per call keeps this PendingIntent from matching an earlier one with
            // the same request code 0. If it matched, the older intent's extras would be reused.
            intent.setAction("note2x2" + System.currentTimeMillis());
            PendingIntent pendingenter = PendingIntent.getActivity(context, 0, intent, 0);
            remoteViews.setOnClickPendingIntent(R.id.w_note2x2_mask, pendingenter);
        }

        // The settings button is wired on every pass, even when the note is locked. It passes the
        // current noteId, widget id and background so the configuration screen can start from
        // them.
        Intent intent;
        if(PermissionUtils.checkStoragePermiss(context)){
            intent = new Intent(context, ConfigureNote2x2Activity.class);
        } else {
            intent = new Intent(context, ECalendar.class);
            intent.putExtra(SplashView2.startActivityWhenFinis_str, 7);
            intent.putExtra(SplashView2.PAGE_GO_TO, ConfigureNote2x2Activity.class);
        }

        intent.putExtra("noteId", noteId);
        intent.putExtra("widgetID", appWidgetId);
        intent.putExtra("bg", backState);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Unique action for the same reason as the mask intent: each configure intent carries
        // fresh extras.
        intent.setAction("note2x" + System.currentTimeMillis());
        PendingIntent pendingconfigure =
                PendingIntent.getActivity(context, 0, intent, 0);
        remoteViews.setOnClickPendingIntent(R.id.w_note2x2_setting, pendingconfigure);
        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, remoteViews);
    }

    /**
     * super.onReceive dispatches the standard widget callbacks, onUpdate among them, before the
     * custom actions are checked.
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {

        super.onReceive(context, intent);
        String action = intent.getAction();
        if (appPreferences == null) {
            appPreferences = AppPreferences.getInstance(context);
        }
        if (StringUtils.isEmptyOrNull(action)) {
        } else {
            if (action.equals(AppWidgetManager.ACTION_APPWIDGET_DELETED)) {
                // Removes this widget's stored setup string so a deleted widget leaves no
                // preference behind.
                int appWidgetId = Integer.valueOf(intent.getExtras().get(AppWidgetManager.EXTRA_APPWIDGET_ID).toString());
                appPreferences.deleteWidgetIdAndBg("note" + appWidgetId);
            } else if (action.equals(STARTDIALOG)) {
                MobclickAgent.onEvent(context, "ss_widget", "note2x2");
            } else if (action.equals(ACTION_NOTE2X2_UPDATE)) {
                // -11 marks a missing widget id, and such broadcasts are ignored.
                int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -11);
                if (appWidgetId == -11) {
                    return;
                } else {
                    updateWidget(context, appWidgetId);
                }

            } else if (action.equals(STARTSEEDETAIL)) {
                int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -11);
                // For an unconfigured widget, updateWidget finds the empty setup and returns
                // without drawing.
                String idstr = appPreferences.getWidgetIdAndBg("note" + appWidgetId);
                if (TextUtils.isEmpty(idstr)) {
                    updateWidget(context, appWidgetId);
                    return;
                }
            } else if (action.equals("cn.ralvitor.ecalendar.life_CC_ETOUC_CALENDAR_WIDGET_UPDATE") || action.equals("cn.ralvitor.ecalendar.life_ACTION_SUISENT_ALARMWEATHER_SYNSUCCESS_OR_ClEARDATA") || action.equals("cn.ralvitor.ecalendar.life_ACTION_SUISENT_ACTION_NOTEBOOKWIDGET_DBCHANGED") || action.equals(ACTION_NOTE2X2_ENCRYPT)) {
                Intent updateWidgetIntent;
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, Widget_Note2x2.class));
                for (int appWidgetId : appWidgetIds) {
                    updateWidgetIntent = new Intent(ACTION_NOTE2X2_UPDATE);
                    updateWidgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                    BroadcastUtils.sendBroadcastFor8(context,updateWidgetIntent);
                }
            } else if (action.equals(ACTION_NOTE2X2_ENCRYPT_DIALOG)) {
                // Needs FLAG_ACTIVITY_NEW_TASK because the activity is started from a receiver
                // context rather than an activity.
                Intent idialog = new Intent(context, Widget_Note_Dialog.class);
                idialog.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(idialog);
            }
        }
    }

    /**
     * Draws nothing directly: each id gets its own ACTION_NOTE2X2_UPDATE broadcast, which
     * onReceive routes to updateWidget.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            Intent updateWidgetIntent = new Intent(ACTION_NOTE2X2_UPDATE);
            updateWidgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            BroadcastUtils.sendBroadcastFor8(context,updateWidgetIntent);
        }
    }
}

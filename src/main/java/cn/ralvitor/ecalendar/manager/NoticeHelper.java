/*
 * Shows prompt dialogs and raises the rating event. The add-data dialog appears only when there is
 * no sync UID and the stored show-dialog preference is still on. Either of its buttons turns that
 * preference off for good when the "only once" checkbox is ticked. The two grade methods use the
 * same test: the need-grade flag is set and the load count is at least 5. showGradeDialog clears
 * the flag before it shows anything, so the dialog comes up once until something sets the flag
 * again.
 */
package cn.ralvitor.ecalendar.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.model.event.GradeEvent;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.ThreeButtonDialog;
import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.life.LifePublishActivity;

public class NoticeHelper {

    public static void NoticeAddDataDialog(Context context) {
        final Context _context = context;
        final SyncSettings syncSettings = SyncSettings.getInstance(context);
        // A non-empty UID means a sync account exists, so no prompt is needed.
        if (!TextUtils.isEmpty(syncSettings.getUID())) {
            return;
        }
        final AppPreferences appPreferences = AppPreferences.getInstance(context);
        if (!appPreferences.getIsShowAddDataDialog()) {
            return;
        }
        // The dialog uses the application context and a system-alert window type, so it can be
        // shown without an activity window. On Android this window type needs the overlay
        // permission.
        final Dialog dialog = new Dialog(context.getApplicationContext(), R.style.no_background_dialog);
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        LayoutInflater localInflater = LayoutInflater.from(context);
        LinearLayout mainLay = (LinearLayout) localInflater.inflate(R.layout.notice_helper, null);
        TextView titleTv = (TextView) mainLay.findViewById(R.id.title);
        TextView contentTv = (TextView) mainLay.findViewById(R.id.content);
        Button okBtn = (Button) mainLay.findViewById(R.id.ok);
        Button noBtn = (Button) mainLay.findViewById(R.id.cancel);
        titleTv.setText(R.string.dialog_title_tip);
        contentTv.setText(R.string.notice_float_permission);
        okBtn.setText(R.string.notice_float_open);
        noBtn.setText(R.string.notice_float_later);
        final CheckBox checkBox = (CheckBox) mainLay.findViewById(R.id.cb_only_onece);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The UID is checked again at click time, so the login screen opens only if there
                // is still no account.
                if (TextUtils.isEmpty(syncSettings.getUID())) {
                    Intent intent = new Intent(_context, RegistAndLoginActivity.class);
                    // NEW_TASK is required because _context may not be an activity, and starting
                    // an activity from a non-activity context needs this flag.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    _context.startActivity(intent);
                }
                // Only a ticked checkbox stops later prompts; otherwise the dialog can appear
                // again on the next call.
                if (checkBox.isChecked()) {
                    appPreferences.setIsShowAddDataDialog(false);
                }
                dialog.cancel();
            }
        });
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isChecked()) {
                    appPreferences.setIsShowAddDataDialog(false);
                }
                dialog.cancel();
            }
        });
        dialog.setContentView(mainLay);
        dialog.show();
    }

    public static void postGradeEvent(final EFragmentActivity act) {
        // Only the event is posted; whatever subscribes to GradeEvent decides what to show.
        if (AppPreferences.getInstance(act).getIsNeedGrade() && AppPreferences.getInstance(act).getGradeLoadNum() >= 5) {
            de.greenrobot.event.EventBus.getDefault().post(new GradeEvent());
        }
    }

    public static void showGradeDialog(final EFragmentActivity act) {
        if (AppPreferences.getInstance(act).getIsNeedGrade() && AppPreferences.getInstance(act).getGradeLoadNum() >= 5) {
            // The flag is cleared before the dialog is built, so closing it by any button or path
            // still counts as shown.
            AppPreferences.getInstance(act).setIsNeedGrade(false);
            ThreeButtonDialog threeButtonDialog = new ThreeButtonDialog(act);
            threeButtonDialog.setPositiveButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The market: URI opens an app-store page for this package. If no app
                        // handles it, startActivity throws, the catch shows a toast, and the
                        // dialog stays open.
                        Uri uri = Uri.parse("market://details?id=" + act.getPackageName());
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        act.startActivity(it);
                    } catch (Exception e) {
                        CommonUtils.Toast(ApplicationManager.ctx, act.getString(R.string.notice_float_open_failed));
                        e.printStackTrace();
                    }
                }
            });
            threeButtonDialog.setNegativeButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(act, LifePublishActivity.class);
                    // LifePublishActivity receives the extra "flag" with the value 1.
                    intent.putExtra("flag", 1);
                    act.startActivity(intent);
                }
            });
            // The close button gets an empty listener, so closing does nothing beyond what
            // ThreeButtonDialog does itself.
            threeButtonDialog.setCloseButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            threeButtonDialog.show();
        }
    }
}

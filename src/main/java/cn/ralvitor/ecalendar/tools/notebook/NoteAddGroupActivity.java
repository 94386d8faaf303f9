/*
 * Lets the user create a new notebook group or edit an existing one, with a label of at most ten
 * characters and an optional image. onCreate reads a group id from the launching intent. When an
 * id is present, loadData fills oGroup from the database and records the original label and image,
 * and update_UI shows them. Tapping the group row opens an image picker, and onActivityResult puts
 * the chosen path into oGroup.image and shows it through the handler. The save button checks the
 * label, then save inserts or update rewrites oGroup and closes; leaving asks for confirmation
 * only when isChanged reports edits.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.EcalendarNoteBookGroupBean;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.sync.SyncManager;
import cn.ralvitor.ecalendar.tools.notebook.imagelvjing.DealImageActivity;
import cn.ralvitor.ecalendar.tools.record.RecordChange;

import java.util.ArrayList;
import java.util.Calendar;

public class NoteAddGroupActivity extends EFragmentActivity implements OnClickListener {
    private EditText et_label;
    private ETNetworkImageView iv_image;
    /**
     * Set to true in onCreate when a group id arrives. It makes the screen update instead of
     * insert, and it selects the edit-mode rules in isChanged and in the duplicate-name check.
     */
    private boolean isEdit = false;
    /**
     * The one group record this screen works on. loadData fills it in edit mode, onActivityResult
     * sets its image, and save or update writes its label, time and status fields just before the
     * database call.
     */
    private EcalendarNoteBookGroupBean oGroup = new EcalendarNoteBookGroupBean();
    /**
     * Label and image as loaded from the database; both stay empty in add mode. isChanged and
     * update compare the current values with these to detect edits.
     */
    private String originLabel = "";
    private String originImagePath = "";
    /**
     * Updates the image view on the main thread. Message 3 carries an image path in obj: a
     * non-empty path is loaded and shown, an empty one hides the view but keeps its layout space
     * (INVISIBLE, not GONE).
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A message can arrive after the screen has started closing; it is then ignored.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 3:
                    String imagePath = (String) msg.obj;
                    if (!TextUtils.isEmpty(imagePath)) {
                        iv_image.setVisibility(View.VISIBLE);
                        iv_image.setImageUrl(imagePath, -1);
                    } else {
                        iv_image.setVisibility(View.INVISIBLE);
                    }
                    break;

                default:
                    break;
            }
        }

    };
    private TextView tv_title;
    private Activity mActivity;

    /**
     * Queries groups by name and checks every returned row for an exact, case-sensitive match on
     * labelName. A null cursor counts as no match. The cursor is closed once it has been read.
     */
    private boolean isGroupNameExist(String s) {
        boolean bExist = false;
        CalendarDataManager manager = CalendarDataManager.open(this);
        Cursor c = manager.getOneNoteBookGroupByName(s);
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    String name = c.getString(c.getColumnIndex("labelName"));
                    if (name.equals(s)) {
                        bExist = true;
                        break;
                    }
                } while (c.moveToNext());
            }
            c.close();
        }
        return bExist;
    }

    /**
     * Opens the image picker with request code 4, the same code onActivityResult checks. The
     * extras are handed to the picker as given.
     */
    private void goAddImagePage() {
        Intent intent = new Intent(this, DealImageActivity.class);
        intent.putExtra("actionType", 5);
        intent.putExtra("only", true);
        startActivityForResult(intent, 4);
    }

    /**
     * Binds the views and routes the back, save and group-row clicks to onClick. It must run
     * before loadData or update_UI, which use et_label, iv_image and tv_title.
     */
    private void init() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        setTheme((RelativeLayout) findViewById(R.id.rl_parent));
        ETIconButtonTextView btn_cancel = (ETIconButtonTextView) findViewById(R.id.view_back);
        ETIconButtonTextView btn_save = (ETIconButtonTextView) findViewById(R.id.btn_save);
        et_label = (EditText) findViewById(R.id.et_label);
        LinearLayout ll_group = (LinearLayout) findViewById(R.id.ll_group);
        iv_image = (ETNetworkImageView) findViewById(R.id.iv_image);
        btn_cancel.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        ll_group.setOnClickListener(this);
        CommonUtils.setNavIconColor(btn_cancel, this);
        CommonUtils.setNavIconColor(btn_save, this);
        CommonUtils.setNavTitleColor(tv_title, this);
    }

    /**
     * Reads the group by column positions 0 to 6, so the cursor's column order must match these
     * assignments. If no row is found, oGroup and the original values keep their defaults. The
     * handler message is sent either way, so the image view always reflects oGroup.image.
     */
    private void loadData(int id) {
        CalendarDataManager manager = CalendarDataManager.open(this);
        Cursor c = manager.getOneNoteBookGroupById(id);
        if (c != null && c.moveToFirst()) {
            oGroup.id = c.getInt(0);
            oGroup.sid = c.getString(1);
            oGroup.flag = c.getInt(2);
            oGroup.isSync = c.getInt(3);
            oGroup.labelName = c.getString(4);
            oGroup.image = c.getString(5);
            oGroup.time = c.getLong(6);
            originLabel = oGroup.labelName;
            originImagePath = oGroup.image;
        }
        if (c != null) {
            c.close();
        }
        handler.obtainMessage(3, oGroup.image).sendToTarget();
    }

    /**
     * Inserts oGroup as a new group. The label is cut to its first ten characters; for example, a
     * twelve-character label keeps characters 0 to 9. A non-negative insert result is taken as the
     * new row id. Only then do the sync request, the toast, the change event with code 3 and close
     * happen, so a failed insert leaves the screen open.
     */
    private void save() {
        Calendar cal = Calendar.getInstance();
        CalendarDataManager manager = CalendarDataManager.open(this);
        oGroup.labelName = et_label.getText().toString();
        if (oGroup.labelName.length() > 10) {
            oGroup.labelName = oGroup.labelName.substring(0, 10);
        }
        oGroup.time = cal.getTimeInMillis();
        oGroup.isSync = 0;
        oGroup.flag = 5;
        long result = manager.insertOneNoteBookGroup(oGroup);
        if (result >= 0) {
            oGroup.id = (int) result;
            SyncManager.getInstance(this).oneDataChanged();
            CommonUtils.Toast(this, getResources().getString(R.string.save_successed));
            EventBus.getDefault().post(new RecordChange(oGroup.id, 3, oGroup.labelName));
            close();
        }
    }

    /**
     * In edit mode it compares the trimmed label with the original, and the current image with the
     * loaded one. In add mode any non-blank label counts as a change, but a picked image alone
     * does not.
     */
    private boolean isChanged() {
        if (isEdit) {
            if (!TextUtils.equals(originLabel, et_label.getText().toString().trim())) {
                return true;
            }
            if (!TextUtils.equals(oGroup.image, originImagePath)) {
                return true;
            }
        } else {
            if (!TextUtils.isEmpty(et_label.getText().toString().trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shown when leaving with edits. The positive button saves or updates only if the label is
     * non-blank; the negative button closes without writing. Save and update still cut longer
     * labels to ten characters.
     */
    private void showCancelDialog() {
        if (!isFinishing()) {
            MessageDialog dialog = new MessageDialog(this);
            dialog.setTitle(R.string.isCancelEdit);
            dialog.setMessage(getResources().getString(R.string.notetips_cancel_prompt));
            dialog.setPositiveButton(R.string.isSave, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(et_label.getText().toString().trim())) {
                        et_label.setError(Html.fromHtml("<font color=\"#000000\">" + getResources().getString(R.string.group_name_cannot_be_empty) + "</font>"));
                        et_label.requestFocus();
                        return;
                    }
                    if (!isEdit) {
                        save();
                    } else {
                        update();
                    }
                }
            });

            dialog.setNegativeButton(R.string.notCallRemindBtn, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
            dialog.show();
        }
    }

    /**
     * Writes the edits back to the row loaded earlier, found by oGroup.id. The database write, the
     * toast and the change event with code 1 happen only when the shortened label or the image
     * differs from the original. The screen closes in every case.
     */
    private void update() {
        Calendar cal = Calendar.getInstance();
        CalendarDataManager manager = CalendarDataManager.open(mActivity);
        oGroup.labelName = et_label.getText().toString();
        if (oGroup.labelName.length() > 10) {
            oGroup.labelName = oGroup.labelName.substring(0, 10);
        }
        oGroup.time = cal.getTimeInMillis();
        oGroup.isSync = 0;
        oGroup.flag = 6;
        if (!TextUtils.equals(oGroup.labelName, originLabel) || !TextUtils.equals(oGroup.image, originImagePath)) {
            manager.updateOneNoteBookGroup(oGroup);
            CommonUtils.Toast(mActivity, getResources().getString(R.string.update_successed));
            EventBus.getDefault().post(new RecordChange(oGroup.id, 1, oGroup.labelName));
        }
        // A group with an empty sid requests a sync even when nothing changed. A group with a sid
        // requests one only when its label or image changed.
        if (TextUtils.isEmpty(oGroup.sid)) {
            SyncManager.getInstance(mActivity).oneDataChanged();
        } else {
            if (!TextUtils.equals(oGroup.labelName, originLabel) || !TextUtils.equals(oGroup.image, originImagePath)) {
                SyncManager.getInstance(mActivity).oneDataChanged();
            }
        }

        close();
    }

    /**
     * Called only in edit mode, after loadData. setSelection uses the label's length to place the
     * cursor at the end of the text.
     */
    private void update_UI() {
        tv_title.setText(isEdit ? R.string.TitleEdit : R.string.TitleAdd);
        et_label.setText(oGroup.labelName);
        et_label.setSelection(oGroup.labelName.length());
    }

    @Override
    public boolean isUseGestureView() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 4 is handled, so a cancelled pick keeps the
        // current image. A result with no data or an empty list clears the image; otherwise the
        // first picked path is used.
        if (resultCode == Activity.RESULT_OK && requestCode == 4) {
            if (data != null) {
                ArrayList<String> imagePath = data.getStringArrayListExtra("pictures");
                if (imagePath != null && imagePath.size() > 0) {
                    oGroup.image = imagePath.get(0);
                } else {
                    oGroup.image = "";
                }
            } else {
                oGroup.image = "";
            }
            handler.obtainMessage(3, oGroup.image).sendToTarget();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_group:
                // Hides the keyboard before the picker opens over this screen.
                CommonUtils.hideKeyBord(et_label);
                goAddImagePage();
                break;
            case R.id.view_back:
                // Closes at once when nothing changed; otherwise it asks first through the dialog.
                if (isChanged()) {
                    showCancelDialog();
                } else {
                    close();
                }
                CommonUtils.hideKeyBord(et_label);
                break;
            case R.id.btn_save:
                // Checks run on the trimmed label in this order: blank, longer than ten
                // characters, then a name that already exists. Each failure marks the field with
                // an error, focuses it and stops before any write.
                String label = et_label.getText().toString().trim();
                if (TextUtils.isEmpty(label)) {
                    et_label.setError(Html.fromHtml("<font color=\"#000000\">" + getResources().getString(R.string.group_name_cannot_be_empty) + "</font>"));
                    et_label.requestFocus();
                    return;
                }
                if (label.length() > 10) {
                    et_label.setError(Html.fromHtml("<font color=\"#000000\">" + getResources().getString(R.string.group_name_is_not_exceed_ten) + "</font>"));
                    et_label.requestFocus();
                    return;
                }
                boolean bExiste = isGroupNameExist(label);
                // A name that exists blocks the save; in edit mode the group's own current
                // name must still pass.
                if (bExiste && (!isEdit || !TextUtils.equals(label, originLabel))) {
                    et_label.setError(Html.fromHtml("<font color=\"#000000\">" + getResources().getString(R.string.notetips_label_exist) + "</font>"));
                    et_label.requestFocus();
                    return;
                }
                if (!isEdit) {
                    save();
                } else {
                    update();
                }
                CommonUtils.hideKeyBord(et_label);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(R.layout.activity_add_notebook_group);
        init();
        // A value of -1 means add mode. Any other id switches to edit mode and loads that group
        // before the UI is filled.
        int groupId = getIntent().getIntExtra("noteGroupId", -1);
        if (groupId != -1) {
            isEdit = true;
            loadData(groupId);
            update_UI();
        } else {
            tv_title.setText(R.string.TitleAdd);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press goes through the same change check as the on-screen back button, and
        // the event is still passed to the base class afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isChanged()) {
                showCancelDialog();
            } else {
                close();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void prepareDestroy() {
        // Hides the keyboard attached to et_label when the base activity prepares to destroy the
        // screen.
        super.prepareDestroy();
        CommonUtils.hideKeyBord(et_label);
    }

}

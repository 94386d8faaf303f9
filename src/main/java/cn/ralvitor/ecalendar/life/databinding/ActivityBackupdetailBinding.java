/*
 * Gives typed, non-null access to the views of the activity_backupdetail layout, a LinearLayout
 * holding a back control, a title, a list and text views. The inflate overloads inflate the layout
 * and pass its root to bind, which finds each required child by id, casts it and builds the
 * instance through the private constructor. bind either returns an instance with every field set
 * or throws naming the first view not found. rootView and llRoot are the same root object.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class ActivityBackupdetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ETIconButtonTextView btnBackupAndRecoveryBack;

    /**
     * Typed as TextView, so any view whose class extends TextView passes the cast in bind, Button
     * included.
     */
    @NonNull
    public final TextView button1;

    @NonNull
    public final RelativeLayout linearLayout3;

    /**
     * Is the root itself, so bind finds it without a lookup and never reports it missing.
     */
    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final ListView lvBackUpData;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Callable only from bind, which has already null-checked every argument; several parameters
     * are TextViews, so their order must match bind's return or views are silently swapped.
     */
    private ActivityBackupdetailBinding(@NonNull LinearLayout rootView,
            @NonNull ETIconButtonTextView btnBackupAndRecoveryBack, @NonNull TextView button1,
            @NonNull RelativeLayout linearLayout3, @NonNull LinearLayout llRoot, @NonNull ListView lvBackUpData,
            @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnBackupAndRecoveryBack = btnBackupAndRecoveryBack;
        this.button1 = button1;
        this.linearLayout3 = linearLayout3;
        this.llRoot = llRoot;
        this.lvBackUpData = lvBackUpData;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBackupdetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so layout parameters on the root tag are not applied until the caller
        // adds the root somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBackupdetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand after inflating, so the value kept is always the inflated
        // root; attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_backupdetail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBackupdetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // If lv_back_up_data were absent, the first three lookups succeed, id is left at
        // R.id.lv_back_up_data at the break, and tv_content and tvTitle are never looked up.
        missingId: {
            id = R.id.btn_backup_and_recovery_back;
            ETIconButtonTextView btnBackupAndRecoveryBack = (ETIconButtonTextView) rootView.findViewById(id);
            if (btnBackupAndRecoveryBack == null) {
                break missingId;
            }

            id = R.id.button1;
            TextView button1 = (TextView) rootView.findViewById(id);
            if (button1 == null) {
                break missingId;
            }

            id = R.id.linearLayout3;
            // Despite its name this view must be a RelativeLayout in the layout, or this cast
            // throws ClassCastException.
            RelativeLayout linearLayout3 = (RelativeLayout) rootView.findViewById(id);
            if (linearLayout3 == null) {
                break missingId;
            }

            // Casts the root directly; a layout whose root tag is not a LinearLayout throws
            // ClassCastException here.
            LinearLayout llRoot = (LinearLayout) rootView;

            id = R.id.lv_back_up_data;
            ListView lvBackUpData = (ListView) rootView.findViewById(id);
            if (lvBackUpData == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = (TextView) rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ActivityBackupdetailBinding((LinearLayout) rootView, btnBackupAndRecoveryBack, button1,
                    linearLayout3, llRoot, lvBackUpData, tvContent, tvTitle);
        }
        // getResourceName yields the full resource name, e.g. ending in id/lv_back_up_data, for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

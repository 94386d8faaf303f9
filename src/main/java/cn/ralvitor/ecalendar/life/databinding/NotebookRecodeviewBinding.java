/*
 * Binds the notebook_recodeview layout to six typed child fields and its LinearLayout root.
 * Inflate builds the tree and bind resolves each child with findViewById in a fixed order, passing
 * them all to the private constructor. The first ID that resolves to nothing aborts binding with
 * an exception naming that ID. The result therefore never carries a null field.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class NotebookRecodeviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as the project's own ETIconButtonTextView, so the view with this ID must be that
     * class or a subclass, or the lookup assignment throws ClassCastException.
     */
    @NonNull
    public final ETIconButtonTextView btnComplete;

    @NonNull
    public final ImageButton button1;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final LinearLayout llRecordStat;

    @NonNull
    public final TextView tvRecord;

    @NonNull
    public final TextView tvRecordTime;

    /**
     * Called only from bind once every lookup succeeded; it stores the references without any
     * check.
     */
    private NotebookRecodeviewBinding(@NonNull LinearLayout rootView, @NonNull ETIconButtonTextView btnComplete,
            @NonNull ImageButton button1, @NonNull ImageView ivPlay, @NonNull LinearLayout llRecordStat,
            @NonNull TextView tvRecord, @NonNull TextView tvRecordTime) {
        this.rootView = rootView;
        this.btnComplete = btnComplete;
        this.button1 = button1;
        this.ivPlay = ivPlay;
        this.llRecordStat = llRecordStat;
        this.tvRecord = tvRecord;
        this.tvRecordTime = tvRecordTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotebookRecodeviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent nothing is attached, and the caller must add getRoot() where it is
        // needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotebookRecodeviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation is always unattached so that root is the layout's own root; attaching is done
        // by hand below and requires a non-null parent.
        View root = inflater.inflate(R.layout.notebook_recodeview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotebookRecodeviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each ID is stored in id before its lookup, so that the error path can report which
            // one failed.
            id = R.id.btnComplete;
            ETIconButtonTextView btnComplete = rootView.findViewById(id);
            if (btnComplete == null) {
                // Jumps past the constructor to the error path; none of the later IDs are looked
                // up.
                break missingId;
            }

            id = R.id.button1;
            ImageButton button1 = rootView.findViewById(id);
            if (button1 == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = rootView.findViewById(id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.ll_record_stat;
            LinearLayout llRecordStat = rootView.findViewById(id);
            if (llRecordStat == null) {
                break missingId;
            }

            id = R.id.tv_record;
            TextView tvRecord = rootView.findViewById(id);
            if (tvRecord == null) {
                break missingId;
            }

            id = R.id.tv_record_time;
            TextView tvRecordTime = rootView.findViewById(id);
            if (tvRecordTime == null) {
                break missingId;
            }

            // The root is cast only here, so a non-LinearLayout root is detected only after all
            // six lookups succeed.
            return new NotebookRecodeviewBinding((LinearLayout) rootView, btnComplete, button1, ivPlay, llRecordStat,
                    tvRecord, tvRecordTime);
        }
        // Example: if btnComplete, button1 and iv_play are found but ll_record_stat is not, id is
        // R.id.ll_record_stat and that resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views are reported by this exception rather than by a null field, so the binding
        // is either complete or not created.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the user-permission dialog layout to typed fields. inflate builds
 * R.layout.dialog_user_permission, optionally attaches it to parent and calls bind. bind casts the
 * root and then finds four TextViews by id, stopping at the first absent one with a
 * NullPointerException that names it. The root is held twice: privately as rootView_ for getRoot
 * and publicly as rootView.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class DialogUserPermissionBinding implements ViewBinding {
    /**
     * The trailing underscore keeps it apart from the public rootView field; both hold the same
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView_;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvBack;

    @NonNull
    public final TextView tvExit;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final TextView tvTips1;

    private DialogUserPermissionBinding(@NonNull LinearLayout rootView_, @NonNull LinearLayout rootView,
            @NonNull TextView tvBack, @NonNull TextView tvExit, @NonNull TextView tvOk,
            @NonNull TextView tvTips1) {
        this.rootView_ = rootView_;
        this.rootView = rootView;
        this.tvBack = tvBack;
        this.tvExit = tvExit;
        this.tvOk = tvOk;
        this.tvTips1 = tvTips1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static DialogUserPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUserPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params; a true attachToParent adds the root to parent
        // afterwards and needs parent non-null.
        View root = inflater.inflate(R.layout.dialog_user_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUserPermissionBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id on the failing lookup. With tv_back and tv_exit present but tv_ok
        // absent, the message names tv_ok and tv_tips1 is never searched.
        missingId: {
            // Cast before any search, so a root that is not a LinearLayout throws
            // ClassCastException before any id is checked; this same object is later passed for
            // both root fields.
            LinearLayout rootViewLayout = (LinearLayout) rootView;

            id = R.id.tv_back;
            TextView tvBack = (TextView) rootView.findViewById(id);
            if (tvBack == null) {
                break missingId;
            }

            id = R.id.tv_exit;
            TextView tvExit = (TextView) rootView.findViewById(id);
            if (tvExit == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView tvOk = (TextView) rootView.findViewById(id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tv_tips1;
            TextView tvTips1 = (TextView) rootView.findViewById(id);
            if (tvTips1 == null) {
                break missingId;
            }

            return new DialogUserPermissionBinding((LinearLayout) rootView, rootViewLayout, tvBack,
                    tvExit, tvOk, tvTips1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class DialogTodoeditListitemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivSelected;

    @NonNull
    public final LinearLayout linearLayout02;

    private DialogTodoeditListitemBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
            @NonNull ImageView ivDelete, @NonNull ImageView ivSelected, @NonNull LinearLayout linearLayout02) {
        this.rootView = rootView;
        this.etContent = etContent;
        this.ivDelete = ivDelete;
        this.ivSelected = ivSelected;
        this.linearLayout02 = linearLayout02;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTodoeditListitemBinding inflate(@NonNull LayoutInflater inflater) {
        // Neither attaches the row nor gives it layout params from a container, since parent is
        // null.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTodoeditListitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent, if any, only shapes the root's layout params; a true attachToParent then calls
        // addView on parent, so parent must not be null in that case.
        View root = inflater.inflate(R.layout.dialog_todoedit_listitem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTodoeditListitemBinding bind(@NonNull View rootView) {
        int id;
        // Because id is assigned before each search, a break leaves it on the first missing view.
        // With et_content and iv_delete present but iv_selected absent, the message names
        // iv_selected and linearLayout_02 is not searched.
        missingId: {
            id = R.id.et_content;
            EditText etContent = (EditText) rootView.findViewById(id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = (ImageView) rootView.findViewById(id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_selected;
            ImageView ivSelected = (ImageView) rootView.findViewById(id);
            if (ivSelected == null) {
                break missingId;
            }

            id = R.id.linearLayout_02;
            LinearLayout linearLayout02 = (LinearLayout) rootView.findViewById(id);
            if (linearLayout02 == null) {
                break missingId;
            }

            // The root is cast, not searched, so a root that is not a LinearLayout throws
            // ClassCastException.
            return new DialogTodoeditListitemBinding((LinearLayout) rootView, etContent, ivDelete,
                    ivSelected, linearLayout02);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the single-permission dialog layout, rooted at a RelativeLayout, to typed fields. inflate
 * builds R.layout.dialog_user_permission_one, optionally adds it to parent and calls bind. bind
 * finds the permission image and three TextViews by id and stops at the first absent one with a
 * NullPointerException naming it. The root is kept both as rootView_ for getRoot and as the public
 * rootView.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class DialogUserPermissionOneBinding implements ViewBinding {
    /**
     * Same object as the public rootView; the underscore only separates the two names.
     */
    @NonNull
    private final RelativeLayout rootView_;

    @NonNull
    public final ImageView permissionImg;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final TextView tvTitle;

    private DialogUserPermissionOneBinding(@NonNull RelativeLayout rootView_, @NonNull ImageView permissionImg,
            @NonNull RelativeLayout rootView, @NonNull TextView tvDesc, @NonNull TextView tvOk,
            @NonNull TextView tvTitle) {
        this.rootView_ = rootView_;
        this.permissionImg = permissionImg;
        this.rootView = rootView;
        this.tvDesc = tvDesc;
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static DialogUserPermissionOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUserPermissionOneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes layout params; the root is added to parent below when attachToParent
        // is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_user_permission_one, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUserPermissionOneBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so a break reports the first view not found. With
        // permission_img and tv_desc present but tv_ok absent, the message names tv_ok and
        // tv_title is not searched.
        missingId: {
            id = R.id.permission_img;
            ImageView permissionImg = (ImageView) rootView.findViewById(id);
            if (permissionImg == null) {
                break missingId;
            }

            // Cast after the first lookup, so a missing permission_img is reported before a root
            // of the wrong type would throw ClassCastException.
            RelativeLayout rootViewLayout = (RelativeLayout) rootView;

            id = R.id.tv_desc;
            TextView tvDesc = (TextView) rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView tvOk = (TextView) rootView.findViewById(id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The same cast root fills both the private and the public root field.
            return new DialogUserPermissionOneBinding(rootViewLayout, permissionImg,
                    rootViewLayout, tvDesc, tvOk, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

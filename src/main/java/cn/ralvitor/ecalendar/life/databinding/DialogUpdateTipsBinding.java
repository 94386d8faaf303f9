/*
 * Binds the update-tips dialog layout, rooted at a RelativeLayout, to typed fields. inflate builds
 * R.layout.dialog_update_tips, optionally adds it to parent and calls bind. bind looks up seven
 * child views by id in a fixed order: two ImageViews, the info LinearLayout and four TextViews. A
 * missing view ends the search at once and is reported by resource name in a NullPointerException;
 * otherwise every view is stored in one immutable object.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class DialogUpdateTipsBinding implements ViewBinding {
    /**
     * Returned by getRoot; unlike the children it is not searched for by id but is the view handed
     * to bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imageClose;

    @NonNull
    public final ImageView imageUpdate;

    @NonNull
    public final LinearLayout llInfo;

    @NonNull
    public final TextView textDefaultTips;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView textUpdate;

    @NonNull
    public final TextView textUpdateTips;

    private DialogUpdateTipsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageClose,
            @NonNull ImageView imageUpdate, @NonNull LinearLayout llInfo, @NonNull TextView textDefaultTips,
            @NonNull TextView textTitle, @NonNull TextView textUpdate, @NonNull TextView textUpdateTips) {
        this.rootView = rootView;
        this.imageClose = imageClose;
        this.imageUpdate = imageUpdate;
        this.llInfo = llInfo;
        this.textDefaultTips = textDefaultTips;
        this.textTitle = textTitle;
        this.textUpdate = textUpdate;
        this.textUpdateTips = textUpdateTips;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUpdateTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root is left unattached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUpdateTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params only; attaching is done by addView below when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_update_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUpdateTipsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first writes its id, so a break keeps the id that failed. If image_close
        // through text_title resolve but text_update is absent, the message names text_update and
        // text_update_tips is never searched.
        missingId: {
            id = R.id.image_close;
            ImageView imageClose = (ImageView) rootView.findViewById(id);
            if (imageClose == null) {
                break missingId;
            }

            id = R.id.image_update;
            ImageView imageUpdate = (ImageView) rootView.findViewById(id);
            if (imageUpdate == null) {
                break missingId;
            }

            id = R.id.ll_info;
            LinearLayout llInfo = (LinearLayout) rootView.findViewById(id);
            if (llInfo == null) {
                break missingId;
            }

            id = R.id.text_default_tips;
            TextView textDefaultTips = (TextView) rootView.findViewById(id);
            if (textDefaultTips == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = (TextView) rootView.findViewById(id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.text_update;
            TextView textUpdate = (TextView) rootView.findViewById(id);
            if (textUpdate == null) {
                break missingId;
            }

            id = R.id.text_update_tips;
            TextView textUpdateTips = (TextView) rootView.findViewById(id);
            if (textUpdateTips == null) {
                break missingId;
            }

            // None of the lookups above check the root's type, so a root that is not a
            // RelativeLayout fails here with ClassCastException.
            return new DialogUpdateTipsBinding((RelativeLayout) rootView, imageClose, imageUpdate, llInfo,
                    textDefaultTips, textTitle, textUpdate, textUpdateTips);
        }
        // Only reached via break; the numeric id becomes its package:type/name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed, non-null access to the views of the activity_binding_phone_jump_n layout: a back
 * control, two buttons, an image, two tip texts and a title under a LinearLayout root. The inflate
 * overloads inflate that layout and hand the root to bind, which looks up each child by id in a
 * fixed order and stops at the first missing one with an exception naming it. On success every
 * view goes to the private constructor, and the root is stored both as rootView and as
 * linearLayoutRoot.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class ActivityBindingPhoneJumpBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ETIconButtonTextView btnBack;

    @NonNull
    public final Button btnBindJumpNo;

    @NonNull
    public final Button btnBindJumpYes;

    @NonNull
    public final ImageView imageTip;

    /**
     * The root itself, taken without a lookup, so it can never be the missing view.
     */
    @NonNull
    public final LinearLayout linearLayoutRoot;

    @NonNull
    public final TextView textTips;

    @NonNull
    public final TextView textTips1;

    @NonNull
    public final TextView tvTitle;

    /**
     * bind is the only caller and passes only non-null views; the two Buttons and the three
     * TextViews sit next to each other, so their order must match bind's return or the wrong views
     * are bound without a compile error.
     */
    private ActivityBindingPhoneJumpBinding(@NonNull LinearLayout rootView,
            @NonNull ETIconButtonTextView btnBack, @NonNull Button btnBindJumpNo,
            @NonNull Button btnBindJumpYes, @NonNull ImageView imageTip,
            @NonNull LinearLayout linearLayoutRoot, @NonNull TextView textTips,
            @NonNull TextView textTips1, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnBindJumpNo = btnBindJumpNo;
        this.btnBindJumpYes = btnBindJumpYes;
        this.imageTip = imageTip;
        this.linearLayoutRoot = linearLayoutRoot;
        this.textTips = textTips;
        this.textTips1 = textTips1;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBindingPhoneJumpBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so layout parameters on the root tag are not applied until the
        // caller adds the root to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBindingPhoneJumpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout inflated is activity_binding_phone_jump_n, whose name differs from this class
        // name; inflation never attaches, and attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_binding_phone_jump_n, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBindingPhoneJumpBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // If btn_bind_jump_yes were absent, ib_back and btn_bind_jump_no are found, the break
        // leaves id at R.id.btn_bind_jump_yes, and the remaining lookups are skipped.
        missingId: {
            id = R.id.ib_back;
            // The field btnBack is filled from the id ib_back, and a view there of another type
            // throws ClassCastException rather than the missing-view error.
            ETIconButtonTextView btnBack = (ETIconButtonTextView) rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_bind_jump_no;
            Button btnBindJumpNo = (Button) rootView.findViewById(id);
            if (btnBindJumpNo == null) {
                break missingId;
            }

            id = R.id.btn_bind_jump_yes;
            Button btnBindJumpYes = (Button) rootView.findViewById(id);
            if (btnBindJumpYes == null) {
                break missingId;
            }

            id = R.id.image_tip;
            ImageView imageTip = (ImageView) rootView.findViewById(id);
            if (imageTip == null) {
                break missingId;
            }

            // Casts the root directly; a root tag that is not a LinearLayout throws
            // ClassCastException here.
            LinearLayout linearLayoutRoot = (LinearLayout) rootView;

            // The id is textTips in camel case, while the next view uses text_tips1, so field
            // names alone do not show the ids to look for in the layout.
            id = R.id.textTips;
            TextView textTips = (TextView) rootView.findViewById(id);
            if (textTips == null) {
                break missingId;
            }

            id = R.id.text_tips1;
            TextView textTips1 = (TextView) rootView.findViewById(id);
            if (textTips1 == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ActivityBindingPhoneJumpBinding((LinearLayout) rootView, btnBack, btnBindJumpNo,
                    btnBindJumpYes, imageTip, linearLayoutRoot, textTips, textTips1, tvTitle);
        }
        // Resolves the saved id to its full resource name, e.g. ending in id/btn_bind_jump_yes, so
        // the message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

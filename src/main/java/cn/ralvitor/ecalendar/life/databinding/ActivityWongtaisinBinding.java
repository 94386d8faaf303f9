/*
 * Keeps typed references to the views of the activity_wongtaisin layout, whose root is a
 * LinearLayout. The inflate overloads inflate the layout and pass its root to bind, which may also
 * be called on an existing view. bind finds each required child by id in order and throws a
 * NullPointerException naming the first absent one. layoutWongtaisin is the root view itself
 * rather than a looked-up child.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;

public final class ActivityWongtaisinBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ETIconButtonTextView btnBack;

    /**
     * Same object as rootView; bind takes it from the root, not from an id.
     */
    @NonNull
    public final LinearLayout layoutWongtaisin;

    @NonNull
    public final TextView title;

    @NonNull
    public final RelativeLayout titleBar;

    @NonNull
    public final TextView tvRecord;

    /**
     * Private, so bind is the only caller, after every lookup has returned a view.
     */
    private ActivityWongtaisinBinding(@NonNull LinearLayout rootView, @NonNull ETIconButtonTextView btnBack,
            @NonNull LinearLayout layoutWongtaisin, @NonNull TextView title, @NonNull RelativeLayout titleBar,
            @NonNull TextView tvRecord) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.layoutWongtaisin = layoutWongtaisin;
        this.title = title;
        this.titleBar = titleBar;
        this.tvRecord = tvRecord;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root is unattached and has no parent layout params.
     */
    @NonNull
    public static ActivityWongtaisinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWongtaisinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false for attach so the return value is the layout root, not the parent;
        // attaching is done separately when requested.
        View root = inflater.inflate(R.layout.activity_wongtaisin, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWongtaisinBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.btn_back;
            ETIconButtonTextView btnBack = rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            // No lookup happens here, so id still holds R.id.btn_back and nothing breaks. The cast
            // throws ClassCastException if the root is not a LinearLayout, before title, title_bar
            // and tv_record are checked.
            LinearLayout layoutWongtaisin = (LinearLayout) rootView;

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_bar;
            RelativeLayout titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_record;
            TextView tvRecord = rootView.findViewById(id);
            if (tvRecord == null) {
                break missingId;
            }

            // The root is passed both as the private root and as layoutWongtaisin.
            return new ActivityWongtaisinBinding((LinearLayout) rootView, btnBack, layoutWongtaisin, title, titleBar,
                    tvRecord);
        }
        // Example: with tv_record missing, id is R.id.tv_record and the message ends in the form
        // package:id/tv_record.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

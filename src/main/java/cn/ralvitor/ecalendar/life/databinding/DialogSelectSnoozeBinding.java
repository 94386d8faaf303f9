/*
 * Binds the snooze-selection dialog layout to typed fields. inflate turns
 * R.layout.dialog_select_snooze into a view tree, optionally adds it to a parent, and hands the
 * root to bind. bind looks up each child by id in a fixed order. The first id that finds nothing
 * ends the search and is reported by its resource name in a NullPointerException. On success one
 * immutable object holds the root LinearLayout, the two TextViews, the CheckBox, the WheelView and
 * the layout sections, so callers reach views through fields instead of repeated lookups.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.wheel.WheelView;

public final class DialogSelectSnoozeBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; it is the same object that bind stores as
     * llRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnRepeatBack;

    @NonNull
    public final TextView btnRepeatSubmit;

    @NonNull
    public final CheckBox checkBoxSnooze;

    @NonNull
    public final LinearLayout llCancelRepeat;

    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final LinearLayout llSkip;

    @NonNull
    public final LinearLayout llSnooze;

    @NonNull
    public final LinearLayout llSubmitRepeat;

    @NonNull
    public final WheelView wvSnooze;

    private DialogSelectSnoozeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnRepeatBack,
            @NonNull TextView btnRepeatSubmit, @NonNull CheckBox checkBoxSnooze,
            @NonNull LinearLayout llCancelRepeat, @NonNull LinearLayout llRoot, @NonNull LinearLayout llSkip,
            @NonNull LinearLayout llSnooze, @NonNull LinearLayout llSubmitRepeat, @NonNull WheelView wvSnooze) {
        this.rootView = rootView;
        this.btnRepeatBack = btnRepeatBack;
        this.btnRepeatSubmit = btnRepeatSubmit;
        this.checkBoxSnooze = checkBoxSnooze;
        this.llCancelRepeat = llCancelRepeat;
        this.llRoot = llRoot;
        this.llSkip = llSkip;
        this.llSnooze = llSnooze;
        this.llSubmitRepeat = llSubmitRepeat;
        this.wvSnooze = wvSnooze;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectSnoozeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectSnoozeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater build layout params for the
        // root from parent without adding it; attaching is done separately below. When
        // attachToParent is true, parent must be non-null, since addView is called on it directly.
        View root = inflater.inflate(R.layout.dialog_select_snooze, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectSnoozeBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup stores its id in id before the search, so a break out of this block leaves
        // id naming the view that was not found. For example, if btn_repeat_back and
        // btn_repeat_submit resolve but checkBoxSnooze does not, the exception names
        // checkBoxSnooze and no later id is searched.
        missingId: {
            id = R.id.btn_repeat_back;
            TextView btnRepeatBack = (TextView) rootView.findViewById(id);
            if (btnRepeatBack == null) {
                break missingId;
            }

            id = R.id.btn_repeat_submit;
            TextView btnRepeatSubmit = (TextView) rootView.findViewById(id);
            if (btnRepeatSubmit == null) {
                break missingId;
            }

            id = R.id.checkBoxSnooze;
            CheckBox checkBoxSnooze = (CheckBox) rootView.findViewById(id);
            if (checkBoxSnooze == null) {
                break missingId;
            }

            id = R.id.ll_cancel_repeat;
            LinearLayout llCancelRepeat = (LinearLayout) rootView.findViewById(id);
            if (llCancelRepeat == null) {
                break missingId;
            }

            // The root itself serves as llRoot, so it is cast rather than searched; a root that is
            // not a LinearLayout fails here with ClassCastException, not the missing-view
            // exception.
            LinearLayout llRoot = (LinearLayout) rootView;

            id = R.id.ll_skip;
            LinearLayout llSkip = (LinearLayout) rootView.findViewById(id);
            if (llSkip == null) {
                break missingId;
            }

            id = R.id.ll_snooze;
            LinearLayout llSnooze = (LinearLayout) rootView.findViewById(id);
            if (llSnooze == null) {
                break missingId;
            }

            id = R.id.ll_submit_repeat;
            LinearLayout llSubmitRepeat = (LinearLayout) rootView.findViewById(id);
            if (llSubmitRepeat == null) {
                break missingId;
            }

            id = R.id.wv_snooze;
            WheelView wvSnooze = (WheelView) rootView.findViewById(id);
            if (wvSnooze == null) {
                break missingId;
            }

            return new DialogSelectSnoozeBinding((LinearLayout) rootView, btnRepeatBack, btnRepeatSubmit,
                    checkBoxSnooze, llCancelRepeat, llRoot, llSkip, llSnooze, llSubmitRepeat, wvSnooze);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed, non-null references to the views of the notebook_locked_activity layout. Either
 * inflate overload builds the view tree and passes its root to bind. Bind casts the root, looks up
 * eight descendants by ID in a fixed order and hands all of them to the private constructor. After
 * that the instance only holds those references, and getRoot returns the same root object that
 * bind received. A layout that lacks any of the IDs, or whose root is not a LinearLayout, makes
 * binding throw instead of leaving a field null.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class NotebookLockedActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Not a separate child: bind assigns the cast root to this field, so it and getRoot() refer to
     * the same LinearLayout object.
     */
    @NonNull
    public final LinearLayout LinearLayout01;

    @NonNull
    public final LinearLayout LinearLayout02;

    @NonNull
    public final ETIconButtonTextView btnBack;

    @NonNull
    public final CheckBox checkBoxLocked;

    @NonNull
    public final ImageView imageView7;

    @NonNull
    public final RelativeLayout linearLayout1;

    @NonNull
    public final LinearLayout llLockedEdit;

    @NonNull
    public final LinearLayout llLockedSet;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, after every lookup has succeeded, so the constructor stores the
     * references without checking them.
     */
    private NotebookLockedActivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout LinearLayout01,
            @NonNull LinearLayout LinearLayout02, @NonNull ETIconButtonTextView btnBack,
            @NonNull CheckBox checkBoxLocked, @NonNull ImageView imageView7, @NonNull RelativeLayout linearLayout1,
            @NonNull LinearLayout llLockedEdit, @NonNull LinearLayout llLockedSet, @NonNull TextView textView3,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.LinearLayout01 = LinearLayout01;
        this.LinearLayout02 = LinearLayout02;
        this.btnBack = btnBack;
        this.checkBoxLocked = checkBoxLocked;
        this.imageView7 = imageView7;
        this.linearLayout1 = linearLayout1;
        this.llLockedEdit = llLockedEdit;
        this.llLockedSet = llLockedSet;
        this.textView3 = textView3;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotebookLockedActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so nothing is attached; the caller must add getRoot() to a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotebookLockedActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the returned view the layout's own root rather than the parent,
        // while a non-null parent still lets the inflater build layout params for it. Attaching is
        // left to the next step, which needs parent to be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.notebook_locked_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotebookLockedActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast runs before any lookup, so a root of another type fails with
            // ClassCastException before any ID is checked.
            LinearLayout LinearLayout01 = (LinearLayout) rootView;

            // Each step writes the ID into id before searching, so after a break id still names
            // the lookup that failed.
            id = R.id.LinearLayout02;
            LinearLayout LinearLayout02 = rootView.findViewById(id);
            if (LinearLayout02 == null) {
                // Leaving the labeled block skips the constructor and the remaining lookups and
                // drops straight to the error path below.
                break missingId;
            }

            id = R.id.btn_Back;
            ETIconButtonTextView btnBack = rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.checkBox_locked;
            CheckBox checkBoxLocked = rootView.findViewById(id);
            if (checkBoxLocked == null) {
                break missingId;
            }

            id = R.id.imageView7;
            ImageView imageView7 = rootView.findViewById(id);
            if (imageView7 == null) {
                break missingId;
            }

            id = R.id.linearLayout1;
            RelativeLayout linearLayout1 = rootView.findViewById(id);
            if (linearLayout1 == null) {
                break missingId;
            }

            id = R.id.ll_lockedEdit;
            LinearLayout llLockedEdit = rootView.findViewById(id);
            if (llLockedEdit == null) {
                break missingId;
            }

            id = R.id.ll_lockedSet;
            LinearLayout llLockedSet = rootView.findViewById(id);
            if (llLockedSet == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = rootView.findViewById(id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned non-null; the root is cast again here
            // for the rootView field.
            return new NotebookLockedActivityBinding((LinearLayout) rootView, LinearLayout01, LinearLayout02, btnBack,
                    checkBoxLocked, imageView7, linearLayout1, llLockedEdit, llLockedSet, textView3, tvTitle);
        }
        // Example: if both LinearLayout02 and btn_Back are absent, the first check breaks with id
        // = R.id.LinearLayout02. The message then names only that ID, in getResourceName's
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as this exception, so callers never receive a partly bound
        // instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the notebook_nodata_view layout to three typed child fields plus its root. Inflate builds
 * the tree and bind finds each child by ID, constructing the binding only when all three are
 * present and otherwise throwing with the name of the first missing ID.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class NotebookNodataViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout addnoteTextView;

    @NonNull
    public final TextView addnotebutton;

    @NonNull
    public final ImageView imageView;

    private NotebookNodataViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addnoteTextView,
            @NonNull TextView addnotebutton, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.addnoteTextView = addnoteTextView;
        this.addnotebutton = addnotebutton;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotebookNodataViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotebookNodataViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached so the returned view is the layout's root, then attaches it only on
        // request; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.notebook_nodata_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotebookNodataViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // findViewById checks rootView and its descendants. If the first view carrying the ID
            // is not of the declared type, the assignment throws ClassCastException.
            id = R.id.addnote_TextView;
            LinearLayout addnoteTextView = rootView.findViewById(id);
            if (addnoteTextView == null) {
                break missingId;
            }

            id = R.id.addnotebutton;
            TextView addnotebutton = rootView.findViewById(id);
            if (addnotebutton == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            // The root is cast only here, so a root that is not a LinearLayout is reported after
            // all three IDs are found, not before.
            return new NotebookNodataViewBinding((LinearLayout) rootView, addnoteTextView, addnotebutton, imageView);
        }
        // For example, with addnote_TextView present and addnotebutton missing, id is
        // R.id.addnotebutton here and imageView is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

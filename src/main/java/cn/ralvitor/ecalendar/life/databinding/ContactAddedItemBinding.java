/*
 * Binds the contact_added_item layout, exposing its LinearLayout root and two child views found by
 * ID. inflate creates the hierarchy detached, attaches it to the parent only if asked, and passes
 * it to bind. bind either returns a fully populated binding or throws an exception naming the
 * first missing ID.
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

public final class ContactAddedItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout linearLayoutContactAddedName;

    @NonNull
    public final TextView textViewContactAddedName;

    private ContactAddedItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout linearLayoutContactAddedName,
            @NonNull TextView textViewContactAddedName) {
        this.rootView = rootView;
        this.linearLayoutContactAddedName = linearLayoutContactAddedName;
        this.textViewContactAddedName = textViewContactAddedName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactAddedItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactAddedItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns this layout's root rather than parent, so bind
        // can cast it to LinearLayout.
        View root = inflater.inflate(R.layout.contact_added_item, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true; addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactAddedItemBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one breaks out and is reported by its ID.
        int id;
        missingId: {
            id = R.id.linearLayout_contact_added_name;
            LinearLayout linearLayoutContactAddedName = (LinearLayout) rootView.findViewById(id);
            if (linearLayoutContactAddedName == null) {
                break missingId;
            }

            id = R.id.textView_contact_added_name;
            TextView textViewContactAddedName = (TextView) rootView.findViewById(id);
            if (textViewContactAddedName == null) {
                break missingId;
            }

            // Requires the layout root to be a LinearLayout; otherwise this cast throws
            // ClassCastException.
            return new ContactAddedItemBinding((LinearLayout) rootView, linearLayoutContactAddedName, textViewContactAddedName);
        }
        // If linearLayout_contact_added_name is found but textView_contact_added_name is not, id
        // holds the latter, and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

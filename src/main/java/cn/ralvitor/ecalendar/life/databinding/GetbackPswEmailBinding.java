/*
 * Holds typed, non-null references to the views of the getback_psw_email layout so callers can use
 * them without repeated lookups. Either inflate overload creates the layout and passes its root to
 * bind. bind can also wrap a view that is already inflated. It looks up each of seven required
 * children by id in a fixed order and throws on the first one that is absent. The root itself must
 * be a LinearLayout, and it is exposed both through getRoot and the linearLayoutRoot field.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class GetbackPswEmailBinding implements ViewBinding {
    /**
     * Holds the same object as linearLayoutRoot, because bind casts the root once for each of
     * them.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView TextView01;

    @NonNull
    public final ETIconButtonTextView btnBack;

    @NonNull
    public final Button button1;

    @NonNull
    public final EditText editTextPhoneEmail;

    @NonNull
    public final ImageView imageLine1;

    @NonNull
    public final LinearLayout linearLayoutRoot;

    @NonNull
    public final LoadingView llProgress;

    @NonNull
    public final LinearLayout llUserName;

    /**
     * Private, so instances come only from bind, which has already checked every looked-up
     * argument for null.
     */
    private GetbackPswEmailBinding(@NonNull LinearLayout rootView, @NonNull TextView TextView01,
                                   @NonNull ETIconButtonTextView btnBack, @NonNull Button button1,
                                   @NonNull EditText editTextPhoneEmail, @NonNull ImageView imageLine1,
                                   @NonNull LinearLayout linearLayoutRoot, @NonNull LoadingView llProgress,
                                   @NonNull LinearLayout llUserName) {
        this.rootView = rootView;
        this.TextView01 = TextView01;
        this.btnBack = btnBack;
        this.button1 = button1;
        this.editTextPhoneEmail = editTextPhoneEmail;
        this.imageLine1 = imageLine1;
        this.linearLayoutRoot = linearLayoutRoot;
        this.llProgress = llProgress;
        this.llUserName = llUserName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GetbackPswEmailBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the view detached, with no parent to supply layout params; the caller must add
        // it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GetbackPswEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the parent. A given parent still supplies the layout params, and attaching is done
        // separately by addView.
        View root = inflater.inflate(R.layout.getback_psw_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GetbackPswEmailBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the exception can name the missing view.
        int id;
        // Any failed lookup breaks out of this block and skips the return, so the throw below runs
        // only with id holding the first missing view. For example, if TextView01 is found but
        // btn_back is not, the message names btn_back.
        missingId: {
            id = R.id.TextView01;
            TextView TextView01 = rootView.findViewById(id);
            if (TextView01 == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ETIconButtonTextView btnBack = rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.button1;
            Button button1 = rootView.findViewById(id);
            if (button1 == null) {
                break missingId;
            }

            id = R.id.editTextPhoneEmail;
            EditText editTextPhoneEmail = rootView.findViewById(id);
            if (editTextPhoneEmail == null) {
                break missingId;
            }

            id = R.id.image_line_1;
            ImageView imageLine1 = rootView.findViewById(id);
            if (imageLine1 == null) {
                break missingId;
            }

            // This is a cast, not a lookup: a root that is not a LinearLayout fails here with
            // ClassCastException instead of the missing-view exception.
            LinearLayout linearLayoutRoot = (LinearLayout) rootView;

            id = R.id.ll_progress;
            LoadingView llProgress = rootView.findViewById(id);
            if (llProgress == null) {
                break missingId;
            }

            id = R.id.ll_user_name;
            LinearLayout llUserName = rootView.findViewById(id);
            if (llUserName == null) {
                break missingId;
            }

            return new GetbackPswEmailBinding((LinearLayout) rootView, TextView01, btnBack, button1, editTextPhoneEmail,
                    imageLine1, linearLayoutRoot, llProgress, llUserName);
        }
        // getResourceName turns the numeric id into its full package:type/entry name so the
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

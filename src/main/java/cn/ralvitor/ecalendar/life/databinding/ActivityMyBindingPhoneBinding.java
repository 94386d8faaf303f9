/*
 * Binds the activity_my_binding_phone layout to one final field per view, with a LinearLayout as
 * the root. Either inflate overload inflates the resource and passes the tree to bind. bind checks
 * each required id in a fixed order and, only if all are present, builds the binding through the
 * private constructor. Otherwise it throws a NullPointerException naming the first missing id, and
 * the later lookups are skipped.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class ActivityMyBindingPhoneBinding implements ViewBinding {

    @NonNull

    private final LinearLayout rootView;

    @NonNull

    public final TextView TextView01;

    @NonNull

    public final ETIconButtonTextView btnBack;

    @NonNull

    public final Button btnChangePhone;

    @NonNull

    public final LinearLayout linearLayout03;

    @NonNull

    public final LinearLayout llBindingWeibo;

    /**
     * bind sets this by casting the root view rather than by an id lookup, so it is the same
     * object returned by getRoot().
     */
    @NonNull

    public final LinearLayout llRoot;

    @NonNull

    public final ScrollView scrollView1;

    @NonNull

    public final TextView textViewPhoneNumber;

    /**
     * The constructor is private so that only bind, which rejects null views, can create
     * instances. The constructor stores the references without checks.
     */
    private ActivityMyBindingPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView TextView01, @NonNull ETIconButtonTextView btnBack, @NonNull Button btnChangePhone, @NonNull LinearLayout linearLayout03, @NonNull LinearLayout llBindingWeibo, @NonNull LinearLayout llRoot, @NonNull ScrollView scrollView1, @NonNull TextView textViewPhoneNumber) {

        this.rootView = rootView;

        this.TextView01 = TextView01;

        this.btnBack = btnBack;

        this.btnChangePhone = btnChangePhone;

        this.linearLayout03 = linearLayout03;

        this.llBindingWeibo = llBindingWeibo;

        this.llRoot = llRoot;

        this.scrollView1 = scrollView1;

        this.textViewPhoneNumber = textViewPhoneNumber;

    }

    @Override

    @NonNull

    public LinearLayout getRoot() {

        return rootView;

    }

    @NonNull

    public static ActivityMyBindingPhoneBinding inflate(@NonNull LayoutInflater inflater) {

        // With a null parent, the root's layout_* attributes yield no layout params, and attaching
        // the view is up to the caller.
        return inflate(inflater, null, false);

    }

    @NonNull

    public static ActivityMyBindingPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // The parent is used only for layout params, because attach is false here. The explicit
        // addView attaches the view and throws a NullPointerException if attachToParent is true
        // with a null parent.
        View root = inflater.inflate(R.layout.activity_my_binding_phone, parent, false);

        if (attachToParent) {

            parent.addView(root);

        }

        return bind(root);

    }

    @NonNull

    public static ActivityMyBindingPhoneBinding bind(@NonNull View rootView) {

        // Each lookup records its id so the first missing view can be reported by name.

        int id;

        missingId:

        {

            id = R.id.TextView01;

            // findViewById searches rootView and its descendants, and the assignment casts to
            // TextView. A view of another class under this id therefore throws a
            // ClassCastException instead of reaching the null check.
            TextView TextView01 = rootView.findViewById(id);

            if (TextView01 == null) {

                break missingId;

            }

            id = R.id.btn_back;

            ETIconButtonTextView btnBack = rootView.findViewById(id);

            if (btnBack == null) {

                break missingId;

            }

            id = R.id.btn_change_phone;

            Button btnChangePhone = rootView.findViewById(id);

            if (btnChangePhone == null) {

                break missingId;

            }

            id = R.id.linearLayout03;

            LinearLayout linearLayout03 = rootView.findViewById(id);

            if (linearLayout03 == null) {

                break missingId;

            }

            id = R.id.ll_binding_weibo;

            LinearLayout llBindingWeibo = rootView.findViewById(id);

            if (llBindingWeibo == null) {

                break missingId;

            }

            // The layout root must be a LinearLayout, or this cast throws a ClassCastException. id
            // still holds ll_binding_weibo here, but it is reassigned before the next break.
            LinearLayout llRoot = (LinearLayout) rootView;

            id = R.id.scrollView1;

            ScrollView scrollView1 = rootView.findViewById(id);

            if (scrollView1 == null) {

                break missingId;

            }

            id = R.id.textView_phoneNumber;

            TextView textViewPhoneNumber = rootView.findViewById(id);

            if (textViewPhoneNumber == null) {

                break missingId;

            }

            // This line runs only when all seven lookups succeeded. The root is cast again for the
            // private rootView field.
            return new ActivityMyBindingPhoneBinding((LinearLayout) rootView, TextView01, btnBack, btnChangePhone, linearLayout03, llBindingWeibo, llRoot, scrollView1, textViewPhoneNumber);

        }

        // For example, if textView_phoneNumber is the only absent view, the six earlier lookups
        // pass, id holds its value, and the message ends in "id/textView_phoneNumber".
        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}

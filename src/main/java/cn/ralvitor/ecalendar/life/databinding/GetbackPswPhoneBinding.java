/*
 * Holds typed, non-null references to the views of the getback_psw_phone layout, twelve public
 * fields in all. Both inflate overloads build the layout and pass its root to bind. bind can also
 * be applied directly to a view that is already inflated. It looks up eleven children by id one
 * after another and throws as soon as one is absent, so a binding either has every reference or is
 * never created. The root must be a LinearLayout and is exposed both through getRoot and the
 * linearLayoutRoot field.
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

public final class GetbackPswPhoneBinding implements ViewBinding {
    /**
     * Holds the same object as linearLayoutRoot; both come from casting the view handed to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView TextView01;

    @NonNull
    public final ETIconButtonTextView btnBack;

    @NonNull
    public final TextView btnIdentify;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final TextView btnShowPassword;

    @NonNull
    public final EditText etIdentifyCode;

    @NonNull
    public final EditText etPws;

    @NonNull
    public final ImageView imageLine1;

    @NonNull
    public final LinearLayout linearLayoutRoot;

    @NonNull
    public final LinearLayout llIdentify;

    @NonNull
    public final LoadingView llProgress;

    @NonNull
    public final LinearLayout llPwd;

    /**
     * Private: the only caller is bind, after each looked-up view has passed its null check.
     */
    private GetbackPswPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView TextView01,
                                   @NonNull ETIconButtonTextView btnBack, @NonNull TextView btnIdentify,
                                   @NonNull Button btnNext, @NonNull TextView btnShowPassword,
                                   @NonNull EditText etIdentifyCode, @NonNull EditText etPws,
                                   @NonNull ImageView imageLine1, @NonNull LinearLayout linearLayoutRoot,
                                   @NonNull LinearLayout llIdentify, @NonNull LoadingView llProgress,
                                   @NonNull LinearLayout llPwd) {
        this.rootView = rootView;
        this.TextView01 = TextView01;
        this.btnBack = btnBack;
        this.btnIdentify = btnIdentify;
        this.btnNext = btnNext;
        this.btnShowPassword = btnShowPassword;
        this.etIdentifyCode = etIdentifyCode;
        this.etPws = etPws;
        this.imageLine1 = imageLine1;
        this.linearLayoutRoot = linearLayoutRoot;
        this.llIdentify = llIdentify;
        this.llProgress = llProgress;
        this.llPwd = llPwd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GetbackPswPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // The result has no parent and no parent-derived layout params; adding it to a hierarchy
        // is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GetbackPswPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Passing false keeps inflate's return value as the inflated root instead of the parent.
        // Any parent given still provides layout params, and attachment happens through addView
        // only when requested.
        View root = inflater.inflate(R.layout.getback_psw_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GetbackPswPhoneBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the exception can name the missing view.
        int id;
        // A missing view breaks out of the labelled block, past the return, to the throw below
        // with id naming that view. For example, if btn_identify and et_pws are both absent, only
        // btn_identify is reported, because it is checked first.
        missingId: {
            id = R.id.TextView01;
            // findViewById searches the root and its whole subtree, so these children may sit at
            // any depth.
            TextView TextView01 = rootView.findViewById(id);
            if (TextView01 == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ETIconButtonTextView btnBack = rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_identify;
            TextView btnIdentify = rootView.findViewById(id);
            if (btnIdentify == null) {
                break missingId;
            }

            id = R.id.btn_next;
            Button btnNext = rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btn_show_password;
            TextView btnShowPassword = rootView.findViewById(id);
            if (btnShowPassword == null) {
                break missingId;
            }

            id = R.id.et_identify_code;
            EditText etIdentifyCode = rootView.findViewById(id);
            if (etIdentifyCode == null) {
                break missingId;
            }

            id = R.id.et_pws;
            EditText etPws = rootView.findViewById(id);
            if (etPws == null) {
                break missingId;
            }

            id = R.id.image_line_1;
            ImageView imageLine1 = rootView.findViewById(id);
            if (imageLine1 == null) {
                break missingId;
            }

            // The root is cast rather than looked up. A non-LinearLayout root causes a
            // ClassCastException at this point, after the earlier lookups have already succeeded.
            LinearLayout linearLayoutRoot = (LinearLayout) rootView;

            // The checks after the cast behave the same way; their order only decides which id is
            // reported when several views are absent.
            id = R.id.ll_identify;
            LinearLayout llIdentify = rootView.findViewById(id);
            if (llIdentify == null) {
                break missingId;
            }

            id = R.id.ll_progress;
            LoadingView llProgress = rootView.findViewById(id);
            if (llProgress == null) {
                break missingId;
            }

            id = R.id.ll_pwd;
            LinearLayout llPwd = rootView.findViewById(id);
            if (llPwd == null) {
                break missingId;
            }

            return new GetbackPswPhoneBinding((LinearLayout) rootView, TextView01, btnBack, btnIdentify, btnNext,
                    btnShowPassword, etIdentifyCode, etPws, imageLine1, linearLayoutRoot, llIdentify, llProgress,
                    llPwd);
        }
        // Converts the recorded numeric id into its package:type/entry resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

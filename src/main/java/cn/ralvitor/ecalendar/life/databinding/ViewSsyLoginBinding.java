/*
 * Gives typed access to the thirteen child views of the view_ssy_login layout under a LinearLayout
 * root: an account autocomplete field, a password EditText, a Button, a CheckBox, several
 * TextViews and ImageViews, and the LinearLayout containers around them. The inflate overloads
 * create the layout and hand its root to bind, and bind can also be called directly on an existing
 * root. bind walks the ids one after another and builds the object only if every lookup succeeds,
 * so no public field is ever null on a returned instance. The first missing view aborts the walk
 * with a NullPointerException that carries that view's resource name.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.EmailAutoCompleteTextView;
import cn.ralvitor.ecalendar.life.R;

public final class ViewSsyLoginBinding implements ViewBinding {
    @NonNull
    public final EmailAutoCompleteTextView autocompletetvAccount;
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final EditText edtPassword;
    @NonNull
    public final ImageView imageLine1;
    @NonNull
    public final ImageView ivClearName;
    @NonNull
    public final LinearLayout llClickZoom;
    @NonNull
    public final CheckBox loginPrivacyCheckbox;
    @NonNull
    public final TextView loginUserAgreementTxt;
    @NonNull
    public final TextView loginUserPolicyTxt;
    @NonNull
    public final LinearLayout rlPwd;
    @NonNull
    public final LinearLayout rlUserName;
    /**
     * Although it is declared after the public fields, this is the constructor's first argument
     * and the object getRoot returns, typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView smsLogin;
    @NonNull
    public final TextView textForgetPassword;

    /**
     * Private, so instances come only from bind, which passes non-null views that it has already
     * looked up.
     */
    private ViewSsyLoginBinding(@NonNull LinearLayout rootView, @NonNull EmailAutoCompleteTextView autocompletetvAccount, @NonNull Button btnLogin, @NonNull EditText edtPassword, @NonNull ImageView imageLine1, @NonNull ImageView ivClearName, @NonNull LinearLayout llClickZoom, @NonNull CheckBox loginPrivacyCheckbox, @NonNull TextView loginUserAgreementTxt, @NonNull TextView loginUserPolicyTxt, @NonNull LinearLayout rlPwd, @NonNull LinearLayout rlUserName, @NonNull TextView smsLogin, @NonNull TextView textForgetPassword) {
        this.rootView = rootView;
        this.autocompletetvAccount = autocompletetvAccount;
        this.btnLogin = btnLogin;
        this.edtPassword = edtPassword;
        this.imageLine1 = imageLine1;
        this.ivClearName = ivClearName;
        this.llClickZoom = llClickZoom;
        this.loginPrivacyCheckbox = loginPrivacyCheckbox;
        this.loginUserAgreementTxt = loginUserAgreementTxt;
        this.loginUserPolicyTxt = loginUserPolicyTxt;
        this.rlPwd = rlPwd;
        this.rlUserName = rlUserName;
        this.smsLogin = smsLogin;
        this.textForgetPassword = textForgetPassword;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewSsyLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the caller must attach the returned root and supply its layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSsyLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view here; parent only informs the root's LayoutParams.
        // Attaching happens in the next step, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.view_ssy_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSsyLoginBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so it names the culprit when the chain
        // exits early. For example, if autocompletetv_account through iv_clear_name resolve but
        // ll_click_zoom does not, the thrown message names ll_click_zoom.
        int id = R.id.autocompletetv_account;
        // The result is cast to the custom autocomplete type. If the layout declares a different
        // view class under this id, the cast throws ClassCastException instead of the lookup
        // reaching the null check.
        EmailAutoCompleteTextView autocompletetvAccount = (EmailAutoCompleteTextView) rootView.findViewById(R.id.autocompletetv_account);
        if (autocompletetvAccount != null) {
            id = R.id.btn_login;
            Button btnLogin = (Button) rootView.findViewById(R.id.btn_login);
            if (btnLogin != null) {
                id = R.id.edt_password;
                EditText edtPassword = (EditText) rootView.findViewById(R.id.edt_password);
                if (edtPassword != null) {
                    id = R.id.image_line1;
                    ImageView imageLine1 = (ImageView) rootView.findViewById(R.id.image_line1);
                    if (imageLine1 != null) {
                        id = R.id.iv_clear_name;
                        ImageView ivClearName = (ImageView) rootView.findViewById(R.id.iv_clear_name);
                        if (ivClearName != null) {
                            id = R.id.ll_click_zoom;
                            LinearLayout llClickZoom = (LinearLayout) rootView.findViewById(R.id.ll_click_zoom);
                            if (llClickZoom != null) {
                                id = R.id.login_privacy_checkbox;
                                CheckBox loginPrivacyCheckbox = (CheckBox) rootView.findViewById(R.id.login_privacy_checkbox);
                                if (loginPrivacyCheckbox != null) {
                                    id = R.id.login_user_agreement_txt;
                                    TextView loginUserAgreementTxt = (TextView) rootView.findViewById(R.id.login_user_agreement_txt);
                                    if (loginUserAgreementTxt != null) {
                                        id = R.id.login_user_policy_txt;
                                        TextView loginUserPolicyTxt = (TextView) rootView.findViewById(R.id.login_user_policy_txt);
                                        if (loginUserPolicyTxt != null) {
                                            id = R.id.rl_pwd;
                                            LinearLayout rlPwd = (LinearLayout) rootView.findViewById(R.id.rl_pwd);
                                            if (rlPwd != null) {
                                                id = R.id.rl_user_name;
                                                LinearLayout rlUserName = (LinearLayout) rootView.findViewById(R.id.rl_user_name);
                                                if (rlUserName != null) {
                                                    id = R.id.sms_login;
                                                    TextView smsLogin = (TextView) rootView.findViewById(R.id.sms_login);
                                                    if (smsLogin != null) {
                                                        id = R.id.text_forget_password;
                                                        TextView textForgetPassword = (TextView) rootView.findViewById(R.id.text_forget_password);
                                                        if (textForgetPassword != null) {
                                                            // Succeeds only if the root is a LinearLayout;
                                                            // another root type throws ClassCastException at
                                                            // this cast.
                                                            return new ViewSsyLoginBinding((LinearLayout) rootView, autocompletetvAccount, btnLogin, edtPassword, imageLine1, ivClearName, llClickZoom, loginPrivacyCheckbox, loginUserAgreementTxt, loginUserPolicyTxt, rlPwd, rlUserName, smsLogin, textForgetPassword);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; the numeric id is resolved to its
        // package:type/name form for a readable error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

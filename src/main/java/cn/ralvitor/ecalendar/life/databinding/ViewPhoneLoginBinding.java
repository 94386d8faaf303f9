/*
 * Binds the view_phone_login layout, a LinearLayout root, to thirteen child views: two EditTexts,
 * one Button, one CheckBox, four TextViews, two ImageViews and three LinearLayouts. Both inflate
 * overloads inflate the layout and hand its root to bind. bind resolves every id in the order the
 * fields are declared and returns a binding only if all thirteen are present. If any is absent, it
 * stops at that id and throws a NullPointerException carrying its resource name.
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

import cn.ralvitor.ecalendar.life.R;

public final class ViewPhoneLoginBinding implements ViewBinding {
  /**
   * Top view of the layout; getRoot returns it as a LinearLayout, which is the cast bind applies
   * to the root it receives.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so any TextView subclass placed under btn_identify in the layout satisfies
   * the cast in bind.
   */
  @NonNull
  public final TextView btnIdentify;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText etIdentifyCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView imageLine1;

  @NonNull
  public final ImageView ivClearName;

  @NonNull
  public final LinearLayout llClickZoom;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llPwd;

  /**
   * Holds the CheckBox reference only; its checked state is read from the widget at call time, not
   * stored in this binding.
   */
  @NonNull
  public final CheckBox loginPrivacyCheckbox;

  @NonNull
  public final TextView loginUserAgreementTxt;

  @NonNull
  public final TextView loginUserPolicyTxt;

  @NonNull
  public final TextView pwdLogin;

  /**
   * Private, so instances come only from bind, and every field then refers to a view found inside
   * the same root.
   */
  private ViewPhoneLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView btnIdentify,
      @NonNull Button btnLogin, @NonNull EditText etIdentifyCode, @NonNull EditText etPhone,
      @NonNull ImageView imageLine1, @NonNull ImageView ivClearName,
      @NonNull LinearLayout llClickZoom, @NonNull LinearLayout llPhone,
      @NonNull LinearLayout llPwd, @NonNull CheckBox loginPrivacyCheckbox,
      @NonNull TextView loginUserAgreementTxt, @NonNull TextView loginUserPolicyTxt,
      @NonNull TextView pwdLogin) {
    this.rootView = rootView;
    this.btnIdentify = btnIdentify;
    this.btnLogin = btnLogin;
    this.etIdentifyCode = etIdentifyCode;
    this.etPhone = etPhone;
    this.imageLine1 = imageLine1;
    this.ivClearName = ivClearName;
    this.llClickZoom = llClickZoom;
    this.llPhone = llPhone;
    this.llPwd = llPwd;
    this.loginPrivacyCheckbox = loginPrivacyCheckbox;
    this.loginUserAgreementTxt = loginUserAgreementTxt;
    this.loginUserPolicyTxt = loginUserPolicyTxt;
    this.pwdLogin = pwdLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false for attach keeps the returned view the layout root, which bind must
    // receive; parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.view_phone_login, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhoneLoginBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block early skips the constructor call and falls through to the
    // exception below, with id left at the lookup that failed.
    missingId: {
      id = R.id.btn_identify;
      TextView btnIdentify = (TextView) rootView.findViewById(id);
      if (btnIdentify == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = (Button) rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_identify_code;
      EditText etIdentifyCode = (EditText) rootView.findViewById(id);
      if (etIdentifyCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = (EditText) rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.image_line_1;
      ImageView imageLine1 = (ImageView) rootView.findViewById(id);
      if (imageLine1 == null) {
        break missingId;
      }

      id = R.id.iv_clear_name;
      ImageView ivClearName = (ImageView) rootView.findViewById(id);
      if (ivClearName == null) {
        break missingId;
      }

      id = R.id.ll_click_zoom;
      LinearLayout llClickZoom = (LinearLayout) rootView.findViewById(id);
      if (llClickZoom == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = (LinearLayout) rootView.findViewById(id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_pwd;
      LinearLayout llPwd = (LinearLayout) rootView.findViewById(id);
      if (llPwd == null) {
        break missingId;
      }

      // Example: if login_privacy_checkbox is absent, the nine lookups before it succeed, id stays
      // R.id.login_privacy_checkbox, and the last three ids are never searched.
      id = R.id.login_privacy_checkbox;
      CheckBox loginPrivacyCheckbox = (CheckBox) rootView.findViewById(id);
      if (loginPrivacyCheckbox == null) {
        break missingId;
      }

      id = R.id.login_user_agreement_txt;
      TextView loginUserAgreementTxt = (TextView) rootView.findViewById(id);
      if (loginUserAgreementTxt == null) {
        break missingId;
      }

      id = R.id.login_user_policy_txt;
      TextView loginUserPolicyTxt = (TextView) rootView.findViewById(id);
      if (loginUserPolicyTxt == null) {
        break missingId;
      }

      id = R.id.pwd_login;
      TextView pwdLogin = (TextView) rootView.findViewById(id);
      if (pwdLogin == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the arguments follow the constructor's
      // parameter order, so swapping two views of the same class would compile and misassign them.
      return new ViewPhoneLoginBinding((LinearLayout) rootView, btnIdentify, btnLogin,
          etIdentifyCode, etPhone, imageLine1, ivClearName, llClickZoom, llPhone, llPwd,
          loginPrivacyCheckbox, loginUserAgreementTxt, loginUserPolicyTxt, pwdLogin);
    }
    // getResourceName yields the package:id/name form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

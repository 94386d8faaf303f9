/*
 * Holds typed references to a form layout with a RelativeLayout root: three EditText fields, a
 * Button, a CheckBox, a LoadingView and an ETIconButtonTextView, along with text, image and layout
 * views. Callers use inflate to build the tree, or pass an existing tree to bind. bind looks up
 * each child in a fixed order and throws a NullPointerException naming the first ID it cannot
 * find. It builds the binding through the private constructor only after every lookup succeeds.
 * llRoot is not looked up but taken from the root, so it and getRoot return the same object.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class PhoneRegistActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView TextView01;

  @NonNull
  public final ETIconButtonTextView btnBack;

  /**
   * Declared as TextView, so the layout may place a TextView or any subclass, such as a Button,
   * under this ID.
   */
  @NonNull
  public final TextView btnIdentify;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etIdentifyCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPws;

  @NonNull
  public final ImageView imageLine1;

  @NonNull
  public final ImageView imageLine2;

  @NonNull
  public final LinearLayout llClickZoom;

  @NonNull
  public final LinearLayout llPhone;

  /**
   * Declared as the LoadingView type, so the view under this ID must be that class or a subclass
   * for bind's assignment to succeed.
   */
  @NonNull
  public final LoadingView llProgress;

  @NonNull
  public final LinearLayout llPsw;

  /**
   * Same object as rootView; bind assigns it by casting the root, with no ID lookup.
   */
  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final LinearLayout llVerify;

  @NonNull
  public final CheckBox loginPrivacyCheckbox;

  @NonNull
  public final TextView loginUserAgreementTxt;

  @NonNull
  public final TextView loginUserPolicyTxt;

  @NonNull
  public final RelativeLayout rlNav;

  @NonNull
  public final TextView textOldUserLogin;

  @NonNull
  public final TextView textShowPsw;

  private PhoneRegistActivityBinding(@NonNull RelativeLayout rootView, @NonNull TextView TextView01,
      @NonNull ETIconButtonTextView btnBack, @NonNull TextView btnIdentify, @NonNull Button btnNext,
      @NonNull EditText etIdentifyCode, @NonNull EditText etPhone, @NonNull EditText etPws,
      @NonNull ImageView imageLine1, @NonNull ImageView imageLine2,
      @NonNull LinearLayout llClickZoom, @NonNull LinearLayout llPhone,
      @NonNull LoadingView llProgress, @NonNull LinearLayout llPsw, @NonNull RelativeLayout llRoot,
      @NonNull LinearLayout llVerify, @NonNull CheckBox loginPrivacyCheckbox,
      @NonNull TextView loginUserAgreementTxt, @NonNull TextView loginUserPolicyTxt,
      @NonNull RelativeLayout rlNav, @NonNull TextView textOldUserLogin,
      @NonNull TextView textShowPsw) {
    this.rootView = rootView;
    this.TextView01 = TextView01;
    this.btnBack = btnBack;
    this.btnIdentify = btnIdentify;
    this.btnNext = btnNext;
    this.etIdentifyCode = etIdentifyCode;
    this.etPhone = etPhone;
    this.etPws = etPws;
    this.imageLine1 = imageLine1;
    this.imageLine2 = imageLine2;
    this.llClickZoom = llClickZoom;
    this.llPhone = llPhone;
    this.llProgress = llProgress;
    this.llPsw = llPsw;
    this.llRoot = llRoot;
    this.llVerify = llVerify;
    this.loginPrivacyCheckbox = loginPrivacyCheckbox;
    this.loginUserAgreementTxt = loginUserAgreementTxt;
    this.loginUserPolicyTxt = loginUserPolicyTxt;
    this.rlNav = rlNav;
    this.textOldUserLogin = textOldUserLogin;
    this.textShowPsw = textShowPsw;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneRegistActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and lacks parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneRegistActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and makes it return the layout root; a non-null
    // parent still supplies LayoutParams, and the attach follows only when requested.
    View root = inflater.inflate(R.layout.phone_regist_activity, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneRegistActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its ID to id before searching, so a break leaves id on the failing view.
    // Example: if the first twelve lookups succeed and ll_psw returns null, id is R.id.ll_psw, the
    // lookups from ll_verify onward never run, and the exception names ll_psw.
    missingId: {
      id = R.id.TextView01;
      TextView TextView01 = rootView.findViewById(id);
      if (TextView01 == null) {
        break missingId;
      }

      id = R.id.btnBack;
      // Assigned to ETIconButtonTextView, so a view of another class under this ID throws
      // ClassCastException instead of taking the missing-ID path.
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnIdentify;
      TextView btnIdentify = rootView.findViewById(id);
      if (btnIdentify == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_identifyCode;
      EditText etIdentifyCode = rootView.findViewById(id);
      if (etIdentifyCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_pws;
      EditText etPws = rootView.findViewById(id);
      if (etPws == null) {
        break missingId;
      }

      id = R.id.imageLine1;
      ImageView imageLine1 = rootView.findViewById(id);
      if (imageLine1 == null) {
        break missingId;
      }

      id = R.id.imageLine2;
      ImageView imageLine2 = rootView.findViewById(id);
      if (imageLine2 == null) {
        break missingId;
      }

      id = R.id.ll_click_zoom;
      LinearLayout llClickZoom = rootView.findViewById(id);
      if (llClickZoom == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = rootView.findViewById(id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LoadingView llProgress = rootView.findViewById(id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.ll_psw;
      LinearLayout llPsw = rootView.findViewById(id);
      if (llPsw == null) {
        break missingId;
      }

      // The root is cast, not searched; a root that is not a RelativeLayout throws
      // ClassCastException here, before ll_verify is looked up.
      RelativeLayout llRoot = (RelativeLayout) rootView;

      id = R.id.ll_verify;
      LinearLayout llVerify = rootView.findViewById(id);
      if (llVerify == null) {
        break missingId;
      }

      id = R.id.login_privacy_checkbox;
      CheckBox loginPrivacyCheckbox = rootView.findViewById(id);
      if (loginPrivacyCheckbox == null) {
        break missingId;
      }

      id = R.id.login_user_agreement_txt;
      TextView loginUserAgreementTxt = rootView.findViewById(id);
      if (loginUserAgreementTxt == null) {
        break missingId;
      }

      id = R.id.login_user_policy_txt;
      TextView loginUserPolicyTxt = rootView.findViewById(id);
      if (loginUserPolicyTxt == null) {
        break missingId;
      }

      id = R.id.rl_nav;
      RelativeLayout rlNav = rootView.findViewById(id);
      if (rlNav == null) {
        break missingId;
      }

      id = R.id.text_oldUser_login;
      TextView textOldUserLogin = rootView.findViewById(id);
      if (textOldUserLogin == null) {
        break missingId;
      }

      id = R.id.text_showPsw;
      TextView textShowPsw = rootView.findViewById(id);
      if (textShowPsw == null) {
        break missingId;
      }

      // rootView is passed twice, as the private root and as llRoot, so both fields hold the same
      // RelativeLayout.
      return new PhoneRegistActivityBinding((RelativeLayout) rootView, TextView01, btnBack,
          btnIdentify, btnNext, etIdentifyCode, etPhone, etPws, imageLine1, imageLine2, llClickZoom,
          llPhone, llProgress, llPsw, llRoot, llVerify, loginPrivacyCheckbox,
          loginUserAgreementTxt, loginUserPolicyTxt, rlNav, textOldUserLogin, textShowPsw);
    }
    // Reached only through a break; converts the ID left in id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

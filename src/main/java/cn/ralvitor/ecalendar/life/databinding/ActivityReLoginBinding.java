/*
 * Binds the layout of a re-login screen, giving typed handles to its password field and its
 * container, the relogin button, the forgot-password text, a network image, the hint and nickname
 * texts, a loading view, the title and navigation bars, and the root. inflate builds the layout
 * and passes its root to bind. bind resolves fifteen children by id, in the same order as the
 * fields, and throws on the first absent one. A returned instance therefore has every field
 * non-null, and root and rlRoot hold the same RelativeLayout.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

public final class ActivityReLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Filled from R.id.ib_back, not from an id matching the field name.
   */
  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final Button btnRelogin;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ETNetworkImageView ivUserStyle;

  @NonNull
  public final LinearLayout linearLayoutPassword;

  /**
   * Typed as the shared LoadingView, not a LinearLayout, and found by R.id.ll_Progress; code that
   * uses this field gets LoadingView methods.
   */
  @NonNull
  public final LoadingView llProgress;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout rlNav;

  /**
   * Not looked up by id; bind sets it to the root view, so it is the object getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView textHint;

  @NonNull
  public final TextView textNickName;

  @NonNull
  public final TextView textNickNameSys;

  @NonNull
  public final TextView textNickType;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView tvForgetPsw;

  private ActivityReLoginBinding(@NonNull RelativeLayout root,
      @NonNull ETIconButtonTextView btnBack, @NonNull Button btnRelogin,
      @NonNull EditText etPassword, @NonNull ETNetworkImageView ivUserStyle,
      @NonNull LinearLayout linearLayoutPassword, @NonNull LoadingView llProgress,
      @NonNull LinearLayout llTitle, @NonNull RelativeLayout rlNav, @NonNull RelativeLayout rlRoot,
      @NonNull TextView textHint, @NonNull TextView textNickName, @NonNull TextView textNickNameSys,
      @NonNull TextView textNickType, @NonNull TextView textTitle, @NonNull TextView tvForgetPsw) {
    this.root = root;
    this.btnBack = btnBack;
    this.btnRelogin = btnRelogin;
    this.etPassword = etPassword;
    this.ivUserStyle = ivUserStyle;
    this.linearLayoutPassword = linearLayoutPassword;
    this.llProgress = llProgress;
    this.llTitle = llTitle;
    this.rlNav = rlNav;
    this.rlRoot = rlRoot;
    this.textHint = textHint;
    this.textNickName = textNickName;
    this.textNickNameSys = textNickNameSys;
    this.textNickType = textNickType;
    this.textTitle = textTitle;
    this.tvForgetPsw = tvForgetPsw;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityReLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; a non-null parent only shapes the layout params, and
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_re_login, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes id first, so a break leaves id holding the id that was not found. For
    // example, if ib_back, btn_relogin and et_password resolve but iv_user_style does not, the
    // exception names iv_user_style and the remaining lookups never run.
    missingId: {
      id = R.id.ib_back;
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_relogin;
      Button btnRelogin = rootView.findViewById(id);
      if (btnRelogin == null) {
        break missingId;
      }

      // The password EditText is required; a layout without et_password cannot be bound at all.
      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_user_style;
      ETNetworkImageView ivUserStyle = rootView.findViewById(id);
      if (ivUserStyle == null) {
        break missingId;
      }

      id = R.id.linear_layout_password;
      LinearLayout linearLayoutPassword = rootView.findViewById(id);
      if (linearLayoutPassword == null) {
        break missingId;
      }

      id = R.id.ll_Progress;
      LoadingView llProgress = rootView.findViewById(id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rlNav;
      RelativeLayout rlNav = rootView.findViewById(id);
      if (rlNav == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a RelativeLayout; this runs only after
      // the eight lookups above succeed.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.text_hint;
      TextView textHint = rootView.findViewById(id);
      if (textHint == null) {
        break missingId;
      }

      id = R.id.text_nick_name;
      TextView textNickName = rootView.findViewById(id);
      if (textNickName == null) {
        break missingId;
      }

      id = R.id.text_nick_name_sys;
      TextView textNickNameSys = rootView.findViewById(id);
      if (textNickNameSys == null) {
        break missingId;
      }

      id = R.id.text_nick_type;
      TextView textNickType = rootView.findViewById(id);
      if (textNickType == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tv_forget_psw;
      TextView tvForgetPsw = rootView.findViewById(id);
      if (tvForgetPsw == null) {
        break missingId;
      }

      // The root view fills both root and rlRoot, and the arguments must match the parameter order
      // of the private constructor exactly.
      return new ActivityReLoginBinding((RelativeLayout) rootView, btnBack, btnRelogin, etPassword,
          ivUserStyle, linearLayoutPassword, llProgress, llTitle, rlNav, rlRoot, textHint,
          textNickName, textNickNameSys, textNickType, textTitle, tvForgetPsw);
    }
    // Resolves the failing id to its resource name so the message identifies which view the
    // inflated tree lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the change_pwd_activity layout, whose root is a
 * RelativeLayout. inflate inflates that layout and delegates to bind, which looks up nine views by
 * ID in order and throws a NullPointerException naming the first one not found; otherwise it
 * builds the binding through the private constructor. btnBack is declared as ETIconButtonTextView
 * and llProgress as LoadingView, so the layout must hold views of those types at those IDs.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class ChangePwdActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText etPwd0;

  @NonNull
  public final EditText etPwd1;

  @NonNull
  public final EditText etPwdOld;

  @NonNull
  public final LoadingView llProgress;

  @NonNull
  public final RelativeLayout rlNav;

  /**
   * Set in bind by casting the root rather than by lookup, so it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView tvForgetPwd;

  private ChangePwdActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ETIconButtonTextView btnBack, @NonNull Button btnOk, @NonNull EditText etPwd0,
      @NonNull EditText etPwd1, @NonNull EditText etPwdOld, @NonNull LoadingView llProgress,
      @NonNull RelativeLayout rlNav, @NonNull RelativeLayout rlRoot, @NonNull TextView textTitle,
      @NonNull TextView tvForgetPwd) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOk = btnOk;
    this.etPwd0 = etPwd0;
    this.etPwd1 = etPwd1;
    this.etPwdOld = etPwdOld;
    this.llProgress = llProgress;
    this.rlNav = rlNav;
    this.rlRoot = rlRoot;
    this.textTitle = textTitle;
    this.tvForgetPwd = tvForgetPwd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePwdActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePwdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that the layout root, not the parent, comes back. The
    // parent still supplies LayoutParams, and attaching, which needs a non-null parent, is done on
    // the next lines.
    View root = inflater.inflate(R.layout.change_pwd_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePwdActivityBinding bind(@NonNull View rootView) {
    // Records the ID being looked up, so that a break leaves it naming the missing view.
    int id;
    missingId: {
      id = R.id.btn_back;
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_pwd_0;
      EditText etPwd0 = rootView.findViewById(id);
      if (etPwd0 == null) {
        break missingId;
      }

      id = R.id.et_pwd_1;
      EditText etPwd1 = rootView.findViewById(id);
      if (etPwd1 == null) {
        break missingId;
      }

      id = R.id.et_pwd_old;
      EditText etPwdOld = rootView.findViewById(id);
      if (etPwdOld == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LoadingView llProgress = rootView.findViewById(id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.rl_nav;
      RelativeLayout rlNav = rootView.findViewById(id);
      if (rlNav == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with a ClassCastException, but only
      // after the first seven lookups have succeeded.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = rootView.findViewById(id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      return new ChangePwdActivityBinding((RelativeLayout) rootView, btnBack, btnOk, etPwd0, etPwd1,
          etPwdOld, llProgress, rlNav, rlRoot, textTitle, tvForgetPwd);
    }
    // For example, a layout without R.id.et_pwd_old stops at that lookup, and the message ends
    // with its resource name, id/et_pwd_old.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

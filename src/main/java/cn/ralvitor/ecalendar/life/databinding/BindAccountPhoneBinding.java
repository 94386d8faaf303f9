/*
 * Holds typed references to the views of the bind_account_phone layout: a RelativeLayout root, two
 * EditTexts, a Button, a LoadingView, an ETIconButtonTextView and several text and container
 * views. inflate builds the tree from that layout and hands it to bind. bind checks fourteen
 * children by id in a fixed order and stops at the first one findViewById cannot find, reporting
 * its resource name in a NullPointerException. Callers then reach views through the public fields,
 * and the whole tree through getRoot.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class BindAccountPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final TextView btnIdentify;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etIdentifyCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView imageLine1;

  /**
   * This refers to the same object as root. bind takes it from the root view itself, not from an
   * id lookup.
   */
  @NonNull
  public final RelativeLayout linearLayoutRoot;

  @NonNull
  public final LinearLayout llJump;

  @NonNull
  public final LoadingView llProgress;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout rlNav;

  @NonNull
  public final TextView textNickName;

  @NonNull
  public final TextView textNickType;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView tvSkip1;

  /**
   * The constructor is private, so instances come only from bind, which passes it a reference for
   * every field only after each lookup succeeded.
   */
  private BindAccountPhoneBinding(@NonNull RelativeLayout root,
      @NonNull ETIconButtonTextView btnBack, @NonNull TextView btnIdentify,
      @NonNull Button btnNext, @NonNull EditText etIdentifyCode, @NonNull EditText etPhone,
      @NonNull ImageView imageLine1, @NonNull RelativeLayout linearLayoutRoot,
      @NonNull LinearLayout llJump, @NonNull LoadingView llProgress, @NonNull LinearLayout llTitle,
      @NonNull RelativeLayout rlNav, @NonNull TextView textNickName, @NonNull TextView textNickType,
      @NonNull TextView textTitle, @NonNull TextView tvSkip1) {
    this.root = root;
    this.btnBack = btnBack;
    this.btnIdentify = btnIdentify;
    this.btnNext = btnNext;
    this.etIdentifyCode = etIdentifyCode;
    this.etPhone = etPhone;
    this.imageLine1 = imageLine1;
    this.linearLayoutRoot = linearLayoutRoot;
    this.llJump = llJump;
    this.llProgress = llProgress;
    this.llTitle = llTitle;
    this.rlNav = rlNav;
    this.textNickName = textNickName;
    this.textNickType = textNickType;
    this.textTitle = textTitle;
    this.tvSkip1 = tvSkip1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static BindAccountPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until some
    // caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindAccountPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed, so parent only supplies layout params. Attaching is a separate
    // addView call, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.bind_account_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindAccountPhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // findViewById is generic, so the type is fixed by this assignment. A view of another class
      // under btn_back throws ClassCastException here, not a missing-id error.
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

      id = R.id.et_identify_code;
      EditText etIdentifyCode = rootView.findViewById(id);
      if (etIdentifyCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.image_line1;
      ImageView imageLine1 = rootView.findViewById(id);
      if (imageLine1 == null) {
        break missingId;
      }

      // The root is cast at this step, partway through the lookups. A root that is not a
      // RelativeLayout therefore throws ClassCastException before ll_jump and later ids are
      // checked, and the cast at the constructor call below cannot fail once this one passed.
      RelativeLayout linearLayoutRoot = (RelativeLayout) rootView;

      id = R.id.ll_jump;
      LinearLayout llJump = rootView.findViewById(id);
      if (llJump == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LoadingView llProgress = rootView.findViewById(id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rl_nav;
      RelativeLayout rlNav = rootView.findViewById(id);
      if (rlNav == null) {
        break missingId;
      }

      id = R.id.text_nick_name;
      TextView textNickName = rootView.findViewById(id);
      if (textNickName == null) {
        break missingId;
      }

      id = R.id.text_nick_type;
      TextView textNickType = rootView.findViewById(id);
      if (textNickType == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tv_skip1;
      TextView tvSkip1 = rootView.findViewById(id);
      if (tvSkip1 == null) {
        break missingId;
      }

      return new BindAccountPhoneBinding((RelativeLayout) rootView, btnBack, btnIdentify, btnNext,
          etIdentifyCode, etPhone, imageLine1, linearLayoutRoot, llJump, llProgress, llTitle,
          rlNav, textNickName, textNickType, textTitle, tvSkip1);
    }
    // This is reached only through a break. id still holds the id whose lookup returned null, so a
    // layout lacking ll_progress gives a message ending in the full resource name for ll_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

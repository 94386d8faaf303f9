/*
 * Holds typed references to the views of the activity_birth_sms layout, so code using the screen
 * does not need repeated lookups. Either inflate overload builds the view tree and hands its root
 * to bind. Code that already has an inflated tree calls bind directly. bind resolves every
 * required id under that root and passes the views it finds to the private constructor. The
 * instance only stores references, so the views stay owned by the tree they came from. A layout
 * missing any listed id makes bind throw instead of returning a partial binding.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class ActivityBirthSmsBinding implements ViewBinding {
  /**
   * This is the outermost layout of the tree. It is the same object that bind received, cast to
   * RelativeLayout, and getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final ETIconButtonTextView btnDownArrow;

  @NonNull
  public final CheckBox cbSms;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSign;

  @NonNull
  public final EditText etSms;

  @NonNull
  public final ImageView ivBirthCard;

  @NonNull
  public final ImageView ivBirthCollection;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivImgTip;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final RelativeLayout rlIndicator;

  @NonNull
  public final RelativeLayout rlNavbar;

  @NonNull
  public final RelativeLayout rlSms;

  @NonNull
  public final RelativeLayout rlSmsContent;

  @NonNull
  public final RelativeLayout rlWechat;

  /**
   * Found by the id rootView, unlike the private rootView field, which is the tree root passed to
   * bind. findViewById also tests the view it is called on, so this is the root itself if the root
   * carries that id, and otherwise a descendant.
   */
  @NonNull
  public final RelativeLayout rootView2;

  @NonNull
  public final TextView tvCard;

  @NonNull
  public final TextView tvFreeSmsTip;

  @NonNull
  public final TextView tvPhoneTip;

  @NonNull
  public final TextView tvSignTip;

  @NonNull
  public final TextView tvSms;

  @NonNull
  public final TextView tvSmsTip;

  @NonNull
  public final TextView tvSynTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout vgBless;

  @NonNull
  public final RelativeLayout vgRoot;

  @NonNull
  public final RelativeLayout vgSign;

  @NonNull
  public final TextView viewHide;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument was found and is non-null.
   */
  private ActivityBirthSmsBinding(@NonNull RelativeLayout rootView,
      @NonNull ETIconButtonTextView btnBack, @NonNull ETIconButtonTextView btnDownArrow,
      @NonNull CheckBox cbSms, @NonNull EditText etPhone, @NonNull EditText etSign,
      @NonNull EditText etSms, @NonNull ImageView ivBirthCard, @NonNull ImageView ivBirthCollection,
      @NonNull ImageView ivChange, @NonNull ImageView ivImgTip, @NonNull ImageView ivQuestion,
      @NonNull RelativeLayout rlIndicator, @NonNull RelativeLayout rlNavbar,
      @NonNull RelativeLayout rlSms, @NonNull RelativeLayout rlSmsContent,
      @NonNull RelativeLayout rlWechat, @NonNull RelativeLayout rootView2, @NonNull TextView tvCard,
      @NonNull TextView tvFreeSmsTip, @NonNull TextView tvPhoneTip, @NonNull TextView tvSignTip,
      @NonNull TextView tvSms, @NonNull TextView tvSmsTip, @NonNull TextView tvSynTip,
      @NonNull TextView tvTitle, @NonNull RelativeLayout vgBless, @NonNull RelativeLayout vgRoot,
      @NonNull RelativeLayout vgSign, @NonNull TextView viewHide) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDownArrow = btnDownArrow;
    this.cbSms = cbSms;
    this.etPhone = etPhone;
    this.etSign = etSign;
    this.etSms = etSms;
    this.ivBirthCard = ivBirthCard;
    this.ivBirthCollection = ivBirthCollection;
    this.ivChange = ivChange;
    this.ivImgTip = ivImgTip;
    this.ivQuestion = ivQuestion;
    this.rlIndicator = rlIndicator;
    this.rlNavbar = rlNavbar;
    this.rlSms = rlSms;
    this.rlSmsContent = rlSmsContent;
    this.rlWechat = rlWechat;
    this.rootView2 = rootView2;
    this.tvCard = tvCard;
    this.tvFreeSmsTip = tvFreeSmsTip;
    this.tvPhoneTip = tvPhoneTip;
    this.tvSignTip = tvSignTip;
    this.tvSms = tvSms;
    this.tvSmsTip = tvSmsTip;
    this.tvSynTip = tvSynTip;
    this.tvTitle = tvTitle;
    this.vgBless = vgBless;
    this.vgRoot = vgRoot;
    this.vgSign = vgSign;
    this.viewHide = viewHide;
  }

  /**
   * Returns the view bind was given. That view is the top of the tree that contains every other
   * referenced view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so nothing is attached and the root gets no layout params from a
   * container.
   */
  @NonNull
  public static ActivityBirthSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBirthSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than
    // parent, which is the view bind must receive. When parent is non-null it still supplies
    // layout params for that root.
    View root = inflater.inflate(R.layout.activity_birth_sms, parent, false);
    // Attaching afterwards with addView gives the same tree as inflating attached. When
    // attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up all 29 required views under rootView in field order and stops at the first one that
   * is absent. The binding is constructed only when every lookup succeeds, and rootView must
   * itself be a RelativeLayout.
   */
  @NonNull
  public static ActivityBirthSmsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed check jump straight to the error path below with break.
    // Only the return at its end leaves the method normally, so reaching the code after the block
    // means id holds the id that was not found.
    missingId: {
      // Example: the tree has btn_back but not btn_down_arrow. The first check passes, id is then
      // set to R.id.btn_down_arrow, and the second check breaks. The exception names
      // btn_down_arrow, and the views after it are never searched.
      id = R.id.btn_back;
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_down_arrow;
      ETIconButtonTextView btnDownArrow = rootView.findViewById(id);
      if (btnDownArrow == null) {
        break missingId;
      }

      id = R.id.cb_sms;
      CheckBox cbSms = rootView.findViewById(id);
      if (cbSms == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_sign;
      EditText etSign = rootView.findViewById(id);
      if (etSign == null) {
        break missingId;
      }

      id = R.id.et_sms;
      EditText etSms = rootView.findViewById(id);
      if (etSms == null) {
        break missingId;
      }

      id = R.id.iv_birth_card;
      ImageView ivBirthCard = rootView.findViewById(id);
      if (ivBirthCard == null) {
        break missingId;
      }

      id = R.id.iv_birth_collection;
      ImageView ivBirthCollection = rootView.findViewById(id);
      if (ivBirthCollection == null) {
        break missingId;
      }

      id = R.id.iv_change;
      ImageView ivChange = rootView.findViewById(id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_img_tip;
      ImageView ivImgTip = rootView.findViewById(id);
      if (ivImgTip == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = rootView.findViewById(id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.rl_indicator;
      RelativeLayout rlIndicator = rootView.findViewById(id);
      if (rlIndicator == null) {
        break missingId;
      }

      id = R.id.rl_navbar;
      RelativeLayout rlNavbar = rootView.findViewById(id);
      if (rlNavbar == null) {
        break missingId;
      }

      id = R.id.rl_sms;
      RelativeLayout rlSms = rootView.findViewById(id);
      if (rlSms == null) {
        break missingId;
      }

      id = R.id.rl_sms_content;
      RelativeLayout rlSmsContent = rootView.findViewById(id);
      if (rlSmsContent == null) {
        break missingId;
      }

      id = R.id.rl_wechat;
      RelativeLayout rlWechat = rootView.findViewById(id);
      if (rlWechat == null) {
        break missingId;
      }

      id = R.id.rootView;
      RelativeLayout rootView2 = rootView.findViewById(id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.tv_card;
      TextView tvCard = rootView.findViewById(id);
      if (tvCard == null) {
        break missingId;
      }

      id = R.id.tv_free_sms_tip;
      TextView tvFreeSmsTip = rootView.findViewById(id);
      if (tvFreeSmsTip == null) {
        break missingId;
      }

      id = R.id.tv_phone_tip;
      TextView tvPhoneTip = rootView.findViewById(id);
      if (tvPhoneTip == null) {
        break missingId;
      }

      id = R.id.tv_sign_tip;
      TextView tvSignTip = rootView.findViewById(id);
      if (tvSignTip == null) {
        break missingId;
      }

      id = R.id.tv_sms;
      TextView tvSms = rootView.findViewById(id);
      if (tvSms == null) {
        break missingId;
      }

      id = R.id.tv_sms_tip;
      TextView tvSmsTip = rootView.findViewById(id);
      if (tvSmsTip == null) {
        break missingId;
      }

      id = R.id.tv_syn_tip;
      TextView tvSynTip = rootView.findViewById(id);
      if (tvSynTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vg_bless;
      RelativeLayout vgBless = rootView.findViewById(id);
      if (vgBless == null) {
        break missingId;
      }

      id = R.id.vg_root;
      RelativeLayout vgRoot = rootView.findViewById(id);
      if (vgRoot == null) {
        break missingId;
      }

      id = R.id.vg_sign;
      RelativeLayout vgSign = rootView.findViewById(id);
      if (vgSign == null) {
        break missingId;
      }

      id = R.id.view_hide;
      TextView viewHide = rootView.findViewById(id);
      if (viewHide == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout. Any other root type throws
      // ClassCastException here, even after every lookup has passed.
      return new ActivityBirthSmsBinding((RelativeLayout) rootView, btnBack, btnDownArrow, cbSms,
          etPhone, etSign, etSms, ivBirthCard, ivBirthCollection, ivChange, ivImgTip, ivQuestion,
          rlIndicator, rlNavbar, rlSms, rlSmsContent, rlWechat, rootView2, tvCard, tvFreeSmsTip,
          tvPhoneTip, tvSignTip, tvSms, tvSmsTip, tvSynTip, tvTitle, vgBless, vgRoot, vgSign,
          viewHide);
    }
    // getResourceName turns the numeric id into its full resource name, with package, type and
    // entry, so the message identifies the view. It throws Resources.NotFoundException if those
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps bind's @NonNull contract: the result is either
    // a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

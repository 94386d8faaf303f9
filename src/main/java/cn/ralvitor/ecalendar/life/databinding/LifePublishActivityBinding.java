/*
 * Binds the publish screen layout, whose root is a CustomUGCRelativeLayout, and exposes
 * twenty-nine of its views as typed final fields. These include the back and confirm controls, two
 * text inputs, share icons and containers, address and phone rows, a loading view and title texts.
 * The inflate overloads inflate the layout detached, optionally add it to a parent, and pass the
 * root to bind. bind resolves each child by id in field order; llRoot is the exception, taken from
 * the root itself. It either builds the binding or throws naming the first id not found, so no
 * field of a constructed instance is null.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.ugc.CustomUGCRelativeLayout;

public final class LifePublishActivityBinding implements ViewBinding {
  /**
   * This object is also stored in llRoot, so getRoot and llRoot give the same instance.
   */
  @NonNull
  private final CustomUGCRelativeLayout rootView;

  /**
   * The field is filled from the view with id ib_back, not from an id matching its name.
   */
  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final EditText editTextContent;

  @NonNull
  public final EditText etFeedPhone;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivFish;

  @NonNull
  public final ETNetworkImageView ivInnerShareImg;

  @NonNull
  public final ImageView ivLineBelowShare;

  @NonNull
  public final ImageView ivQzone;

  @NonNull
  public final ImageView ivWeibo;

  /**
   * This field is typed RelativeLayout, and bind assigns the ll_address lookup to that type. If
   * the view has a different class, the assignment throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llAddress;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llDetialsPicture;

  @NonNull
  public final LinearLayout llFeedType;

  @NonNull
  public final LinearLayout llInnerShare;

  /**
   * This is not a separate child. bind sets it to the root itself, so it equals getRoot().
   */
  @NonNull
  public final CustomUGCRelativeLayout llRoot;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RelativeLayout rlFeedPhone;

  @NonNull
  public final RelativeLayout rlNavbar;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final ETIconButtonTextView tvArrowDown;

  @NonNull
  public final TextView tvInnerShareDesc;

  @NonNull
  public final TextView tvInnerShareTitle;

  @NonNull
  public final TextView tvPublishTo;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final LinearLayout vgShare;

  /**
   * The constructor is private, so every instance comes through bind's checks. Its thirty
   * arguments are positional, and many share a type such as TextView or ImageView. Swapping two of
   * them at the call site would still compile but bind the wrong views.
   */
  private LifePublishActivityBinding(@NonNull CustomUGCRelativeLayout rootView,
      @NonNull ETIconButtonTextView btnBack, @NonNull TextView btnOk,
      @NonNull EditText editTextContent, @NonNull EditText etFeedPhone, @NonNull ImageView ivArrow,
      @NonNull ImageView ivFish, @NonNull ETNetworkImageView ivInnerShareImg,
      @NonNull ImageView ivLineBelowShare, @NonNull ImageView ivQzone, @NonNull ImageView ivWeibo,
      @NonNull RelativeLayout llAddress, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llDetialsPicture, @NonNull LinearLayout llFeedType,
      @NonNull LinearLayout llInnerShare, @NonNull CustomUGCRelativeLayout llRoot,
      @NonNull LinearLayout llTitle, @NonNull LoadingView loadingView,
      @NonNull RelativeLayout rlFeedPhone, @NonNull RelativeLayout rlNavbar,
      @NonNull TextView textAddress, @NonNull ETIconButtonTextView tvArrowDown,
      @NonNull TextView tvInnerShareDesc, @NonNull TextView tvInnerShareTitle,
      @NonNull TextView tvPublishTo, @NonNull TextView tvShare, @NonNull TextView tvTitle,
      @NonNull TextView tvTopic, @NonNull LinearLayout vgShare) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOk = btnOk;
    this.editTextContent = editTextContent;
    this.etFeedPhone = etFeedPhone;
    this.ivArrow = ivArrow;
    this.ivFish = ivFish;
    this.ivInnerShareImg = ivInnerShareImg;
    this.ivLineBelowShare = ivLineBelowShare;
    this.ivQzone = ivQzone;
    this.ivWeibo = ivWeibo;
    this.llAddress = llAddress;
    this.llContent = llContent;
    this.llDetialsPicture = llDetialsPicture;
    this.llFeedType = llFeedType;
    this.llInnerShare = llInnerShare;
    this.llRoot = llRoot;
    this.llTitle = llTitle;
    this.loadingView = loadingView;
    this.rlFeedPhone = rlFeedPhone;
    this.rlNavbar = rlNavbar;
    this.textAddress = textAddress;
    this.tvArrowDown = tvArrowDown;
    this.tvInnerShareDesc = tvInnerShareDesc;
    this.tvInnerShareTitle = tvInnerShareTitle;
    this.tvPublishTo = tvPublishTo;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
    this.tvTopic = tvTopic;
    this.vgShare = vgShare;
  }

  @Override
  @NonNull
  public CustomUGCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifePublishActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifePublishActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params while attachToRoot false keeps the returned view as the
    // layout root for bind. Adding to the parent happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.life_publish_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifePublishActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The order of lookups decides which missing id is reported. For example, if ib_back and btnOk
    // resolve but editTextContent does not, id is R.id.editTextContent at the break and the
    // remaining lookups are skipped.
    missingId: {
      id = R.id.ib_back;
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnOk;
      TextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.editTextContent;
      EditText editTextContent = rootView.findViewById(id);
      if (editTextContent == null) {
        break missingId;
      }

      id = R.id.et_feed_phone;
      EditText etFeedPhone = rootView.findViewById(id);
      if (etFeedPhone == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_fish;
      ImageView ivFish = rootView.findViewById(id);
      if (ivFish == null) {
        break missingId;
      }

      // The declared type drives the cast of the found view. A plain ImageView under
      // iv_inner_share_img would throw ClassCastException here rather than reach the null check.
      id = R.id.iv_inner_share_img;
      ETNetworkImageView ivInnerShareImg = rootView.findViewById(id);
      if (ivInnerShareImg == null) {
        break missingId;
      }

      id = R.id.iv_line_below_share;
      ImageView ivLineBelowShare = rootView.findViewById(id);
      if (ivLineBelowShare == null) {
        break missingId;
      }

      id = R.id.iv_qzone;
      ImageView ivQzone = rootView.findViewById(id);
      if (ivQzone == null) {
        break missingId;
      }

      id = R.id.iv_weibo;
      ImageView ivWeibo = rootView.findViewById(id);
      if (ivWeibo == null) {
        break missingId;
      }

      id = R.id.ll_address;
      RelativeLayout llAddress = rootView.findViewById(id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_detials_picture;
      LinearLayout llDetialsPicture = rootView.findViewById(id);
      if (llDetialsPicture == null) {
        break missingId;
      }

      id = R.id.ll_feed_type;
      LinearLayout llFeedType = rootView.findViewById(id);
      if (llFeedType == null) {
        break missingId;
      }

      id = R.id.ll_inner_share;
      LinearLayout llInnerShare = rootView.findViewById(id);
      if (llInnerShare == null) {
        break missingId;
      }

      // No lookup is made for llRoot, so id keeps R.id.ll_inner_share and there is no null check.
      // A root of another type throws ClassCastException here, before any of the later lookups
      // run.
      CustomUGCRelativeLayout llRoot = (CustomUGCRelativeLayout) rootView;

      id = R.id.llTitle;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rl_feed_phone;
      RelativeLayout rlFeedPhone = rootView.findViewById(id);
      if (rlFeedPhone == null) {
        break missingId;
      }

      id = R.id.rl_navbar;
      RelativeLayout rlNavbar = rootView.findViewById(id);
      if (rlNavbar == null) {
        break missingId;
      }

      id = R.id.text_address;
      TextView textAddress = rootView.findViewById(id);
      if (textAddress == null) {
        break missingId;
      }

      // ETIconButtonTextView is used for both tv_arrow_down and ib_back. The declared type must
      // match the view's class for each of them.
      id = R.id.tv_arrow_down;
      ETIconButtonTextView tvArrowDown = rootView.findViewById(id);
      if (tvArrowDown == null) {
        break missingId;
      }

      id = R.id.tv_inner_share_desc;
      TextView tvInnerShareDesc = rootView.findViewById(id);
      if (tvInnerShareDesc == null) {
        break missingId;
      }

      id = R.id.tv_inner_share_title;
      TextView tvInnerShareTitle = rootView.findViewById(id);
      if (tvInnerShareTitle == null) {
        break missingId;
      }

      id = R.id.tv_publish_to;
      TextView tvPublishTo = rootView.findViewById(id);
      if (tvPublishTo == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      TextView tvTopic = rootView.findViewById(id);
      if (tvTopic == null) {
        break missingId;
      }

      id = R.id.vg_share;
      LinearLayout vgShare = rootView.findViewById(id);
      if (vgShare == null) {
        break missingId;
      }

      // The root is cast once more for the rootView argument. It is the same object already passed
      // as llRoot.
      return new LifePublishActivityBinding((CustomUGCRelativeLayout) rootView, btnBack, btnOk,
          editTextContent, etFeedPhone, ivArrow, ivFish, ivInnerShareImg, ivLineBelowShare, ivQzone,
          ivWeibo, llAddress, llContent, llDetialsPicture, llFeedType, llInnerShare, llRoot,
          llTitle, loadingView, rlFeedPhone, rlNavbar, textAddress, tvArrowDown, tvInnerShareDesc,
          tvInnerShareTitle, tvPublishTo, tvShare, tvTitle, tvTopic, vgShare);
    }
    // getResourceName gives the "package:type/entry" form of the failing id, which is appended to
    // the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

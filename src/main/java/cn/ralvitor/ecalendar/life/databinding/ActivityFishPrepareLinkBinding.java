/*
 * Binds the views of the activity_fish_prepare_link layout, which groups a text editor, an inner
 * share preview, a video area and an address row under a navigation bar. Both inflate overloads
 * build the tree and delegate to bind. bind resolves seventeen children by ID in a fixed order,
 * aliases the root as vgRoot and passes all nineteen views to the private constructor. Each field
 * is assigned once there and never changes. The first missing child aborts bind with a
 * NullPointerException naming its ID, and a type mismatch aborts it with a ClassCastException.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

public final class ActivityFishPrepareLinkBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same object as the public vgRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final EditText editTextContent;

  @NonNull
  public final FrameLayout flTopicContent;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ETNetworkImageView ivInnerShareImg;

  @NonNull
  public final ImageView ivVideo;

  /**
   * Declared as RelativeLayout, so bind's cast requires the view with ID ll_address to be a
   * RelativeLayout; llInnerShare has the same requirement.
   */
  @NonNull
  public final RelativeLayout llAddress;

  @NonNull
  public final RelativeLayout llInnerShare;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RelativeLayout rlNavbar;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvInnerShareDesc;

  @NonNull
  public final TextView tvLinkTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * The same object as rootView, filled from the root without a lookup.
   */
  @NonNull
  public final RelativeLayout vgRoot;

  /**
   * Private so that only bind, after every lookup has returned non-null, can create an instance.
   */
  private ActivityFishPrepareLinkBinding(@NonNull RelativeLayout rootView,
      @NonNull ETIconButtonTextView btnBack, @NonNull EditText editTextContent,
      @NonNull FrameLayout flTopicContent, @NonNull ImageView ivArrow, @NonNull ImageView ivDel,
      @NonNull ETNetworkImageView ivInnerShareImg, @NonNull ImageView ivVideo,
      @NonNull RelativeLayout llAddress, @NonNull RelativeLayout llInnerShare,
      @NonNull LoadingView loadingView, @NonNull RelativeLayout rlNavbar,
      @NonNull RelativeLayout rlVideo, @NonNull TextView textAddress, @NonNull TextView tvAdd,
      @NonNull TextView tvInnerShareDesc, @NonNull TextView tvLinkTip, @NonNull TextView tvTitle,
      @NonNull RelativeLayout vgRoot) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.editTextContent = editTextContent;
    this.flTopicContent = flTopicContent;
    this.ivArrow = ivArrow;
    this.ivDel = ivDel;
    this.ivInnerShareImg = ivInnerShareImg;
    this.ivVideo = ivVideo;
    this.llAddress = llAddress;
    this.llInnerShare = llInnerShare;
    this.loadingView = loadingView;
    this.rlNavbar = rlNavbar;
    this.rlVideo = rlVideo;
    this.textAddress = textAddress;
    this.tvAdd = tvAdd;
    this.tvInnerShareDesc = tvInnerShareDesc;
    this.tvLinkTip = tvLinkTip;
    this.tvTitle = tvTitle;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFishPrepareLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root has no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFishPrepareLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the return value is always the layout root. Attachment is
    // done by addView when requested, and needs parent to be non-null in that case.
    View root = inflater.inflate(R.layout.activity_fish_prepare_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFishPrepareLinkBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.btn_back;
      ETIconButtonTextView btnBack = (ETIconButtonTextView) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.edit_text_content;
      EditText editTextContent = (EditText) rootView.findViewById(id);
      if (editTextContent == null) {
        break missingId;
      }

      id = R.id.fl_topic_content;
      FrameLayout flTopicContent = (FrameLayout) rootView.findViewById(id);
      if (flTopicContent == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = (ImageView) rootView.findViewById(id);
      if (ivDel == null) {
        break missingId;
      }

      // Cast to ETNetworkImageView, a type from this program, so the view with this ID must be
      // that class or a subclass of it.
      id = R.id.iv_inner_share_img;
      ETNetworkImageView ivInnerShareImg = (ETNetworkImageView) rootView.findViewById(id);
      if (ivInnerShareImg == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = (ImageView) rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.ll_address;
      RelativeLayout llAddress = (RelativeLayout) rootView.findViewById(id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_inner_share;
      RelativeLayout llInnerShare = (RelativeLayout) rootView.findViewById(id);
      if (llInnerShare == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = (LoadingView) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rl_navbar;
      RelativeLayout rlNavbar = (RelativeLayout) rootView.findViewById(id);
      if (rlNavbar == null) {
        break missingId;
      }

      id = R.id.rl_video;
      RelativeLayout rlVideo = (RelativeLayout) rootView.findViewById(id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.text_address;
      TextView textAddress = (TextView) rootView.findViewById(id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = (TextView) rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_inner_share_desc;
      TextView tvInnerShareDesc = (TextView) rootView.findViewById(id);
      if (tvInnerShareDesc == null) {
        break missingId;
      }

      id = R.id.tv_link_tip;
      TextView tvLinkTip = (TextView) rootView.findViewById(id);
      if (tvLinkTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Cannot fail, and id is not touched, because all earlier lookups have already succeeded.
      RelativeLayout vgRoot = (RelativeLayout) rootView;

      // The root cast throws ClassCastException if the top view of the layout is not a
      // RelativeLayout. This happens only after all seventeen lookups succeed.
      return new ActivityFishPrepareLinkBinding((RelativeLayout) rootView, btnBack,
          editTextContent, flTopicContent, ivArrow, ivDel, ivInnerShareImg, ivVideo, llAddress,
          llInnerShare, loadingView, rlNavbar, rlVideo, textAddress, tvAdd, tvInnerShareDesc,
          tvLinkTip, tvTitle, vgRoot);
    }
    // Reached only through a break. The ID is turned into its package:type/entry name so the
    // message identifies the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

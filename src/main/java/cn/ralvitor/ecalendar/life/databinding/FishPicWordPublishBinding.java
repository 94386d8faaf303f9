/*
 * Wraps the fish_pic_word_publish layout, a screen with a navbar, content EditText, topic area,
 * address row, picture container, inner-share preview and loading view, in a single object with
 * typed fields. inflate builds the tree and passes its root to bind. bind runs 17 child lookups in
 * a fixed order, with the root itself cast into llRoot part way through, and returns a binding
 * only when all succeed. Otherwise it throws naming the first absent id. The instance keeps only
 * final references and adds no behaviour of its own.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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

public final class FishPicWordPublishBinding implements ViewBinding {
  @NonNull
  private final CustomUGCRelativeLayout rootView;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final EditText editTextContent;

  @NonNull
  public final FrameLayout flTopicContent;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ETNetworkImageView ivInnerShareImg;

  /**
   * Typed RelativeLayout even though its name suggests a LinearLayout. The view with id ll_address
   * must really be a RelativeLayout, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llAddress;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Name kept as spelled; it matches the id ll_detials_picture used in bind, so renaming one
   * without the other breaks the lookup.
   */
  @NonNull
  public final LinearLayout llDetialsPicture;

  @NonNull
  public final LinearLayout llInnerShare;

  /**
   * Not a child: bind assigns the root view here, so llRoot and getRoot() return the same
   * CustomUGCRelativeLayout.
   */
  @NonNull
  public final CustomUGCRelativeLayout llRoot;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RelativeLayout rlNavbar;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final TextView tvInnerShareDesc;

  @NonNull
  public final TextView tvInnerShareTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopic;

  /**
   * Private constructor taking the root plus 18 fields in declaration order; bind is the only
   * caller and passes only views it has checked.
   */
  private FishPicWordPublishBinding(@NonNull CustomUGCRelativeLayout rootView,
      @NonNull ETIconButtonTextView btnBack, @NonNull TextView btnOk,
      @NonNull EditText editTextContent, @NonNull FrameLayout flTopicContent,
      @NonNull ImageView ivArrow, @NonNull ETNetworkImageView ivInnerShareImg,
      @NonNull RelativeLayout llAddress, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llDetialsPicture, @NonNull LinearLayout llInnerShare,
      @NonNull CustomUGCRelativeLayout llRoot, @NonNull LoadingView loadingView,
      @NonNull RelativeLayout rlNavbar, @NonNull TextView textAddress,
      @NonNull TextView tvInnerShareDesc, @NonNull TextView tvInnerShareTitle,
      @NonNull TextView tvTitle, @NonNull TextView tvTopic) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOk = btnOk;
    this.editTextContent = editTextContent;
    this.flTopicContent = flTopicContent;
    this.ivArrow = ivArrow;
    this.ivInnerShareImg = ivInnerShareImg;
    this.llAddress = llAddress;
    this.llContent = llContent;
    this.llDetialsPicture = llDetialsPicture;
    this.llInnerShare = llInnerShare;
    this.llRoot = llRoot;
    this.loadingView = loadingView;
    this.rlNavbar = rlNavbar;
    this.textAddress = textAddress;
    this.tvInnerShareDesc = tvInnerShareDesc;
    this.tvInnerShareTitle = tvInnerShareTitle;
    this.tvTitle = tvTitle;
    this.tvTopic = tvTopic;
  }

  @Override
  @NonNull
  public CustomUGCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FishPicWordPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FishPicWordPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root, which bind requires.
    // parent contributes only layout params, and the optional attach happens through addView
    // afterwards.
    View root = inflater.inflate(R.layout.fish_pic_word_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FishPicWordPublishBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each of the 17 lookups sets id first, so any break leaves id naming that view. For example,
    // a layout lacking tv_topic passes the first 16 checks and then reports tv_topic.
    missingId: {
      id = R.id.btn_back;
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      // Id spelled editText_content, with mixed case unlike the other ids; the field is
      // editTextContent.
      id = R.id.editText_content;
      EditText editTextContent = rootView.findViewById(id);
      if (editTextContent == null) {
        break missingId;
      }

      id = R.id.fl_topic_content;
      FrameLayout flTopicContent = rootView.findViewById(id);
      if (flTopicContent == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_inner_share_img;
      // The declared type decides the cast: a view here that is not an ETNetworkImageView throws
      // ClassCastException rather than reaching the missing-id path.
      ETNetworkImageView ivInnerShareImg = rootView.findViewById(id);
      if (ivInnerShareImg == null) {
        break missingId;
      }

      id = R.id.ll_address;
      RelativeLayout llAddress = rootView.findViewById(id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_detials_picture;
      LinearLayout llDetialsPicture = rootView.findViewById(id);
      if (llDetialsPicture == null) {
        break missingId;
      }

      id = R.id.ll_inner_share;
      LinearLayout llInnerShare = rootView.findViewById(id);
      if (llInnerShare == null) {
        break missingId;
      }

      // Cast done after ll_inner_share and before loading_view. A root that is not a
      // CustomUGCRelativeLayout throws here, even if loading_view or a later view is also absent.
      CustomUGCRelativeLayout llRoot = (CustomUGCRelativeLayout) rootView;

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      TextView tvTopic = rootView.findViewById(id);
      if (tvTopic == null) {
        break missingId;
      }

      // Casting rootView again cannot fail, because the same cast already succeeded for llRoot.
      return new FishPicWordPublishBinding((CustomUGCRelativeLayout) rootView, btnBack, btnOk,
          editTextContent, flTopicContent, ivArrow, ivInnerShareImg, llAddress, llContent,
          llDetialsPicture, llInnerShare, llRoot, loadingView, rlNavbar, textAddress,
          tvInnerShareDesc, tvInnerShareTitle, tvTitle, tvTopic);
    }
    // Turns the id held at the moment of the break into its resource name, then throws
    // NullPointerException with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

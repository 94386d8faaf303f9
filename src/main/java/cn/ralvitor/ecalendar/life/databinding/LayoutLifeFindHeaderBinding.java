/*
 * Holds typed references to the views of the life-find header layout: a FrameLayout root
 * containing ETNetworkImageViews, a GifImageView, two ETADLayout containers, a CustomCircleView,
 * ImageViews and TextViews. The inflate overloads create the view tree and pass it to bind, which
 * also accepts a tree inflated elsewhere. bind resolves each of the thirteen child ids in turn and
 * stops at the first one that is absent. Otherwise it builds the binding through the private
 * constructor, with the root cast from the given view instead of being looked up.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.CustomCircleView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import pl.droidsonroids.gif.GifImageView;

public final class LayoutLifeFindHeaderBinding implements ViewBinding {
  /**
   * Top view of the layout, set only through bind, which requires the given view to be a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ETADLayout etAdLifeCircle;

  @NonNull
  public final ETNetworkImageView imageCircle;

  @NonNull
  public final ETNetworkImageView imgTopBg;

  @NonNull
  public final ImageView ivDaren;

  @NonNull
  public final ETNetworkImageView ivDefaultAvatar;

  /**
   * Typed as GifImageView, so the lookup cast fails if the layout puts a plain ImageView under
   * this id.
   */
  @NonNull
  public final GifImageView ivHeaderVip;

  @NonNull
  public final ETNetworkImageView ivUserAvatar;

  @NonNull
  public final CustomCircleView lifeCircleRedPoint;

  /**
   * Like etAdLifeCircle, this is an ETADLayout, so both lookups are cast to that class.
   */
  @NonNull
  public final ETADLayout rlUserAvatar;

  @NonNull
  public final ImageView syncDataRed;

  @NonNull
  public final TextView textCircle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWallet;

  /**
   * The constructor is private, so instances exist only after bind has checked every reference for
   * null.
   */
  private LayoutLifeFindHeaderBinding(@NonNull FrameLayout root, @NonNull ETADLayout etAdLifeCircle,
      @NonNull ETNetworkImageView imageCircle, @NonNull ETNetworkImageView imgTopBg,
      @NonNull ImageView ivDaren, @NonNull ETNetworkImageView ivDefaultAvatar,
      @NonNull GifImageView ivHeaderVip, @NonNull ETNetworkImageView ivUserAvatar,
      @NonNull CustomCircleView lifeCircleRedPoint, @NonNull ETADLayout rlUserAvatar,
      @NonNull ImageView syncDataRed, @NonNull TextView textCircle, @NonNull TextView tvUserName,
      @NonNull TextView tvWallet) {
    this.root = root;
    this.etAdLifeCircle = etAdLifeCircle;
    this.imageCircle = imageCircle;
    this.imgTopBg = imgTopBg;
    this.ivDaren = ivDaren;
    this.ivDefaultAvatar = ivDefaultAvatar;
    this.ivHeaderVip = ivHeaderVip;
    this.ivUserAvatar = ivUserAvatar;
    this.lifeCircleRedPoint = lifeCircleRedPoint;
    this.rlUserAvatar = rlUserAvatar;
    this.syncDataRed = syncDataRed;
    this.textCircle = textCircle;
    this.tvUserName = tvUserName;
    this.tvWallet = tvWallet;
  }

  /**
   * Returns the root with its concrete FrameLayout type.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * No parent is given, so no layout params are generated for the root, and attaching it is left
   * to the caller.
   */
  @NonNull
  public static LayoutLifeFindHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLifeFindHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params, and attaching is
    // handled by the check below.
    View root = inflater.inflate(R.layout.layout_life_find_header, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLifeFindHeaderBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup, so that after a break it still identifies the view that
    // was not found.
    int id;
    // A failed lookup breaks out of this labelled block and skips the return. The order of the
    // checks decides which id is reported when several are missing.
    missingId: {
      id = R.id.et_ad_life_circle;
      ETADLayout etAdLifeCircle = (ETADLayout) rootView.findViewById(id);
      if (etAdLifeCircle == null) {
        break missingId;
      }

      id = R.id.image_circle;
      ETNetworkImageView imageCircle = (ETNetworkImageView) rootView.findViewById(id);
      if (imageCircle == null) {
        break missingId;
      }

      id = R.id.imgTopBg;
      ETNetworkImageView imgTopBg = (ETNetworkImageView) rootView.findViewById(id);
      if (imgTopBg == null) {
        break missingId;
      }

      id = R.id.iv_daren;
      ImageView ivDaren = (ImageView) rootView.findViewById(id);
      if (ivDaren == null) {
        break missingId;
      }

      id = R.id.iv_defaultAvatar;
      ETNetworkImageView ivDefaultAvatar = (ETNetworkImageView) rootView.findViewById(id);
      if (ivDefaultAvatar == null) {
        break missingId;
      }

      id = R.id.iv_header_vip;
      GifImageView ivHeaderVip = (GifImageView) rootView.findViewById(id);
      if (ivHeaderVip == null) {
        break missingId;
      }

      id = R.id.iv_userAvatar;
      ETNetworkImageView ivUserAvatar = (ETNetworkImageView) rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.life_circle_red_point;
      CustomCircleView lifeCircleRedPoint = (CustomCircleView) rootView.findViewById(id);
      if (lifeCircleRedPoint == null) {
        break missingId;
      }

      id = R.id.rl_userAvatar;
      ETADLayout rlUserAvatar = (ETADLayout) rootView.findViewById(id);
      if (rlUserAvatar == null) {
        break missingId;
      }

      id = R.id.sync_data_red;
      ImageView syncDataRed = (ImageView) rootView.findViewById(id);
      if (syncDataRed == null) {
        break missingId;
      }

      id = R.id.text_circle;
      TextView textCircle = (TextView) rootView.findViewById(id);
      if (textCircle == null) {
        break missingId;
      }

      id = R.id.tv_userName;
      TextView tvUserName = (TextView) rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_wallet;
      TextView tvWallet = (TextView) rootView.findViewById(id);
      if (tvWallet == null) {
        break missingId;
      }

      // Reached only if all thirteen lookups succeeded. The root cast throws ClassCastException if
      // the top element is not a FrameLayout.
      return new LayoutLifeFindHeaderBinding((FrameLayout) rootView, etAdLifeCircle, imageCircle,
          imgTopBg, ivDaren, ivDefaultAvatar, ivHeaderVip, ivUserAvatar, lifeCircleRedPoint,
          rlUserAvatar, syncDataRed, textCircle, tvUserName, tvWallet);
    }
    // Converts the numeric id into its full resource name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

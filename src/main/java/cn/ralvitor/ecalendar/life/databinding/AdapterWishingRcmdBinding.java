/*
 * Binds the views of the adapter_wishing_rcmd layout, rooted in a LinearLayout, to typed final
 * fields. inflate creates the tree without attaching it, adds it to the parent if asked, and hands
 * it to bind. bind finds thirteen children by ID in a fixed order and then constructs the binding,
 * or throws a NullPointerException with the resource name of the first ID it could not find. Here
 * the ETADLayout is a descendant located by ID rather than the root, so etAdlayout and getRoot()
 * are different views.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.astro.wishing.WishPraiseWaterView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class AdapterWishingRcmdBinding implements ViewBinding {
  /**
   * Narrowed to LinearLayout in getRoot(); bind casts the passed view to that class only at its
   * final return.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child container found by ID in bind, distinct from rootView.
   */
  @NonNull
  public final ETADLayout etAdlayout;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final ImageView imageFlowerpot;

  @NonNull
  public final ImageView imageLevel;

  @NonNull
  public final ImageView imagePraiseGuide;

  @NonNull
  public final ImageView imageTerra;

  /**
   * Typed as ETNetworkImageView, so the view with this ID must be of that class, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final ETNetworkImageView imageUserPhoto;

  @NonNull
  public final ImageView imageWater;

  @NonNull
  public final RelativeLayout rlStatus;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textUserName;

  @NonNull
  public final TextView textWater;

  @NonNull
  public final WishPraiseWaterView wishPraiseWater;

  private AdapterWishingRcmdBinding(@NonNull LinearLayout rootView, @NonNull ETADLayout etAdlayout,
      @NonNull ImageView imageBg, @NonNull ImageView imageFlowerpot, @NonNull ImageView imageLevel,
      @NonNull ImageView imagePraiseGuide, @NonNull ImageView imageTerra,
      @NonNull ETNetworkImageView imageUserPhoto, @NonNull ImageView imageWater,
      @NonNull RelativeLayout rlStatus, @NonNull TextView textTitle, @NonNull TextView textUserName,
      @NonNull TextView textWater, @NonNull WishPraiseWaterView wishPraiseWater) {
    this.rootView = rootView;
    this.etAdlayout = etAdlayout;
    this.imageBg = imageBg;
    this.imageFlowerpot = imageFlowerpot;
    this.imageLevel = imageLevel;
    this.imagePraiseGuide = imagePraiseGuide;
    this.imageTerra = imageTerra;
    this.imageUserPhoto = imageUserPhoto;
    this.imageWater = imageWater;
    this.rlStatus = rlStatus;
    this.textTitle = textTitle;
    this.textUserName = textUserName;
    this.textWater = textWater;
    this.wishPraiseWater = wishPraiseWater;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Single-argument form for callers without a container; the root then carries no layout params
   * derived from a parent.
   */
  @NonNull
  public static AdapterWishingRcmdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterWishingRcmdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false. The parent is used only to generate layout params, and any
    // attaching happens in the following step.
    View root = inflater.inflate(cn.ralvitor.ecalendar.R.layout.adapter_wishing_rcmd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterWishingRcmdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step records the ID before it looks the view up, so a break carries the ID of the
      // failed lookup to the error path. For example, if image_water is missing, the seven lookups
      // before it succeed and the message names image_water.
      id = R.id.et_adlayout;
      ETADLayout etAdlayout = rootView.findViewById(id);
      if (etAdlayout == null) {
        break missingId;
      }

      id = R.id.image_bg;
      ImageView imageBg = rootView.findViewById(id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.image_flowerpot;
      ImageView imageFlowerpot = rootView.findViewById(id);
      if (imageFlowerpot == null) {
        break missingId;
      }

      id = R.id.image_level;
      ImageView imageLevel = rootView.findViewById(id);
      if (imageLevel == null) {
        break missingId;
      }

      id = R.id.image_praise_guide;
      ImageView imagePraiseGuide = rootView.findViewById(id);
      if (imagePraiseGuide == null) {
        break missingId;
      }

      id = R.id.image_terra;
      ImageView imageTerra = rootView.findViewById(id);
      if (imageTerra == null) {
        break missingId;
      }

      id = R.id.image_user_photo;
      ETNetworkImageView imageUserPhoto = rootView.findViewById(id);
      if (imageUserPhoto == null) {
        break missingId;
      }

      id = R.id.image_water;
      ImageView imageWater = rootView.findViewById(id);
      if (imageWater == null) {
        break missingId;
      }

      id = R.id.rl_status;
      RelativeLayout rlStatus = rootView.findViewById(id);
      if (rlStatus == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_user_name;
      TextView textUserName = rootView.findViewById(id);
      if (textUserName == null) {
        break missingId;
      }

      id = R.id.text_water;
      TextView textWater = rootView.findViewById(id);
      if (textWater == null) {
        break missingId;
      }

      id = R.id.wish_praise_water;
      WishPraiseWaterView wishPraiseWater = rootView.findViewById(id);
      if (wishPraiseWater == null) {
        break missingId;
      }

      return new AdapterWishingRcmdBinding((LinearLayout) rootView, etAdlayout, imageBg,
          imageFlowerpot, imageLevel, imagePraiseGuide, imageTerra, imageUserPhoto, imageWater,
          rlStatus, textTitle, textUserName, textWater, wishPraiseWater);
    }
    // Reached only through a break; getResourceName turns the int ID into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

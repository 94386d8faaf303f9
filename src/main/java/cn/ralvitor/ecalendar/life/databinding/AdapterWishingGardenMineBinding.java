/*
 * Binds the views of the adapter_wishing_garden_mine layout to typed final fields, so callers can
 * reach each child without repeated lookups. Either inflate overload builds the view tree and
 * hands it to bind. bind looks up every required child by ID, stops at the first one that is
 * absent and throws with that ID's resource name; only when all are found does it call the private
 * constructor. The root is an ETADLayout and, unlike the other views, is not found by ID: etRoot
 * is the root view itself, so etRoot and getRoot() return the same object. Instances hold only
 * these references and keep no other state.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.tools.astro.wishing.WishLevelView;
import cn.ralvitor.ecalendar.tools.astro.wishing.WishPraiseWaterView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

/**
 * Each public field is assigned once in the constructor and is final, so it always points at the
 * view that bind found.
 */
public final class AdapterWishingGardenMineBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot(), which narrows the ViewBinding return type to
   * ETADLayout.
   */
  @NonNull
  private final ETADLayout rootView;

  /**
   * Same object as rootView, because bind casts the root to ETADLayout instead of searching its
   * descendants for an ID.
   */
  @NonNull
  public final ETADLayout etRoot;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final ImageView imageFlowerpot;

  @NonNull
  public final ImageView imageLevel;

  @NonNull
  public final ImageView imageLevelMax;

  @NonNull
  public final ImageView imageLine;

  @NonNull
  public final ImageView imageTerra;

  @NonNull
  public final ImageView imageWishPraise;

  @NonNull
  public final RelativeLayout riMyWishing;

  @NonNull
  public final RelativeLayout rlStatus;

  @NonNull
  public final RelativeLayout rlWishPraiseNumber;

  @NonNull
  public final RelativeLayout rlWishStatusBg1;

  @NonNull
  public final TextView textLevel1;

  @NonNull
  public final TextView textLevel2;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textWishPraiseNumber;

  @NonNull
  public final WishLevelView wishLevelView;

  @NonNull
  public final WishPraiseWaterView wishPraiseWater;

  /**
   * Private, so instances come only from bind, which passes a constructor argument only after its
   * lookup returned non-null.
   */
  private AdapterWishingGardenMineBinding(@NonNull ETADLayout rootView, @NonNull ETADLayout etRoot,
      @NonNull ImageView imageBg, @NonNull ImageView imageFlowerpot, @NonNull ImageView imageLevel,
      @NonNull ImageView imageLevelMax, @NonNull ImageView imageLine, @NonNull ImageView imageTerra,
      @NonNull ImageView imageWishPraise, @NonNull RelativeLayout riMyWishing,
      @NonNull RelativeLayout rlStatus, @NonNull RelativeLayout rlWishPraiseNumber,
      @NonNull RelativeLayout rlWishStatusBg1, @NonNull TextView textLevel1,
      @NonNull TextView textLevel2, @NonNull TextView textTime, @NonNull TextView textTitle,
      @NonNull TextView textWishPraiseNumber, @NonNull WishLevelView wishLevelView,
      @NonNull WishPraiseWaterView wishPraiseWater) {
    this.rootView = rootView;
    this.etRoot = etRoot;
    this.imageBg = imageBg;
    this.imageFlowerpot = imageFlowerpot;
    this.imageLevel = imageLevel;
    this.imageLevelMax = imageLevelMax;
    this.imageLine = imageLine;
    this.imageTerra = imageTerra;
    this.imageWishPraise = imageWishPraise;
    this.riMyWishing = riMyWishing;
    this.rlStatus = rlStatus;
    this.rlWishPraiseNumber = rlWishPraiseNumber;
    this.rlWishStatusBg1 = rlWishStatusBg1;
    this.textLevel1 = textLevel1;
    this.textLevel2 = textLevel2;
    this.textTime = textTime;
    this.textTitle = textTitle;
    this.textWishPraiseNumber = textWishPraiseNumber;
    this.wishLevelView = wishLevelView;
    this.wishPraiseWater = wishPraiseWater;
  }

  @Override
  @NonNull
  public ETADLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the root gets no layout params from a parent; this behaves
   * the same as inflate(inflater, null, false).
   */
  @NonNull
  public static AdapterWishingGardenMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so that it can build matching layout params, with
   * attachToRoot always false. Attaching happens afterwards through addView, so a null parent
   * combined with attachToParent true throws a NullPointerException there.
   */
  @NonNull
  public static AdapterWishingGardenMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(cn.ralvitor.ecalendar.R.layout.adapter_wishing_garden_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout, such as a recycled item view. The root
   * must be an ETADLayout, or the first statement throws ClassCastException before any child
   * lookup runs.
   */
  @NonNull
  public static AdapterWishingGardenMineBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it names exactly the view that was
    // not found.
    int id;
    // Breaking out of this labeled block is the only way to reach the throw below; reaching the
    // return means every lookup succeeded.
    missingId: {
      ETADLayout etRoot = (ETADLayout) rootView;

      // findViewById searches the root and all of its descendants, so these views need not be
      // direct children. Lookups run in field order and the first miss wins: if image_level is
      // absent, image_bg and image_flowerpot are found, and the break leaves id set to
      // R.id.image_level.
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

      id = R.id.image_level_max;
      ImageView imageLevelMax = rootView.findViewById(id);
      if (imageLevelMax == null) {
        break missingId;
      }

      id = R.id.image_line;
      ImageView imageLine = rootView.findViewById(id);
      if (imageLine == null) {
        break missingId;
      }

      id = R.id.image_terra;
      ImageView imageTerra = rootView.findViewById(id);
      if (imageTerra == null) {
        break missingId;
      }

      id = R.id.image_wish_praise;
      ImageView imageWishPraise = rootView.findViewById(id);
      if (imageWishPraise == null) {
        break missingId;
      }

      id = R.id.ri_my_wishing;
      RelativeLayout riMyWishing = rootView.findViewById(id);
      if (riMyWishing == null) {
        break missingId;
      }

      id = R.id.rl_status;
      RelativeLayout rlStatus = rootView.findViewById(id);
      if (rlStatus == null) {
        break missingId;
      }

      id = R.id.rl_wish_praise_number;
      RelativeLayout rlWishPraiseNumber = rootView.findViewById(id);
      if (rlWishPraiseNumber == null) {
        break missingId;
      }

      id = R.id.rl_wish_status_bg1;
      RelativeLayout rlWishStatusBg1 = rootView.findViewById(id);
      if (rlWishStatusBg1 == null) {
        break missingId;
      }

      id = R.id.text_level_1;
      TextView textLevel1 = rootView.findViewById(id);
      if (textLevel1 == null) {
        break missingId;
      }

      id = R.id.text_level_2;
      TextView textLevel2 = rootView.findViewById(id);
      if (textLevel2 == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = rootView.findViewById(id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_wish_praise_number;
      TextView textWishPraiseNumber = rootView.findViewById(id);
      if (textWishPraiseNumber == null) {
        break missingId;
      }

      id = R.id.wish_level_view;
      WishLevelView wishLevelView = rootView.findViewById(id);
      if (wishLevelView == null) {
        break missingId;
      }

      id = R.id.wish_praise_water;
      WishPraiseWaterView wishPraiseWater = rootView.findViewById(id);
      if (wishPraiseWater == null) {
        break missingId;
      }

      return new AdapterWishingGardenMineBinding((ETADLayout) rootView, etRoot, imageBg,
          imageFlowerpot, imageLevel, imageLevelMax, imageLine, imageTerra, imageWishPraise,
          riMyWishing, rlStatus, rlWishPraiseNumber, rlWishStatusBg1, textLevel1, textLevel2,
          textTime, textTitle, textWishPraiseNumber, wishLevelView, wishPraiseWater);
    }
    // Turns the numeric ID into its package:type/name form for the message. A missing view ends in
    // an exception, never in a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the wish_main_head_view layout so its seventeen child views can be reached as typed final
 * fields instead of repeated findViewById calls. Both inflate overloads end in bind, and bind is
 * the only caller of the private constructor, so every instance has been through bind's checks.
 * bind looks each view up by ID in a fixed order and either builds the binding from all of them or
 * throws on the first ID it cannot find. getRoot then hands back the RelativeLayout root that
 * holds them all.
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

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.astro.wishing.WishLevelView;
import cn.ralvitor.ecalendar.tools.astro.wishing.WishLevelViewPager;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class WishMainHeadViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageGardenCheats;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final ImageView imageWishPraise;

  @NonNull
  public final LinearLayout llWishDesc;

  @NonNull
  public final LinearLayout riWishingDesc;

  @NonNull
  public final RelativeLayout rlGuideAdd;

  @NonNull
  public final RelativeLayout rlGuidePraise;

  @NonNull
  public final RelativeLayout rlNoData;

  @NonNull
  public final ETADLayout rlWishLevel;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textLevel1;

  @NonNull
  public final TextView textLevel2;

  @NonNull
  public final WishLevelViewPager wishBanner;

  @NonNull
  public final LinearLayout wishGoMyGarden;

  @NonNull
  public final WishLevelView wishLevelView;

  @NonNull
  public final LinearLayout wishMineGarden;

  private WishMainHeadViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageGardenCheats, @NonNull ImageView imageLeft,
      @NonNull ImageView imageRight, @NonNull ImageView imageWishPraise,
      @NonNull LinearLayout llWishDesc, @NonNull LinearLayout riWishingDesc,
      @NonNull RelativeLayout rlGuideAdd, @NonNull RelativeLayout rlGuidePraise,
      @NonNull RelativeLayout rlNoData, @NonNull ETADLayout rlWishLevel, @NonNull TextView textDesc,
      @NonNull TextView textLevel1, @NonNull TextView textLevel2,
      @NonNull WishLevelViewPager wishBanner, @NonNull LinearLayout wishGoMyGarden,
      @NonNull WishLevelView wishLevelView, @NonNull LinearLayout wishMineGarden) {
    this.rootView = rootView;
    this.imageGardenCheats = imageGardenCheats;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.imageWishPraise = imageWishPraise;
    this.llWishDesc = llWishDesc;
    this.riWishingDesc = riWishingDesc;
    this.rlGuideAdd = rlGuideAdd;
    this.rlGuidePraise = rlGuidePraise;
    this.rlNoData = rlNoData;
    this.rlWishLevel = rlWishLevel;
    this.textDesc = textDesc;
    this.textLevel1 = textLevel1;
    this.textLevel2 = textLevel2;
    this.wishBanner = wishBanner;
    this.wishGoMyGarden = wishGoMyGarden;
    this.wishLevelView = wishLevelView;
    this.wishMineGarden = wishMineGarden;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout. It is the same object bind received
   * and cast, so callers can use RelativeLayout methods without their own cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WishMainHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a parent; whoever adds it to
    // a container later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WishMainHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its LayoutParams are generated for the root, but attachToRoot is
    // false. With true, inflate would return the parent, and bind would then search the wrong view
    // as the root.
    View root = inflater.inflate(R.layout.wish_main_head_view, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand instead. If attachToParent is true while parent is null,
      // this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishMainHeadViewBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the ID that failed, and the
    // error path can name it.
    int id;
    // Each break leaves this block and skips the return, landing on the exception below. The
    // checks run top to bottom, so if several views are missing, only the first in this order is
    // reported.
    missingId: {
      id = R.id.image_garden_cheats;
      ImageView imageGardenCheats = rootView.findViewById(id);
      if (imageGardenCheats == null) {
        break missingId;
      }

      id = R.id.image_left;
      ImageView imageLeft = rootView.findViewById(id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.image_right;
      ImageView imageRight = rootView.findViewById(id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.image_wish_praise;
      ImageView imageWishPraise = rootView.findViewById(id);
      if (imageWishPraise == null) {
        break missingId;
      }

      id = R.id.ll_wish_desc;
      LinearLayout llWishDesc = rootView.findViewById(id);
      if (llWishDesc == null) {
        break missingId;
      }

      id = R.id.ri_wishing_desc;
      LinearLayout riWishingDesc = rootView.findViewById(id);
      if (riWishingDesc == null) {
        break missingId;
      }

      id = R.id.rl_guide_add;
      RelativeLayout rlGuideAdd = rootView.findViewById(id);
      if (rlGuideAdd == null) {
        break missingId;
      }

      id = R.id.rl_guide_praise;
      RelativeLayout rlGuidePraise = rootView.findViewById(id);
      if (rlGuidePraise == null) {
        break missingId;
      }

      id = R.id.rl_no_data;
      RelativeLayout rlNoData = rootView.findViewById(id);
      if (rlNoData == null) {
        break missingId;
      }

      id = R.id.rl_wish_level;
      // findViewById's result is cast to the declared type on assignment. A view of some other
      // class under this ID throws ClassCastException here rather than taking the missing-ID path.
      ETADLayout rlWishLevel = rootView.findViewById(id);
      if (rlWishLevel == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView textDesc = rootView.findViewById(id);
      if (textDesc == null) {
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

      id = R.id.wish_banner;
      WishLevelViewPager wishBanner = rootView.findViewById(id);
      if (wishBanner == null) {
        break missingId;
      }

      id = R.id.wish_go_my_garden;
      LinearLayout wishGoMyGarden = rootView.findViewById(id);
      if (wishGoMyGarden == null) {
        break missingId;
      }

      id = R.id.wish_level_view;
      WishLevelView wishLevelView = rootView.findViewById(id);
      if (wishLevelView == null) {
        break missingId;
      }

      id = R.id.wish_mine_garden;
      LinearLayout wishMineGarden = rootView.findViewById(id);
      if (wishMineGarden == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null. The cast needs the root passed
      // to bind to be a RelativeLayout, or it throws ClassCastException after all the checks have
      // passed.
      return new WishMainHeadViewBinding((RelativeLayout) rootView, imageGardenCheats, imageLeft,
          imageRight, imageWishPraise, llWishDesc, riWishingDesc, rlGuideAdd, rlGuidePraise,
          rlNoData, rlWishLevel, textDesc, textLevel1, textLevel2, wishBanner, wishGoMyGarden,
          wishLevelView, wishMineGarden);
    }
    // Turns the numeric ID into its resource name, so the message reads "Missing required view
    // with ID: " followed by that name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

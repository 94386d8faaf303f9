/*
 * Holds typed references to the views of the layout_astro_pair_next layout, so callers skip
 * repeated id lookups. Both inflate overloads end in bind, and bind is the only caller of the
 * private constructor. bind resolves each required child under the root in a fixed order. It stops
 * at the first id that finds nothing and throws a NullPointerException naming that id, so an
 * instance exists only when every lookup succeeded. The root must be a RelativeLayout, because it
 * is cast to fill both rootView and rootLayout.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.astro.AstroProgressView;

import cn.ralvitor.ecalendar.life.R;

/**
 * Every view field is final and is set once by the private constructor, so a binding stays tied to
 * the one view tree it was bound to; binding another inflated tree needs a new instance.
 */
public final class LayoutAstroPairNextBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind casts the same root to fill rootLayout, so both
   * fields hold one object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final ETIconButtonTextView btnShareTitle;

  @NonNull
  public final ETIconButtonTextView buttonBack;

  @NonNull
  public final ETNetworkImageView imgAstroLeft;

  @NonNull
  public final ETNetworkImageView imgAstroRight;

  @NonNull
  public final ImageView imgLeftBg;

  @NonNull
  public final ImageView imgPair;

  @NonNull
  public final ImageView imgRightBg;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llAstroLoveYuanfen;

  @NonNull
  public final LinearLayout llAstroStar;

  @NonNull
  public final LinearLayout llAstroZhenyan;

  /**
   * Declared as LoadingView, so the view with id ll_Progress must be that type or a subclass; the
   * generic result of findViewById is cast on assignment in bind, and a mismatch throws
   * ClassCastException there.
   */
  @NonNull
  public final LoadingView llProgress;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * These four progress views and the TextViews tvAuo, tvKinship, tvLove and tvWed are only stored
   * side by side; nothing here links a progress view to a text view, so any pairing is left to
   * callers.
   */
  @NonNull
  public final AstroProgressView progressAuo;

  @NonNull
  public final AstroProgressView progressKinship;

  @NonNull
  public final AstroProgressView progressLove;

  @NonNull
  public final AstroProgressView progressWed;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Same reference as rootView; it comes from casting the root itself, not from an id lookup, so
   * it can never be a descendant view.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAstroNameLeft;

  @NonNull
  public final TextView tvAstroNameRight;

  @NonNull
  public final TextView tvAstroStar;

  @NonNull
  public final TextView tvAstroTimeLeft;

  @NonNull
  public final TextView tvAstroTimeRight;

  @NonNull
  public final TextView tvAstroZhenyan;

  @NonNull
  public final TextView tvAuo;

  @NonNull
  public final TextView tvKinship;

  @NonNull
  public final TextView tvLeftName;

  @NonNull
  public final TextView tvLove;

  @NonNull
  public final TextView tvLoveYuanfen;

  @NonNull
  public final TextView tvRightName;

  @NonNull
  public final TextView tvWed;

  @NonNull
  public final TextView tvYuanfen;

  /**
   * Private so that bind is the only path to an instance, and bind passes only references it has
   * checked for null; the constructor does no checking and copies references by parameter
   * position, so bind's argument list must follow this order exactly.
   */
  private LayoutAstroPairNextBinding(@NonNull RelativeLayout rootView, @NonNull Button btnShare,
      @NonNull ETIconButtonTextView btnShareTitle, @NonNull ETIconButtonTextView buttonBack,
      @NonNull ETNetworkImageView imgAstroLeft, @NonNull ETNetworkImageView imgAstroRight,
      @NonNull ImageView imgLeftBg, @NonNull ImageView imgPair, @NonNull ImageView imgRightBg,
      @NonNull View line1, @NonNull View line2, @NonNull LinearLayout llAstroLoveYuanfen,
      @NonNull LinearLayout llAstroStar, @NonNull LinearLayout llAstroZhenyan,
      @NonNull LoadingView llProgress, @NonNull LinearLayout llTitle,
      @NonNull AstroProgressView progressAuo, @NonNull AstroProgressView progressKinship,
      @NonNull AstroProgressView progressLove, @NonNull AstroProgressView progressWed,
      @NonNull RelativeLayout rlTitle, @NonNull RelativeLayout rootLayout,
      @NonNull ScrollView scrollView, @NonNull TextView title, @NonNull TextView tvAstroNameLeft,
      @NonNull TextView tvAstroNameRight, @NonNull TextView tvAstroStar,
      @NonNull TextView tvAstroTimeLeft, @NonNull TextView tvAstroTimeRight,
      @NonNull TextView tvAstroZhenyan, @NonNull TextView tvAuo, @NonNull TextView tvKinship,
      @NonNull TextView tvLeftName, @NonNull TextView tvLove, @NonNull TextView tvLoveYuanfen,
      @NonNull TextView tvRightName, @NonNull TextView tvWed, @NonNull TextView tvYuanfen) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.btnShareTitle = btnShareTitle;
    this.buttonBack = buttonBack;
    this.imgAstroLeft = imgAstroLeft;
    this.imgAstroRight = imgAstroRight;
    this.imgLeftBg = imgLeftBg;
    this.imgPair = imgPair;
    this.imgRightBg = imgRightBg;
    this.line1 = line1;
    this.line2 = line2;
    this.llAstroLoveYuanfen = llAstroLoveYuanfen;
    this.llAstroStar = llAstroStar;
    this.llAstroZhenyan = llAstroZhenyan;
    this.llProgress = llProgress;
    this.llTitle = llTitle;
    this.progressAuo = progressAuo;
    this.progressKinship = progressKinship;
    this.progressLove = progressLove;
    this.progressWed = progressWed;
    this.rlTitle = rlTitle;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.title = title;
    this.tvAstroNameLeft = tvAstroNameLeft;
    this.tvAstroNameRight = tvAstroNameRight;
    this.tvAstroStar = tvAstroStar;
    this.tvAstroTimeLeft = tvAstroTimeLeft;
    this.tvAstroTimeRight = tvAstroTimeRight;
    this.tvAstroZhenyan = tvAstroZhenyan;
    this.tvAuo = tvAuo;
    this.tvKinship = tvKinship;
    this.tvLeftName = tvLeftName;
    this.tvLove = tvLove;
    this.tvLoveYuanfen = tvLoveYuanfen;
    this.tvRightName = tvRightName;
    this.tvWed = tvWed;
    this.tvYuanfen = tvYuanfen;
  }

  /**
   * Returns the root given to bind, narrowed to RelativeLayout through the covariant return type
   * that ViewBinding allows.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * For use when no parent exists yet: delegates with a null parent and attachToParent false, so
   * the root gets no parent-derived LayoutParams and stays detached.
   */
  @NonNull
  public static LayoutAstroPairNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
   * then called on it; with attachToParent false, parent may be null.
   */
  @NonNull
  public static LayoutAstroPairNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the inflater returns the layout's own root rather than
    // the parent; passing parent still lets the root's layout_ attributes become LayoutParams for
    // that parent.
    View root = inflater.inflate(R.layout.layout_astro_pair_next, parent, false);
    // Attaching by hand keeps root pointing at the inflated view, which bind needs; addView uses
    // the LayoutParams built during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only once the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree already inflated, as long as its root is a RelativeLayout holding every
   * required id; findViewById searches the root and its descendants, and bind inflates nothing
   * itself.
   */
  @NonNull
  public static LayoutAstroPairNextBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which the error message needs.
    int id;
    // Each step sets id before calling findViewById, and the first null result breaks out,
    // skipping the remaining lookups and the constructor call. For example, if btn_share exists
    // but btn_share_title does not, id is left as R.id.btn_share_title and only that name is
    // reported, even if later views are also missing.
    missingId: {
      id = R.id.btn_share;
      Button btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_share_title;
      ETIconButtonTextView btnShareTitle = rootView.findViewById(id);
      if (btnShareTitle == null) {
        break missingId;
      }

      id = R.id.Button_back;
      ETIconButtonTextView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.img_astro_left;
      ETNetworkImageView imgAstroLeft = rootView.findViewById(id);
      if (imgAstroLeft == null) {
        break missingId;
      }

      id = R.id.img_astro_right;
      ETNetworkImageView imgAstroRight = rootView.findViewById(id);
      if (imgAstroRight == null) {
        break missingId;
      }

      id = R.id.img_left_bg;
      ImageView imgLeftBg = rootView.findViewById(id);
      if (imgLeftBg == null) {
        break missingId;
      }

      id = R.id.img_pair;
      ImageView imgPair = rootView.findViewById(id);
      if (imgPair == null) {
        break missingId;
      }

      id = R.id.img_right_bg;
      ImageView imgRightBg = rootView.findViewById(id);
      if (imgRightBg == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ll_astro_love_yuanfen;
      LinearLayout llAstroLoveYuanfen = rootView.findViewById(id);
      if (llAstroLoveYuanfen == null) {
        break missingId;
      }

      id = R.id.ll_astro_star;
      LinearLayout llAstroStar = rootView.findViewById(id);
      if (llAstroStar == null) {
        break missingId;
      }

      id = R.id.ll_astro_zhenyan;
      LinearLayout llAstroZhenyan = rootView.findViewById(id);
      if (llAstroZhenyan == null) {
        break missingId;
      }

      id = R.id.ll_Progress;
      LoadingView llProgress = rootView.findViewById(id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.progress_auo;
      AstroProgressView progressAuo = rootView.findViewById(id);
      if (progressAuo == null) {
        break missingId;
      }

      id = R.id.progress_kinship;
      AstroProgressView progressKinship = rootView.findViewById(id);
      if (progressKinship == null) {
        break missingId;
      }

      id = R.id.progress_love;
      AstroProgressView progressLove = rootView.findViewById(id);
      if (progressLove == null) {
        break missingId;
      }

      id = R.id.progress_wed;
      AstroProgressView progressWed = rootView.findViewById(id);
      if (progressWed == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast, so a root that is not a RelativeLayout throws
      // ClassCastException, not the missing-view exception. This only happens if every earlier
      // lookup succeeded.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_astro_name_left;
      TextView tvAstroNameLeft = rootView.findViewById(id);
      if (tvAstroNameLeft == null) {
        break missingId;
      }

      id = R.id.tv_astro_name_right;
      TextView tvAstroNameRight = rootView.findViewById(id);
      if (tvAstroNameRight == null) {
        break missingId;
      }

      id = R.id.tv_astro_star;
      TextView tvAstroStar = rootView.findViewById(id);
      if (tvAstroStar == null) {
        break missingId;
      }

      id = R.id.tv_astro_time_left;
      TextView tvAstroTimeLeft = rootView.findViewById(id);
      if (tvAstroTimeLeft == null) {
        break missingId;
      }

      id = R.id.tv_astro_time_right;
      TextView tvAstroTimeRight = rootView.findViewById(id);
      if (tvAstroTimeRight == null) {
        break missingId;
      }

      id = R.id.tv_astro_zhenyan;
      TextView tvAstroZhenyan = rootView.findViewById(id);
      if (tvAstroZhenyan == null) {
        break missingId;
      }

      id = R.id.tv_auo;
      TextView tvAuo = rootView.findViewById(id);
      if (tvAuo == null) {
        break missingId;
      }

      id = R.id.tv_kinship;
      TextView tvKinship = rootView.findViewById(id);
      if (tvKinship == null) {
        break missingId;
      }

      id = R.id.tv_left_name;
      TextView tvLeftName = rootView.findViewById(id);
      if (tvLeftName == null) {
        break missingId;
      }

      id = R.id.tv_love;
      TextView tvLove = rootView.findViewById(id);
      if (tvLove == null) {
        break missingId;
      }

      id = R.id.tv_love_yuanfen;
      TextView tvLoveYuanfen = rootView.findViewById(id);
      if (tvLoveYuanfen == null) {
        break missingId;
      }

      id = R.id.tv_right_name;
      TextView tvRightName = rootView.findViewById(id);
      if (tvRightName == null) {
        break missingId;
      }

      id = R.id.tv_wed;
      TextView tvWed = rootView.findViewById(id);
      if (tvWed == null) {
        break missingId;
      }

      id = R.id.tv_yuanfen;
      TextView tvYuanfen = rootView.findViewById(id);
      if (tvYuanfen == null) {
        break missingId;
      }

      // Reached only when no break happened, so every argument is non-null; the root is cast again
      // for the rootView parameter and is the same object as rootLayout.
      return new LayoutAstroPairNextBinding((RelativeLayout) rootView, btnShare, btnShareTitle,
          buttonBack, imgAstroLeft, imgAstroRight, imgLeftBg, imgPair, imgRightBg, line1, line2,
          llAstroLoveYuanfen, llAstroStar, llAstroZhenyan, llProgress, llTitle, progressAuo,
          progressKinship, progressLove, progressWed, rlTitle, rootLayout, scrollView, title,
          tvAstroNameLeft, tvAstroNameRight, tvAstroStar, tvAstroTimeLeft, tvAstroTimeRight,
          tvAstroZhenyan, tvAuo, tvKinship, tvLeftName, tvLove, tvLoveYuanfen, tvRightName, tvWed,
          tvYuanfen);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

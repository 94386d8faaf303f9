/*
 * Binds one inflated almanac_hot_ad_card tree, whose root is a LinearLayout, to final fields for
 * each named child. inflate creates the tree and passes it to bind. bind resolves the children in
 * a fixed order and returns the binding, or throws NullPointerException for the first one absent.
 * Several IDs here, such as img_bg0, rl0 and tv_name0, are the same R.id constants used by
 * AlmanacGridCardItemBinding. Each binding searches only its own tree, so the two never resolve to
 * the same view.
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
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class AlmanacHotAdCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of two ETADLayout fields. It is looked up by etLayout, while the other uses rl0.
   */
  @NonNull
  public final ETADLayout etLayout;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ETNetworkImageView imgBg0;

  @NonNull
  public final ETNetworkImageView imgTitle;

  @NonNull
  public final LinearLayout llMoreContent;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTwoContent;

  /**
   * Found by R.id.rl0, the same constant AlmanacGridCardItemBinding uses. Here it resolves only
   * within this card's tree.
   */
  @NonNull
  public final ETADLayout rl0;

  @NonNull
  public final RelativeLayout rlClick;

  @NonNull
  public final TextView tvClick0;

  @NonNull
  public final TextView tvDes0;

  @NonNull
  public final TextView tvName0;

  @NonNull
  public final TextView tvSeeMore;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind builds instances, and only after all fourteen lookups have returned
   * non-null views.
   */
  private AlmanacHotAdCardBinding(@NonNull LinearLayout rootView, @NonNull ETADLayout etLayout,
      @NonNull ImageView imgArrow, @NonNull ETNetworkImageView imgBg0,
      @NonNull ETNetworkImageView imgTitle, @NonNull LinearLayout llMoreContent,
      @NonNull LinearLayout llTitle, @NonNull LinearLayout llTwoContent, @NonNull ETADLayout rl0,
      @NonNull RelativeLayout rlClick, @NonNull TextView tvClick0, @NonNull TextView tvDes0,
      @NonNull TextView tvName0, @NonNull TextView tvSeeMore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etLayout = etLayout;
    this.imgArrow = imgArrow;
    this.imgBg0 = imgBg0;
    this.imgTitle = imgTitle;
    this.llMoreContent = llMoreContent;
    this.llTitle = llTitle;
    this.llTwoContent = llTwoContent;
    this.rl0 = rl0;
    this.rlClick = rlClick;
    this.tvClick0 = tvClick0;
    this.tvDes0 = tvDes0;
    this.tvName0 = tvName0;
    this.tvSeeMore = tvSeeMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlmanacHotAdCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout_ attributes go unresolved, and the view stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlmanacHotAdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false. Any parent only shapes the layout params, and the inflated
    // root, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.almanac_hot_ad_card, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlmanacHotAdCardBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the failure path below can name the exact missing view.
    int id;
    missingId: {
      // The lookup order fixes which ID is reported when several are missing. For example, with
      // both img_arrow and tv_title absent, img_arrow is named, because it is checked first.
      id = R.id.etLayout;
      ETADLayout etLayout = rootView.findViewById(id);
      if (etLayout == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = rootView.findViewById(id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.img_bg0;
      ETNetworkImageView imgBg0 = rootView.findViewById(id);
      if (imgBg0 == null) {
        break missingId;
      }

      id = R.id.img_title;
      ETNetworkImageView imgTitle = rootView.findViewById(id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.ll_more_content;
      LinearLayout llMoreContent = rootView.findViewById(id);
      if (llMoreContent == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ll_two_content;
      LinearLayout llTwoContent = rootView.findViewById(id);
      if (llTwoContent == null) {
        break missingId;
      }

      // findViewById checks rootView and all its descendants, so this finds rl0 wherever it sits
      // in the card.
      id = R.id.rl0;
      ETADLayout rl0 = rootView.findViewById(id);
      if (rl0 == null) {
        break missingId;
      }

      id = R.id.rl_click;
      RelativeLayout rlClick = rootView.findViewById(id);
      if (rlClick == null) {
        break missingId;
      }

      id = R.id.tv_click0;
      TextView tvClick0 = rootView.findViewById(id);
      if (tvClick0 == null) {
        break missingId;
      }

      id = R.id.tv_des0;
      TextView tvDes0 = rootView.findViewById(id);
      if (tvDes0 == null) {
        break missingId;
      }

      id = R.id.tv_name0;
      TextView tvName0 = rootView.findViewById(id);
      if (tvName0 == null) {
        break missingId;
      }

      id = R.id.tv_see_more;
      TextView tvSeeMore = rootView.findViewById(id);
      if (tvSeeMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast is checked here, after every lookup has passed. A root of another
      // type throws ClassCastException.
      return new AlmanacHotAdCardBinding((LinearLayout) rootView, etLayout, imgArrow, imgBg0,
          imgTitle, llMoreContent, llTitle, llTwoContent, rl0, rlClick, tvClick0, tvDes0, tvName0,
          tvSeeMore, tvTitle);
    }
    // getResourceName gives "package:id/entry" text, so a missing tv_see_more yields a message
    // ending in ":id/tv_see_more".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

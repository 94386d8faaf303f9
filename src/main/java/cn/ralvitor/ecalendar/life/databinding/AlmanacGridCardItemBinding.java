/*
 * Binds one inflated almanac_grid_card_item tree, whose root is a LinearLayout, to four parallel
 * slots numbered 0 to 3. Each slot has an ETNetworkImageView, an ETADLayout and a TextView that
 * share the slot's digit, so callers can address slot N through imgBgN, rlN and tvNameN. inflate
 * builds the tree and hands it to bind. bind resolves all twelve children and returns the binding,
 * or throws NullPointerException naming the first one missing.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class AlmanacGridCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The first of the four image views. Slots 1 to 3 repeat the same pattern with their own IDs.
   */
  @NonNull
  public final ETNetworkImageView imgBg0;

  @NonNull
  public final ETNetworkImageView imgBg1;

  @NonNull
  public final ETNetworkImageView imgBg2;

  @NonNull
  public final ETNetworkImageView imgBg3;

  /**
   * The ETADLayout of slot 0, paired with imgBg0 and tvName0 by their shared digit.
   */
  @NonNull
  public final ETADLayout rl0;

  @NonNull
  public final ETADLayout rl1;

  @NonNull
  public final ETADLayout rl2;

  @NonNull
  public final ETADLayout rl3;

  /**
   * The text view of slot 0. It is looked up only after all images and all rl views have been
   * found.
   */
  @NonNull
  public final TextView tvName0;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvName3;

  /**
   * Private, so only bind calls it. The arguments arrive slot by slot within each kind: the four
   * images, then the four rl views, then the four names.
   */
  private AlmanacGridCardItemBinding(@NonNull LinearLayout rootView, @NonNull ETNetworkImageView imgBg0,
      @NonNull ETNetworkImageView imgBg1, @NonNull ETNetworkImageView imgBg2,
      @NonNull ETNetworkImageView imgBg3, @NonNull ETADLayout rl0, @NonNull ETADLayout rl1,
      @NonNull ETADLayout rl2, @NonNull ETADLayout rl3, @NonNull TextView tvName0,
      @NonNull TextView tvName1, @NonNull TextView tvName2, @NonNull TextView tvName3) {
    this.rootView = rootView;
    this.imgBg0 = imgBg0;
    this.imgBg1 = imgBg1;
    this.imgBg2 = imgBg2;
    this.imgBg3 = imgBg3;
    this.rl0 = rl0;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.tvName0 = tvName0;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvName3 = tvName3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlmanacGridCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied against a container,
    // and the caller must add the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlmanacGridCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below. That way bind receives the inflated root,
    // not the parent that the inflater would return if it attached.
    View root = inflater.inflate(R.layout.almanac_grid_card_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlmanacGridCardItemBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it names the missing view.
    int id;
    missingId: {
      // Lookups go by kind, not by slot. For example, with rl1 and tvName0 both absent, rl1 is
      // reported, because all rl views are checked before any name view.
      id = R.id.img_bg0;
      ETNetworkImageView imgBg0 = rootView.findViewById(id);
      if (imgBg0 == null) {
        break missingId;
      }

      id = R.id.img_bg1;
      ETNetworkImageView imgBg1 = rootView.findViewById(id);
      if (imgBg1 == null) {
        break missingId;
      }

      id = R.id.img_bg2;
      ETNetworkImageView imgBg2 = rootView.findViewById(id);
      if (imgBg2 == null) {
        break missingId;
      }

      id = R.id.img_bg3;
      ETNetworkImageView imgBg3 = rootView.findViewById(id);
      if (imgBg3 == null) {
        break missingId;
      }

      // The four rl views are checked here, after every image view has been found.
      id = R.id.rl0;
      ETADLayout rl0 = rootView.findViewById(id);
      if (rl0 == null) {
        break missingId;
      }

      id = R.id.rl1;
      ETADLayout rl1 = rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl2;
      ETADLayout rl2 = rootView.findViewById(id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.rl3;
      ETADLayout rl3 = rootView.findViewById(id);
      if (rl3 == null) {
        break missingId;
      }

      // The name views come last, so a missing name is reported only when all eight earlier views
      // exist.
      id = R.id.tv_name0;
      TextView tvName0 = rootView.findViewById(id);
      if (tvName0 == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView tvName1 = rootView.findViewById(id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      TextView tvName2 = rootView.findViewById(id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_name3;
      TextView tvName3 = rootView.findViewById(id);
      if (tvName3 == null) {
        break missingId;
      }

      // The LinearLayout cast is checked only after all twelve lookups pass. A root of another
      // type then throws ClassCastException.
      return new AlmanacGridCardItemBinding((LinearLayout) rootView, imgBg0, imgBg1, imgBg2, imgBg3,
          rl0, rl1, rl2, rl3, tvName0, tvName1, tvName2, tvName3);
    }
    // getResourceName returns "package:id/entry", so a missing img_bg2 produces a message ending
    // in ":id/img_bg2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

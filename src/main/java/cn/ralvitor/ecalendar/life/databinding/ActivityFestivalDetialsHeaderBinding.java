/*
 * Exposes the children of the activity_festival_detials_header layout as typed, non-null fields.
 * The inflate overloads create the tree and delegate to bind. bind looks up seven children by ID
 * in a fixed order, reuses the root itself for rlRoot and hands everything to the private
 * constructor. A missing child stops bind with a NullPointerException naming that ID, so a
 * returned binding has every field set.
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

public final class ActivityFestivalDetialsHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChangeCover;

  @NonNull
  public final ETNetworkImageView ivCover;

  @NonNull
  public final ImageView ivGender;

  /**
   * Typed as a plain View, so bind stores whatever view carries this ID without casting it.
   */
  @NonNull
  public final View jianbianBg;

  @NonNull
  public final LinearLayout llCover;

  /**
   * The same object as rootView, not a separate child: bind assigns it from the root instead of
   * searching for it.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvFestivalTitle;

  @NonNull
  public final TextView tvHowOld;

  private ActivityFestivalDetialsHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivChangeCover, @NonNull ETNetworkImageView ivCover,
      @NonNull ImageView ivGender, @NonNull View jianbianBg, @NonNull LinearLayout llCover,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvFestivalTitle,
      @NonNull TextView tvHowOld) {
    this.rootView = rootView;
    this.ivChangeCover = ivChangeCover;
    this.ivCover = ivCover;
    this.ivGender = ivGender;
    this.jianbianBg = jianbianBg;
    this.llCover = llCover;
    this.rlRoot = rlRoot;
    this.tvFestivalTitle = tvFestivalTitle;
    this.tvHowOld = tvHowOld;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFestivalDetialsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFestivalDetialsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only supplies layout params; attachment happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_festival_detials_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFestivalDetialsHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.iv_change_cover;
      ImageView ivChangeCover = (ImageView) rootView.findViewById(id);
      if (ivChangeCover == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ETNetworkImageView ivCover = (ETNetworkImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = (ImageView) rootView.findViewById(id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.jianbian_bg;
      // No cast here, so any view type with this ID is accepted.
      View jianbianBg = rootView.findViewById(id);
      if (jianbianBg == null) {
        break missingId;
      }

      id = R.id.ll_cover;
      LinearLayout llCover = (LinearLayout) rootView.findViewById(id);
      if (llCover == null) {
        break missingId;
      }

      // Taken straight from the root, so this step cannot fail and id is left unchanged. A later
      // break still reports the ID that the failing lookup set.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_festival_title;
      TextView tvFestivalTitle = (TextView) rootView.findViewById(id);
      if (tvFestivalTitle == null) {
        break missingId;
      }

      id = R.id.tv_how_old;
      TextView tvHowOld = (TextView) rootView.findViewById(id);
      if (tvHowOld == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException unless the layout's top view is a
      // RelativeLayout.
      return new ActivityFestivalDetialsHeaderBinding((RelativeLayout) rootView, ivChangeCover,
          ivCover, ivGender, jianbianBg, llCover, rlRoot, tvFestivalTitle, tvHowOld);
    }
    // Reached only by a break, with id holding the ID whose lookup returned null; it is converted
    // to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

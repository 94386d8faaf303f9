/*
 * Holds typed references to the views of the layout_weather_one_pic_n layout, whose root is a
 * LinearLayout. inflate inflates that resource and passes its root to bind. bind resolves the
 * eight child views in declaration order and builds the binding only when all of them are found.
 * Otherwise it throws a NullPointerException that names the first missing ID. The root itself is
 * reachable only through getRoot.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import cn.ralvitor.ecalendar.life.R;

public final class LayoutWeatherOnePicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ETNetworkImageView imageView;

  @NonNull
  public final ImageView imgGdt;

  @NonNull
  public final ImageView ivCloseAd;

  @NonNull
  public final ETADLayout layout;

  @NonNull
  public final LinearLayout layoutTag;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which guarantees none of these references is
   * null.
   */
  private LayoutWeatherOnePicBinding(@NonNull LinearLayout root,
      @NonNull ETNetworkImageView imageView, @NonNull ImageView imgGdt,
      @NonNull ImageView ivCloseAd, @NonNull ETADLayout layout, @NonNull LinearLayout layoutTag,
      @NonNull TextView tvDownload, @NonNull TextView tvTag, @NonNull TextView tvTitle) {
    this.root = root;
    this.imageView = imageView;
    this.imgGdt = imgGdt;
    this.ivCloseAd = ivCloseAd;
    this.layout = layout;
    this.layoutTag = layoutTag;
    this.tvDownload = tvDownload;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutWeatherOnePicBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the result has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeatherOnePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root itself. Attaching is
    // done by hand only when asked, which requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.layout_weather_one_pic_n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeatherOnePicBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is assigned before every lookup, so after a break it still names the failing view. If
    // tv_download is missing, for instance, tv_tag and tvTitle are never searched.
    missingId: {
      id = R.id.imageView;
      ETNetworkImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imgGdt;
      ImageView imgGdt = rootView.findViewById(R.id.imgGdt);
      if (imgGdt == null) {
        break missingId;
      }

      id = R.id.iv_close_ad;
      ImageView ivCloseAd = rootView.findViewById(R.id.iv_close_ad);
      if (ivCloseAd == null) {
        break missingId;
      }

      id = R.id.layout;
      ETADLayout layout = rootView.findViewById(R.id.layout);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout_tag;
      LinearLayout layoutTag = rootView.findViewById(R.id.layout_tag);
      if (layoutTag == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = rootView.findViewById(R.id.tv_download);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(R.id.tv_tag);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException here, even after all child lookups have passed.
      return new LayoutWeatherOnePicBinding((LinearLayout) rootView, imageView, imgGdt, ivCloseAd,
          layout, layoutTag, tvDownload, tvTag, tvTitle);
    }
    // Only a break reaches this point. The exception carries the resource name of the missing
    // view, not its raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

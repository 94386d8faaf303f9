/*
 * Gives typed access to thirteen views of the loading_activity_zhwnl layout, whose root is a
 * RelativeLayout: three image views, an ETNetworkCustomView, a NativeAdContainer, four
 * RelativeLayout fields, three TextView fields and a FrameLayout. Either inflate overload builds
 * the tree and hands its root to bind. bind resolves twelve ids in a fixed order and takes rlRoot
 * from the root itself, so a binding exists only when all twelve children are present. The fields
 * are set once in the private constructor and read directly by callers.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkCustomView;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

public final class LoadingActivityZhwnlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ETNetworkImageView etImgCenter;

  @NonNull
  public final ETNetworkCustomView etImgContent;

  @NonNull
  public final ImageView imageView46;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final NativeAdContainer nativeAdContainer;

  /**
   * Holds the same object as rootView, since bind assigns it from the root rather than by id
   * lookup.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlSkip;

  @NonNull
  public final RelativeLayout rlSplash;

  @NonNull
  public final RelativeLayout rlSplashBottom;

  @NonNull
  public final TextView tvAdText;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout wasSplashAd;

  private LoadingActivityZhwnlBinding(@NonNull RelativeLayout rootView,
      @NonNull ETNetworkImageView etImgCenter, @NonNull ETNetworkCustomView etImgContent,
      @NonNull ImageView imageView46, @NonNull ImageView ivLogo,
      @NonNull NativeAdContainer nativeAdContainer, @NonNull RelativeLayout rlRoot,
      @NonNull RelativeLayout rlSkip, @NonNull RelativeLayout rlSplash,
      @NonNull RelativeLayout rlSplashBottom, @NonNull TextView tvAdText, @NonNull TextView tvSkip,
      @NonNull TextView tvTitle, @NonNull FrameLayout wasSplashAd) {
    this.rootView = rootView;
    this.etImgCenter = etImgCenter;
    this.etImgContent = etImgContent;
    this.imageView46 = imageView46;
    this.ivLogo = ivLogo;
    this.nativeAdContainer = nativeAdContainer;
    this.rlRoot = rlRoot;
    this.rlSkip = rlSkip;
    this.rlSplash = rlSplash;
    this.rlSplashBottom = rlSplashBottom;
    this.tvAdText = tvAdText;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
    this.wasSplashAd = wasSplashAd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingActivityZhwnlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingActivityZhwnlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only, and addView below does the attaching. So attachToParent
    // true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.loading_activity_zhwnl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingActivityZhwnlBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Twelve findViewById calls run in field order, and the block stops at the first null. For
    // example, if rl_skip and tv_skip are both missing, the five earlier lookups succeed and id is
    // R.id.rl_skip at the break. The message then names only rl_skip.
    missingId: {
      id = R.id.et_img_center;
      ETNetworkImageView etImgCenter = rootView.findViewById(id);
      if (etImgCenter == null) {
        break missingId;
      }

      id = R.id.et_img_content;
      ETNetworkCustomView etImgContent = rootView.findViewById(id);
      if (etImgContent == null) {
        break missingId;
      }

      id = R.id.imageView46;
      ImageView imageView46 = rootView.findViewById(id);
      if (imageView46 == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.native_ad_container;
      NativeAdContainer nativeAdContainer = rootView.findViewById(id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      // rlRoot needs no id check because it is the root. The cast throws ClassCastException if the
      // root is not a RelativeLayout, after the first five lookups have passed. id still holds
      // R.id.native_ad_container here, but nothing breaks out before the next assignment.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rl_skip;
      RelativeLayout rlSkip = rootView.findViewById(id);
      if (rlSkip == null) {
        break missingId;
      }

      id = R.id.rl_splash;
      RelativeLayout rlSplash = rootView.findViewById(id);
      if (rlSplash == null) {
        break missingId;
      }

      id = R.id.rl_splash_bottom;
      RelativeLayout rlSplashBottom = rootView.findViewById(id);
      if (rlSplashBottom == null) {
        break missingId;
      }

      id = R.id.tv_ad_text;
      TextView tvAdText = rootView.findViewById(id);
      if (tvAdText == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.was_splash_ad;
      FrameLayout wasSplashAd = rootView.findViewById(id);
      if (wasSplashAd == null) {
        break missingId;
      }

      // Both rootView and rlRoot receive the same RelativeLayout, so getRoot and rlRoot are
      // interchangeable.
      return new LoadingActivityZhwnlBinding((RelativeLayout) rootView, etImgCenter, etImgContent,
          imageView46, ivLogo, nativeAdContainer, rlRoot, rlSkip, rlSplash, rlSplashBottom,
          tvAdText, tvSkip, tvTitle, wasSplashAd);
    }
    // getResourceName yields a package:id/entry name for the last id assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

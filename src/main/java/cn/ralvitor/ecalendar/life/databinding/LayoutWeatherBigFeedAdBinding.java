/*
 * Holds typed references to the views of the layout_weather_big_feed_ad layout, whose root is a
 * NativeAdContainer. Either inflate overload inflates that layout and hands the root to bind,
 * which looks up each required child by ID in a fixed order and stops at the first one that is
 * absent. A binding is built only once all nine lookups succeed, so callers can read every public
 * field without null checks. The root is exposed both through getRoot and as nativeAdContainer,
 * and the two hold the same object.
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

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import com.anythink.nativead.api.ATNativeAdView;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public final class LayoutWeatherBigFeedAdBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same instance as nativeAdContainer, because bind passes the
   * root view for both.
   */
  @NonNull
  private final NativeAdContainer root;

  @NonNull
  public final ImageView adCloseImg;

  @NonNull
  public final ETNetworkImageView adImg;

  @NonNull
  public final ETADLayout adLayout;

  @NonNull
  public final ETNetworkImageView adLogoImg;

  @NonNull
  public final MediaView adMediaView;

  @NonNull
  public final TextView adTagTxt;

  @NonNull
  public final TextView adTxt;

  @NonNull
  public final ATNativeAdView atNativeAdView;

  @NonNull
  public final FrameLayout mediaContentLayout;

  @NonNull
  public final NativeAdContainer nativeAdContainer;

  /**
   * Only bind calls this constructor, and only after confirming every view is present; it just
   * stores the references.
   */
  private LayoutWeatherBigFeedAdBinding(@NonNull NativeAdContainer root,
      @NonNull ImageView adCloseImg, @NonNull ETNetworkImageView adImg,
      @NonNull ETADLayout adLayout, @NonNull ETNetworkImageView adLogoImg,
      @NonNull MediaView adMediaView, @NonNull TextView adTagTxt, @NonNull TextView adTxt,
      @NonNull ATNativeAdView atNativeAdView, @NonNull FrameLayout mediaContentLayout,
      @NonNull NativeAdContainer nativeAdContainer) {
    this.root = root;
    this.adCloseImg = adCloseImg;
    this.adImg = adImg;
    this.adLayout = adLayout;
    this.adLogoImg = adLogoImg;
    this.adMediaView = adMediaView;
    this.adTagTxt = adTagTxt;
    this.adTxt = adTxt;
    this.atNativeAdView = atNativeAdView;
    this.mediaContentLayout = mediaContentLayout;
    this.nativeAdContainer = nativeAdContainer;
  }

  @Override
  @NonNull
  public NativeAdContainer getRoot() {
    return root;
  }

  @NonNull
  public static LayoutWeatherBigFeedAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and gets no layout params from a
    // parent; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeatherBigFeedAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the inflated root comes back rather than the parent,
    // while a non-null parent still supplies layout params. When attachToParent is true, parent
    // must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_weather_big_feed_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeatherBigFeedAdBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the ID that failed. For
    // example, if ad_logo_img is absent, bind stops there and never checks ad_media_view or any
    // later view.
    missingId: {
      id = R.id.ad_close_img;
      ImageView adCloseImg = rootView.findViewById(R.id.ad_close_img);
      if (adCloseImg == null) {
        break missingId;
      }

      id = R.id.ad_img;
      ETNetworkImageView adImg = rootView.findViewById(R.id.ad_img);
      if (adImg == null) {
        break missingId;
      }

      id = R.id.adLayout;
      ETADLayout adLayout = rootView.findViewById(R.id.adLayout);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.ad_logo_img;
      ETNetworkImageView adLogoImg = rootView.findViewById(R.id.ad_logo_img);
      if (adLogoImg == null) {
        break missingId;
      }

      id = R.id.ad_media_view;
      MediaView adMediaView = rootView.findViewById(R.id.ad_media_view);
      if (adMediaView == null) {
        break missingId;
      }

      id = R.id.ad_tag_txt;
      TextView adTagTxt = rootView.findViewById(R.id.ad_tag_txt);
      if (adTagTxt == null) {
        break missingId;
      }

      id = R.id.ad_txt;
      TextView adTxt = rootView.findViewById(R.id.ad_txt);
      if (adTxt == null) {
        break missingId;
      }

      id = R.id.at_native_ad_view;
      ATNativeAdView atNativeAdView = rootView.findViewById(R.id.at_native_ad_view);
      if (atNativeAdView == null) {
        break missingId;
      }

      id = R.id.mediaContentLayout;
      FrameLayout mediaContentLayout = rootView.findViewById(R.id.mediaContentLayout);
      if (mediaContentLayout == null) {
        break missingId;
      }

      // The root needs no lookup or null check. The cast throws ClassCastException if the inflated
      // root is not a NativeAdContainer.
      NativeAdContainer nativeAdContainer = (NativeAdContainer) rootView;

      return new LayoutWeatherBigFeedAdBinding((NativeAdContainer) rootView, adCloseImg, adImg,
          adLayout, adLogoImg, adMediaView, adTagTxt, adTxt, atNativeAdView, mediaContentLayout,
          nativeAdContainer);
    }
    // Reached only after a break. getResourceName turns the numeric id into its full resource
    // name, so the message names the exact view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the layout_weather_small_feed_ad layout, whose root is a
 * NativeAdContainer. inflate passes the inflated root to bind. bind checks twenty child IDs in a
 * fixed order and builds the binding only if every one of them is present, throwing on the first
 * that is missing. The root is exposed both through getRoot and as nativeAdContainer, which are
 * the same object.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import com.anythink.nativead.api.ATNativeAdView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public final class LayoutWeatherSmallFeedAdBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same instance as nativeAdContainer, because bind passes
   * rootView for both.
   */
  @NonNull
  private final NativeAdContainer root;

  @NonNull
  public final ImageView adCloseImg;

  @NonNull
  public final ImageView adCloseThreePicImg;

  @NonNull
  public final ETNetworkImageView adImg;

  @NonNull
  public final ETADLayout adLayout;

  @NonNull
  public final ETNetworkImageView adLogoImg;

  @NonNull
  public final ETNetworkImageView adLogoThreePicImg;

  @NonNull
  public final RelativeLayout adOnePicLayout;

  @NonNull
  public final TextView adTagTxt;

  @NonNull
  public final TextView adTxt;

  @NonNull
  public final ATNativeAdView atNativeAdView;

  @NonNull
  public final TextView bigAdTxt;

  @NonNull
  public final ETNetworkImageView etImg1;

  @NonNull
  public final ETNetworkImageView etImg2;

  @NonNull
  public final ETNetworkImageView etImg3;

  @NonNull
  public final LinearLayout llThreePicParent;

  @NonNull
  public final FrameLayout mediaContentLayout;

  @NonNull
  public final FrameLayout mediaImg1;

  @NonNull
  public final FrameLayout mediaImg2;

  @NonNull
  public final FrameLayout mediaImg3;

  @NonNull
  public final NativeAdContainer nativeAdContainer;

  @NonNull
  public final TextView tvThreePicAdTitle;

  /**
   * Only bind calls this constructor, after all twenty lookups have returned non-null views, so
   * every field stays non-null for the binding's lifetime.
   */
  private LayoutWeatherSmallFeedAdBinding(@NonNull NativeAdContainer root,
      @NonNull ImageView adCloseImg, @NonNull ImageView adCloseThreePicImg,
      @NonNull ETNetworkImageView adImg, @NonNull ETADLayout adLayout,
      @NonNull ETNetworkImageView adLogoImg, @NonNull ETNetworkImageView adLogoThreePicImg,
      @NonNull RelativeLayout adOnePicLayout, @NonNull TextView adTagTxt, @NonNull TextView adTxt,
      @NonNull ATNativeAdView atNativeAdView, @NonNull TextView bigAdTxt,
      @NonNull ETNetworkImageView etImg1, @NonNull ETNetworkImageView etImg2,
      @NonNull ETNetworkImageView etImg3, @NonNull LinearLayout llThreePicParent,
      @NonNull FrameLayout mediaContentLayout, @NonNull FrameLayout mediaImg1,
      @NonNull FrameLayout mediaImg2, @NonNull FrameLayout mediaImg3,
      @NonNull NativeAdContainer nativeAdContainer, @NonNull TextView tvThreePicAdTitle) {
    this.root = root;
    this.adCloseImg = adCloseImg;
    this.adCloseThreePicImg = adCloseThreePicImg;
    this.adImg = adImg;
    this.adLayout = adLayout;
    this.adLogoImg = adLogoImg;
    this.adLogoThreePicImg = adLogoThreePicImg;
    this.adOnePicLayout = adOnePicLayout;
    this.adTagTxt = adTagTxt;
    this.adTxt = adTxt;
    this.atNativeAdView = atNativeAdView;
    this.bigAdTxt = bigAdTxt;
    this.etImg1 = etImg1;
    this.etImg2 = etImg2;
    this.etImg3 = etImg3;
    this.llThreePicParent = llThreePicParent;
    this.mediaContentLayout = mediaContentLayout;
    this.mediaImg1 = mediaImg1;
    this.mediaImg2 = mediaImg2;
    this.mediaImg3 = mediaImg3;
    this.nativeAdContainer = nativeAdContainer;
    this.tvThreePicAdTitle = tvThreePicAdTitle;
  }

  @Override
  @NonNull
  public NativeAdContainer getRoot() {
    return root;
  }

  @NonNull
  public static LayoutWeatherSmallFeedAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root has no layout params from a parent
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeatherSmallFeedAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added by hand only when attachToParent is true.
    // That path needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_weather_small_feed_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeatherSmallFeedAdBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is updated before every lookup, so when a lookup returns null, the break carries that
    // view's ID out of the block. If et_img2 is missing, for instance, id is et_img2, and et_img3
    // and the later views are not searched.
    missingId: {
      id = R.id.ad_close_img;
      ImageView adCloseImg = rootView.findViewById(R.id.ad_close_img);
      if (adCloseImg == null) {
        break missingId;
      }

      id = R.id.ad_close_three_pic_img;
      ImageView adCloseThreePicImg = rootView.findViewById(R.id.ad_close_three_pic_img);
      if (adCloseThreePicImg == null) {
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

      id = R.id.ad_logo_threePic_img;
      ETNetworkImageView adLogoThreePicImg = rootView.findViewById(R.id.ad_logo_threePic_img);
      if (adLogoThreePicImg == null) {
        break missingId;
      }

      id = R.id.ad_one_pic_layout;
      RelativeLayout adOnePicLayout = rootView.findViewById(R.id.ad_one_pic_layout);
      if (adOnePicLayout == null) {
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

      id = R.id.big_ad_txt;
      TextView bigAdTxt = rootView.findViewById(R.id.big_ad_txt);
      if (bigAdTxt == null) {
        break missingId;
      }

      id = R.id.et_img1;
      ETNetworkImageView etImg1 = rootView.findViewById(R.id.et_img1);
      if (etImg1 == null) {
        break missingId;
      }

      id = R.id.et_img2;
      ETNetworkImageView etImg2 = rootView.findViewById(R.id.et_img2);
      if (etImg2 == null) {
        break missingId;
      }

      id = R.id.et_img3;
      ETNetworkImageView etImg3 = rootView.findViewById(R.id.et_img3);
      if (etImg3 == null) {
        break missingId;
      }

      id = R.id.ll_three_pic_parent;
      LinearLayout llThreePicParent = rootView.findViewById(R.id.ll_three_pic_parent);
      if (llThreePicParent == null) {
        break missingId;
      }

      id = R.id.mediaContentLayout;
      FrameLayout mediaContentLayout = rootView.findViewById(R.id.mediaContentLayout);
      if (mediaContentLayout == null) {
        break missingId;
      }

      id = R.id.media_img1;
      FrameLayout mediaImg1 = rootView.findViewById(R.id.media_img1);
      if (mediaImg1 == null) {
        break missingId;
      }

      id = R.id.media_img2;
      FrameLayout mediaImg2 = rootView.findViewById(R.id.media_img2);
      if (mediaImg2 == null) {
        break missingId;
      }

      id = R.id.media_img3;
      FrameLayout mediaImg3 = rootView.findViewById(R.id.media_img3);
      if (mediaImg3 == null) {
        break missingId;
      }

      // Placed among the lookups but does not touch id, so a missing tv_threePic_ad_title that
      // follows is still reported under its own ID. The cast throws ClassCastException if the root
      // is not a NativeAdContainer.
      NativeAdContainer nativeAdContainer = (NativeAdContainer) rootView;

      id = R.id.tv_threePic_ad_title;
      TextView tvThreePicAdTitle = rootView.findViewById(R.id.tv_threePic_ad_title);
      if (tvThreePicAdTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Six ETNetworkImageViews,
      // four FrameLayouts and four TextViews share types, so swapping two of them still compiles
      // but binds the wrong views.
      return new LayoutWeatherSmallFeedAdBinding((NativeAdContainer) rootView, adCloseImg,
          adCloseThreePicImg, adImg, adLayout, adLogoImg, adLogoThreePicImg, adOnePicLayout,
          adTagTxt, adTxt, atNativeAdView, bigAdTxt, etImg1, etImg2, etImg3, llThreePicParent,
          mediaContentLayout, mediaImg1, mediaImg2, mediaImg3, nativeAdContainer, tvThreePicAdTitle);
    }
    // Only a break reaches here. The resource name of the failing id makes the exception message
    // identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

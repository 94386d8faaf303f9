/*
 * Binds the views of layout_calendar_big_ad, whose root is a NativeAdContainer holding an
 * ATNativeAdView, a MediaView, image and text views and container layouts. inflate creates the
 * tree and calls bind. bind resolves each required child in a fixed order, then casts the root for
 * nativeAdContainer and hands everything to the private constructor. A missing id ends in a
 * NullPointerException naming it, so an instance exists only when every lookup succeeded.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import com.anythink.nativead.api.ATNativeAdView;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * The fields are public and final so callers reach the views directly; the binding itself loads no
 * ad content and wires no click handling.
 */
public final class LayoutCalendarBigAdBinding implements ViewBinding {
  /**
   * Typed as NativeAdContainer, so getRoot returns that type and the layout's top-level element
   * must be that type or a subclass.
   */
  @NonNull
  private final NativeAdContainer rootView;

  @NonNull
  public final ATNativeAdView atNativeAdView;

  @NonNull
  public final ImageView bigAdCloseImg;

  @NonNull
  public final TextView bigAdDownloadView;

  @NonNull
  public final ImageView bigAdImg;

  @NonNull
  public final CardView bigAdImgLayout;

  /**
   * Declared as ETADLayout, so the view with id big_ad_layout must be of that type; otherwise the
   * cast of the findViewById result in bind throws ClassCastException.
   */
  @NonNull
  public final ETADLayout bigAdLayout;

  @NonNull
  public final ImageView bigAdLogoImg;

  @NonNull
  public final TextView bigAdRecView;

  @NonNull
  public final TextView bigAdSourceTxt;

  @NonNull
  public final TextView bigAdTagTxt;

  @NonNull
  public final TextView bigAdTitleTxt;

  @NonNull
  public final LinearLayout bigBottomLayout;

  @NonNull
  public final MediaView bigMediaView;

  @NonNull
  public final FrameLayout mediaContentLayout;

  /**
   * Same reference as rootView, filled by casting the root rather than by an id lookup.
   */
  @NonNull
  public final NativeAdContainer nativeAdContainer;

  /**
   * Only bind calls this. Arguments are stored by parameter position without checks, so bind's
   * call must list them in exactly this order.
   */
  private LayoutCalendarBigAdBinding(@NonNull NativeAdContainer rootView,
      @NonNull ATNativeAdView atNativeAdView, @NonNull ImageView bigAdCloseImg,
      @NonNull TextView bigAdDownloadView, @NonNull ImageView bigAdImg,
      @NonNull CardView bigAdImgLayout, @NonNull ETADLayout bigAdLayout,
      @NonNull ImageView bigAdLogoImg, @NonNull TextView bigAdRecView,
      @NonNull TextView bigAdSourceTxt, @NonNull TextView bigAdTagTxt,
      @NonNull TextView bigAdTitleTxt, @NonNull LinearLayout bigBottomLayout,
      @NonNull MediaView bigMediaView, @NonNull FrameLayout mediaContentLayout,
      @NonNull NativeAdContainer nativeAdContainer) {
    this.rootView = rootView;
    this.atNativeAdView = atNativeAdView;
    this.bigAdCloseImg = bigAdCloseImg;
    this.bigAdDownloadView = bigAdDownloadView;
    this.bigAdImg = bigAdImg;
    this.bigAdImgLayout = bigAdImgLayout;
    this.bigAdLayout = bigAdLayout;
    this.bigAdLogoImg = bigAdLogoImg;
    this.bigAdRecView = bigAdRecView;
    this.bigAdSourceTxt = bigAdSourceTxt;
    this.bigAdTagTxt = bigAdTagTxt;
    this.bigAdTitleTxt = bigAdTitleTxt;
    this.bigBottomLayout = bigBottomLayout;
    this.bigMediaView = bigMediaView;
    this.mediaContentLayout = mediaContentLayout;
    this.nativeAdContainer = nativeAdContainer;
  }

  @Override
  @NonNull
  public NativeAdContainer getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root gets no parent LayoutParams and stays
   * detached.
   */
  @NonNull
  public static LayoutCalendarBigAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarBigAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so inflate returns the NativeAdContainer root itself;
    // parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.layout_calendar_big_ad, parent, false);
    // Manual attach: parent must be non-null when attachToParent is true, and bind runs only after
    // the root has been added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated tree whose root is a NativeAdContainer; findViewById searches the
   * root and its descendants for each id.
   */
  @NonNull
  public static LayoutCalendarBigAdBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the id of the failed lookup survives a break.
    int id;
    missingId: {
      // Lookup order decides which id is reported. For example, with both big_ad_img and
      // big_media_view absent, the break happens at big_ad_img and only that name appears in the
      // message.
      id = R.id.at_native_ad_view;
      ATNativeAdView atNativeAdView = rootView.findViewById(id);
      if (atNativeAdView == null) {
        break missingId;
      }

      id = R.id.big_ad_close_img;
      ImageView bigAdCloseImg = rootView.findViewById(id);
      if (bigAdCloseImg == null) {
        break missingId;
      }

      id = R.id.big_ad_download_view;
      TextView bigAdDownloadView = rootView.findViewById(id);
      if (bigAdDownloadView == null) {
        break missingId;
      }

      id = R.id.big_ad_img;
      ImageView bigAdImg = rootView.findViewById(id);
      if (bigAdImg == null) {
        break missingId;
      }

      id = R.id.big_ad_img_layout;
      CardView bigAdImgLayout = rootView.findViewById(id);
      if (bigAdImgLayout == null) {
        break missingId;
      }

      id = R.id.big_ad_layout;
      ETADLayout bigAdLayout = rootView.findViewById(id);
      if (bigAdLayout == null) {
        break missingId;
      }

      id = R.id.big_ad_logo_img;
      ImageView bigAdLogoImg = rootView.findViewById(id);
      if (bigAdLogoImg == null) {
        break missingId;
      }

      id = R.id.big_ad_rec_view;
      TextView bigAdRecView = rootView.findViewById(id);
      if (bigAdRecView == null) {
        break missingId;
      }

      id = R.id.big_ad_source_txt;
      TextView bigAdSourceTxt = rootView.findViewById(id);
      if (bigAdSourceTxt == null) {
        break missingId;
      }

      id = R.id.big_ad_tag_txt;
      TextView bigAdTagTxt = rootView.findViewById(id);
      if (bigAdTagTxt == null) {
        break missingId;
      }

      id = R.id.big_ad_title_txt;
      TextView bigAdTitleTxt = rootView.findViewById(id);
      if (bigAdTitleTxt == null) {
        break missingId;
      }

      id = R.id.big_bottom_layout;
      LinearLayout bigBottomLayout = rootView.findViewById(id);
      if (bigBottomLayout == null) {
        break missingId;
      }

      id = R.id.big_media_view;
      MediaView bigMediaView = rootView.findViewById(id);
      if (bigMediaView == null) {
        break missingId;
      }

      id = R.id.mediaContentLayout;
      FrameLayout mediaContentLayout = rootView.findViewById(id);
      if (mediaContentLayout == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a wrong root type throws ClassCastException
      // only when all children were found; missing children are reported first.
      NativeAdContainer nativeAdContainer = (NativeAdContainer) rootView;

      // Reached only without a break, so no argument is null; rootView and nativeAdContainer
      // receive the same object.
      return new LayoutCalendarBigAdBinding((NativeAdContainer) rootView, atNativeAdView,
          bigAdCloseImg, bigAdDownloadView, bigAdImg, bigAdImgLayout, bigAdLayout, bigAdLogoImg,
          bigAdRecView, bigAdSourceTxt, bigAdTagTxt, bigAdTitleTxt, bigBottomLayout, bigMediaView,
          mediaContentLayout, nativeAdContainer);
    }
    // getResourceName builds the package:type/name string for the id left by the break, and the
    // exception then carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated almanac card ad whose root is a NativeAdContainer. Inside it sit an
 * ATNativeAdView, two FrameLayouts named nativeSelfView and mediaContentLayout, the ad, tag and
 * close images, and text views for the ad text, tag and download label. bind looks up nine
 * children by ID in a fixed order and also exposes the root as nativeAdContainer. The first
 * missing child aborts binding with an exception naming its ID.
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
import com.anythink.nativead.api.ATNativeAdView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public final class LayoutAlmanacCardAdBinding implements ViewBinding {
  @NonNull
  private final NativeAdContainer rootView;

  @NonNull
  public final ImageView adCloseImg;

  @NonNull
  public final TextView adDownloadTxt;

  @NonNull
  public final ImageView adImg;

  @NonNull
  public final ImageView adTagImg;

  @NonNull
  public final TextView adTagTxt;

  @NonNull
  public final TextView adTxt;

  @NonNull
  public final ATNativeAdView atNativeAdView;

  @NonNull
  public final FrameLayout mediaContentLayout;

  /**
   * Same object as rootView, taken by casting the root rather than by ID lookup.
   */
  @NonNull
  public final NativeAdContainer nativeAdContainer;

  @NonNull
  public final FrameLayout nativeSelfView;

  private LayoutAlmanacCardAdBinding(@NonNull NativeAdContainer rootView,
      @NonNull ImageView adCloseImg, @NonNull TextView adDownloadTxt, @NonNull ImageView adImg,
      @NonNull ImageView adTagImg, @NonNull TextView adTagTxt, @NonNull TextView adTxt,
      @NonNull ATNativeAdView atNativeAdView, @NonNull FrameLayout mediaContentLayout,
      @NonNull NativeAdContainer nativeAdContainer, @NonNull FrameLayout nativeSelfView) {
    this.rootView = rootView;
    this.adCloseImg = adCloseImg;
    this.adDownloadTxt = adDownloadTxt;
    this.adImg = adImg;
    this.adTagImg = adTagImg;
    this.adTagTxt = adTagTxt;
    this.adTxt = adTxt;
    this.atNativeAdView = atNativeAdView;
    this.mediaContentLayout = mediaContentLayout;
    this.nativeAdContainer = nativeAdContainer;
    this.nativeSelfView = nativeSelfView;
  }

  @Override
  @NonNull
  public NativeAdContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlmanacCardAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlmanacCardAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the root gets parent's layout parameters without being
    // added; the conditional addView then attaches it, and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_almanac_card_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlmanacCardAdBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so the value left after a break identifies the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.ad_close_img;
      ImageView adCloseImg = rootView.findViewById(id);
      if (adCloseImg == null) {
        break missingId;
      }

      id = R.id.ad_download_txt;
      TextView adDownloadTxt = rootView.findViewById(id);
      if (adDownloadTxt == null) {
        break missingId;
      }

      id = R.id.ad_img;
      ImageView adImg = rootView.findViewById(id);
      if (adImg == null) {
        break missingId;
      }

      id = R.id.ad_tag_img;
      ImageView adTagImg = rootView.findViewById(id);
      if (adTagImg == null) {
        break missingId;
      }

      id = R.id.ad_tag_txt;
      TextView adTagTxt = rootView.findViewById(id);
      if (adTagTxt == null) {
        break missingId;
      }

      id = R.id.ad_txt;
      TextView adTxt = rootView.findViewById(id);
      if (adTxt == null) {
        break missingId;
      }

      id = R.id.at_native_ad_view;
      // The result of findViewById is cast to the declared type at assignment, so a view with this
      // ID that is not an ATNativeAdView fails with ClassCastException rather than the missing-ID
      // exception.
      ATNativeAdView atNativeAdView = rootView.findViewById(id);
      if (atNativeAdView == null) {
        break missingId;
      }

      id = R.id.mediaContentLayout;
      FrameLayout mediaContentLayout = rootView.findViewById(id);
      if (mediaContentLayout == null) {
        break missingId;
      }

      // Placed between two lookups, so a root of the wrong type is only detected after the first
      // eight children are found; if any of those is absent, the missing-ID exception comes first.
      NativeAdContainer nativeAdContainer = (NativeAdContainer) rootView;

      id = R.id.nativeSelfView;
      FrameLayout nativeSelfView = rootView.findViewById(id);
      if (nativeSelfView == null) {
        break missingId;
      }

      return new LayoutAlmanacCardAdBinding((NativeAdContainer) rootView, adCloseImg, adDownloadTxt,
          adImg, adTagImg, adTagTxt, adTxt, atNativeAdView, mediaContentLayout, nativeAdContainer,
          nativeSelfView);
    }
    // For example, if every lookup succeeds except nativeSelfView, id equals R.id.nativeSelfView
    // and getResourceName supplies its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout_main_slide_out_view layout, whose root is a NativeAdContainer from the imported
 * ads SDK holding a ConstraintLayout, three ImageViews and two TextViews. inflate builds the tree
 * detached, optionally attaches it, and calls bind. bind resolves the six child views by ID and
 * exits to a single error path on the first missing one; otherwise it wraps them all in the
 * binding.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

public final class LayoutMainSlideOutViewBinding implements ViewBinding {
  @NonNull
  private final NativeAdContainer rootView;

  @NonNull
  public final TextView adContentTv;

  @NonNull
  public final ImageView adCoverImg;

  @NonNull
  public final ImageView adTypeImg;

  @NonNull
  public final ConstraintLayout clAdParent;

  @NonNull
  public final ImageView closeAdImg;

  /**
   * Refers to the same view as getRoot; it is the root cast, not a child found by ID.
   */
  @NonNull
  public final NativeAdContainer nativeAdContainer;

  @NonNull
  public final TextView tvAd;

  private LayoutMainSlideOutViewBinding(@NonNull NativeAdContainer rootView,
      @NonNull TextView adContentTv, @NonNull ImageView adCoverImg, @NonNull ImageView adTypeImg,
      @NonNull ConstraintLayout clAdParent, @NonNull ImageView closeAdImg,
      @NonNull NativeAdContainer nativeAdContainer, @NonNull TextView tvAd) {
    this.rootView = rootView;
    this.adContentTv = adContentTv;
    this.adCoverImg = adCoverImg;
    this.adTypeImg = adTypeImg;
    this.clAdParent = clAdParent;
    this.closeAdImg = closeAdImg;
    this.nativeAdContainer = nativeAdContainer;
    this.tvAd = tvAd;
  }

  @Override
  @NonNull
  public NativeAdContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainSlideOutViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainSlideOutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, so root is the layout's own top view. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_main_slide_out_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainSlideOutViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order, and each overwrites id before searching, so on failure id
      // names exactly the view that was absent.
      id = R.id.ad_content_tv;
      TextView adContentTv = (TextView) rootView.findViewById(id);
      if (adContentTv == null) {
        break missingId;
      }

      id = R.id.ad_cover_img;
      ImageView adCoverImg = (ImageView) rootView.findViewById(id);
      if (adCoverImg == null) {
        break missingId;
      }

      id = R.id.ad_type_img;
      ImageView adTypeImg = (ImageView) rootView.findViewById(id);
      if (adTypeImg == null) {
        break missingId;
      }

      id = R.id.cl_ad_parent;
      ConstraintLayout clAdParent = (ConstraintLayout) rootView.findViewById(id);
      if (clAdParent == null) {
        break missingId;
      }

      id = R.id.close_ad_img;
      ImageView closeAdImg = (ImageView) rootView.findViewById(id);
      if (closeAdImg == null) {
        break missingId;
      }

      // This step sits between lookups without touching id, so if tv_ad is then missing, the error
      // still names tv_ad and not close_ad_img.
      NativeAdContainer nativeAdContainer = (NativeAdContainer) rootView;

      id = R.id.tv_ad;
      TextView tvAd = (TextView) rootView.findViewById(id);
      if (tvAd == null) {
        break missingId;
      }

      return new LayoutMainSlideOutViewBinding((NativeAdContainer) rootView, adContentTv,
          adCoverImg, adTypeImg, clAdParent, closeAdImg, nativeAdContainer, tvAd);
    }
    // Reached only through a break. The message is the fixed prefix followed by the resource name,
    // for example package:id/tv_ad when tv_ad is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the find_scroll_ad_card layout to an ETBannerView, a title image and title text, and three
 * LinearLayouts, all under a LinearLayout root. bind performs five id lookups in order and stops
 * at the first missing one with a named NullPointerException. inflate only builds the tree and
 * optionally adds it to a parent before binding. The content field needs no lookup because it is
 * the root view itself.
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

import cn.ralvitor.ecalendar.common.customviews.ETBannerView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

public final class FindScrollAdCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ETBannerView bannerView;

  @NonNull
  public final ETNetworkImageView imgTitle;

  /**
   * This is the same object that getRoot returns, so changes made through llContent apply to the
   * whole card.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LinearLayout llPagerIndicator;

  @NonNull
  public final TextView tvTitle;

  private FindScrollAdCardBinding(@NonNull LinearLayout rootView, @NonNull ETBannerView bannerView,
      @NonNull ETNetworkImageView imgTitle, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llHead, @NonNull LinearLayout llPagerIndicator,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.imgTitle = imgTitle;
    this.llContent = llContent;
    this.llHead = llHead;
    this.llPagerIndicator = llPagerIndicator;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindScrollAdCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindScrollAdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; adding to it happens in the next step, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.find_scroll_ad_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindScrollAdCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // When a lookup fails, control jumps past the return with id set to the failed lookup, in the
    // order banner_view, img_title, ll_head, ll_pager_indicator, tv_title.
    missingId: {
      id = R.id.banner_view;
      ETBannerView bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.img_title;
      ETNetworkImageView imgTitle = rootView.findViewById(id);
      if (imgTitle == null) {
        break missingId;
      }

      // The content container is the root itself, so no id is recorded for it and it can never be
      // reported as missing. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.ll_head;
      LinearLayout llHead = rootView.findViewById(id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.ll_pager_indicator;
      LinearLayout llPagerIndicator = rootView.findViewById(id);
      if (llPagerIndicator == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field, so llContent and the root are
      // the same LinearLayout.
      return new FindScrollAdCardBinding((LinearLayout) rootView, bannerView, imgTitle, llContent,
          llHead, llPagerIndicator, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the public_notice_detail_ad_view layout, whose root is an ETADLayout rather than a
 * LinearLayout. bind takes the root itself as etLayout, then finds two ETNetworkImageView
 * children, a LinearLayout and two text views by id. It throws on the first one missing. The
 * rootView field, getRoot and etLayout all refer to the same object, so code may use either.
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

public final class PublicNoticeDetailAdViewBinding implements ViewBinding {
  /**
   * Same object as etLayout; getRoot returns it typed as ETADLayout.
   */
  @NonNull
  private final ETADLayout rootView;

  @NonNull
  public final ETADLayout etLayout;

  @NonNull
  public final ETNetworkImageView ivAd;

  @NonNull
  public final ETNetworkImageView ivAdSmallIcon;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvAd;

  @NonNull
  public final TextView tvAdFrom;

  private PublicNoticeDetailAdViewBinding(@NonNull ETADLayout rootView,
      @NonNull ETADLayout etLayout, @NonNull ETNetworkImageView ivAd,
      @NonNull ETNetworkImageView ivAdSmallIcon, @NonNull LinearLayout llRoot,
      @NonNull TextView tvAd, @NonNull TextView tvAdFrom) {
    this.rootView = rootView;
    this.etLayout = etLayout;
    this.ivAd = ivAd;
    this.ivAdSmallIcon = ivAdSmallIcon;
    this.llRoot = llRoot;
    this.tvAd = tvAd;
    this.tvAdFrom = tvAdFrom;
  }

  @Override
  @NonNull
  public ETADLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicNoticeDetailAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicNoticeDetailAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.public_notice_detail_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicNoticeDetailAdViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      // The root is cast before any lookup and before id is set, so a root of another type throws
      // ClassCastException at once rather than the missing-view exception; etLayout is never
      // looked up by id.
      ETADLayout etLayout = (ETADLayout) rootView;

      id = R.id.iv_ad;
      ETNetworkImageView ivAd = rootView.findViewById(R.id.iv_ad);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.iv_ad_small_icon;
      ETNetworkImageView ivAdSmallIcon = rootView.findViewById(R.id.iv_ad_small_icon);
      if (ivAdSmallIcon == null) {
        break missingId;
      }

      // findViewById also checks the view it is called on, so this would match the root only if
      // the root itself carried the ll_root id.
      id = R.id.ll_root;
      LinearLayout llRoot = rootView.findViewById(R.id.ll_root);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tv_ad;
      TextView tvAd = rootView.findViewById(R.id.tv_ad);
      if (tvAd == null) {
        break missingId;
      }

      id = R.id.tv_ad_from;
      TextView tvAdFrom = rootView.findViewById(R.id.tv_ad_from);
      if (tvAdFrom == null) {
        break missingId;
      }

      // This cast is on the same object as etLayout above, so the first two constructor arguments
      // are identical.
      return new PublicNoticeDetailAdViewBinding((ETADLayout) rootView, etLayout, ivAd, ivAdSmallIcon,
          llRoot, tvAd, tvAdFrom);
    }
    // With iv_ad present but iv_ad_small_icon absent, id still holds R.id.iv_ad_small_icon here
    // and the message ends in id/iv_ad_small_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

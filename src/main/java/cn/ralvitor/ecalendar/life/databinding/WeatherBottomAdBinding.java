/*
 * Gives typed access to the views of the weather_bottom_ad_n layout, whose root is a
 * RelativeLayout. The inflate overloads inflate that layout and pass it to bind. bind looks up
 * nine child views by id, among them an ETADLayout and two ETNetworkImageView instances, and
 * stores them with the root in final fields. A lookup that returns null ends bind with a
 * NullPointerException naming that id, so a layout missing any of these views cannot produce a
 * binding.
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

import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import cn.ralvitor.ecalendar.life.R;

public final class WeatherBottomAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ETADLayout etBottomAd;

  @NonNull
  public final ImageView imgGdt;

  @NonNull
  public final ETNetworkImageView ivBottomAd;

  @NonNull
  public final ETNetworkImageView ivBottomAdBg;

  @NonNull
  public final ImageView ivBottomClose;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tvBottomAdTitle;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvTag;

  private WeatherBottomAdBinding(@NonNull RelativeLayout rootView,
      @NonNull ETADLayout etBottomAd, @NonNull ImageView imgGdt,
      @NonNull ETNetworkImageView ivBottomAd, @NonNull ETNetworkImageView ivBottomAdBg,
      @NonNull ImageView ivBottomClose, @NonNull LinearLayout layout,
      @NonNull TextView tvBottomAdTitle, @NonNull TextView tvDownload, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.etBottomAd = etBottomAd;
    this.imgGdt = imgGdt;
    this.ivBottomAd = ivBottomAd;
    this.ivBottomAdBg = ivBottomAdBg;
    this.ivBottomClose = ivBottomClose;
    this.layout = layout;
    this.tvBottomAdTitle = tvBottomAdTitle;
    this.tvDownload = tvDownload;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherBottomAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorter form that uses no parent and does not attach, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherBottomAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so that attaching, when attachToParent is true, happens separately
    // through addView; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.weather_bottom_ad_n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherBottomAdBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labeled block, and running past its end means a view was
    // missing. The return inside is reached only when all nine were found.
    missingId: {
      id = R.id.et_bottom_ad;
      ETADLayout etBottomAd = (ETADLayout) rootView.findViewById(id);
      if (etBottomAd == null) {
        break missingId;
      }

      id = R.id.imgGdt;
      ImageView imgGdt = (ImageView) rootView.findViewById(id);
      if (imgGdt == null) {
        break missingId;
      }

      id = R.id.iv_bottom_ad;
      // ivBottomAd and ivBottomAdBg are both cast to ETNetworkImageView, so each id must resolve
      // to that class or the cast throws ClassCastException.
      ETNetworkImageView ivBottomAd = (ETNetworkImageView) rootView.findViewById(id);
      if (ivBottomAd == null) {
        break missingId;
      }

      id = R.id.iv_bottom_ad_bg;
      ETNetworkImageView ivBottomAdBg = (ETNetworkImageView) rootView.findViewById(id);
      if (ivBottomAdBg == null) {
        break missingId;
      }

      id = R.id.iv_bottom_close;
      ImageView ivBottomClose = (ImageView) rootView.findViewById(id);
      if (ivBottomClose == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = (LinearLayout) rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tv_bottom_ad_title;
      TextView tvBottomAdTitle = (TextView) rootView.findViewById(id);
      if (tvBottomAdTitle == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = (TextView) rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = (TextView) rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a RelativeLayout is only detected after
      // every child lookup has succeeded.
      return new WeatherBottomAdBinding((RelativeLayout) rootView, etBottomAd, imgGdt, ivBottomAd,
          ivBottomAdBg, ivBottomClose, layout, tvBottomAdTitle, tvDownload, tvTag);
    }
    // Lookups stop at the first miss. If both et_bottom_ad and tv_tag are absent, id still holds
    // R.id.et_bottom_ad and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

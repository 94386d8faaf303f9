/*
 * Binds the life_fragment_headview layout, whose root is an ETADLayout, to typed fields for its
 * banner, indicator and title views. inflate builds the tree and calls bind, which looks up the
 * three child ids in order and throws a NullPointerException naming the first one missing. The
 * root is exposed twice, through getRoot and through bannerlayout.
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
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class LifeFragmentHeadviewBinding implements ViewBinding {
  @NonNull
  private final ETADLayout rootView;

  @NonNull
  public final ETBannerView appsBanner;

  @NonNull
  public final LinearLayout appsIndicator;

  /**
   * Same object as rootView: bind assigns it by casting the root, not by a lookup, so it can never
   * be missing.
   */
  @NonNull
  public final ETADLayout bannerlayout;

  @NonNull
  public final TextView textViewTitle;

  private LifeFragmentHeadviewBinding(@NonNull ETADLayout rootView,
      @NonNull ETBannerView appsBanner, @NonNull LinearLayout appsIndicator,
      @NonNull ETADLayout bannerlayout, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.appsBanner = appsBanner;
    this.appsIndicator = appsIndicator;
    this.bannerlayout = bannerlayout;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ETADLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeFragmentHeadviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeFragmentHeadviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching happens through addView, and a true flag
    // with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.life_fragment_headview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeFragmentHeadviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.apps_banner;
      ETBannerView appsBanner = rootView.findViewById(id);
      if (appsBanner == null) {
        break missingId;
      }

      id = R.id.apps_indicator;
      LinearLayout appsIndicator = rootView.findViewById(id);
      if (appsIndicator == null) {
        break missingId;
      }

      // Taken from the root itself instead of a lookup, so this step cannot fail on a missing
      // view; a root of another type fails this cast before textViewTitle is looked up.
      ETADLayout bannerlayout = (ETADLayout) rootView;

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new LifeFragmentHeadviewBinding((ETADLayout) rootView, appsBanner, appsIndicator,
          bannerlayout, textViewTitle);
    }
    // The block exits at the first failure, so if apps_banner is missing, the message names
    // apps_banner even when the other ids are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

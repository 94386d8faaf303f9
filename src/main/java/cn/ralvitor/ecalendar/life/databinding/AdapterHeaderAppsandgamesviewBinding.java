/*
 * Binds the adapter_header_appsandgamesview layout: a RelativeLayout root, plus a BannerAppsView
 * and a LinearLayout found by ID. Each inflate form creates the tree and calls bind. bind looks up
 * apps_banner and then apps_indicator, and throws naming whichever one is absent first.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.settings.BannerAppsView;

public final class AdapterHeaderAppsandgamesviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BannerAppsView appsBanner;

  @NonNull
  public final LinearLayout appsIndicator;

  /**
   * Set from the same rootView that is passed as the root, so this field and getRoot() return the
   * same object.
   */
  @NonNull
  public final RelativeLayout bannerlayout;

  private AdapterHeaderAppsandgamesviewBinding(@NonNull RelativeLayout rootView,
      @NonNull BannerAppsView appsBanner, @NonNull LinearLayout appsIndicator,
      @NonNull RelativeLayout bannerlayout) {
    this.rootView = rootView;
    this.appsBanner = appsBanner;
    this.appsIndicator = appsIndicator;
    this.bannerlayout = bannerlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHeaderAppsandgamesviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHeaderAppsandgamesviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params. The addView below throws if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.adapter_header_appsandgamesview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only apps_banner and apps_indicator are searched for. If apps_banner is present but
   * apps_indicator is not, id holds R.id.apps_indicator at the break, and the message names it.
   */
  @NonNull
  public static AdapterHeaderAppsandgamesviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.apps_banner;
      BannerAppsView appsBanner = rootView.findViewById(R.id.apps_banner);
      if (appsBanner == null) {
        break missingId;
      }

      id = R.id.apps_indicator;
      LinearLayout appsIndicator = rootView.findViewById(R.id.apps_indicator);
      if (appsIndicator == null) {
        break missingId;
      }

      // No lookup is made, because the root itself serves as this view, so it can never be
      // reported missing. The cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout bannerlayout = (RelativeLayout) rootView;

      return new AdapterHeaderAppsandgamesviewBinding((RelativeLayout) rootView, appsBanner,
          appsIndicator, bannerlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

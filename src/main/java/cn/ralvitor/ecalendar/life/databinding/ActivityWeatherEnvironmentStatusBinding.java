/*
 * Binds the activity_weather_environment_status layout: a RelativeLayout root holding a home
 * button, a list, a navigation bar and a title. bind finds each id in turn, and either builds the
 * instance or throws an exception that names the first view it could not find.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.ETBaseListView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class ActivityWeatherEnvironmentStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ETIconButtonTextView btnHome;

  @NonNull
  public final ETBaseListView lvContent;

  @NonNull
  public final RelativeLayout rlNav;

  /**
   * Not found by id; it is the root itself, cast to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvTitle;

  private ActivityWeatherEnvironmentStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull ETIconButtonTextView btnHome, @NonNull ETBaseListView lvContent,
      @NonNull RelativeLayout rlNav, @NonNull RelativeLayout rlRoot, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnHome = btnHome;
    this.lvContent = lvContent;
    this.rlNav = rlNav;
    this.rlRoot = rlRoot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherEnvironmentStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it; inflation
   * itself never attaches.
   */
  @NonNull
  public static ActivityWeatherEnvironmentStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_weather_environment_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherEnvironmentStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // If, for example, btn_home and lv_content are found but rl_nav is not, id holds R.id.rl_nav
    // at the break and tv_title is never looked up.
    missingId: {
      id = R.id.btn_home;
      ETIconButtonTextView btnHome = rootView.findViewById(id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.lv_content;
      ETBaseListView lvContent = rootView.findViewById(id);
      if (lvContent == null) {
        break missingId;
      }

      id = R.id.rl_nav;
      RelativeLayout rlNav = rootView.findViewById(id);
      if (rlNav == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, but only after the three
      // lookups above have succeeded.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityWeatherEnvironmentStatusBinding((RelativeLayout) rootView, btnHome,
          lvContent, rlNav, rlRoot, tvTitle);
    }
    // The resource name turns the numeric id into text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the life_timeline_almanac_jieri layout, a LinearLayout root holding a CustomCircleView and
 * a TextView. Both inflate overloads build the tree and pass it to bind, which requires both
 * children to be present before constructing the holder.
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

import cn.ralvitor.ecalendar.common.CustomCircleView;
import cn.ralvitor.ecalendar.life.R;

public final class LifeTimelineAlmanacJieriBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view under custom_circle must be a CustomCircleView or a subclass, otherwise the lookup
   * assignment throws ClassCastException.
   */
  @NonNull
  public final CustomCircleView customCircle;

  @NonNull
  public final TextView tvJieri;

  private LifeTimelineAlmanacJieriBinding(@NonNull LinearLayout rootView,
      @NonNull CustomCircleView customCircle, @NonNull TextView tvJieri) {
    this.rootView = rootView;
    this.customCircle = customCircle;
    this.tvJieri = tvJieri;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeTimelineAlmanacJieriBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeTimelineAlmanacJieriBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attachment is done by the explicit
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.life_timeline_almanac_jieri, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeTimelineAlmanacJieriBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.custom_circle;
      CustomCircleView customCircle = rootView.findViewById(id);
      if (customCircle == null) {
        break missingId;
      }

      id = R.id.tv_jieri;
      TextView tvJieri = rootView.findViewById(id);
      if (tvJieri == null) {
        break missingId;
      }

      // The root cast happens after both lookups, so a root that is not a LinearLayout fails only
      // once both children are found.
      return new LifeTimelineAlmanacJieriBinding((LinearLayout) rootView, customCircle, tvJieri);
    }
    // For example, with custom_circle present but tv_jieri missing, id is R.id.tv_jieri and that
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

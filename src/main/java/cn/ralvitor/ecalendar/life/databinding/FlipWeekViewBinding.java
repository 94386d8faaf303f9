/*
 * Wraps the flip_week_view layout, whose root is a RelativeLayout, in typed references to a shadow
 * ImageView, a MyFlowViewHorizontal and a WeekTitleView. inflate creates the tree and bind checks
 * the three children in order, returning a binding or throwing for the first absent id.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.MyFlowViewHorizontal;
import cn.ralvitor.ecalendar.common.WeekTitleView;
import cn.ralvitor.ecalendar.life.R;

public final class FlipWeekViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final MyFlowViewHorizontal myflowviewhorizontal1;

  @NonNull
  public final WeekTitleView weektitleview;

  /**
   * Private, so bind is the only source of instances, and it passes only found views.
   */
  private FlipWeekViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivShadow,
      @NonNull MyFlowViewHorizontal myflowviewhorizontal1, @NonNull WeekTitleView weektitleview) {
    this.rootView = rootView;
    this.ivShadow = ivShadow;
    this.myflowviewhorizontal1 = myflowviewhorizontal1;
    this.weektitleview = weektitleview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipWeekViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without layout params from a container and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipWeekViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root. A true attachToParent then
    // attaches it with addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.flip_week_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipWeekViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // id is updated before each of the three lookups, so a break carries the exact id that failed
    // to the message below.
    missingId: {
      id = R.id.iv_shadow;
      ImageView ivShadow = rootView.findViewById(id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.myflowviewhorizontal1;
      MyFlowViewHorizontal myflowviewhorizontal1 = rootView.findViewById(id);
      if (myflowviewhorizontal1 == null) {
        break missingId;
      }

      id = R.id.weektitleview;
      WeekTitleView weektitleview = rootView.findViewById(id);
      if (weektitleview == null) {
        break missingId;
      }

      // The root is cast only here, after all three children are found. A root that is not a
      // RelativeLayout therefore throws ClassCastException only when nothing is missing.
      return new FlipWeekViewBinding((RelativeLayout) rootView, ivShadow, myflowviewhorizontal1,
          weektitleview);
    }
    // Reached through a break; builds the message from the resource name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the adapter_environment_hour layout, whose root is a RelativeLayout, to two TextViews and
 * one plain View. Each inflate form creates the tree and calls bind. bind looks up tvAqi, tvTime
 * and then the view_bar ID, and throws a NullPointerException naming the first ID not found.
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

import cn.ralvitor.ecalendar.life.R;

public final class AdapterEnvironmentHourBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvAqi;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed only as View, so callers get just the base View methods. In the layout its ID is
   * view_bar; viewBar is only the field name.
   */
  @NonNull
  public final View viewBar;

  private AdapterEnvironmentHourBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvAqi,
      @NonNull TextView tvTime, @NonNull View viewBar) {
    this.rootView = rootView;
    this.tvAqi = tvAqi;
    this.tvTime = tvTime;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterEnvironmentHourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterEnvironmentHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. If attachToParent is true, parent must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.adapter_environment_hour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and id records the current one. If tvAqi and tvTime exist but
   * view_bar does not, id is R.id.view_bar when the break runs, and the exception reports that
   * name.
   */
  @NonNull
  public static AdapterEnvironmentHourBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tvAqi;
      TextView tvAqi = rootView.findViewById(R.id.tvAqi);
      if (tvAqi == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(R.id.tvTime);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_bar;
      View viewBar = rootView.findViewById(R.id.view_bar);
      if (viewBar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new AdapterEnvironmentHourBinding((RelativeLayout) rootView, tvAqi, tvTime, viewBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

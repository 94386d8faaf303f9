/*
 * Gives typed access to the include_time_group layout: a LinearLayout root holding a date text
 * view and hour and minute text views. bind looks up the three TextViews by id, uses the root
 * itself as timeContainer, and then builds the binding. inflate is the route from the layout
 * resource to bind.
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

public final class IncludeTimeGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateInfoView;

  /**
   * Same LinearLayout as rootView; bind assigns the root here rather than finding a child.
   */
  @NonNull
  public final LinearLayout timeContainer;

  @NonNull
  public final TextView timeHourView;

  @NonNull
  public final TextView timeMinuteView;

  private IncludeTimeGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView dateInfoView,
      @NonNull LinearLayout timeContainer, @NonNull TextView timeHourView,
      @NonNull TextView timeMinuteView) {
    this.rootView = rootView;
    this.dateInfoView = dateInfoView;
    this.timeContainer = timeContainer;
    this.timeHourView = timeHourView;
    this.timeMinuteView = timeMinuteView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTimeGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTimeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when asked, so attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.include_time_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTimeGroupBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.date_info_view;
      TextView dateInfoView = (TextView) rootView.findViewById(id);
      if (dateInfoView == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so this step sits between two lookups and does not
      // touch id. If time_hour_view is then missing, id has already been set to that view, not
      // date_info_view.
      LinearLayout timeContainer = (LinearLayout) rootView;

      id = R.id.time_hour_view;
      TextView timeHourView = (TextView) rootView.findViewById(id);
      if (timeHourView == null) {
        break missingId;
      }

      id = R.id.time_minute_view;
      TextView timeMinuteView = (TextView) rootView.findViewById(id);
      if (timeMinuteView == null) {
        break missingId;
      }

      return new IncludeTimeGroupBinding((LinearLayout) rootView, dateInfoView, timeContainer,
          timeHourView, timeMinuteView);
    }
    // Builds the message from the id left by the failed lookup, for example the resource name of
    // time_minute_view if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

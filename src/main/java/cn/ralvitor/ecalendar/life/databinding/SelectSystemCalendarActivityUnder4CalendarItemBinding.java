/*
 * Binds the select_system_calendar_activity_under4_calendar_item layout, whose root is a
 * RelativeLayout. Inflate builds the tree and calls bind, so both entry points share the same
 * checks. Bind looks up calendar, color, multiStateButton and status by ID and returns them in a
 * holder, or throws naming the first that is absent.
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
import cn.ralvitor.ecalendar.tools.systemcalendar.under4.MultiStateButton;

public final class SelectSystemCalendarActivityUnder4CalendarItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView calendar;

  /**
   * Held as a plain View, so a view of any class under this ID satisfies bind.
   */
  @NonNull
  public final View color;

  /**
   * A view of another class under the multi_state_button ID makes bind throw ClassCastException at
   * the assignment.
   */
  @NonNull
  public final MultiStateButton multiStateButton;

  @NonNull
  public final TextView status;

  private SelectSystemCalendarActivityUnder4CalendarItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView calendar, @NonNull View color,
      @NonNull MultiStateButton multiStateButton, @NonNull TextView status) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.color = color;
    this.multiStateButton = multiStateButton;
    this.status = status;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectSystemCalendarActivityUnder4CalendarItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectSystemCalendarActivityUnder4CalendarItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params. Passing attachToParent true with a null parent makes
    // addView fail.
    View root = inflater.inflate(R.layout.select_system_calendar_activity_under4_calendar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectSystemCalendarActivityUnder4CalendarItemBinding bind(@NonNull View rootView) {
    int id;
    // The first null result breaks here with id set to the missing view's ID. For example, if
    // calendar is found but color is not, id is R.id.color.
    missingId: {
      id = R.id.calendar;
      TextView calendar = rootView.findViewById(id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.color;
      View color = rootView.findViewById(id);
      if (color == null) {
        break missingId;
      }

      id = R.id.multi_state_button;
      MultiStateButton multiStateButton = rootView.findViewById(id);
      if (multiStateButton == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all four lookups have succeeded.
      return new SelectSystemCalendarActivityUnder4CalendarItemBinding((RelativeLayout) rootView,
          calendar, color, multiStateButton, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

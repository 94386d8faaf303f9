/*
 * Holds typed references to the view_add_poll_alarm_head layout: its LinearLayout root, one
 * LinearLayout row and one TextView. The inflate methods inflate the layout and hand it to bind,
 * which finds both children before it constructs the instance, so each field is set once and is
 * never null.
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

public final class ViewAddPollAlarmHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCycle;

  @NonNull
  public final TextView textCycle;

  private ViewAddPollAlarmHeadBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCycle,
      @NonNull TextView textCycle) {
    this.rootView = rootView;
    this.llCycle = llCycle;
    this.textCycle = textCycle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddPollAlarmHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddPollAlarmHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from it without
    // adding the view. The addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_add_poll_alarm_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddPollAlarmHeadBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its id.
    int id;
    // A failed lookup breaks out while id holds that id. If ll_cycle is found but text_cycle is
    // not, id ends as R.id.text_cycle.
    missingId: {
      id = R.id.ll_cycle;
      LinearLayout llCycle = rootView.findViewById(id);
      if (llCycle == null) {
        break missingId;
      }

      id = R.id.text_cycle;
      TextView textCycle = rootView.findViewById(id);
      if (textCycle == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new ViewAddPollAlarmHeadBinding((LinearLayout) rootView, llCycle, textCycle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

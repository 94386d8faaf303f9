/*
 * Binds fragment_hour_minute: a LinearLayout root, an inner LinearLayout named timePicker1, and
 * two WheelView fields. inflate creates the view tree and hands it to bind. bind finds the three
 * children by id in order, hour wheel before minute wheel. If one is missing, it throws with the
 * resource name of the first absent view.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.wheel.WheelView;

public final class FragmentHourMinuteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout timePicker1;

  @NonNull
  public final WheelView wvNewstHour;

  @NonNull
  public final WheelView wvNewstMin;

  /**
   * Private, so a binding exists only once bind has confirmed that all three children are
   * non-null.
   */
  private FragmentHourMinuteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout timePicker1, @NonNull WheelView wvNewstHour,
      @NonNull WheelView wvNewstMin) {
    this.rootView = rootView;
    this.timePicker1 = timePicker1;
    this.wvNewstHour = wvNewstHour;
    this.wvNewstMin = wvNewstMin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHourMinuteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the caller must add the returned root to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHourMinuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below rather than by the inflater, so the result is the layout
    // root even when a parent is given; a true flag with a null parent cannot be used.
    View root = inflater.inflate(R.layout.fragment_hour_minute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHourMinuteBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // id is reassigned before every search so that, on break, it names the failing view; with
    // time_picker1 present but wv_newst_hour absent, the message names wv_newst_hour and
    // wv_newst_min is never checked.
    missingId: {
      id = R.id.time_picker1;
      LinearLayout timePicker1 = rootView.findViewById(id);
      if (timePicker1 == null) {
        break missingId;
      }

      id = R.id.wv_newst_hour;
      WheelView wvNewstHour = rootView.findViewById(id);
      if (wvNewstHour == null) {
        break missingId;
      }

      id = R.id.wv_newst_min;
      WheelView wvNewstMin = rootView.findViewById(id);
      if (wvNewstMin == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
      return new FragmentHourMinuteBinding((LinearLayout) rootView, timePicker1, wvNewstHour,
          wvNewstMin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only one missing id per call, even when several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or binds the fragment_add_alarm layout, whose root is a MyScrollerView, and holds
 * direct references to two LinearLayouts and two TextViews found inside it. inflate creates the
 * view tree, optionally attaches it, then hands it to bind. bind resolves every child by id and
 * either returns a fully populated binding or throws, so a constructed instance never holds a null
 * field.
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
import cn.ralvitor.ecalendar.tools.task.MyScrollerView;

public final class FragmentAddAlarmBinding implements ViewBinding {
  @NonNull
  private final MyScrollerView rootView;

  @NonNull
  public final LinearLayout llContains;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final TextView tvNormal;

  @NonNull
  public final TextView tvPoll;

  private FragmentAddAlarmBinding(@NonNull MyScrollerView rootView,
      @NonNull LinearLayout llContains, @NonNull LinearLayout llIndicator,
      @NonNull TextView tvNormal, @NonNull TextView tvPoll) {
    this.rootView = rootView;
    this.llContains = llContains;
    this.llIndicator = llIndicator;
    this.tvNormal = tvNormal;
    this.tvPoll = tvPoll;
  }

  @Override
  @NonNull
  public MyScrollerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_alarm, parent, false);
    // Attaching here, after inflating with attach disabled, keeps the returned root as the
    // inflated layout rather than the parent. A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddAlarmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break jumps past the return to the error path with id still set to the failed lookup. For
    // example, if tv_normal is absent, the first two lookups succeed, id ends at R.id.tv_normal,
    // and the exception names that id.
    missingId: {
      id = R.id.ll_contains;
      LinearLayout llContains = rootView.findViewById(id);
      if (llContains == null) {
        break missingId;
      }

      id = R.id.ll_indicator;
      LinearLayout llIndicator = rootView.findViewById(id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.tv_normal;
      TextView tvNormal = rootView.findViewById(id);
      if (tvNormal == null) {
        break missingId;
      }

      id = R.id.tv_poll;
      TextView tvPoll = rootView.findViewById(id);
      if (tvPoll == null) {
        break missingId;
      }

      return new FragmentAddAlarmBinding((MyScrollerView) rootView, llContains, llIndicator,
          tvNormal, tvPoll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

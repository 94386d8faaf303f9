/*
 * Binds R.layout._view_life_find_history, whose root must be a LinearLayout because bind casts it,
 * to two ETADLayout children and two TextViews. inflate creates the view tree unattached, adds it
 * to the parent if asked, then bind looks up the four children by id and throws with the name of
 * the first missing one.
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
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class ViewLifeFindHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from R.id.et_foot_collect, just as etFootHistory comes from R.id.et_foot_history; the
   * underscore id names differ from these field names, so search the layout for the underscore
   * form.
   */
  @NonNull
  public final ETADLayout etFootCollect;

  @NonNull
  public final ETADLayout etFootHistory;

  @NonNull
  public final TextView textHistory;

  @NonNull
  public final TextView tvCollect;

  private ViewLifeFindHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ETADLayout etFootCollect, @NonNull ETADLayout etFootHistory,
      @NonNull TextView textHistory, @NonNull TextView tvCollect) {
    this.rootView = rootView;
    this.etFootCollect = etFootCollect;
    this.etFootHistory = etFootHistory;
    this.textHistory = textHistory;
    this.tvCollect = tvCollect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLifeFindHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLifeFindHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout._view_life_find_history, parent, false);
    // parent must be non-null when this is true; it is dereferenced without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLifeFindHistoryBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Checks run in field order, and the first null result breaks out with id still naming that
    // view.
    missingId: {
      id = R.id.et_foot_collect;
      ETADLayout etFootCollect = rootView.findViewById(id);
      if (etFootCollect == null) {
        break missingId;
      }

      id = R.id.et_foot_history;
      ETADLayout etFootHistory = rootView.findViewById(id);
      if (etFootHistory == null) {
        break missingId;
      }

      id = R.id.textHistory;
      TextView textHistory = rootView.findViewById(id);
      if (textHistory == null) {
        break missingId;
      }

      id = R.id.tvCollect;
      TextView tvCollect = rootView.findViewById(id);
      if (tvCollect == null) {
        break missingId;
      }

      // The root cast happens only after all lookups pass, so a wrong root type surfaces as
      // ClassCastException rather than the missing-view message.
      return new ViewLifeFindHistoryBinding((LinearLayout) rootView, etFootCollect, etFootHistory,
          textHistory, tvCollect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

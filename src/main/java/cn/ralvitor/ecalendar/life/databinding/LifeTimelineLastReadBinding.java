/*
 * Binds R.layout.life_timeline_last_read, a LinearLayout root holding two LinearLayouts and a
 * TextView, to public final fields. inflate delegates to bind, which resolves the three children
 * by ID in order and throws a NullPointerException naming the first one absent.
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

public final class LifeTimelineLastReadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLastRead;

  @NonNull
  public final LinearLayout llPreferences;

  @NonNull
  public final TextView tvLastTime;

  private LifeTimelineLastReadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLastRead, @NonNull LinearLayout llPreferences,
      @NonNull TextView tvLastTime) {
    this.rootView = rootView;
    this.llLastRead = llLastRead;
    this.llPreferences = llPreferences;
    this.tvLastTime = tvLastTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeTimelineLastReadBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeTimelineLastReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets it supply layout params, while the inflater still
    // returns the root itself. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.life_timeline_last_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeTimelineLastReadBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ll_last_read;
      LinearLayout llLastRead = (LinearLayout) rootView.findViewById(id);
      if (llLastRead == null) {
        break missingId;
      }

      id = R.id.ll_preferences;
      LinearLayout llPreferences = (LinearLayout) rootView.findViewById(id);
      if (llPreferences == null) {
        break missingId;
      }

      id = R.id.tv_last_time;
      TextView tvLastTime = (TextView) rootView.findViewById(id);
      if (tvLastTime == null) {
        break missingId;
      }

      // The root is cast without a check. A root that is not a LinearLayout throws
      // ClassCastException here, only after all three children were found.
      return new LifeTimelineLastReadBinding((LinearLayout) rootView, llLastRead, llPreferences,
          tvLastTime);
    }
    // id is the last ID assigned before the break, so it names the missing view. For example, it
    // names tv_last_time when both LinearLayouts exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

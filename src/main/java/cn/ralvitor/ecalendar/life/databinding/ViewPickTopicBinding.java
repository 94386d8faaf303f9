/*
 * Binds the view_pick_topic layout, a LinearLayout root with one TextView child under id
 * tvMoreTopic. inflate builds the layout and passes its root to bind, which returns a binding
 * holding both views or throws a NullPointerException naming tvMoreTopic when it is missing.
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

public final class ViewPickTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMoreTopic;

  private ViewPickTopicBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMoreTopic) {
    this.rootView = rootView;
    this.tvMoreTopic = tvMoreTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPickTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPickTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below, so the view returned here is the LinearLayout root, not
    // parent.
    View root = inflater.inflate(R.layout.view_pick_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPickTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, id can only hold R.id.tvMoreTopic when the block is left.
      id = R.id.tvMoreTopic;
      TextView tvMoreTopic = (TextView) rootView.findViewById(id);
      if (tvMoreTopic == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the view handed to bind is not a
      // LinearLayout.
      return new ViewPickTopicBinding((LinearLayout) rootView, tvMoreTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

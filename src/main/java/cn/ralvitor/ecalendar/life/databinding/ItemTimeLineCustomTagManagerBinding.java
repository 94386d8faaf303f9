/*
 * Gives typed access to the tag name text view inside the ConstraintLayout root of
 * item_time_line_custom_tag_manager. inflate builds the view tree and delegates to bind. bind
 * finds tv_tag_name or throws with its resource name, then wraps it with the root in an immutable
 * binding.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class ItemTimeLineCustomTagManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTagName;

  private ItemTimeLineCustomTagManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTagName) {
    this.rootView = rootView;
    this.tvTagName = tvTagName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeLineCustomTagManagerBinding bind(@NonNull View rootView) {
    // Only one id is required, so failure is reported inline with this id instead of through a
    // labelled block.
    int id= R.id.tv_tag_name;
    TextView tvTagName = (TextView) rootView.findViewById(id);
    if (tvTagName == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
    return new ItemTimeLineCustomTagManagerBinding((ConstraintLayout) rootView, tvTagName);
  }

  @NonNull
  public static ItemTimeLineCustomTagManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the view unattached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeLineCustomTagManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the item root while parent still sets its layout params. The addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_time_line_custom_tag_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

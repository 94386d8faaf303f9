/*
 * Wraps one inflated tag-manager row, holding its ConstraintLayout root plus the tag icon and tag
 * name views so callers reach them without repeated lookups. Either inflate overload builds the
 * view tree and hands it to bind, which can also be called on a tree inflated elsewhere. A missing
 * child stops construction with an exception naming the absent ID.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import cn.ralvitor.ecalendar.life.R;

public final class ItemTimeLineTagManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icTag;

  @NonNull
  public final TextView tvTagName;

  private ItemTimeLineTagManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icTag, @NonNull TextView tvTagName) {
    this.rootView = rootView;
    this.icTag = icTag;
    this.tvTagName = tvTagName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeLineTagManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeLineTagManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout parameters shape the root, and false keeps the
    // inflater from attaching it because the next step does that instead; attachToParent true
    // therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.item_time_line_tag_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeLineTagManagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ic_tag;
      ImageView icTag = rootView.findViewById(id);
      if (icTag == null) {
        break missingId;
      }

      id = R.id.tv_tag_name;
      TextView tvTagName = rootView.findViewById(id);
      if (tvTagName == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a root that is not a ConstraintLayout fails here
      // with a ClassCastException.
      return new ItemTimeLineTagManagerBinding((ConstraintLayout) rootView, icTag, tvTagName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

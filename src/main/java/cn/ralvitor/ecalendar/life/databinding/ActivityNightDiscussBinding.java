/*
 * Gives typed access to the views of the activity_night_discuss layout. inflate creates the view
 * tree and delegates to bind. bind looks up each required child by id and throws on the first one
 * missing, so a returned instance never holds a null view. The public rootView field and getRoot()
 * both return the same inflated ConstraintLayout.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class ActivityNightDiscussBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout flClickDiscuss;

  @NonNull
  public final ListView lvDiscuss;

  /**
   * Same object as rootLayout; bind assigns it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvClickDiscuss;

  private ActivityNightDiscussBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout flClickDiscuss, @NonNull ListView lvDiscuss,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvClickDiscuss) {
    this.rootLayout = rootLayout;
    this.flClickDiscuss = flClickDiscuss;
    this.lvDiscuss = lvDiscuss;
    this.rootView = rootView;
    this.tvClickDiscuss = tvClickDiscuss;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityNightDiscussBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent and is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNightDiscussBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to give the root fitting layout params; attachment happens
    // afterwards through addView, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_night_discuss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNightDiscussBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fl_click_discuss;
      FrameLayout flClickDiscuss = rootView.findViewById(id);
      if (flClickDiscuss == null) {
        break missingId;
      }

      id = R.id.lv_discuss;
      ListView lvDiscuss = rootView.findViewById(id);
      if (lvDiscuss == null) {
        break missingId;
      }

      // This local is named rootView1 because the parameter already uses rootView. The cast throws
      // ClassCastException if the root is not a ConstraintLayout, and it leaves id untouched.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.tv_click_discuss;
      TextView tvClickDiscuss = rootView.findViewById(id);
      if (tvClickDiscuss == null) {
        break missingId;
      }

      return new ActivityNightDiscussBinding((ConstraintLayout) rootView, flClickDiscuss, lvDiscuss,
          rootView1, tvClickDiscuss);
    }
    // Reached only via break, with id holding the first child not found. For example, if
    // fl_click_discuss is present but lv_discuss is not, the message names lv_discuss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

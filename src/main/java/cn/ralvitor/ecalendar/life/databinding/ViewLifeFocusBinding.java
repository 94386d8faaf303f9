/*
 * Binds R.layout._view_life_focus, whose root is a PullToRefreshRelativeLayout and whose only
 * looked-up child is the FrameLayout llRoot. inflate builds it unattached, optionally adds it to
 * parent, and calls bind, which throws with the id's name if llRoot is absent.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.life.R;

public final class ViewLifeFocusBinding implements ViewBinding {
  @NonNull
  private final PullToRefreshRelativeLayout rootView;

  @NonNull
  public final FrameLayout llRoot;

  /**
   * Same object as rootView; bind casts the root rather than searching for it.
   */
  @NonNull
  public final PullToRefreshRelativeLayout pullToRefreshLayout;

  private ViewLifeFocusBinding(@NonNull PullToRefreshRelativeLayout rootView,
      @NonNull FrameLayout llRoot, @NonNull PullToRefreshRelativeLayout pullToRefreshLayout) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.pullToRefreshLayout = pullToRefreshLayout;
  }

  @Override
  @NonNull
  public PullToRefreshRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLifeFocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLifeFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout._view_life_focus, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLifeFocusBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Only llRoot can break out here, so id always holds R.id.llRoot when the throw below runs.
    missingId: {
      id = R.id.llRoot;
      FrameLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is another type.
      PullToRefreshRelativeLayout pullToRefreshLayout = (PullToRefreshRelativeLayout) rootView;

      return new ViewLifeFocusBinding((PullToRefreshRelativeLayout) rootView, llRoot,
          pullToRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

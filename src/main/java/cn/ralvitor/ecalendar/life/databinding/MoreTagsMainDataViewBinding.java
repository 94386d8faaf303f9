/*
 * Gives typed access to the more_tags_main_data_view layout: a RelativeLayout root holding a
 * recycler view and a pull-to-refresh layout. The inflate pair produce the view tree and pass it
 * to bind. bind requires both children by id and throws with the name of the first one missing.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.ETBaseRecyclerView;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.life.R;

public final class MoreTagsMainDataViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ETBaseRecyclerView recyclerView;

  @NonNull
  public final PullToRefreshRelativeLayout refreshRl;

  private MoreTagsMainDataViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ETBaseRecyclerView recyclerView,
      @NonNull PullToRefreshRelativeLayout refreshRl) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshRl = refreshRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreTagsMainDataViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreTagsMainDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent.addView runs next, so parent must then be non-null; with
    // false, parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.more_tags_main_data_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreTagsMainDataViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run recyclerView first, then refresh_rl. If only refresh_rl is missing, id holds
    // R.id.refresh_rl when the block is left.
    missingId: {
      id = R.id.recyclerView;
      ETBaseRecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_rl;
      PullToRefreshRelativeLayout refreshRl = rootView.findViewById(R.id.refresh_rl);
      if (refreshRl == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout and runs only after both children are
      // found.
      return new MoreTagsMainDataViewBinding((RelativeLayout) rootView, recyclerView, refreshRl);
    }
    // The exception carries the resource name of the missing id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

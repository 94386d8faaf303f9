/*
 * Binds fragment_know_category, whose root is a PullToRefreshRelativeLayout containing a
 * LoadingView and an ETBaseListView. bind looks up only those two children by id. refreshRl is not
 * searched for but is set to the root, so getRoot and refreshRl return the same object. A missing
 * child makes bind throw with that child's resource name, and a root of any other type makes the
 * cast fail.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.ETBaseListView;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.life.R;

public final class FragmentKnowCategoryBinding implements ViewBinding {
  @NonNull
  private final PullToRefreshRelativeLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ETBaseListView lvList;

  /**
   * Always the same instance that getRoot returns, exposed under a second name.
   */
  @NonNull
  public final PullToRefreshRelativeLayout refreshRl;

  private FragmentKnowCategoryBinding(@NonNull PullToRefreshRelativeLayout rootView,
      @NonNull LoadingView loadingView, @NonNull ETBaseListView lvList,
      @NonNull PullToRefreshRelativeLayout refreshRl) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.lvList = lvList;
    this.refreshRl = refreshRl;
  }

  @Override
  @NonNull
  public PullToRefreshRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKnowCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKnowCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately below, so the value passed to bind is always the
    // pull-to-refresh root and never the parent.
    View root = inflater.inflate(R.layout.fragment_know_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKnowCategoryBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run loadingView first and lv_list second; if loadingView is missing, lv_list is
      // not searched.
      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.lv_list;
      ETBaseListView lvList = rootView.findViewById(id);
      if (lvList == null) {
        break missingId;
      }

      // The root layout itself serves as the refresh container.
      PullToRefreshRelativeLayout refreshRl = (PullToRefreshRelativeLayout) rootView;

      // Both cast arguments are the same object. The cast throws ClassCastException when bind
      // receives a view of another type, and this happens only after both child lookups have
      // succeeded.
      return new FragmentKnowCategoryBinding((PullToRefreshRelativeLayout) rootView, loadingView,
          lvList, refreshRl);
    }
    // Reached only after a failed child lookup, so id is either loadingView or lv_list, never the
    // root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

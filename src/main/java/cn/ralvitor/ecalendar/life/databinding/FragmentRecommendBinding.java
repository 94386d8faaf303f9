/*
 * Binds the views of the recommend fragment layout, whose root is a PullToRefreshRelativeLayout.
 * That root is exposed both through getRoot and through the pullToRefreshLayout field. inflate
 * builds the tree from R.layout.fragment_recommend, and bind looks up five children by ID before
 * it constructs the instance. A missing child ends bind with a NullPointerException that carries
 * the child's resource name.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.life.R;

public final class FragmentRecommendBinding implements ViewBinding {
  @NonNull
  private final PullToRefreshRelativeLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ListView listView;

  /**
   * Looked up by R.id.loading, not by R.id.loadingView as in the sibling bindings.
   */
  @NonNull
  public final LoadingView loading;

  /**
   * Same object as rootView; bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final PullToRefreshRelativeLayout pullToRefreshLayout;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final TextView tvEmpty;

  private FragmentRecommendBinding(@NonNull PullToRefreshRelativeLayout rootView,
      @NonNull ImageView ivEmpty, @NonNull ListView listView, @NonNull LoadingView loading,
      @NonNull PullToRefreshRelativeLayout pullToRefreshLayout, @NonNull RelativeLayout rlEmpty,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.listView = listView;
    this.loading = loading;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.rlEmpty = rlEmpty;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public PullToRefreshRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it provide layout params without attaching; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // Each step records its ID before searching, so a break leaves id pointing at the first child
    // that was not found.
    missingId: {
      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      // Obtained by casting the root, so no null check applies and id is left at R.id.loading; a
      // root of another type throws ClassCastException before rl_empty is searched.
      PullToRefreshRelativeLayout pullToRefreshLayout = (PullToRefreshRelativeLayout) rootView;

      id = R.id.rl_empty;
      RelativeLayout rlEmpty = rootView.findViewById(id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new FragmentRecommendBinding((PullToRefreshRelativeLayout) rootView, ivEmpty, listView,
          loading, pullToRefreshLayout, rlEmpty, tvEmpty);
    }
    // getResourceName turns the integer ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

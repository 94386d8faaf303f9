/*
 * Binds the views of the reading collect-history fragment layout, which is rooted at a
 * RelativeLayout. inflate creates the tree from R.layout.fragment_reading_collect_history and
 * passes it to bind. bind resolves six children by ID and takes the root itself as rlRoot. The
 * resulting instance holds only these references, so each call to inflate or bind yields a new
 * object tied to the tree it was given.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.life.R;

public final class FragmentReadingCollectHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final LoadingView loadingView;

  /**
   * A descendant found by ID, not the root; the root is exposed as rlRoot and through getRoot.
   */
  @NonNull
  public final PullToRefreshRelativeLayout rlPullRefresh;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvNodata;

  @NonNull
  public final TextView tvNodataBtn;

  private FragmentReadingCollectHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView listView, @NonNull LinearLayout llNoData,
      @NonNull LoadingView loadingView, @NonNull PullToRefreshRelativeLayout rlPullRefresh,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvNodata, @NonNull TextView tvNodataBtn) {
    this.rootView = rootView;
    this.listView = listView;
    this.llNoData = llNoData;
    this.loadingView = loadingView;
    this.rlPullRefresh = rlPullRefresh;
    this.rlRoot = rlRoot;
    this.tvNodata = tvNodata;
    this.tvNodataBtn = tvNodataBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReadingCollectHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root comes back unattached and without layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadingCollectHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the addView below does that, so passing true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_reading_collect_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReadingCollectHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // The six lookups run in a fixed order and stop at the first null. For instance, if both
    // tv_nodata and tv_nodata_btn are missing, only tv_nodata is reported, because id is set just
    // before each search.
    missingId: {
      id = R.id.list_view;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout llNoData = rootView.findViewById(id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rl_pullRefresh;
      PullToRefreshRelativeLayout rlPullRefresh = rootView.findViewById(id);
      if (rlPullRefresh == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, so it can never be reported missing;
      // the cast fails with ClassCastException for a root of another type.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_nodata;
      TextView tvNodata = rootView.findViewById(id);
      if (tvNodata == null) {
        break missingId;
      }

      id = R.id.tv_nodata_btn;
      TextView tvNodataBtn = rootView.findViewById(id);
      if (tvNodataBtn == null) {
        break missingId;
      }

      return new FragmentReadingCollectHistoryBinding((RelativeLayout) rootView, listView, llNoData,
          loadingView, rlPullRefresh, rlRoot, tvNodata, tvNodataBtn);
    }
    // Builds the message from the resource name of the ID stored by the failing step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

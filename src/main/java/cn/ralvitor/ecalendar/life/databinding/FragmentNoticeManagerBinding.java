/*
 * Holds typed references to the views of the notice-manager fragment layout, whose root is a
 * RelativeLayout. Both inflate overloads build the tree from R.layout.fragment_notice_manager and
 * hand it to bind. bind can also be called on a tree that is already inflated; it finds six
 * required children by ID and passes them, with the root, to the private constructor. Callers read
 * the public final fields and getRoot, and the instance keeps no other state.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.ETBaseListView;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.search.SearchBarView;

public final class FragmentNoticeManagerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to RelativeLayout only after every child
   * lookup has succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llRecordTopbar;

  @NonNull
  public final ETBaseListView lvList;

  @NonNull
  public final PullToRefreshRelativeLayout refreshRl;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final SearchBarView searchBarView;

  @NonNull
  public final TextView tvTitle;

  private FragmentNoticeManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llRecordTopbar, @NonNull ETBaseListView lvList,
      @NonNull PullToRefreshRelativeLayout refreshRl, @NonNull RelativeLayout rl1,
      @NonNull SearchBarView searchBarView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llRecordTopbar = llRecordTopbar;
    this.lvList = lvList;
    this.refreshRl = refreshRl;
    this.rl1 = rl1;
    this.searchBarView = searchBarView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoticeManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // container; the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoticeManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached but passes the parent so it can supply the root's layout params;
    // attaching is done by the explicit addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_notice_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoticeManagerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // Each step stores the ID before its lookup, so a break leaves id holding the first missing
    // view. For example, if lv_list is absent, llRecordTopbar was found, id equals R.id.lv_list,
    // and the later lookups never run.
    missingId: {
      id = R.id.ll_record_topbar;
      RelativeLayout llRecordTopbar = rootView.findViewById(id);
      if (llRecordTopbar == null) {
        break missingId;
      }

      id = R.id.lv_list;
      ETBaseListView lvList = rootView.findViewById(id);
      if (lvList == null) {
        break missingId;
      }

      id = R.id.refresh_rl;
      PullToRefreshRelativeLayout refreshRl = rootView.findViewById(id);
      if (refreshRl == null) {
        break missingId;
      }

      id = R.id.rl_1;
      RelativeLayout rl1 = rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.search_bar_view;
      SearchBarView searchBarView = rootView.findViewById(id);
      if (searchBarView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // findViewById searches the root's whole subtree, so nested children are found as well as
      // direct ones.
      return new FragmentNoticeManagerBinding((RelativeLayout) rootView, llRecordTopbar, lvList,
          refreshRl, rl1, searchBarView, tvTitle);
    }
    // getResourceName turns the stored integer ID into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

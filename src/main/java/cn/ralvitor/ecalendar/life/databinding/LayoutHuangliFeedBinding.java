/*
 * Binds the feed layout, a RelativeLayout root whose children include a back button, a title, a
 * pull-to-refresh container with a ListView, a loading view and a no-data panel, all held as typed
 * non-null fields. inflate loads the layout, optionally attaches it to a parent, and passes the
 * root to bind. bind looks up each child by ID in a fixed order and either builds the binding or
 * throws, naming the first view it could not find. The root is exposed twice, through getRoot and
 * through rlRoot.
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
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.life.R;

public final class LayoutHuangliFeedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final ImageView ivNodata;

  @NonNull
  public final RelativeLayout linearLayout1;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ListView lvRelated;

  @NonNull
  public final PullToRefreshRelativeLayout pullToRefreshLayout;

  @NonNull
  public final RelativeLayout rlNoData;

  /**
   * rlRoot is the same object as rootView, because bind casts the root itself instead of looking
   * up a child.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvNodata;

  @NonNull
  public final TextView tvTitle;

  private LayoutHuangliFeedBinding(@NonNull RelativeLayout rootView,
      @NonNull ETIconButtonTextView btnBack, @NonNull ImageView ivNodata,
      @NonNull RelativeLayout linearLayout1, @NonNull LoadingView loadingView,
      @NonNull ListView lvRelated, @NonNull PullToRefreshRelativeLayout pullToRefreshLayout,
      @NonNull RelativeLayout rlNoData, @NonNull RelativeLayout rlRoot, @NonNull TextView tvNodata,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivNodata = ivNodata;
    this.linearLayout1 = linearLayout1;
    this.loadingView = loadingView;
    this.lvRelated = lvRelated;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.rlNoData = rlNoData;
    this.rlRoot = rlRoot;
    this.tvNodata = tvNodata;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHuangliFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHuangliFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false gives the root layout params from parent, while
    // attaching stays under the control of this method. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.layout_huangli_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHuangliFeedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump to one error path. id is set before each
    // findViewById, so after a break it still holds the ID that came back null. Example: if
    // btn_back is found but iv_nodata is not, the block exits with id equal to R.id.iv_nodata.
    missingId: {
      id = R.id.btn_back;
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_nodata;
      ImageView ivNodata = rootView.findViewById(id);
      if (ivNodata == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      RelativeLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.lv_related;
      ListView lvRelated = rootView.findViewById(id);
      if (lvRelated == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_layout;
      PullToRefreshRelativeLayout pullToRefreshLayout = rootView.findViewById(id);
      if (pullToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_no_data;
      RelativeLayout rlNoData = rootView.findViewById(id);
      if (rlNoData == null) {
        break missingId;
      }

      // There is no lookup or null check here, because the root itself is cast to fill rlRoot. id
      // is not updated, since no break can happen before tv_nodata sets it again.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_nodata;
      TextView tvNodata = rootView.findViewById(id);
      if (tvNodata == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutHuangliFeedBinding((RelativeLayout) rootView, btnBack, ivNodata,
          linearLayout1, loadingView, lvRelated, pullToRefreshLayout, rlNoData, rlRoot, tvNodata,
          tvTitle);
    }
    // getResourceName gives the full package:type/entry name, so the message names the exact
    // resource ID that was missing from the inflated tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

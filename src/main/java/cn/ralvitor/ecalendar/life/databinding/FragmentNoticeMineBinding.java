/*
 * Binds the views of the my-notices fragment layout, whose root is itself a
 * PullToRefreshRelativeLayout. inflate builds the tree from R.layout.fragment_notice_mine and
 * delegates to bind. bind looks up six children by ID, reuses the root for a seventh reference,
 * and returns an instance that exposes them through public fields. If a required view is absent,
 * bind stops with a NullPointerException that names its resource.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.life.R;

public final class FragmentNoticeMineBinding implements ViewBinding {
  /**
   * Same object as pullToRefreshLayout; both fields refer to the layout root.
   */
  @NonNull
  private final PullToRefreshRelativeLayout rootView;

  @NonNull
  public final ImageView ivBottomLine;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final PullToRefreshRelativeLayout pullToRefreshLayout;

  @NonNull
  public final LinearLayout rlLogin;

  @NonNull
  public final TextView tvLogin;

  private FragmentNoticeMineBinding(@NonNull PullToRefreshRelativeLayout rootView,
      @NonNull ImageView ivBottomLine, @NonNull ListView listView, @NonNull LinearLayout llLogin,
      @NonNull LoadingView loadingView, @NonNull PullToRefreshRelativeLayout pullToRefreshLayout,
      @NonNull LinearLayout rlLogin, @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.ivBottomLine = ivBottomLine;
    this.listView = listView;
    this.llLogin = llLogin;
    this.loadingView = loadingView;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.rlLogin = rlLogin;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public PullToRefreshRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoticeMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container: the root is neither attached nor given layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoticeMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent is handled by the explicit addView, so a true
    // value needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_notice_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoticeMineBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // id is reassigned before every lookup, so when a step breaks out, the message below names
    // exactly the view that was not found.
    missingId: {
      id = R.id.iv_bottom_line;
      ImageView ivBottomLine = rootView.findViewById(id);
      if (ivBottomLine == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ll_login;
      LinearLayout llLogin = rootView.findViewById(id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      // The root itself serves as this reference, so there is no lookup or null check and id keeps
      // R.id.loadingView. A root of another type throws ClassCastException here, before rl_login
      // is searched.
      PullToRefreshRelativeLayout pullToRefreshLayout = (PullToRefreshRelativeLayout) rootView;

      id = R.id.rl_login;
      LinearLayout rlLogin = rootView.findViewById(id);
      if (rlLogin == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      return new FragmentNoticeMineBinding((PullToRefreshRelativeLayout) rootView, ivBottomLine,
          listView, llLogin, loadingView, pullToRefreshLayout, rlLogin, tvLogin);
    }
    // Reached only through a break; converting the stored ID to its resource name gives a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

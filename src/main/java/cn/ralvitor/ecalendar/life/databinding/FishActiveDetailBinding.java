/*
 * Wraps the views of the fish_active_detail layout in one object with typed fields, so callers
 * reach the back and history buttons, loading view, pull-to-refresh list, navbar and text views
 * without doing their own lookups. Both inflate overloads end in bind, which either returns an
 * instance with every field set or throws. The layout root itself fills llRoot, so getRoot() and
 * llRoot return the same CustomUGCRelativeLayout. An instance holds nothing but these final
 * references.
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

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.pull.PullToRefreshListView;
import cn.ralvitor.ecalendar.tools.ugc.CustomUGCRelativeLayout;

public final class FishActiveDetailBinding implements ViewBinding {
  @NonNull
  private final CustomUGCRelativeLayout rootView;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final TextView btnHistory;

  /**
   * Holds the same object as rootView, because bind casts the root instead of searching for a
   * child. The layout's root must therefore be a CustomUGCRelativeLayout.
   */
  @NonNull
  public final CustomUGCRelativeLayout llRoot;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final PullToRefreshListView prl;

  @NonNull
  public final RelativeLayout rlNavbar;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after each of its lookups has succeeded.
   */
  private FishActiveDetailBinding(@NonNull CustomUGCRelativeLayout rootView,
      @NonNull ETIconButtonTextView btnBack, @NonNull TextView btnHistory,
      @NonNull CustomUGCRelativeLayout llRoot, @NonNull LoadingView loadingView,
      @NonNull PullToRefreshListView prl, @NonNull RelativeLayout rlNavbar,
      @NonNull TextView tvJoin, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnHistory = btnHistory;
    this.llRoot = llRoot;
    this.loadingView = loadingView;
    this.prl = prl;
    this.rlNavbar = rlNavbar;
    this.tvJoin = tvJoin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CustomUGCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FishActiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FishActiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false whatever the flag says, so the returned view is the layout
    // root and not the parent. Here parent only supplies layout params, and attaching is done
    // separately below. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fish_active_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FishActiveDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // id is reassigned just before each lookup, so after a break it holds exactly the view that
    // was not found. The labelled block lets every failure share the single throw after it.
    missingId: {
      id = R.id.btn_back;
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_history;
      TextView btnHistory = rootView.findViewById(id);
      if (btnHistory == null) {
        break missingId;
      }

      // This cast runs between the btn_history and loading_view checks. If the root is of another
      // type, a ClassCastException is thrown here before any later missing id is reported.
      CustomUGCRelativeLayout llRoot = (CustomUGCRelativeLayout) rootView;

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.prl;
      PullToRefreshListView prl = rootView.findViewById(id);
      if (prl == null) {
        break missingId;
      }

      id = R.id.rl_navbar;
      RelativeLayout rlNavbar = rootView.findViewById(id);
      if (rlNavbar == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView tvJoin = rootView.findViewById(id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FishActiveDetailBinding((CustomUGCRelativeLayout) rootView, btnBack, btnHistory,
          llRoot, loadingView, prl, rlNavbar, tvJoin, tvTitle);
    }
    // Turns the failing int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the know-arts list layout and binds nine views: back button, list, empty-state
 * container and text, loading view, navigation bar, pull-to-refresh layout, title and the root as
 * rlRoot. Callers normally use inflate, which creates the tree and then calls bind. bind can also
 * be applied to a tree inflated elsewhere. bind looks up the eight children by ID in field order
 * and hands them to the private constructor, or throws a NullPointerException naming the first ID
 * it cannot find.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.ETListView;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.life.R;

/**
 * Instances exist only once every view was found, so each public field can be used without a null
 * check.
 */
public final class ActivityKnowArtsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final ETListView listView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RelativeLayout rlNav;

  @NonNull
  public final PullToRefreshRelativeLayout rlPullRefresh;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView textEmpty;

  @NonNull
  public final TextView textTitle;

  /**
   * Two TextViews, textEmpty and textTitle, are adjacent parameters. Passing them in swapped order
   * would compile but bind each field to the other view.
   */
  private ActivityKnowArtsListBinding(@NonNull RelativeLayout rootView,
      @NonNull ETIconButtonTextView btnBack, @NonNull ETListView listView,
      @NonNull LinearLayout llEmpty, @NonNull LoadingView loadingView,
      @NonNull RelativeLayout rlNav, @NonNull PullToRefreshRelativeLayout rlPullRefresh,
      @NonNull RelativeLayout rlRoot, @NonNull TextView textEmpty, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.listView = listView;
    this.llEmpty = llEmpty;
    this.loadingView = loadingView;
    this.rlNav = rlNav;
    this.rlPullRefresh = rlPullRefresh;
    this.rlRoot = rlRoot;
    this.textEmpty = textEmpty;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKnowArtsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKnowArtsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to this method; the parent only shapes the root's layout
    // parameters. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_know_arts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKnowArtsListBinding bind(@NonNull View rootView) {
    // Assigned before every findViewById, so after a break it holds the ID whose lookup returned
    // null.
    int id;
    // Checks stop at the first miss. For example, if ll_empty and text_title were both absent, the
    // message would name ll_empty alone.
    missingId: {
      id = R.id.btn_back;
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.listView;
      ETListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rl_nav;
      RelativeLayout rlNav = rootView.findViewById(id);
      if (rlNav == null) {
        break missingId;
      }

      id = R.id.rl_pull_refresh;
      PullToRefreshRelativeLayout rlPullRefresh = rootView.findViewById(id);
      if (rlPullRefresh == null) {
        break missingId;
      }

      // The root itself becomes rlRoot; this cast throws ClassCastException if the layout root is
      // not a RelativeLayout, before text_empty and text_title are checked.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.text_empty;
      TextView textEmpty = rootView.findViewById(id);
      if (textEmpty == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // rootView and rlRoot receive the same object, cast twice.
      return new ActivityKnowArtsListBinding((RelativeLayout) rootView, btnBack, listView, llEmpty,
          loadingView, rlNav, rlPullRefresh, rlRoot, textEmpty, textTitle);
    }
    // Reached only through a break; getResourceName converts the failing numeric ID into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

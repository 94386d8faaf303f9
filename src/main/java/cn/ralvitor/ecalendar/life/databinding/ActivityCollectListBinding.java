/*
 * Inflates the activity_collect_list layout and binds its RelativeLayout root plus eight child
 * views found by ID. The llRoot field is the root itself, taken by cast rather than a lookup. bind
 * checks the IDs one by one in a fixed order, and on the first one that finds nothing it throws
 * NullPointerException carrying that ID's resource name. Only a tree that passes every check
 * reaches the private constructor, so each field of a built instance is non-null. The two inflate
 * overloads differ only in whether a parent container is supplied and attached.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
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

public final class ActivityCollectListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout llEmpty;

  /**
   * llRoot is the same object as rootView, the root RelativeLayout, under another name.
   */
  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final PullToRefreshRelativeLayout rlPullRefresh;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView textEmpty;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so every instance comes through bind, whose checks guarantee that
   * each argument is non-null.
   */
  private ActivityCollectListBinding(@NonNull RelativeLayout rootView,
      @NonNull ETIconButtonTextView btnBack, @NonNull Button btnEdit, @NonNull ListView listView,
      @NonNull LinearLayout llEmpty, @NonNull RelativeLayout llRoot,
      @NonNull LoadingView loadingView, @NonNull PullToRefreshRelativeLayout rlPullRefresh,
      @NonNull RelativeLayout rlTitle, @NonNull TextView textEmpty, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnEdit = btnEdit;
    this.listView = listView;
    this.llEmpty = llEmpty;
    this.llRoot = llRoot;
    this.loadingView = loadingView;
    this.rlPullRefresh = rlPullRefresh;
    this.rlTitle = rlTitle;
    this.textEmpty = textEmpty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached, and then added to parent only if attachToParent is true.
   * Because of this, bind always gets the layout's own root, and parent must be non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static ActivityCollectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_collect_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectListBinding bind(@NonNull View rootView) {
    // This is updated before each lookup, so after a break it identifies the view that was absent.
    int id;
    missingId: {
      id = R.id.btnBack;
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      Button btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      // No lookup happens here. A layout whose root is not a RelativeLayout throws
      // ClassCastException at this cast, before loadingView and the later IDs are checked.
      RelativeLayout llRoot = (RelativeLayout) rootView;

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rlPullRefresh;
      PullToRefreshRelativeLayout rlPullRefresh = rootView.findViewById(id);
      if (rlPullRefresh == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.textEmpty;
      TextView textEmpty = rootView.findViewById(id);
      if (textEmpty == null) {
        break missingId;
      }

      // This lookup uses the underscore ID tv_title while the earlier ones are camel case, so the
      // layout must declare exactly tv_title.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // findViewById covers rootView and every descendant, so these views may be nested at any
      // depth. Only the first match for each ID is bound.
      return new ActivityCollectListBinding((RelativeLayout) rootView, btnBack, btnEdit, listView,
          llEmpty, llRoot, loadingView, rlPullRefresh, rlTitle, textEmpty, tvTitle);
    }
    // The numeric ID is resolved to a package:type/entry name so that the message names the
    // missing view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

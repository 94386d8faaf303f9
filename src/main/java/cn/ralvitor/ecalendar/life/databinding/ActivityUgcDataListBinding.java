/*
 * Holds typed references to the views of the activity_ugc_data_list layout, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind, which resolves each child by id and passes them all to the private constructor. bind also
 * accepts a tree that was inflated elsewhere. All references are final and set once, so an
 * instance stays tied to the one tree it was built from. A tree lacking any expected id makes bind
 * throw rather than return a partly filled binding.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.search.SearchBarView;

public final class ActivityUgcDataListBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object as rlRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final TextView deleteAllView;

  @NonNull
  public final RelativeLayout deleteFootContainer;

  @NonNull
  public final RelativeLayout deleteModeNavView;

  @NonNull
  public final TextView deletemodeCancelView;

  @NonNull
  public final TextView deletemodeTitleView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout navNormalContainer;

  @NonNull
  public final PullToRefreshRelativeLayout pullToRefreshLayout;

  @NonNull
  public final RelativeLayout rlNav;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final SearchBarView searchBarView;

  @NonNull
  public final CheckBox selectAllCb;

  @NonNull
  public final TextView selectAllView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ETIconButtonTextView tvArrowDown;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the public fields
   * can be null.
   */
  private ActivityUgcDataListBinding(@NonNull RelativeLayout rootView,
      @NonNull ETIconButtonTextView btnBack, @NonNull TextView deleteAllView,
      @NonNull RelativeLayout deleteFootContainer, @NonNull RelativeLayout deleteModeNavView,
      @NonNull TextView deletemodeCancelView, @NonNull TextView deletemodeTitleView,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llTitle,
      @NonNull RelativeLayout navNormalContainer,
      @NonNull PullToRefreshRelativeLayout pullToRefreshLayout, @NonNull RelativeLayout rlNav,
      @NonNull RelativeLayout rlRoot, @NonNull SearchBarView searchBarView,
      @NonNull CheckBox selectAllCb, @NonNull TextView selectAllView, @NonNull TextView textTitle,
      @NonNull ETIconButtonTextView tvArrowDown) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.deleteAllView = deleteAllView;
    this.deleteFootContainer = deleteFootContainer;
    this.deleteModeNavView = deleteModeNavView;
    this.deletemodeCancelView = deletemodeCancelView;
    this.deletemodeTitleView = deletemodeTitleView;
    this.llContent = llContent;
    this.llTitle = llTitle;
    this.navNormalContainer = navNormalContainer;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.rlNav = rlNav;
    this.rlRoot = rlRoot;
    this.searchBarView = searchBarView;
    this.selectAllCb = selectAllCb;
    this.selectAllView = selectAllView;
    this.textTitle = textTitle;
    this.tvArrowDown = tvArrowDown;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUgcDataListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached; the
    // caller must add it to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUgcDataListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater build layout params for the root
    // from that parent, and leaves attaching to the next step so the root is never added twice.
    View root = inflater.inflate(R.layout.activity_ugc_data_list, parent, false);
    // When attachToParent is true, parent must be non-null, or this addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUgcDataListBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one leaves the block and is reported by id.
    int id;
    // Lookups run in field order and id always holds the last id tried. Example: if btn_back is
    // found but deleteAllView is not, the break leaves id as R.id.deleteAllView, and that is the
    // id named in the exception.
    missingId: {
      id = R.id.btn_back;
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.deleteAllView;
      TextView deleteAllView = rootView.findViewById(id);
      if (deleteAllView == null) {
        break missingId;
      }

      id = R.id.deleteFootContainer;
      RelativeLayout deleteFootContainer = rootView.findViewById(id);
      if (deleteFootContainer == null) {
        break missingId;
      }

      id = R.id.deleteModeNavView;
      RelativeLayout deleteModeNavView = rootView.findViewById(id);
      if (deleteModeNavView == null) {
        break missingId;
      }

      id = R.id.deletemodeCancelView;
      TextView deletemodeCancelView = rootView.findViewById(id);
      if (deletemodeCancelView == null) {
        break missingId;
      }

      id = R.id.deletemodeTitleView;
      TextView deletemodeTitleView = rootView.findViewById(id);
      if (deletemodeTitleView == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.nav_normal_container;
      RelativeLayout navNormalContainer = rootView.findViewById(id);
      if (navNormalContainer == null) {
        break missingId;
      }

      id = R.id.pullToRefreshLayout;
      PullToRefreshRelativeLayout pullToRefreshLayout = rootView.findViewById(id);
      if (pullToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_nav;
      RelativeLayout rlNav = rootView.findViewById(id);
      if (rlNav == null) {
        break missingId;
      }

      // Needs no lookup because this field is the root itself; a root that is not a RelativeLayout
      // makes this cast throw ClassCastException.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.search_bar_view;
      SearchBarView searchBarView = rootView.findViewById(id);
      if (searchBarView == null) {
        break missingId;
      }

      id = R.id.select_all_cb;
      CheckBox selectAllCb = rootView.findViewById(id);
      if (selectAllCb == null) {
        break missingId;
      }

      id = R.id.selectAllView;
      TextView selectAllView = rootView.findViewById(id);
      if (selectAllView == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tv_arrow_down;
      ETIconButtonTextView tvArrowDown = rootView.findViewById(id);
      if (tvArrowDown == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view; the root is passed twice, once as the
      // private root and once as rlRoot.
      return new ActivityUgcDataListBinding((RelativeLayout) rootView, btnBack, deleteAllView,
          deleteFootContainer, deleteModeNavView, deletemodeCancelView, deletemodeTitleView,
          llContent, llTitle, navNormalContainer, pullToRefreshLayout, rlNav, rlRoot,
          searchBarView, selectAllCb, selectAllView, textTitle, tvArrowDown);
    }
    // Reached only through a break; getResourceName turns the failing id into its
    // package:type/entry name, such as a name ending in id/deleteAllView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

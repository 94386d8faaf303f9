/*
 * Wraps the activity_life_hot_comments layout, whose root is a LinearLayout, in a typed set of
 * view references. inflate creates the tree and delegates to bind, which looks up each child,
 * casts it and calls the private constructor. bind can also be used alone on a tree inflated
 * elsewhere. The fields are read directly by callers after construction and never change.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class ActivityLifeHotCommentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ETIconButtonTextView buttonBack;

  @NonNull
  public final ImageView ivEmpty;

  /**
   * Holds the root view itself, the same object as rootView, so it is never the result of a child
   * lookup.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final ListView lvComments;

  @NonNull
  public final PullToRefreshRelativeLayout pullToRefreshLayout;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after all lookups have returned non-null views.
   */
  private ActivityLifeHotCommentsBinding(@NonNull LinearLayout rootView,
      @NonNull ETIconButtonTextView buttonBack, @NonNull ImageView ivEmpty,
      @NonNull LinearLayout llRoot, @NonNull LoadingView loading, @NonNull ListView lvComments,
      @NonNull PullToRefreshRelativeLayout pullToRefreshLayout, @NonNull RelativeLayout rlEmpty,
      @NonNull RelativeLayout titleBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.ivEmpty = ivEmpty;
    this.llRoot = llRoot;
    this.loading = loading;
    this.lvComments = lvComments;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.rlEmpty = rlEmpty;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLifeHotCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLifeHotCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's root; a non-null parent
    // still decides that root's layout params.
    View root = inflater.inflate(R.layout.activity_life_hot_comments, parent, false);
    // addView is called on parent only in this branch, so attachToParent true needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing child. Throws ClassCastException if
   * rootView is not a LinearLayout or a child has another class.
   */
  @NonNull
  public static ActivityLifeHotCommentsBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup first stores its ID in id, which is what the code after this block reads when a
    // break leaves it early.
    missingId: {
      id = R.id.button_back;
      ETIconButtonTextView buttonBack = (ETIconButtonTextView) rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = (ImageView) rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      // Taken from rootView rather than found, so id still holds R.id.iv_empty here and no null
      // check is needed.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.loading;
      LoadingView loading = (LoadingView) rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.lv_comments;
      ListView lvComments = (ListView) rootView.findViewById(id);
      if (lvComments == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_layout;
      PullToRefreshRelativeLayout pullToRefreshLayout =
          (PullToRefreshRelativeLayout) rootView.findViewById(id);
      if (pullToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      RelativeLayout rlEmpty = (RelativeLayout) rootView.findViewById(id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = (RelativeLayout) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityLifeHotCommentsBinding((LinearLayout) rootView, buttonBack, ivEmpty,
          llRoot, loading, lvComments, pullToRefreshLayout, rlEmpty, titleBar, tvTitle);
    }
    // If, say, the ListView with ID lv_comments is absent, the break comes after id was set to
    // R.id.lv_comments, so its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

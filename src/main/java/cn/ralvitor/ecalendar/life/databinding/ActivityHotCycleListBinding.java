/*
 * Inflates the hot cycle list layout and exposes its loading indicator, content list, navigation
 * bar, back button and title as typed fields. inflate delegates to bind, which resolves every
 * child by ID, reuses the root as rlRoot, and builds the instance through the private constructor.
 * A child missing from the view tree ends binding with a NullPointerException whose message
 * carries that child's resource name.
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
import cn.ralvitor.ecalendar.common.customviews.ETListView;
import cn.ralvitor.ecalendar.life.R;

public final class ActivityHotCycleListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final ETListView lvContent;

  @NonNull
  public final RelativeLayout rlNav;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final ETIconButtonTextView tvBack;

  @NonNull
  public final TextView tvTitle;

  private ActivityHotCycleListBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingView loading, @NonNull ETListView lvContent, @NonNull RelativeLayout rlNav,
      @NonNull RelativeLayout rlRoot, @NonNull ETIconButtonTextView tvBack,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.loading = loading;
    this.lvContent = lvContent;
    this.rlNav = rlNav;
    this.rlRoot = rlRoot;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotCycleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotCycleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent contributes only layout parameters; the manual
    // addView that follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_hot_cycle_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotCycleListBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.loading;
      LoadingView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.lv_content;
      ETListView lvContent = rootView.findViewById(id);
      if (lvContent == null) {
        break missingId;
      }

      id = R.id.rl_nav;
      RelativeLayout rlNav = rootView.findViewById(id);
      if (rlNav == null) {
        break missingId;
      }

      // rlRoot and rootView end up as the same object; the cast throws if the layout's root is not
      // a RelativeLayout.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_back;
      ETIconButtonTextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityHotCycleListBinding((RelativeLayout) rootView, loading, lvContent, rlNav,
          rlRoot, tvBack, tvTitle);
    }
    // If both tv_back and tv_title were absent, the break after tv_back would stop the checks, so
    // only tv_back would be reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

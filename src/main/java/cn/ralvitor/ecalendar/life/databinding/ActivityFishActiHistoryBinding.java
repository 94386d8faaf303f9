/*
 * Gives typed access to the views of the activity_fish_acti_history layout, which contains a
 * pull-to-refresh list under a navigation bar. inflate builds the tree and calls bind. bind finds
 * five children by ID in order, uses the root itself as vgRoot and constructs the binding. If any
 * lookup returns null, bind throws instead of returning a partly filled object.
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

public final class ActivityFishActiHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final PullToRefreshListView prl;

  @NonNull
  public final RelativeLayout rlNavbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * The same object as rootView. bind takes it from the root rather than looking it up, so it
   * never causes a missing-view failure.
   */
  @NonNull
  public final RelativeLayout vgRoot;

  private ActivityFishActiHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ETIconButtonTextView btnBack, @NonNull LoadingView loading,
      @NonNull PullToRefreshListView prl, @NonNull RelativeLayout rlNavbar,
      @NonNull TextView tvTitle, @NonNull RelativeLayout vgRoot) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.loading = loading;
    this.prl = prl;
    this.rlNavbar = rlNavbar;
    this.tvTitle = tvTitle;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFishActiHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFishActiHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches through addView rather than through the inflater, letting parent supply layout
    // params while the returned view stays the layout root. A true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_fish_acti_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFishActiHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.btn_back;
      ETIconButtonTextView btnBack = (ETIconButtonTextView) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView loading = (LoadingView) rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.prl;
      PullToRefreshListView prl = (PullToRefreshListView) rootView.findViewById(id);
      if (prl == null) {
        break missingId;
      }

      id = R.id.rl_navbar;
      RelativeLayout rlNavbar = (RelativeLayout) rootView.findViewById(id);
      if (rlNavbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // No lookup here, so id keeps the last checked ID. That is harmless because every lookup has
      // already succeeded by this point.
      RelativeLayout vgRoot = (RelativeLayout) rootView;

      return new ActivityFishActiHistoryBinding((RelativeLayout) rootView, btnBack, loading, prl,
          rlNavbar, tvTitle, vgRoot);
    }
    // Converts the ID of the first view that was not found into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

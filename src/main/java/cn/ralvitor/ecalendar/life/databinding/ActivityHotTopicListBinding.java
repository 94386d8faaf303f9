/*
 * Inflates the hot topic list layout and binds its back button, refresh recycler view, navigation
 * bar and title, with the root itself exposed as container. Both inflate overloads reach bind,
 * which fails with a NullPointerException naming the first ID it cannot find, and otherwise builds
 * the instance through the private constructor.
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

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.widget.smartrefresh.WeLiRefreshRecyclerView;

public final class ActivityHotTopicListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final WeLiRefreshRecyclerView refreshView;

  @NonNull
  public final RelativeLayout rlNav;

  @NonNull
  public final TextView tvTitle;

  private ActivityHotTopicListBinding(@NonNull RelativeLayout rootView,
      @NonNull ETIconButtonTextView btnBack, @NonNull RelativeLayout container,
      @NonNull WeLiRefreshRecyclerView refreshView, @NonNull RelativeLayout rlNav,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.container = container;
    this.refreshView = refreshView;
    this.rlNav = rlNav;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so no layout parameters are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies only layout parameters here. Attaching is done separately by
    // addView, so attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_hot_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotTopicListBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failing ID survives the break.
    int id;
    missingId: {
      id = R.id.btn_back;
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      // container is the root cast to RelativeLayout, not a separate child; it is the same object
      // that getRoot returns.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.refreshView;
      WeLiRefreshRecyclerView refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.rl_nav;
      RelativeLayout rlNav = rootView.findViewById(id);
      if (rlNav == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityHotTopicListBinding((RelativeLayout) rootView, btnBack, container,
          refreshView, rlNav, tvTitle);
    }
    // The message names only the first missing view; the break skips any checks that would have
    // followed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

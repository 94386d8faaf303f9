/*
 * Binds the play-night layout: a content container, a network-backed background view, a loading
 * view and an empty-state text, all under a RelativeLayout root. inflate produces an unattached
 * root and optionally adds it itself, and both paths end in bind. bind looks up each child in a
 * fixed order and stops at the first one absent. The root is stored twice, as rootView for getRoot
 * and as the public root field, so both refer to the same object.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.manager.ETNetworkCustomView;

import cn.ralvitor.ecalendar.life.R;

public final class ActivityPlayNightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ETNetworkCustomView ivBg;

  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvEmpty;

  private ActivityPlayNightBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout container, @NonNull ETNetworkCustomView ivBg,
      @NonNull LoadingView loadView, @NonNull RelativeLayout root, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.container = container;
    this.ivBg = ivBg;
    this.loadView = loadView;
    this.root = root;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayNightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayNightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView call below so bind runs on the same root either way; a
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_play_night, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayNightBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ETNetworkCustomView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.load_view;
      LoadingView loadView = rootView.findViewById(id);
      if (loadView == null) {
        break missingId;
      }

      // No lookup is needed because root is the view passed in; the cast sits between lookups, so
      // a root that is not a RelativeLayout throws only after container, iv_bg and load_view were
      // found.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // root fills both the private rootView slot and the public root field.
      return new ActivityPlayNightBinding(root, container, ivBg, loadView, root, tvEmpty);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
